/*
 * Shows a configurable tips dialog whose contents travel through fragment arguments. Builder
 * collects the texts and flags, and create() packs them into a Bundle and adds a new TipsDialog to
 * a FragmentManager. When the fragment builds its view, onCreateView inflates the layout and
 * initView reads each argument back to set up the window and the views. Clicks report a button
 * code to OnBtnClickListener, and the sure button also hands the checkbox state to resp. Both
 * callbacks are read when a click happens, so they can be set on the returned dialog after
 * create().
 */
package os.imlive.main.ui.widget.dialog.tips;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.util.DensityUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TipsDialog extends DialogFragment {

    /**
     * Receives 0, 1 or 2 from the cancel, sure and close clicks; when it is null, the click still
     * dismisses where that button normally would.
     */
    public OnBtnClickListener mOnBtnClickListener;
    public Context mContext;

    /**
     * Called from onCreateView, which the androidx dialog fragment runs after onCreateDialog, so
     * getDialog() already returns the WeakDialog here.
     */
    private void initView(View view) {
        // One flag drives both outside-touch cancel and back-key cancel; it defaults to true when
        // the key is absent, though create() always writes it.
        boolean isCanceledOnTouchOutside = requireArguments().getBoolean("isCanceledOnTouchOutside", true);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        Dialog dialog1 = this.getDialog();
        dialog1.setCancelable(isCanceledOnTouchOutside);
        if (!isCanceledOnTouchOutside) {
            // The listener returns true for both the down and the up event of the back key and
            // false for every other key, so only back is consumed.
            Dialog dialog2 = this.getDialog();
            // 不可取消时拦截返回键
            dialog2.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        Dialog dialog2 = this.getDialog();
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                // A colour of 0 is fully transparent, so only the inflated layout's own background
                // is drawn behind the content.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        Dialog dialog3 = this.getDialog();
        if (dialog3 != null) {
            Window window = dialog3.getWindow();
            if (window != null) {
                // Width is the DensityUtil screen width minus ExtKt.getDp2px(80) and height wraps
                // the content; if that helper gives 240 on a 1080-pixel screen, the dialog is 840
                // pixels wide.
                window.setLayout(DensityUtil.getScreenWidth() - (int) ExtKt.getDp2px(80.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        Dialog dialog4 = this.getDialog();
        if (dialog4 != null) {
            Window window = dialog4.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // Sets the enter and exit animation style by changing the attributes object
                    // returned by the window.
                    attributes.windowAnimations = R.style.LoadingDialogStyle;
                    int flags = attributes.flags;
                }
            }
        }

        String title = requireArguments().getString("title");
        // A null or empty title hides the title view entirely rather than leaving an empty row.
        if (!TextUtils.isEmpty(title)) {
            TextView titleTv = view.findViewById(R.id.titleTv);
            titleTv.setText(title);
        } else {
            TextView titleTv = view.findViewById(R.id.titleTv);
            titleTv.setVisibility(View.GONE);
        }

        TextView tipsTv = view.findViewById(R.id.tipsTv);
        String tips = requireArguments().getString("tips");
        // Without tips text the view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(tips)) {
            tipsTv.setText(tips);
        }

        TextView descTv = view.findViewById(R.id.descTv);
        String desc = requireArguments().getString("desc");
        // A description adds a second text line and changes the tips padding to 20, 31, 20 and
        // 14.5 in left, top, right, bottom order; without one, descTv keeps its layout visibility.
        if(!TextUtils.isEmpty(desc)) {
            tipsTv.setPadding(DensityUtil.dp2px(20), DensityUtil.dp2px(31), DensityUtil.dp2px(20), DensityUtil.dp2px(14.5f));
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(desc);
        }

        int gravity = requireArguments().getInt("gravity", 0);
        // Zero marks an unset gravity, which is the Builder default, and falls back to centred
        // text, so a gravity whose value is 0 cannot be requested.
        if (gravity != 0) {
            tipsTv.setGravity(gravity);
        } else {
            tipsTv.setGravity(Gravity.CENTER);
        }

        TextView cancelTv = view.findViewById(R.id.cancelTv);
        boolean isShowCancelBtn = requireArguments().getBoolean("isShowCancelBtn");
        // The Builder turns this on by default, so callers must opt out to hide the cancel button;
        // a null or empty cancelStr keeps the layout's label.
        if (!isShowCancelBtn) {
            cancelTv.setVisibility(View.GONE);
        } else {
            String cancelStr = requireArguments().getString("cancelStr");
            boolean isBlank = cancelStr == null || cancelStr.length() == 0;
            if (!isBlank) {
                cancelTv.setText(cancelStr);
            }
        }

        HTextView sureTv = view.findViewById(R.id.sureTv);
        String sureStr = requireArguments().getString("sureStr");
        // Same null-or-empty test as for cancelStr: only a non-empty string replaces the layout's
        // label.
        boolean isBlank = sureStr == null || sureStr.length() == 0;
        if (!isBlank) {
            sureTv.setText(sureStr);
        }

        AppCompatImageView closeIv = view.findViewById(R.id.closeIv);
        boolean isShowCloseIv = requireArguments().getBoolean("isShowCloseIv");
        // This only ever shows the close icon; when the flag is false the icon keeps its
        // visibility from the layout.
        if (isShowCloseIv) {
            closeIv.setVisibility(View.VISIBLE);
        }

        LinearLayout llNotShow = view.findViewById(R.id.ll_not_show);
        CheckBox ckNotShow = view.findViewById(R.id.ck_not_show);
        boolean isShowCheckBox = requireArguments().getBoolean("isShowCheckBox");
        if (!isShowCheckBox) {
            llNotShow.setVisibility(View.GONE);
        } else {
            llNotShow.setVisibility(View.VISIBLE);
        }


        // Cancel reports 0 and then dismisses, whether or not a listener is set.
        cancelTv.setOnClickListener(view1 -> {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onClick(0);
            }
            dismissAllowingStateLoss();
        });

        // Sure reports 1, passes the checkbox state to resp, and dismisses only when
        // isCloseClickSure was set; by default that flag is false, so the dialog stays open and
        // the caller has to dismiss it.
        sureTv.setOnClickListener(v -> {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onClick(1);
            }
            if (resp != null) {
                resp.invoke(ckNotShow.isChecked());
            }
            // dismissAllowingStateLoss is used by each button so a click after the host saved its
            // state does not throw.
            if (requireArguments().getBoolean("isCloseClickSure", false)) {
                dismissAllowingStateLoss();
            }
        });

        // The close icon reports 2 and then dismisses.
        closeIv.setOnClickListener(v -> {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onClick(2);
            }
            dismissAllowingStateLoss();
        });

        // Tapping anywhere in the row flips the checkbox, so the state read by the sure click
        // reflects taps on the row as well as on the box.
        llNotShow.setOnClickListener(v -> {
            ckNotShow.setChecked(!ckNotShow.isChecked());
        });
    }


    /**
     * Keeps the context the fragment is attached to.
     */
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The view is inflated without attaching it to the container and fully configured by initView
     * before it is returned to the fragment.
     */
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_tips_layout, container, false);
        initView(inflate);
        return inflate;
    }

    /**
     * Returns this, so it can be chained straight after Builder.create().
     */
    public final TipsDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
        return this;
    }

    /**
     * Collects the options that create() writes into the fragment arguments; its fields are public
     * and can also be set directly.
     */
    public static final class Builder {

        public String tips;
        public String desc;
        public String cancelStr;
        public String sureStr;
        public boolean isShowCancelBtn;
        public boolean isShowCloseIv;
        public boolean isShowCheckBox;
        public boolean isCanceledOnTouchOutside;
        public int mGravity;
        public String title;
        public boolean isCloseClickSure;

        /**
         * Defaults: cancel button shown and dialog cancelable; every other flag is false, every
         * string null and gravity 0.
         */
        public Builder() {
            this.isShowCancelBtn = true;
            this.isCanceledOnTouchOutside = true;
        }

        public final TipsDialog create(AppCompatActivity activity) {
            // Uses the activity's support fragment manager, so the dialog belongs to that
            // activity.
            return create(activity.getSupportFragmentManager());
        }

        public final TipsDialog create(Fragment fragment) {
            // Uses the child fragment manager, so the dialog is added to, and lives inside, the
            // given fragment.
            return create(fragment.getChildFragmentManager());
        }

        public final TipsDialog create(FragmentManager manager) {
            FragmentManager fragmentManager = manager;
            // 校验fragmentManager是否为空或已销毁
            if (fragmentManager == null || fragmentManager.isDestroyed()) {
                Activity activity = FloatingApplication.getInstance().getActivity();
                FragmentActivity fragmentActivity = (activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null);
                if (fragmentActivity != null) {
                    fragmentManager = fragmentActivity.getSupportFragmentManager();
                } else {
                    fragmentManager = null;
                }
            }
            if (fragmentManager == null) {
                // With no usable manager the result has no arguments and is never added to any
                // manager, so nothing appears on screen.
                return new TipsDialog();
            }
            TipsDialog tipsDialog = new TipsDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("tips", tips);
            bundle.putString("desc",desc);
            bundle.putString("cancelStr", cancelStr);
            bundle.putString("sureStr", sureStr);
            bundle.putBoolean("isShowCancelBtn", isShowCancelBtn);
            bundle.putBoolean("isShowCloseIv", isShowCloseIv);
            bundle.putBoolean("isShowCheckBox", isShowCheckBox);
            bundle.putInt("gravity", mGravity);
            bundle.putBoolean("isCanceledOnTouchOutside", isCanceledOnTouchOutside);
            bundle.putBoolean("isCloseClickSure", isCloseClickSure);
            tipsDialog.setArguments(bundle);
            // Adding with a tag shows the dialog once the transaction runs; the commit is
            // asynchronous, so the returned dialog has no view yet, and each call adds another
            // fragment under the same tag.
            fragmentManager.beginTransaction().add(tipsDialog, TipsDialog.class.getCanonicalName()).commitAllowingStateLoss();

            return tipsDialog;
        }

        public final Builder isCloseClickSure(boolean isCloseClickSure) {
            this.isCloseClickSure = isCloseClickSure;
            return this;
        }

        public final Builder isShowCancelBtn(boolean isShowCancelBtn) {
            this.isShowCancelBtn = isShowCancelBtn;
            return this;
        }

        public final Builder isShowCheckBox(boolean isShowCheckBox) {
            this.isShowCheckBox = isShowCheckBox;
            return this;
        }

        public final Builder isShowCloseIv(boolean isShowCloseIv) {
            this.isShowCloseIv = isShowCloseIv;
            return this;
        }

        public final Builder setCancelStr(String cancelStr) {
            this.cancelStr = cancelStr;
            return this;
        }

        public final Builder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
            this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
            return this;
        }

        public final Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public final Builder setGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        public final Builder setSureStr(String sureStr) {
            this.sureStr = sureStr;
            return this;
        }

        public final Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * button is 0 for cancel, 1 for sure and 2 for the close icon.
     */
    public interface OnBtnClickListener {
        void onClick(int button);
    }

    /**
     * Receives the checkbox state on each sure click; a null value skips that call.
     */
    public Function1<? super Boolean, Unit> resp;

    /**
     * Returns this so it can be chained after create() or setOnBtnClickListener.
     */
    public final TipsDialog setCheckBoxListener(Function1<? super Boolean, Unit> resp) {
        this.resp = resp;
        return this;
    }
}
