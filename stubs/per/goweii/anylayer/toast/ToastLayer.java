// Stand-in for per.goweii.anylayer.toast.ToastLayer (AnyLayer): a short message near the bottom of the activity
// that dismisses itself after a while.
package per.goweii.anylayer.toast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import per.goweii.anylayer.Layer;

public class ToastLayer extends Layer {
    private CharSequence mMessage = "";
    private long mDuration = 2000;

    public ToastLayer(Activity activity) {
        super(activity);
    }

    public ToastLayer setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public ToastLayer setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    @Override
    protected View onCreateChild(FrameLayout container) {
        float density = getActivity().getResources().getDisplayMetrics().density;
        TextView text = new TextView(getActivity());
        text.setText(mMessage);
        text.setTextColor(Color.WHITE);
        int pad = (int) (12 * density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        text.setBackground(bg);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (80 * density);
        container.addView(text, lp);
        container.postDelayed(this::dismiss, mDuration);
        return text;
    }
}
