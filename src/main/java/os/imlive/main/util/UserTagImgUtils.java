package os.imlive.main.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import os.imlive.main.R;

/**
 * The live tag label of an anchor card: the tag text on one of the label backgrounds; a card keeps
 * the background it drew at random from pic_label_64.
 */
public class UserTagImgUtils {
    /** Backgrounds of the tag labels, drawn at random per anchor. */
    public static final int[] pic_label_64 = {
            R.drawable.bg_label_64_1,
            R.drawable.bg_label_64_2,
            R.drawable.bg_label_64_3,
            R.drawable.bg_label_64_4,
    };

    /** Shows the tag on the background bgRes (none when 0); an empty tag hides the label. */
    public static void setLabel64(TextView textView, String tag, int bgRes) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(tag);
        if (bgRes != 0) {
            textView.setBackgroundResource(bgRes);
        }
    }

    /**
     * The account's base tag on a card: the text with its tag icon beside it; no tag hides both.
     */
    public static void setLabel(TextView textView, ImageView imageView, String baseTag) {
        int visibility = TextUtils.isEmpty(baseTag) ? View.GONE : View.VISIBLE;
        if (textView != null) {
            textView.setVisibility(visibility);
            textView.setText(baseTag);
        }
        if (imageView != null) {
            imageView.setVisibility(visibility);
        }
    }

    /** Whether the account's identity tag (Live.baseTag) is the hot tag. */
    public static boolean isHot(String baseTag) {
        return "热门".equals(baseTag);
    }
}
