// Stand-in for the NetEase Yidun one-click login SDK (com.netease.nis.quicklogin) class UnifyUiConfig: the look of
// the carrier's authorization page. The stand-in shows no such page (see QuickLogin), so the settings are only kept.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.netease.nis.quicklogin.listener.ClickEventListener;
import com.netease.nis.quicklogin.utils.LoginUiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnifyUiConfig {
    private final Map<String, Object> settings;
    private final List<View> customViews;
    private final ClickEventListener clickEventListener;

    private UnifyUiConfig(Builder builder) {
        settings = new HashMap<>(builder.settings);
        customViews = new ArrayList<>(builder.customViews);
        clickEventListener = builder.clickEventListener;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();
        private ClickEventListener clickEventListener;

        /**
         * Each setter only records its value under the setter's name, and nothing reads the map
         * back, so no setting changes anything. The SDK lays out its authorization page from these
         * values.
         */
        private Builder set(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setDialogMode(boolean dialogMode, int width, int height, int offsetX, int offsetY, boolean bottomClosable) {
            return set("dialogMode", new Object[]{dialogMode, width, height, offsetX, offsetY, bottomClosable});
        }

        public Builder setLogoIconDrawable(Drawable logo) {
            return set("logoIconDrawable", logo);
        }

        public Builder setClickEventListener(ClickEventListener listener) {
            clickEventListener = listener;
            return this;
        }

        /**
         * Only the view is kept, and viewId, positionType and listener are dropped. The SDK places
         * the view on the authorization page by positionType and calls the listener when the view
         * is tapped.
         */
        public Builder addCustomView(View view, String viewId, int positionType, LoginUiHelper.CustomViewListener listener) {
            customViews.add(view);
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }

        public Builder setBackgroundImage(String backgroundImage) {
            return set("backgroundImage", backgroundImage);
        }

        public Builder setCheckBoxGravity(int checkBoxGravity) {
            return set("checkBoxGravity", checkBoxGravity);
        }

        public Builder setCheckedImageName(String checkedImageName) {
            return set("checkedImageName", checkedImageName);
        }

        public Builder setHideNavigation(boolean hideNavigation) {
            return set("hideNavigation", hideNavigation);
        }

        public Builder setHideNavigationBackIcon(boolean hideNavigationBackIcon) {
            return set("hideNavigationBackIcon", hideNavigationBackIcon);
        }

        public Builder setLoginBtnBackgroundRes(String loginBtnBackgroundRes) {
            return set("loginBtnBackgroundRes", loginBtnBackgroundRes);
        }

        public Builder setLoginBtnBottomYOffset(int loginBtnBottomYOffset) {
            return set("loginBtnBottomYOffset", loginBtnBottomYOffset);
        }

        public Builder setLoginBtnHeight(int loginBtnHeight) {
            return set("loginBtnHeight", loginBtnHeight);
        }

        public Builder setLoginBtnText(String loginBtnText) {
            return set("loginBtnText", loginBtnText);
        }

        public Builder setLoginBtnTextColor(int loginBtnTextColor) {
            return set("loginBtnTextColor", loginBtnTextColor);
        }

        public Builder setLoginBtnTextSize(int loginBtnTextSize) {
            return set("loginBtnTextSize", loginBtnTextSize);
        }

        public Builder setLoginBtnWidth(int loginBtnWidth) {
            return set("loginBtnWidth", loginBtnWidth);
        }

        public Builder setLogoHeight(int logoHeight) {
            return set("logoHeight", logoHeight);
        }

        public Builder setLogoWidth(int logoWidth) {
            return set("logoWidth", logoWidth);
        }

        public Builder setMaskNumberColor(int maskNumberColor) {
            return set("maskNumberColor", maskNumberColor);
        }

        public Builder setMaskNumberSize(int maskNumberSize) {
            return set("maskNumberSize", maskNumberSize);
        }

        public Builder setMaskNumberTopYOffset(int maskNumberTopYOffset) {
            return set("maskNumberTopYOffset", maskNumberTopYOffset);
        }

        public Builder setNavigationHeight(int navigationHeight) {
            return set("navigationHeight", navigationHeight);
        }

        public Builder setNavigationTitle(String navigationTitle) {
            return set("navigationTitle", navigationTitle);
        }

        public Builder setNavigationTitleColor(int navigationTitleColor) {
            return set("navigationTitleColor", navigationTitleColor);
        }

        public Builder setPrivacyBottomYOffset(int privacyBottomYOffset) {
            return set("privacyBottomYOffset", privacyBottomYOffset);
        }

        public Builder setPrivacyCheckBoxHeight(int privacyCheckBoxHeight) {
            return set("privacyCheckBoxHeight", privacyCheckBoxHeight);
        }

        public Builder setPrivacyCheckBoxWidth(int privacyCheckBoxWidth) {
            return set("privacyCheckBoxWidth", privacyCheckBoxWidth);
        }

        public Builder setPrivacyDialogProtocolColor(int privacyDialogProtocolColor) {
            return set("privacyDialogProtocolColor", privacyDialogProtocolColor);
        }

        public Builder setPrivacyDialogTextColor(int privacyDialogTextColor) {
            return set("privacyDialogTextColor", privacyDialogTextColor);
        }

        public Builder setPrivacyMarginLeft(int privacyMarginLeft) {
            return set("privacyMarginLeft", privacyMarginLeft);
        }

        public Builder setPrivacyMarginRight(int privacyMarginRight) {
            return set("privacyMarginRight", privacyMarginRight);
        }

        public Builder setPrivacyProtocolColor(int privacyProtocolColor) {
            return set("privacyProtocolColor", privacyProtocolColor);
        }

        public Builder setPrivacyState(boolean privacyState) {
            return set("privacyState", privacyState);
        }

        public Builder setPrivacyTextColor(int privacyTextColor) {
            return set("privacyTextColor", privacyTextColor);
        }

        public Builder setPrivacyTextGravityCenter(boolean privacyTextGravityCenter) {
            return set("privacyTextGravityCenter", privacyTextGravityCenter);
        }

        public Builder setPrivacyTextMarginLeft(int privacyTextMarginLeft) {
            return set("privacyTextMarginLeft", privacyTextMarginLeft);
        }

        public Builder setPrivacyTextStart(String privacyTextStart) {
            return set("privacyTextStart", privacyTextStart);
        }

        public Builder setProtocol2Link(String protocol2Link) {
            return set("protocol2Link", protocol2Link);
        }

        public Builder setProtocol2Text(String protocol2Text) {
            return set("protocol2Text", protocol2Text);
        }

        public Builder setProtocolLink(String protocolLink) {
            return set("protocolLink", protocolLink);
        }

        public Builder setProtocolText(String protocolText) {
            return set("protocolText", protocolText);
        }

        public Builder setSloganColor(int sloganColor) {
            return set("sloganColor", sloganColor);
        }

        public Builder setSloganSize(int sloganSize) {
            return set("sloganSize", sloganSize);
        }

        public Builder setSloganTopYOffset(int sloganTopYOffset) {
            return set("sloganTopYOffset", sloganTopYOffset);
        }

        public Builder setUnCheckedImageName(String unCheckedImageName) {
            return set("unCheckedImageName", unCheckedImageName);
        }
    }
}
