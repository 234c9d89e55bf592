/*
 * Wraps the QQ SDK for login and sharing, and reports every outcome to the ShareOperationInterface
 * given to the constructor. The constructor creates the Tencent instance and loads the localized
 * result texts. start triggers login, and iUiListener turns the login response into an AuthInfo.
 * The share methods build a Bundle of parameters and hand it to the SDK together with listener.
 * Every auth callback reports share type 4.
 */
package os.imlive.main.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

import os.imlive.main.R;
import os.imlive.main.data.model.AuthInfo;

public class TencentQq {

    public Activity activity;
    public Tencent mTencent;
    public ShareOperationInterface shareOperationInterface;
    /**
     * These localized texts are read once in the constructor and sent back as callback payloads;
     * error payloads append the SDK message and code to them.
     */
    public String shareCancelString;
    public String shareErrorString;
    public String authCancelString;
    public String authFailedString;
    public String appName;

    public TencentQq(Activity activity, ShareOperationInterface shareOperationInterface) {
        this.activity = activity;
        this.shareOperationInterface = shareOperationInterface;
        Resources resources = activity.getResources();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        shareCancelString = resources.getString(R.string.share_cancel);
        shareErrorString = resources.getString(R.string.share_failed);
        authCancelString = resources.getString(R.string.auth_cancel);
        authFailedString = resources.getString(R.string.auth_failed);
        appName = resources.getString(R.string.app_name);
    }

    public boolean isSessionValid() {
        // Returns false instead of throwing when no Tencent instance is set, for example after
        // setTencent(null).
        return mTencent != null ? mTencent.isSessionValid() : false;
    }

    public void start() {
        onClickLogin();
    }


    private void onClickLogin() {
        // Requests a broad comma-separated permission scope; the login result arrives in
        // iUiListener.
        String scope = "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo,add_pic_t";
        mTencent.login(activity, scope, iUiListener);
    }

    /**
     * QQ 登录授权的回调
     */
    public IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // If the response is not a JSONObject or a field is missing or malformed, an auth
            // error is reported instead of an AuthInfo.
            AuthInfo data = null;
            try {
                JSONObject object = (JSONObject) response;
                data = new AuthInfo();
                data.setToken(object.getString("access_token"));
                data.setOpenid(object.getString("openid"));
                // expires_in is a lifetime in seconds, turned into an absolute expiry in epoch
                // milliseconds: with now at 1,000,000 ms and expires_in "7200", the stored value
                // is "8200000".
                long current = System.currentTimeMillis() + Long.parseLong(object.getString("expires_in")) * 1000;
                data.setExpires_in(String.valueOf(current));
            } catch (Exception e) {
                // 解析失败时按授权失败回传
                shareOperationInterface.onAuthError(authFailedString, 4);
                return;
            }

            shareOperationInterface.onAuthBackActivity(data, 4);
        }

        @Override
        public void onError(UiError uiError) {
            // A null SDK message becomes an empty string, so the payload is the failure text, a
            // colon, nothing, then ",errorCode:" and the code.
            shareOperationInterface.onAuthError(authFailedString + ":" + (uiError.errorMessage == null ? "" : uiError.errorMessage) +
                    ",errorCode:" + uiError.errorCode, 4);
        }

        @Override
        public void onCancel() {
            // A user cancel is also reported through onAuthError, and only the cancel text tells
            // it apart.
            shareOperationInterface.onAuthError(authCancelString, 4);
        }

        @Override
        public void onWarning(int i) {

        }

    };

    /**
     * All three share methods pass this listener, so every share result reaches the interface
     * through these callbacks.
     */
    public IUiListener listener = new IUiListener() {
        //分享取消的回调
        @Override
        public void onCancel() {
            shareOperationInterface.onShareCancel(shareCancelString, 0);
        }

        //分享成功的回调
        @Override
        public void onComplete(Object response) {
            shareOperationInterface.onShareSuccess(response, 0);
        }

        //分享报错的回调
        @Override
        public void onError(UiError e) {
            shareOperationInterface.onShareError(shareErrorString + ":" + (e.errorMessage == null ? "" : e.errorMessage) +
                    ",errorCode:" + e.errorCode, 4);
        }

        @Override
        public void onWarning(int i) {

        }
    };


    /**
     * 注销登录
     */
    public void logout(Context context) {
        mTencent.logout(context);
    }


    /**
     * 分享图文到QQ
     */
    public void onClickShareToQQ(String shareBody, String imagePath, String title, String webLink) {
        // Builds a type-1 share with image and text; imagePath is sent as imageUrl and appName
        // labels the source.
        final Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("imageUrl", imagePath);
        params.putString("targetUrl", webLink);
        params.putString("summary", shareBody);
        params.putString("appName", appName);
        params.putInt("req_type", 1);
        mTencent.shareToQQ(activity, params, listener);
    }

    /**
     * 分享图片到QQ
     */
    public void onClickShareToQQImage(String path, boolean small) {
        // Type-5 share of a local image file; cflag is 1 when small is true and 2 otherwise, and
        // appName doubles as the site value.
        final Bundle params = new Bundle();
        params.putString("imageLocalUrl", path);
        params.putString("appName", appName);
        params.putInt("req_type", 5);
        params.putInt("cflag", small ? 1 : 2);
        params.putString("site", appName);
        mTencent.shareToQQ(activity, params, listener);
    }

    /**
     * 分享图文到QQ空间
     */
    public void onClickAddShareImage(String title, String summary, String imagePath, String webLink) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // Longer texts are cut, e.g. a 50-character title keeps characters 0 to 35; title and
        // summary must be non-null because length() is called on them.
        params.putString("title", title.length() > 36 ? title.substring(0, 36) : title);//标题，最多36个字符
        params.putString("summary", summary.length() > 80 ? summary.substring(0, 80) : summary); //摘要，最多80个字符
        params.putString("targetUrl", webLink);//内容地址
        // With a null or empty imagePath, no imageUrl list is added.
        if (!TextUtils.isEmpty(imagePath)) {
            ArrayList<String> imgs = new ArrayList<>();
            imgs.add(imagePath);
            params.putStringArrayList("imageUrl", imgs);//图片地址ArrayList
        }
        // The Qzone call runs on a new thread, so this method returns before the share starts;
        // results still come through listener.
        new Thread(() -> mTencent.shareToQzone(activity, params, listener)).start();
    }

    public Tencent getTencent() {
        return mTencent;
    }

    /**
     * The new instance is used by every later login, logout and share call; null makes
     * isSessionValid return false.
     */
    public void setTencent(Tencent mTencent) {
        this.mTencent = mTencent;
    }

}
