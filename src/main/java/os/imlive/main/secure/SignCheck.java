/*
 * Reads the app's signing certificates from the package manager, hashes the first one with SHA-1
 * and formats the digest as colon-separated uppercase hex. check compares that text with realCer,
 * ignoring surrounding spaces in realCer and letter case. It returns false when realCer is empty
 * or when no fingerprint could be made. showCheckErrorTips shows a dialog that can't be cancelled,
 * and its button closes the page only when the stored context is an Activity.
 */
package os.imlive.main.secure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.util.Locale;

import os.imlive.main.R;

/**
 * 签名校验：取应用签名证书的 SHA-1（形如 "54:3A:9B:..."），与传入的值比对，不一致时给出提示。
 */
public class SignCheck {

    public static final String TAG = "SignCheck";

    public Context context;
    public String realCer;

    public SignCheck(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    /**
     * 应用签名证书的 SHA-1，十六进制大写、以冒号分隔；取不到签名时返回 null。
     */
    public String getCertificateSHA1Fingerprint() {
        Signature[] signatures = getSignatures();
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        try {
            // Any failure here, from the digest or the signature bytes, ends in null, the same
            // result as having no signature at all.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // Only the first signature is hashed; any further certificates play no part in the
            // check.
            byte[] digest = md.digest(signatures[0].toByteArray());
            return byte2HexFormatted(digest);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    private Signature[] getSignatures() {
        try {
            PackageManager pm = context.getPackageManager();
            // GET_SIGNATURES asks for the signing certificates; an unknown package name is caught
            // below and gives null.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    private static String byte2HexFormatted(byte[] bytes) {
        // Each byte takes two hex digits plus a colon, so a 20-byte SHA-1 digest becomes 59
        // characters, like "AB:CD:...".
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as FF
            // instead of a sign-extended value.
            sb.append(String.format(Locale.US, "%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    /**
     * 签名一致返回 true；取不到签名或与 realCer 不同返回 false。
     */
    public boolean check() {
        if (TextUtils.isEmpty(realCer)) {
            return false;
        }
        String cer = getCertificateSHA1Fingerprint();
        if (cer == null) {
            return false;
        }
        // Example: a realCer of " ab:cd " matches the fingerprint "AB:CD" after trim and the
        // case-insensitive compare.
        return realCer.trim().equalsIgnoreCase(cer);
    }

    /**
     * 签名不一致的提示；确定后关闭当前页面。
     */
    public void showCheckErrorTips() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.sign_check_error_title)
                .setMessage(R.string.sign_check_error_tips)
                .setCancelable(false)
                .setPositiveButton(R.string.sign_check_error_confirm, (dialog, which) -> {
                    dialog.dismiss();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                });
        // Because the dialog can't be cancelled, the confirm button is the only way to dismiss it.
        builder.show();
    }
}
