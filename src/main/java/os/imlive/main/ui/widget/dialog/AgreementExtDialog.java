/*
 * Shows a follow-up consent dialog anchored to the bottom of the screen, with agree and disagree
 * views wired to the caller's listeners and a footer whose tap opens the privacy policy in
 * WebViewActivity. Back presses and outside touches cannot cancel it, and it appears only after
 * showDialogComm sets its size, gravity and animation.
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
import os.imlive.main.ui.WebViewActivity;

public class AgreementExtDialog extends Dialog {
    public ViewGroup mViewGroup = null;
    public Context context;
    public String content = "1.尊敬的用户，您的信息仅用于为您提供服务,示例会坚决保障您的隐私信息安全，具体细节也可以查看协议详情。\n" +
            "\n 2.如果您仍不同意本隐私协议，很遗憾我们将无法继续为您提供服务。";
    public String dec = "您可以阅读完整版<font color=\"#1874F2\">用户隐私声明</font>";

    public AgreementExtDialog(Context context, View.OnClickListener onPositiveButtonClickListener, View.OnClickListener onNegativeButtonClickListener) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        // Exceptions while inflating or wiring views are caught and dropped, leaving the remaining
        // views unset.
        try {
            mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_agreement_ext_dialog, null);
            mViewGroup.findViewById(R.id.disagree_tv).setOnClickListener(onNegativeButtonClickListener);
            mViewGroup.findViewById(R.id.agree_tv).setOnClickListener(onPositiveButtonClickListener);
            TextView contentText = mViewGroup.findViewById(R.id.content_text);;
            TextView decTextTv = mViewGroup.findViewById(R.id.dec_text_tv);
            // The whole footer acts as the link here, since the styled phrase is only a colored
            // span inside it.
            decTextTv.setOnClickListener(v -> {
                this.context.startActivity(WebViewActivity.newIntent(this.context, UrlConfig.getPrivacyPolicy()));
            });
            contentText.setText(content);
            decTextTv.setText(Html.fromHtml(dec));
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        } catch (Exception e) {

        }
    }

    public void showDialogComm() {
        Window window = getWindow();
        if (null != window) {
            // The view was inflated without a parent, so its width and height come from the
            // setLayout call below.
            window.setContentView(mViewGroup);
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setLayout(width, height);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.BottomAnim;
            attributes.gravity = Gravity.BOTTOM;
            // Removing the decor padding lets the full-width content reach the screen edges;
            // setAttributes then applies the animation and gravity.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
            show();
        }
    }

}
