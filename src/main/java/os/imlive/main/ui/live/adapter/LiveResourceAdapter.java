/*
 * Binds the row of live-room entry icons and lets the host pulse the gift entry. Each item's url
 * field acts as a key. The new-user gift entry hands its image view to OnPropsViewListener, the
 * gift entry's container is kept in view, and the mike entry shows an unread dot. startAnimator
 * later scales that stored container and reports onAnimationEnd to the same listener.
 */
package os.imlive.main.ui.live.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

import os.imlive.main.R;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.loader.ImageLoader;

public class LiveResourceAdapter extends BaseQuickAdapter<LiveResourceInfo, BaseViewHolder> {
    public OnPropsViewListener onPropsViewListener;
    /**
     * Holds the container of the last bound gift entry. It stays null until such an item is bound,
     * and until then startAnimator does nothing.
     */
    public View view;

    public LiveResourceAdapter(Context context) {
        super(R.layout.item_live_resouce);
    }

    public void setOnPropsViewListener(OnPropsViewListener onPropsViewListener) {
        this.onPropsViewListener = onPropsViewListener;
    }

    /**
     * Reuses the view captured during binding, so it only animates whatever gift row was bound
     * most recently.
     */
    public void startAnimator() {
        if (view != null) {
            showAssignView(view);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveResourceInfo item) {
        AppCompatImageView ivImgs = helper.getView(R.id.iv_img);
        SimpleDraweeView sdvImg = helper.getView(R.id.sdv_img);
        RelativeLayout liveChatFl = helper.getView(R.id.live_chat_fl);
        View viewUnread = helper.getView(R.id.view_unread);
        // The unread dot is hidden at the start of each bind so a recycled row shows it only for
        // the mike entry.
        viewUnread.setVisibility(View.GONE);
        String imgUrl = item.getImgUrl();
        // URLs ending in webp go to the Fresco view so animated images play. Any other URL,
        // including an empty one, goes to the static image view. Each branch hides the other view.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.endsWith("webp")) {
            setWebpTab(Uri.parse(imgUrl), sdvImg);
            ivImgs.setVisibility(View.GONE);
        } else {
            ivImgs.setVisibility(View.VISIBLE);
            sdvImg.clearAnimation();
            sdvImg.setVisibility(View.GONE);
            ImageLoader.loadNoPlace(this.getContext(), item.getImgUrl(), ivImgs, null);
        }

        if ("new_user_gift".equals(item.getUrl())) {
            //新人礼包
            if (this.onPropsViewListener != null) {
                // This runs on every bind of the entry, so the listener may receive the same view
                // more than once.
                this.onPropsViewListener.onPropsView(ivImgs);
            }
        } else if ("gift".equals(item.getUrl())) {
            this.view = liveChatFl;
        } else if ("mike".equals(item.getUrl())) {
            if (item.getUnreadCount() > 0) {
                viewUnread.setVisibility(View.VISIBLE);
            } else {
                viewUnread.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置动态tab
     */
    private void setWebpTab(Uri uri, SimpleDraweeView draweeView) {
        draweeView.setVisibility(View.VISIBLE);
        AbstractDraweeControllerBuilder request = Fresco.newDraweeControllerBuilder().setUri(uri);
        // Without autoplay, Fresco would show only the first frame of an animated webp.
        request.setAutoPlayAnimations(true);
        draweeView.setController(((PipelineDraweeControllerBuilder) request).build());
    }

    /**
     * 动画效果
     */
    private void showAssignView(View view) {
        // Both axes scale 1.0 to 1.3 and back to 1.0 together within 200 ms, a 30 percent bump
        // that ends at the original size.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "ScaleY", 1.0f, 1.3f, 1.0f);
        scaleY.setDuration(200);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.3f, 1.0f);
        scaleX.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleY, scaleX);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the end of the animation is reported; a cancelled set still reaches
                // onAnimationEnd, as Android's Animator does.
                if (onPropsViewListener != null) {
                    onPropsViewListener.onAnimationEnd();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }


    public interface OnPropsViewListener {
        void onPropsView(View propsView);

        void onAnimationEnd();
    }


    /**
     * Caps the visible count at two digits. Example: 150 shows "99+", 7 shows "7", and 0 or less
     * hides the view.
     */
    private void showUnreadCount(int num, AppCompatTextView tvUnread) {
        if (num > 0) {
            tvUnread.setVisibility(View.VISIBLE);
            if (num > 99) {
                tvUnread.setText("99+");
            } else {
                tvUnread.setText(num + "");
            }
        } else {
            tvUnread.setVisibility(View.GONE);
        }
    }
}
