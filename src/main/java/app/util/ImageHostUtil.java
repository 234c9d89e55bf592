/*
 * Replaces a fixed old host string with a new one in an image link, at every occurrence and
 * ignoring case. The link is logged at error level before and after; null or empty input gives "".
 */
package app.util;

import android.util.Log;

public final class ImageHostUtil {

    public static final String changeImageHost(String originImageLink) {
        String oldHost = "oldimagehost";
        String newHost = "newimagehost";
        Log.e("ChangeHost", "before change image host : " + originImageLink);
        CharSequence link = originImageLink;
        boolean isEmpty;
        String changeRet;
        if (link != null && link.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        if (!isEmpty) {
            changeRet = kotlin.text.StringsKt.replace(originImageLink, oldHost, newHost, true);
        } else {
            changeRet = "";
        }
        Log.e("ChangeHost", " after change image host : " + changeRet);
        return changeRet;
    }
}
