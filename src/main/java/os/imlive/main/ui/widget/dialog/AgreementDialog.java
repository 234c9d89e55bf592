/*
 * Builds a bottom-anchored consent dialog from a layout: the constructor wires the agree, disagree
 * and close views to the caller's listeners, opens the privacy policy and the user agreement in
 * WebViewActivity, and fills the body and an HTML-styled footer. Back presses and outside touches
 * cannot cancel it, so closing is left to the caller's listeners. showDialogComm must be called to
 * display it at full width along the bottom edge.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.ui.SplashActivity;
import os.imlive.main.ui.WebViewActivity;

public class AgreementDialog extends Dialog {
    public ViewGroup mViewGroup = null;
    public Context context;
    public String content = "2. 为保障平台安全和运营安全，我们会申请系统权限收集手机号码、IMEI、MAC地址、AndroidID、OAID和应用列表信息以用于提供登录服务\n" +
            "\n" +
            "3. 为了您在我们平台上注册账户、基于所在位置向您推荐直播内容、在您的个人主页显示位置信息、直播互动、音频信息功能相关服务时，将会提供与使用服务相关的个人信息（可能包括联系方式、位置、交易、设备等相关信息）";
    public String dec = "更多详细信息，欢迎您点击查看<font color=\"#1874F2\">示例用户隐私声明</font>，感谢您的信任！";


    public AgreementDialog(Context context, View.OnClickListener onPositiveButtonClickListener, View.OnClickListener onNegativeButtonClickListener) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        // Any exception during setup is caught and dropped, leaving the remaining views unset.
        try {
            mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_agreement_dialog, null);
            mViewGroup.findViewById(R.id.disagree_tv).setOnClickListener(onNegativeButtonClickListener);
            TextView agree = mViewGroup.findViewById(R.id.agree_tv);
            // The agree label is replaced only when the dialog belongs to SplashActivity;
            // elsewhere the layout's own text stays.
            if(this.context instanceof SplashActivity){
                agree.setText(this.context.getString(R.string.agree));
            }
            agree.setOnClickListener(onPositiveButtonClickListener);
            TextView vipContentTv = mViewGroup.findViewById(R.id.content_text);;
            TextView decTextTv = mViewGroup.findViewById(R.id.dec_text_tv);
            mViewGroup.findViewById(R.id.privacy_tv).setOnClickListener(v -> {
                this.context.startActivity(WebViewActivity.newIntent(this.context, UrlConfig.getPrivacyPolicy()));
            });
            mViewGroup.findViewById(R.id.service_tv).setOnClickListener(v -> {
                this.context.startActivity(WebViewActivity.newIntent(this.context, UrlConfig.getUserAgreement()));
            });
            // The close icon shares the disagree listener, so both reach the same handler.
            mViewGroup.findViewById(R.id.ivClose).setOnClickListener(onNegativeButtonClickListener);
            vipContentTv.setText(content);
            // Html.fromHtml turns the font tag into a colored span; only the privacy_tv and
            // service_tv views open links.
            decTextTv.setText(Html.fromHtml(dec));
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        } catch (Exception e) {

        }
    }

    public void showDialogComm() {
        Window window = getWindow();
        if (null != window) {
            window.setContentView(mViewGroup);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setLayout(width, height);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.BottomAnim;
            attributes.gravity = Gravity.BOTTOM;
            // Clearing the decor view's padding lets the MATCH_PARENT content reach the screen
            // edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Writing the attributes back applies the changed animation and gravity.
            window.setAttributes(attributes);
            show();
        }
    }

}
