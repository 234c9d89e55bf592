package os.imlive.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the anchor's more-web layout uses for the rounded, Lollipop-fixed web view: it is a
 * RoundWebView.
 */
public class RoundLolliWebView extends RoundWebView {

    public RoundLolliWebView(Context context) {
        super(context);
    }

    public RoundLolliWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
