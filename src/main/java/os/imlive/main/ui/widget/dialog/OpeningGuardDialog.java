/*
 * Shows an anchor's avatar with two choices: one button fetches a page address from LiveViewModel
 * and opens it, and the other just closes the dialog. The constructor inflates and binds the
 * layout and gets the activity-scoped view model. showOpeningGuardDialog fills the avatar, falling
 * back to a default image, then attaches the layout at 275dp wide and shows it. The dialog closes
 * after a successful response and stays open on failure.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;

import app.util.GlideUtils;

/**
 * @Description: 开通守护提示
 */
public class OpeningGuardDialog extends Dialog {


    @BindView(R.id.iv_head)
    public CircleImageView ivHead;

    public View view;
    public FragmentActivity context;
    public LiveViewModel mLiveViewModel;


    public OpeningGuardDialog(FragmentActivity context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;

        view = LayoutInflater.from(context).inflate(R.layout.dialog_opening_guard, null);
        // Fields are bound against the inflated view, so ivHead can be filled before
        // showOpeningGuardDialog sets it as the content.
        ButterKnife.bind(this, view);

        // Activity-scoped, so this is the same LiveViewModel that other code in the activity uses.
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
        setCanceledOnTouchOutside(true);
    }

    public void guardInfo() {
        // Each tap starts a new request observed on the activity's lifecycle. Only a successful
        // response navigates and dismisses, and a failure leaves the dialog open with no message.
        mLiveViewModel.guardUrl().observe(context, response -> {
            if (response.succeed()) {
                CommonInfo data = response.getData();
                PageRouter.jump(context, data.getUrl());
                dismiss();
            }
        });
    }

    @OnClick({R.id.tv_immediately_guard_ta, R.id.tv_leave_with_a_heart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_immediately_guard_ta:
                guardInfo();
                break;
            case R.id.tv_leave_with_a_heart:
                dismiss();
                break;
        }
    }

    public void showOpeningGuardDialog(Anchor anchor) {

        // The avatar loads only when the anchor, its user base and a non-empty avatar string all
        // exist; otherwise the default head image is shown.
        if (anchor != null && anchor.getUserBase() != null && !TextUtils.isEmpty(anchor.getUserBase().getAvatar())) {
            GlideUtils.loadCircleHeadPhoto(FloatingApplication.getInstance(), anchor.getUserBase().getAvatar(), ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.default_head_photo);
        }

        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(view);

        // Width is fixed at 275dp and height wraps the content; with the decor padding cleared,
        // the layout fills the window edge to edge.
        getWindow().setLayout(DensityUtil.dp2px2(275), WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = R.style.animation_fade;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        show();

    }
}
