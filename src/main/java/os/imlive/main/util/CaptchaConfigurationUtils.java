/*
 * Static helpers around the captcha SDK and the quick-login SDK, which the app uses for human
 * checks and one-tap phone login. The captcha helper builds a configuration, initializes the
 * shared Captcha instance with it, starts validation at once and returns the instance. The three
 * quick-login helpers all work on the one QuickLogin instance: first prefetch the masked number,
 * then build the authorization dialog with two extra views and start onePass, and close that page
 * from outside if needed. The UI config is applied before onePass is called, so the page uses the
 * custom layout.
 */
package os.imlive.main.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.ClickEventListener;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.utils.LoginUiHelper;

import os.imlive.main.R;
import os.imlive.main.config.AppConfig;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.ui.login.activity.LoginActivity;

public class CaptchaConfigurationUtils {

    //获取验证码
    public static Captcha CaptchaConfiguration(Activity activity, CaptchaListener listener) {
        // The configuration is built against the given activity with the app's captcha id. Results
        // of the check reach the caller only through the listener passed in.
        CaptchaConfiguration captchaConfiguration = new CaptchaConfiguration.Builder()
                .captchaId(AppConfig.YI_DUN_APP_ID)
                .listener(listener)
                .timeout(5000L)
                .build(activity);
        // The same shared instance is re-initialized on every call. validate() is already called
        // here, so the caller keeps the returned instance only for later use and doesn't need to
        // start the check.
        Captcha captcha = Captcha.getInstance().init(captchaConfiguration);
        captcha.validate();
        return captcha;
    }

    /**
     * Starts prefetching the masked phone number on the shared QuickLogin instance. The result
     * arrives only through the listener; nothing is returned here.
     */
    public static void QuickLoginGetPhone(Activity activity, QuickLoginPreMobileListener listener) {
        QuickLogin quickLogin = QuickLogin.getInstance();
        //SDK预取号
        quickLogin.prefetchMobileNumber(listener);
    }

    /**
     * Builds the authorization dialog and launches one-click login. The token result goes to
     * listener, while a tap on the custom phone text goes to loginListener so the caller can offer
     * another way to log in.
     */
    public static void QuickLogineGetToken(Activity activity,
                                           QuickLoginTokenListener listener,
                                           LoginActivity.OnOtherLoginListener loginListener
                                           ) {
        QuickLogin quickLogin = QuickLogin.getInstance();
        // Despite its variable name, this drawable is used as the logo icon of the authorization
        // page.
        Drawable navBack = activity.getResources().getDrawable(R.mipmap.ic_logo_one_click_login);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.mipmap.close_icon_agreement);
        // dp2px2 scales against a screen 360 units wide, so the 24-by-24 close button is 72 px
        // square on a 1080-px-wide screen and 48 px on a 720-px one.
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px2(24), DensityUtil.dp2px2(24));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // The button is anchored to the top end corner, 16 units down from the top and 28 units in
        // from the end edge.
        closeParams.setMargins(0, DensityUtil.dp2px2(16), DensityUtil.dp2px2(28), 0);
        imageView.setLayoutParams(closeParams);
        //添加自定义控件 自定义view，id，放置的位置(参考xml的属性)，点击事件(不需要可以不用)
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.custom_other_login, null);
        // The layout was inflated with a null root, so its root's XML layout attributes are not
        // applied. These params must be set by hand.
        RelativeLayout.LayoutParams relativelayparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A bottom margin of 65 + 50 = 115 units keeps the custom block 115 units above the
        // parent's bottom edge, which is 345 px on a 1080-px-wide screen.
        relativelayparams.setMargins(0, 0, 0, DensityUtil.dp2px2(65 + 50));
        relativelayparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativelayparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.setLayoutParams(relativelayparams);
        AppCompatTextView phoneTV = relativeLayout.findViewById(R.id.tv_phone);
        phoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loginListener may be null; the tap is then ignored.
                if (loginListener != null) {
                    loginListener.clickOtherLogin();
                }
            }
        });
        // The sizes and offsets below are plain numbers passed to the SDK. Background, button and
        // checkbox images are given as drawable resource names looked up by name, so renaming
        // those drawables changes what the page can find.
        UnifyUiConfig.Builder builder = new UnifyUiConfig.Builder()
                //对话框模式 参数1：开启此模式，参数2：弹窗的宽度  参数3：弹窗的高度  参数4、5：弹窗的偏移量  参数6：手机关闭按钮是否有效  默认 false
                .setDialogMode(true,375,437,0,
                        0,true)
                //授权页背景图片名称 drawable目录下的图片
                .setBackgroundImage("bg_agreement_policy")
                //设置logo的图片
                .setLogoIconDrawable(navBack)
                //是否隐藏标题栏（安卓特有配置）
                .setHideNavigation(false)
                //标题栏文字
                .setNavigationTitle(" ")
                //标题栏文字颜色
                .setNavigationTitleColor(activity.getResources().getColor(R.color.white))
                //是否隐藏标题栏返回按钮
                .setHideNavigationBackIcon(true)
                .setLoginBtnText("确定登录")
                //确定登录按钮背景,我这里是从drawable文件夹中查找的自定义背景图片
                .setLoginBtnBackgroundRes("bg_main_color_white")
                //确定登录按钮高度
                .setLoginBtnHeight(56)
                //确定登录按钮宽度
                .setLoginBtnWidth(310)
                //确定登录按钮文字颜色
                .setLoginBtnTextColor(activity.getResources().getColor(R.color.color_text_common_mirror))
                //确定登录按钮文字大小
                .setLoginBtnTextSize(16)
                //手机号码y轴位置偏移
                .setMaskNumberTopYOffset(120)
                //手机号码字体大小
                .setMaskNumberSize(24)
                //手机号码颜色设置
                .setMaskNumberColor(activity.getResources().getColor(R.color.white))
                //登录按钮y轴的起始位置
                .setLoginBtnBottomYOffset(155)
                //导航栏高度
                .setNavigationHeight(40)
                //一键登录本机号码下方的标语显示颜色
                .setSloganColor(activity.getResources().getColor(R.color.color_bg_root))
                .setSloganSize(1)
                //标语Y轴偏移值(不传入默认底部下方)
                .setSloganTopYOffset(160)
                .setCheckedImageName("ic_checked_corner_checked")
                .setUnCheckedImageName("ic_checked_corner_unchecked")
                //协议CheckBox到屏幕左侧边缘的距离
                .setPrivacyMarginLeft(30)
                //协议CheckBox到屏幕右侧边缘的距离
                .setPrivacyMarginRight(30)
                //协议到屏幕左侧边缘的距离
                .setPrivacyTextMarginLeft(1)
                //协议栏Y轴偏移
                .setPrivacyBottomYOffset(40)
                //协议CheckBox在文字什么位置显示
                .setCheckBoxGravity(Gravity.TOP)
                //协议多选框的宽度
                .setPrivacyCheckBoxWidth(16)
                //协议多选框的高度
                .setPrivacyCheckBoxHeight(16)
                //设置协议居中对齐
                .setPrivacyTextGravityCenter(true)
                //协议栏未点击区域的字体颜色
                .setPrivacyTextColor(activity.getResources().getColor(R.color.color_text_common_light4))
                //网络协议弹框正文字体颜色
                .setPrivacyDialogTextColor(activity.getResources().getColor(R.color.color_8B8B8E))
                //点击协议栏变化的字体颜色
                .setPrivacyProtocolColor(activity.getResources().getColor(R.color.color_agreement_policy))
                //网络协议弹框协议字体颜色
                .setPrivacyDialogProtocolColor(activity.getResources().getColor(R.color.color_agreement_policy))
                //默认不被勾选
                .setPrivacyState(false)
                //SDK默认  设置logo图片的高度
                .setLogoHeight(95)
                //SDK默认  设置logo图片的宽度
                .setLogoWidth(95)
                //协议头部文字
                .setPrivacyTextStart(activity.getString(R.string.login_protocol_tips_1))
                //安全协议正常文本
                .setProtocolText(activity.getString(R.string.login_service_protocol))
                //隐私协议正常文本
                .setProtocol2Text(activity.getString(R.string.login_protocol_tips_2))
                //安全协议连接
                .setProtocolLink(UrlConfig.getUserAgreement())
                //隐私协议连接
                .setProtocol2Link(UrlConfig.getPrivacyPolicy())
                .setClickEventListener(new ClickEventListener() {
                    // Click events from the SDK's own widgets are received here, and nothing is
                    // done with them.
                    @Override
                    public void onClick(int i, int i1) {

                    }
                })
                ;

        // The two views are registered under the tags "relative" and "close_btn" with 0 and 1 as
        // the third argument. Only the close button gets a handler, and it closes the
        // authorization page through the shared instance.
        builder.addCustomView(relativeLayout, "relative", 0, null)
                .addCustomView(imageView, "close_btn", 1, new LoginUiHelper.CustomViewListener() {
                    @Override
                    public void onClick(Context context, Activity activity, View view) {
                        quickLogin.quitActivity();
                    }
                })
        ;

        // The config is built with the application context, not the activity. It is set on the
        // instance just before onePass is called with the token listener.
        quickLogin.setUnifyUiConfig(builder.build(activity.getApplicationContext()));
        quickLogin.onePass(listener);

    }

    /**
     * Closes the quick-login authorization page through the shared instance.
     */
    public static void quitActivity(Activity activity) {
        QuickLogin.getInstance().quitActivity();
    }

}
