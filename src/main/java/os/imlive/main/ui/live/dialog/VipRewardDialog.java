/*
 * Everything the card shows is read from the fragment arguments inside onCreateDialog, and the
 * button's click keeps hold of that same Bundle, so flyAway later finds the end point there. Every
 * way the card closes ends in onDismiss, which calls the optional listener after the fragment's
 * own handling: the animation's end action, flyAway's early exit or a back press.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.dialog.BaseDialog;

/**
 * The daily VIP reward of one level ("data", a VipDailyNotice, with the notice's "title"). Its
 * button opens the level's link, if any; the card then flies into the point ("animEndX",
 * "animEndY", on screen) where the "my" tab sits, and closes. The dismiss listener hears of every
 * close.
 */
public class VipRewardDialog extends BaseDialog {

    public interface VipRewardDismissListener {
        void onDismiss();
    }

    /**
     * Length of the fly-away animation in milliseconds, handed to
     * ViewPropertyAnimator.setDuration.
     */
    public static final long FLY_DURATION = 400L;

    public VipRewardDismissListener vipRewardDismissListener;

    public void setVipRewardDismissListener(VipRewardDismissListener listener) {
        this.vipRewardDismissListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached; the activity is also the
        // dialog's context and the Glide request's owner.
        FragmentActivity activity = requireActivity();
        Dialog dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_vip_reward);
        // Outside taps do nothing, so the button is the way the card leaves with its animation.
        dialog.setCanceledOnTouchOutside(false);
        // Missing arguments become an empty Bundle, so every lookup below falls back to its
        // default: data is null and the title is empty.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // The notice must have been stored as this type under "data"; anything else fails the
        // cast.
        LiveVipDailyNotice.VipDailyNotice data = (LiveVipDailyNotice.VipDailyNotice) args.getSerializable("data");

        ((TextView) dialog.findViewById(R.id.vip_reward_title_tv)).setText(args.getString("title", ""));
        TextView buttonTv = dialog.findViewById(R.id.vip_reward_button_tv);
        if (data != null) {
            ((TextView) dialog.findViewById(R.id.vip_reward_text_tv)).setText(data.getText());
            // An empty button text keeps the label from the layout.
            if (!TextUtils.isEmpty(data.getButton())) {
                buttonTv.setText(data.getButton());
            }
            // The WebP address wins; the plain image is used only when the WebP one is null or
            // empty, and with both empty nothing is loaded.
            String image = !TextUtils.isEmpty(data.getWebpUrl()) ? data.getWebpUrl() : data.getImgUrl();
            if (!TextUtils.isEmpty(image)) {
                Glide.with(activity).load(image).into((ImageView) dialog.findViewById(R.id.vip_reward_iv));
            }
        }
        View root = dialog.findViewById(R.id.vip_reward_root);
        // The link opens first, and the card still flies away behind it.
        buttonTv.setOnClickListener(v -> {
            if (data != null && !TextUtils.isEmpty(data.getPopoUrl())) {
                PageRouter.jump(activity, data.getPopoUrl());
            }
            flyAway(root, args);
        });
        return dialog;
    }

    /** Without an end point (no "my" tab) the card closes at once. */
    private void flyAway(View root, Bundle args) {
        // Both coordinates must be present; with either one missing there is no target and the
        // card closes without animating.
        if (!args.containsKey("animEndX") || !args.containsKey("animEndY")) {
            dismiss();
            return;
        }
        int[] location = {0, 0};
        root.getLocationOnScreen(location);
        // The offset moves the card's centre onto the target: a card at screen x 100 that is 600
        // wide has its centre at 400, so an end x of 900 gives dx 500.
        float dx = args.getInt("animEndX") - (location[0] + root.getWidth() / 2f);
        float dy = args.getInt("animEndY") - (location[1] + root.getHeight() / 2f);
        // Shrinking scale and alpha to zero while it moves makes the card vanish into the point;
        // dismiss runs only when the animation ends.
        root.animate().translationX(dx).translationY(dy).scaleX(0f).scaleY(0f).alpha(0f)
                .setDuration(FLY_DURATION)
                .withEndAction(this::dismiss)
                .start();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (vipRewardDismissListener != null) {
            vipRewardDismissListener.onDismiss();
        }
    }
}
