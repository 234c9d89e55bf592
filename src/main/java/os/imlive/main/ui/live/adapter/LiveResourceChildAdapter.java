/*
 * Binds the host's bottom-menu grid of tools, choosing each cell by its url key. Built-in keys get
 * a fixed text resource and a drawable loaded once in the constructor. State-based keys (mirror,
 * flash, camera, face effect and mount) choose between text and icon pairs using status fields on
 * the item. The share and task keys, and any unknown key, show the item's own name and image URL
 * through Glide.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.UserInfo;

import app.util.GlideUtils;

/**
 * 直播底部菜单列表
 */
@SuppressWarnings("all")
public class LiveResourceChildAdapter extends BaseQuickAdapter<LiveResourceInfo, BaseViewHolder> {
    /**
     * These drawables are loaded once in the constructor, and the same instances are reused by
     * every row bound later.
     */
    public Drawable eautyDrawable;
    public Drawable mirrorOnDrawable;
    public Drawable mirrorOffDrawable;
    public Drawable flashOnDrawable;
    public Drawable flashOffDrawable;
    public Drawable flashUnableDrawable;
    public Drawable cameraAfterDrawable;
    public Drawable cameraFrontDrawable;
    public Drawable fontSizeDrawable;
    public Drawable mountShowDrawable;
    public Drawable mountHideDrawable;
    public Drawable lianMaiDrawable;
    public Drawable faceEffectOpenDrawable;
    public Drawable faceEffectCloseDrawable;
    public Drawable wishListDrawable;
    public Drawable liveFramesDrawable;

    public LiveResourceChildAdapter(Context context) {
        super(R.layout.item_live_resouce_child);
        // The context is used only here to load resources; the adapter does not keep it.
        Resources resources = context.getResources();
        eautyDrawable = resources.getDrawable(R.drawable.btn_live_more_beauty);
        mirrorOnDrawable = resources.getDrawable(R.drawable.btn_live_more_mirror_on);
        mirrorOffDrawable = resources.getDrawable(R.drawable.btn_live_more_mirror_close);
        flashOnDrawable = resources.getDrawable(R.drawable.btn_live_more_flash_open);
        flashOffDrawable = resources.getDrawable(R.drawable.btn_live_more_flash_close);
        flashUnableDrawable = resources.getDrawable(R.drawable.btn_live_more_flash_unable);
        cameraAfterDrawable = resources.getDrawable(R.drawable.btn_live_more_camera_after);
        cameraFrontDrawable = resources.getDrawable(R.drawable.btn_live_more_camera_front);
        fontSizeDrawable = resources.getDrawable(R.drawable.live_font_size);
        mountShowDrawable = resources.getDrawable(R.drawable.icon_mount_show);
        mountHideDrawable = resources.getDrawable(R.drawable.icon_mount_hide);
        lianMaiDrawable = resources.getDrawable(R.drawable.btn_live_more_lianmai);
        faceEffectOpenDrawable = resources.getDrawable(R.drawable.icon_open_face_effect);
        faceEffectCloseDrawable = resources.getDrawable(R.drawable.icon_close_face_effect);
        wishListDrawable = resources.getDrawable(R.drawable.icon_host_challenge);
        liveFramesDrawable = resources.getDrawable(R.drawable.icon_live_frames);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveResourceInfo item) {
        AppCompatTextView anchorMoreTv = helper.getView(R.id.anchor_more_tv);
        AppCompatImageView ivImgs = helper.getView(R.id.iv_img);
        AppCompatImageView ivHot = helper.getView(R.id.iv_hot);
        // The hot badge is reset on every bind so that only the mike row shows it after recycling.
        ivHot.setVisibility(View.INVISIBLE);
        if ("beauty".equals(item.getUrl())) {
            anchorMoreTv.setText(R.string.beauty);
            ivImgs.setImageDrawable(eautyDrawable);
        } else if ("image".equals(item.getUrl())) {
            // A mirror status of 1 selects the mirror_off text and icon; any other value selects
            // the mirror_on pair.
            setIsMirror(item.getMirrorStatus() == 1, anchorMoreTv, item, ivImgs);
        } else if ("flashlamp".equals(item.getUrl())) {
            // The first argument is the inverse of isClick, so a non-clickable flash item always
            // shows the unavailable state. Example: isClick false with flashStatus 1 shows the
            // unable icon; isClick true with flashStatus 1 shows flash_on.
            setFlash(!item.isClick(), item.getFlashStatus() == 1, anchorMoreTv, item, ivImgs);
        } else if ("flip".equals(item.getUrl())) {
            // A flip status of 1 selects the camera_after text and icon; any other value selects
            // camera_front.
            setCarema(item.getFlipStatus() == 1, anchorMoreTv, item, ivImgs);
        } else if ("live_share".equals(item.getUrl())) {
            anchorMoreTv.setText(item.getName());
            GlideUtils.loadWithFallback(getContext(), item.getImgUrl(), ivImgs);
        } else if ("task".equals(item.getUrl())) {
            anchorMoreTv.setText(item.getName());
            GlideUtils.loadWithFallback(getContext(), item.getImgUrl(), ivImgs);
        } else if ("largefont".equals(item.getUrl())) {
            anchorMoreTv.setText(R.string.font);
            ivImgs.setImageDrawable(fontSizeDrawable);
        } else if ("mike".equals(item.getUrl())) {
            anchorMoreTv.setText(R.string.lian_mai);
            ivHot.setVisibility(View.VISIBLE);
            ivImgs.setImageDrawable(lianMaiDrawable);
        } else if ("myotee".equals(item.getUrl())) {
            anchorMoreTv.setText(R.string.face_effect);
            // The label is fixed; only the icon follows the face-effect status, with 1 meaning the
            // open icon.
            ivImgs.setImageDrawable(item.getFaceEffectStatus() == 1 ? faceEffectOpenDrawable : faceEffectCloseDrawable);
        } else if ("wish_list".equals(item.getUrl())) {
            anchorMoreTv.setText(R.string.host_to_challenge);
            ivImgs.setImageDrawable(wishListDrawable);
        } else if ("carconfig".equals(item.getUrl())) {
            // Before drawing, the mount status is refreshed from the current user's showCar value,
            // overwriting the item's stored value. When no user info is available, the item keeps
            // its earlier status.
            UserInfo userInfo = FloatingApplication.getInstance().getUserInfo();
            if (userInfo != null) {
                item.setMountStatus(userInfo.getShowCar());
            }
            setMount(item.getMountStatus() == 1, anchorMoreTv, ivImgs);
        } else if ("livepicture".equals(item.getUrl())) {
            anchorMoreTv.setText(R.string.live_frames);
            ivImgs.setImageDrawable(liveFramesDrawable);
        } else {
            // The fallback uses the name and image URL supplied with the item, like the share and
            // task entries.
            anchorMoreTv.setText(item.getName());
            GlideUtils.loadWithFallback(getContext(), item.getImgUrl(), ivImgs);
        }
    }

    /**
     * 设置座驾显示隐藏
     */
    public void setMount(boolean isShow, AppCompatTextView anchorMoreTv, AppCompatImageView ivImgs) {
        // A shown mount selects the mount_hide text and icon; a hidden one selects mount_show.
        if (isShow) {
            anchorMoreTv.setText(R.string.mount_hide);
            ivImgs.setImageDrawable(mountHideDrawable);
        } else {
            anchorMoreTv.setText(R.string.mount_show);
            ivImgs.setImageDrawable(mountShowDrawable);
        }
    }

    /**
     * 设置镜像关开
     */
    public void setIsMirror(boolean isOn, AppCompatTextView anchorMoreTv, LiveResourceInfo item, AppCompatImageView ivImgs) {
        if (isOn) {
            anchorMoreTv.setText(R.string.mirror_off);
            ivImgs.setImageDrawable(mirrorOffDrawable);
        } else {
            anchorMoreTv.setText(R.string.mirror_on);
            ivImgs.setImageDrawable(mirrorOnDrawable);
        }
    }

    /**
     * 设置闪光灯
     */
    public void setFlash(boolean isOn, boolean isFlash, AppCompatTextView anchorMoreTv, LiveResourceInfo item, AppCompatImageView ivImgs) {
        // Unavailability is checked before flash state, so isFlash only matters when isOn is
        // false.
        if (isOn) {
            anchorMoreTv.setText(R.string.flash);
            ivImgs.setImageDrawable(flashUnableDrawable);
        } else if (isFlash) {
            anchorMoreTv.setText(R.string.flash_on);
            ivImgs.setImageDrawable(flashOnDrawable);
        } else {
            anchorMoreTv.setText(R.string.flash_off);
            ivImgs.setImageDrawable(flashOffDrawable);
        }
    }

    /**
     * 设置镜头
     */
    public void setCarema(boolean isFront, AppCompatTextView anchorMoreTv, LiveResourceInfo item, AppCompatImageView ivImgs) {
        // isFront true selects the camera_after pair; false selects camera_front.
        if (isFront) {
            anchorMoreTv.setText(R.string.camera_after);
            ivImgs.setImageDrawable(cameraAfterDrawable);
        } else {
            anchorMoreTv.setText(R.string.camera_front);
            ivImgs.setImageDrawable(cameraFrontDrawable);
        }
    }
}
