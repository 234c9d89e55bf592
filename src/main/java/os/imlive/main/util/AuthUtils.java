/*
 * Opens prompt dialogs that send the user to bind a phone number or to complete real-name
 * verification. Each method builds a new CommDialog whose confirming listener dismisses it and
 * starts the matching activity from the given context, while the other listener only dismisses it.
 * The phone prompt is skipped when a phone number is already stored.
 */
package os.imlive.main.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.main.ui.me.setting.activity.RealNameActivity;
import os.imlive.main.ui.widget.dialog.CommDialog;

public class AuthUtils {
    public static AuthUtils instance;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static AuthUtils getInstance() {
        if (instance == null) {
            instance = new AuthUtils();
        }
        return instance;
    }

    public void showAuthPhone(Context context, String msg) {
        String phone = UserInfoSharedPreferences.getAppInfoString(context, UserInfoSharedPreferences.PHONE, "");
        // Any stored phone value other than the empty string means a phone is already bound, so no
        // dialog is shown.
        if (!phone.equals("")) {
            return;
        }
        CommDialog mCommDialog = new CommDialog(context);
        mCommDialog.showDialogComm(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           mCommDialog.dismiss();
                                           Intent intent = new Intent(context, BindPhoneActivity.class);
                                           context.startActivity(intent);
                                       }
                                   }, msg,

            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCommDialog.dismiss();
                }
            }, "取消", "绑定手机号", "绑定手机号");
    }

    /**
     * Unlike the phone prompt, this one checks no stored state and shows the dialog on every call.
     */
    public void showAuthRealName(Context context, String msg) {
        CommDialog mCommDialog = new CommDialog(context);
        mCommDialog.showDialogComm(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           mCommDialog.dismiss();
                                           Intent intent = new Intent(context, RealNameActivity.class);
                                           context.startActivity(intent);
                                       }
                                   }, msg,
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCommDialog.dismiss();
                }
            }, "取消", "实名认证", "实名认证");
    }

}
