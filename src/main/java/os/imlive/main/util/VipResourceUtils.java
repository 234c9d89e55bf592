package os.imlive.main.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.util.GlideUtils;
import os.imlive.main.R;

/**
 * Noble (VIP) and guard looks of the live room. Levels are "none" and "vip1" (骑士) up to
 * "vip7" (天神); a guard code above 0 is a guard. The tree carries one VIP art and one guard art
 * (not one per level), so every VIP level shows that art; levels differ where the code compares
 * them (isVip, overOrEqualsLevel).
 */
public class VipResourceUtils {

    /** The VIP name colour of the public chat (PubExt): gold for nobles, pale blue for others. */
    private static final int COLOR_VIP = Color.parseColor("#fff000");
    private static final int COLOR_COMMON = Color.parseColor("#e0f9ff");

    /** 0 for "none", empty, null or unknown; 1..7 for vip1..vip7. */
    private static int levelOf(String vipLevel) {
        if (TextUtils.isEmpty(vipLevel) || !vipLevel.startsWith("vip")) {
            return 0;
        }
        try {
            int level = Integer.parseInt(vipLevel.substring(3));
            return level >= 1 && level <= 7 ? level : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isVip(String vipLevel) {
        return levelOf(vipLevel) > 0;
    }

    /** Whether the own level reaches the required one; no requirement is always reached. */
    public static boolean overOrEqualsLevel(String vipLevel, String requiredLevel) {
        return levelOf(vipLevel) >= levelOf(requiredLevel);
    }

    public static int getVipColorRes(String vipLevel) {
        return isVip(vipLevel) ? COLOR_VIP : COLOR_COMMON;
    }

    /** The wing icon beside a noble's float; 0 when the level has none. */
    public static int getVipWingResId(String vipLevel) {
        return isVip(vipLevel) ? R.mipmap.icon_vip : 0;
    }

    public static int getVipFloatBgDrawable(String vipLevel) {
        return isVip(vipLevel) ? R.drawable.bg_bottom_dialog_vip : R.drawable.guard_frame;
    }

    public static int getVipChargeGuideBgResId(String vipLevel) {
        return isVip(vipLevel) ? R.drawable.ic_vip_charge_open : R.mipmap.icon_user_no_vip;
    }

    /** A noble's chat line gets the VIP frame top and bottom; other lines have none. */
    public static void setVipLiveBg(String vipLevel, View contentLl, ImageView top, ImageView bottom) {
        boolean vip = isVip(vipLevel);
        if (vip) {
            top.setImageResource(R.drawable.ic_vip_guide_top);
            bottom.setImageResource(R.drawable.ic_vip_guide_bottom);
        }
        top.setVisibility(vip ? View.VISIBLE : View.GONE);
        bottom.setVisibility(vip ? View.VISIBLE : View.GONE);
    }

    /** A guard's chat line is framed; others keep their background. */
    public static void setGuardLiveBg(int guard, View contentLl) {
        if (guard > 0) {
            contentLl.setBackgroundResource(R.drawable.guard_frame);
        }
    }

    public static void setBarrageBg(String vipLevel, View contentLl, ImageView vipImg) {
        boolean vip = isVip(vipLevel);
        if (vip) {
            contentLl.setBackgroundResource(R.drawable.bg_bottom_dialog_vip);
            vipImg.setImageResource(R.mipmap.icon_vip);
        }
        vipImg.setVisibility(vip ? View.VISIBLE : View.GONE);
    }

    public static void setEnterVip(String vipLevel, ImageView enterImg) {
        if (isVip(vipLevel)) {
            enterImg.setImageResource(R.mipmap.icon_vip);
        }
    }

    public static void setEnterGuard(int guard, ImageView enterImg) {
        if (guard > 0) {
            enterImg.setImageResource(R.drawable.icon_guard_head_frame);
        }
    }

    public static void setVipProfileBg(String vipLevel, ImageView bgImg) {
        if (isVip(vipLevel)) {
            bgImg.setImageResource(R.drawable.ic_vip_guide_top);
        }
    }

    public static void setAnchorVipProfileBg(String vipLevel, ImageView bgImg) {
        if (isVip(vipLevel)) {
            bgImg.setImageResource(R.drawable.ic_vip_guide_bottom);
        }
    }

    /** The headwear frame over an avatar; hidden when the user wears none. */
    public static void setHeadwear(Context context, String headwearUrl, ImageView headBox) {
        if (TextUtils.isEmpty(headwearUrl)) {
            headBox.setVisibility(View.GONE);
            return;
        }
        headBox.setVisibility(View.VISIBLE);
        GlideUtils.loadPlainImage(context, headwearUrl, headBox);
    }
}
