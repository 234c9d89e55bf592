/*
 * Copies plain text to the system clipboard and reads text from it, going through
 * PrivacyProxyCall.Proxy rather than calling ClipboardManager directly. Both methods catch every
 * exception and report failure by their return value: false from copy, and an empty string from
 * getClipContent.
 */
package os.imlive.main.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

/**
 * 剪切板工具类
 * 包含复制粘贴功能
 *
 */
public class ClipboardUtil {

    /**
     * 复制文本到剪贴板
     */
    public static boolean copy(String content, Context context) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("Label", content);
            if(clipboardManager!=null){
                PrivacyProxyCall.Proxy.setPrimaryClip(clipboardManager,data);
                // true means the clip was handed to the proxy without an exception; a missing
                // clipboard service or any thrown exception gives false.
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取剪贴板中的文本，没有时返回空字符串
     */
    public static String getClipContent(Context context) {
        ClipData data;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null)
            return "";
        try {
            // Only the first item of the primary clip is read. Any exception from these calls
            // falls through to the empty-string return.
            if (cm.hasPrimaryClip() && PrivacyProxyCall.Proxy.getPrimaryClip(cm).getItemCount() > 0) {
                data = PrivacyProxyCall.Proxy.getPrimaryClip(cm);
                ClipData.Item item = data.getItemAt(0);
                CharSequence sb = item.getText();
                // String concatenation turns a null text into the four-letter string "null". That
                // is not empty, so it is returned as the content.
                String content =sb+"";
                if (!TextUtils.isEmpty(content)) {
                    return content;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

}
