/*
 * Extends the GSY standard player with two views it creates itself: a center-cropped cover image
 * added beneath the other children and a SeekBar pinned to the bottom. SeekBar events are
 * forwarded to an optional OnProgressChangeListener, and loadCoverImage fills the cover through
 * Glide.
 */
package os.imlive.main.ui.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面和进度监听的视频播放器。
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Callbacks mirroring SeekBar's listener; progress arrives on a 0 to 100 scale together with
     * the bar's secondary progress.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, int secondaryProgress, int duration);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    protected ImageView mCoverImage;
    protected SeekBar mProgressBar;
    private OnProgressChangeListener mOnProgressChangeListener;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 puts the cover behind every view the superclass has already added.
        addView(mCoverImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new SeekBar(context);
        // A max of 100 makes progress a percentage.
        mProgressBar.setMax(100);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Without a listener, seek events are simply dropped.
                if (mOnProgressChangeListener != null) {
                    // The player stand-in decodes nothing, so no duration is known yet (0).
                    mOnProgressChangeListener.onProgressChanged(seekBar, progress, seekBar.getSecondaryProgress(), 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mOnProgressChangeListener != null) mOnProgressChangeListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnProgressChangeListener != null) mOnProgressChangeListener.onStopTrackingTouch(seekBar);
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mOnProgressChangeListener = listener;
    }

    public void loadCoverImage(String url, int res) {
        // The application context keeps the load independent of the hosting activity; res shows
        // while loading and when the load fails.
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(res).error(res).into(mCoverImage);
    }
}
