/*
 * Base for dialog fragments that inflate a data-binding layout and get a view model typed by their
 * two type arguments. onCreateView inflates the subclass layout and creates the view model scoped
 * to this dialog. onViewCreated then sizes, positions and styles the window from the overridable
 * hooks below and applies the gray layer when the switch config asks for it. Last it calls
 * onDialogSetting, initData and initView in that order, so by then the binding, the view model and
 * the window settings are all in place.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.R;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.util.GrayManager;

import me.hgj.jetpackmvvm.ext.GetViewModelExtKt;

public abstract class BaseDialog2<VM extends ViewModel, VB extends ViewDataBinding> extends BaseDialog {


    public VB mViewBind;
    public VM mViewModel;

    public final VB getMViewBind() {
        return mViewBind;
    }

    public final void setMViewBind(VB mViewBind) {
        this.mViewBind = mViewBind;
    }

    public final VM getMViewModel() {
        return mViewModel;
    }

    public final void setMViewModel(VM mViewModel) {
        this.mViewModel = mViewModel;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated with attachToRoot false; the fragment attaches the returned root itself.
        // getImplLayoutId must name a data-binding layout.
        mViewBind = DataBindingUtil.inflate(inflater, getImplLayoutId(), container, false);
        // the view model class is resolved from this dialog's VM type argument
        mViewModel = new ViewModelProvider(this).get((Class<VM>) GetViewModelExtKt.getVmClazz(this));

        return mViewBind.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The defaults give full width and 375 dp height; override getWidth or getHeight to
            // change them.
            getDialog().getWindow().setLayout(getWidth(), getHeight());
        }


        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        }
        if (getDialog() != null) {
            // Cancelable follows the same flag as touch-outside, so a false flag stops both
            // outside taps and cancel from closing the dialog.
            getDialog().setCancelable(isCanceledOnTouchOutside());
        }

        if (!isCanceledOnTouchOutside()) {
            // swallow the back key so the dialog can't be dismissed with it
            getDialog().setOnKeyListener((dialogInterface, keyCode, event) ->
                    keyCode == KeyEvent.KEYCODE_BACK
            );
        }

        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        int gravity = initGravity();
        if (window != null) {
            window.setGravity(gravity);
        }

        // Only plain BOTTOM and TOP get slide styles. Any other gravity, including the CENTER
        // default, keeps the window's existing animation, and combined values such as
        // BOTTOM|CENTER_HORIZONTAL match neither case.
        switch (gravity) {
            case Gravity.BOTTOM:
                if (window != null && window.getAttributes() != null) {
                    window.getAttributes().windowAnimations = R.style.BottomDialog;
                }
                break;

            case Gravity.TOP:
                if (window != null && window.getAttributes() != null) {
                    window.getAttributes().windowAnimations = R.style.TopDialog;
                }
                break;
        }

        // dimAmount 0 removes the dark scrim behind the window. The transparent background above
        // is applied either way.
        if (isBgTransparent()) {
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    attributes.dimAmount = 0f;
                }
            }
        }

        // The gray layer applies only when the switch value is exactly 1.
        if (SwitchConfig.Companion.get().getIndexGray() == 1)
            GrayManager.getInstance().setLayerGrayType(view);

        // Runs after all the window settings above, so an override can replace any of them.
        onDialogSetting(getDialog());

        initData();
        initView();

    }


    public void onDialogSetting(Dialog dialog) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public abstract int getImplLayoutId();

    public abstract void initView();

    public void initData() {

    }

    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getHeight() {
        // 375 dp, converted to pixels at call time.
        return (int) ExtKt.getDp2px(375.0F);
    }


    public int initGravity() {
        return Gravity.CENTER;
    }

    public boolean isBgTransparent() {
        return false;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

}
