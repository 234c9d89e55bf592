/*
 * Two rows are built in code inside a FrameLayout. A label row at the top-start edge holds an
 * image and a text. A union row at the bottom-start edge holds an icon and a text and stays hidden
 * until setUnionRLVisible(true). setLabel picks image or text for the label row, or hides it. The
 * union icon and text are set separately by setUnionImageResource and setUnionText.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * The labels over a live cover. The cover label is the label image when there is one, else the
 * tag text, else the base tag text, else nothing. The union row (icon, short id and title) shows
 * for multi-anchor rooms.
 */
public class CoverLabelView extends FrameLayout {
    public final LinearLayout labelLayout;
    public final ImageView labelIv;
    public final TextView labelTv;
    public final LinearLayout unionLayout;
    public final ImageView unionIv;
    public final TextView unionTv;

    public CoverLabelView(Context context) {
        this(context, null);
    }

    public CoverLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 18dp height is shared by the label image, label text, union icon and union text.
        int dp18 = dp(18);
        labelLayout = new LinearLayout(context);
        labelLayout.setGravity(Gravity.CENTER_VERTICAL);
        labelIv = new ImageView(context);
        // With wrap width and a fixed 18dp height, adjustViewBounds lets the label image's width
        // follow its aspect ratio.
        labelIv.setAdjustViewBounds(true);
        labelLayout.addView(labelIv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp18));
        labelTv = smallText(context);
        // Semi-transparent black behind the label text only; the label image has no background.
        labelTv.setBackgroundColor(Color.parseColor("#66000000"));
        labelLayout.addView(labelTv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp18));
        addView(labelLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        unionLayout = new LinearLayout(context);
        unionLayout.setGravity(Gravity.CENTER_VERTICAL);
        unionIv = new ImageView(context);
        unionLayout.addView(unionIv, new LinearLayout.LayoutParams(dp18, dp18));
        unionTv = smallText(context);
        unionLayout.addView(unionTv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp18));
        // Hidden by default; only setUnionRLVisible shows it.
        unionLayout.setVisibility(GONE);
        addView(unionLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    private TextView smallText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(dp(4), 0, dp(4), 0);
        return tv;
    }

    private int dp(int value) {
        // Truncates: 18dp at density 2.75 is 49.5, giving 49px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setLabel(String labelUrl, String tag, String baseTag) {
        // Example: ("", "hot", "new") shows text "hot"; ("", null, "new") shows "new"; all empty
        // or null hides the row, since TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(labelUrl)) {
            labelTv.setVisibility(GONE);
            labelIv.setVisibility(VISIBLE);
            // Glide.with(this) ties the load to this view's host, so it stops when that host is
            // destroyed.
            Glide.with(this).load(labelUrl).into(labelIv);
            // Shows the row again in case an earlier call hid it.
            setVisible(true);
        } else if (!TextUtils.isEmpty(tag) || !TextUtils.isEmpty(baseTag)) {
            labelIv.setVisibility(GONE);
            labelTv.setVisibility(VISIBLE);
            labelTv.setText(!TextUtils.isEmpty(tag) ? tag : baseTag);
            setVisible(true);
        } else {
            setVisible(false);
        }
    }

    /** Shows or hides the cover label. */
    public void setVisible(boolean visible) {
        labelLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setUnionRLVisible(boolean visible) {
        unionLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setUnionText(String shortId, String title) {
        // Example: shortId "123" with an empty title gives "ID:123"; with title "Duo" it gives
        // "ID:123 Duo". A null shortId prints as "null".
        unionTv.setText(TextUtils.isEmpty(title) ? "ID:" + shortId : "ID:" + shortId + " " + title);
    }

    public void setUnionImageResource(@DrawableRes int resId) {
        unionIv.setImageResource(resId);
    }
}
