package os.imlive.main.ui.widget;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * The last seconds of a PK: the text view counts the whole seconds left down to 1 and is hidden
 * when the time is up.
 */
public class Num30sCountTimer extends CountDownTimer {
    private final TextView textView;

    public Num30sCountTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        textView.setVisibility(View.GONE);
    }
}
