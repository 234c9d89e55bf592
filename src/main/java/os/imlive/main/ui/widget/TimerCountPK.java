/*
 * Counts down a PK round and writes the remaining time as mm:ss into one TextView, while a second
 * TextView gets a label and colour chosen by mType on every tick. For mType 0, the tick whose text
 * reads 00:29 also reveals the 30-second view and starts its own 30-second timer. When the
 * countdown ends, the time view is set to 00:00. initPKConfig separately observes the PK view
 * model and copies the hour window it returns into mBeginTime and mEndTime.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.PkLimitTimeInfo;
import os.imlive.main.vm.PKViewModel;

public class TimerCountPK extends CountDownTimer {

    /**
     * Starts as the full duration passed in; onTick's parameter of the same name shadows it, so
     * ticks leave this field unchanged.
     */
    public long millisUntilFinished;
    //显示剩余时间
    public TextView mTvTime;

    public TextView mTvMark;
    public AppCompatTextView mTv30s;
    public long mBeginTime;
    public long mEndTime;

    public Context mContext;

    /**
     * 0 gives white text labelled 倒计时 plus the 30-second view, 1 and 2 give blue_89 text labelled
     * 交流中, and any other value only updates the time text.
     */
    public int mType;

    public TimerCountPK(Context context, long millisInFuture, long countDownInterval,
                        TextView tvTime, TextView tvMark, int type, AppCompatTextView tv30s) {
        super(millisInFuture, countDownInterval);
        millisUntilFinished = millisInFuture;
        mContext = context;
        mTvTime = tvTime;
        this.mTvMark = tvMark;
        this.mTv30s = tv30s;
        mType = type;
    }

    /**
     * Truncates to whole seconds and pads each part to two digits; minutes are not folded into
     * hours. Example: 125400 ms gives 125 s, minute 2, second 5, so 02:05; 29999 ms gives 29 s, so
     * 00:29.
     */
    private String formatTime(long millis) {
        long time = millis / 1000;
        int minute = (int) (time / 60);
        int second = (int) (time % 60);
        if (minute < 10) {
            if (second < 10) {
                return ("0" + minute + ":" + "0" + second);
            } else {
                return ("0" + minute + ":" + second);
            }
        } else {
            if (second < 10) {
                return (minute + ":" + "0" + second);
            } else {
                return (minute + ":" + second);
            }
        }
    }

    private void init30s() {
        this.mTv30s.setVisibility(View.VISIBLE);
        // The font is created from assets again on each call.
        mTv30s.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Black.ttf"));
        // Each call builds and starts a new timer, 30000 ms long with a 1000 ms interval, bound to
        // mTv30s.
        new Num30sCountTimer(30000, 1000, mTv30s).start();
    }

    private void initPKConfig() {

        // The context must be a FragmentActivity or the casts throw, and the observer follows that
        // activity's lifecycle. Only a successful response with non-null data updates the hour
        // fields; otherwise they keep their previous values, 0 until first set.
        new ViewModelProvider((FragmentActivity) mContext)
                .get(PKViewModel.class)
                .getPkLimitTime().observe((FragmentActivity) mContext, response -> {
            if (response.succeed()) {
                PkLimitTimeInfo info = response.getData();
                if (info != null) {
                    mBeginTime = info.getHourBegin();
                    mEndTime = info.getHourEnd();
                }
            }
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTvTime.setText(formatTime(millisUntilFinished));
        switch (mType) {
            case 0:
                mTvTime.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
                mTvMark.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
                mTvMark.setText("倒计时");
                // Reads back the text just written above, so this matches while the remaining time
                // truncates to 29 seconds.
                if ("0:29".equals(mTvTime.getText().toString()) ||
                        "00:29".equals(mTvTime.getText().toString())) {
                    init30s();
                }
                break;
            case 1:
                mTvTime.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.blue_89));
                mTvMark.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.blue_89));
                mTvMark.setText("交流中");
                break;
            case 2:
                mTvTime.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.blue_89));
                mTvMark.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.blue_89));
                mTvMark.setText("交流中");
                break;
        }
    }

    @Override
    public void onFinish() {
        if (mTvTime == null) return;
        // CountDownTimer does not tick at zero, so without this the last text shown would be the
        // final onTick value rather than 00:00.
        mTvTime.setText("00:00");
        this.cancel();


    }

}
