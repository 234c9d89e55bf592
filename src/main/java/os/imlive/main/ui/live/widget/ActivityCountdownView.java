/*
 * Floating overlay that shows a three-digit seconds countdown for an activity, built from
 * AppCountdown payloads. update() reloads the background and digit images only when the activity
 * id changes. It then caps the remaining time, restarts a one-second CountDownTimer and draws the
 * first value at once. Each tick redraws the digits, and the finish callback marks the countdown
 * done and dismisses the overlay. liveFull and liveMini show or hide the overlay around that flag,
 * and destory cancels the timer and resets the id so the next update loads the images again.
 */
package os.imlive.main.ui.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import per.goweii.anylayer.overlay.OverlayLayer;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.util.DensityUtil;

import app.util.LogUtil;

public final class ActivityCountdownView extends OverlayLayer {
    /**
     * Simple class name, used as the tag for the debug logs.
     */
    public final String logTAG;
    public LinearLayoutCompat llcParentActivityCountdown;
    public SimpleDraweeView sdvActivityBg;
    public AppCompatImageView ivCountDownTimeLetter1;
    public AppCompatImageView ivCountDownTimeLetter2;
    public AppCompatImageView ivCountDownTimeLetter3;
    public AppCompatTextView tvCountDownTimeLetter1;
    public AppCompatTextView tvCountDownTimeLetter2;
    public AppCompatTextView tvCountDownTimeLetter3;
    public CountDownTimer countDownTimer;
    /**
     * Id of the activity whose images are loaded; -1 means none, which forces a reload on the next
     * update.
     */
    public long actId;
    /**
     * True before any timer has started and after one has run out; liveFull only shows the view
     * while it is false.
     */
    public boolean countCountFinished;
    public final Context context;

    public final Context getContext() {
        return this.context;
    }

    public final void update(AppCountdown appCountdown) {
        // Repeated updates for the same activity skip the image loading. For example, updates with
        // id 5 and 120 s, then id 5 and 60 s, load the images once and only restart the timer at
        // 60.
        if (this.actId != appCountdown.getActId()) {
            this.actId = appCountdown.getActId();
            // An empty path makes loadBackground go straight to the network.
            String filePath = ResourceLoader.getFilePath(appCountdown.getBackgroundUrl());
            String backgroundUrl = appCountdown.getBackgroundUrl();
            this.loadBackground(backgroundUrl, filePath);
            this.loadForeground(appCountdown.getResourceUrl());
        }

        // Three digit slots can show no more than 999, so a remaining time of 1500 is shown as
        // 999.
        int count = appCountdown.getRemainTime() > 999 ? 999 : appCountdown.getRemainTime();
        this.createTime(count);
        // Draws the starting value right away instead of waiting for the timer's first tick.
        this.updateText(count);
    }

    public final void liveFull() {
        // A finished countdown stays hidden when the live view returns to full size.
        if (!this.countCountFinished) {
            super.show(false);
        }

    }

    public final void liveMini() {
        // Only hides the overlay; the timer keeps counting while the view is minimised.
        super.dismiss(false);
    }

    /**
     * Cancels the timer and resets actId to -1, so a later update reloads both images;
     * countCountFinished is left unchanged.
     */
    public final void destory() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.countDownTimer = null;
        this.actId = -1L;
        super.dismiss();
    }

    private final void createTime(int second) {
        // The old timer is cancelled first so that only one timer writes to the digits at a time.
        CountDownTimer oldTimer = this.countDownTimer;
        if (oldTimer != null) {
            if (oldTimer != null) {
                oldTimer.cancel();
            }

            this.countDownTimer = null;
        }

        // Runs for second * 1000 ms and ticks every 1000 ms.
        this.countDownTimer = new CountDownTimer((long)second * 1000L, 1000L) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59500 ms remaining shows as 59.
                ActivityCountdownView.this.updateText((int)(millisUntilFinished / (long)1000));
            }

            public void onFinish() {
                // Set before dismissing so that a later liveFull does not show the finished
                // countdown again.
                ActivityCountdownView.this.countCountFinished = true;
                ActivityCountdownView.this.dismiss();
            }
        };
        CountDownTimer newTimer = this.countDownTimer;
        if (newTimer != null) {
            newTimer.start();
        }

        // Cleared after the new timer starts, so liveFull will show the overlay again.
        this.countCountFinished = false;
    }

    private final void initFloatView(View floatView) {
        // The casts assume the inflated layout holds these ids with these view types.
        View child = floatView.findViewById(R.id.llc_parent_activity_countdown);
        this.llcParentActivityCountdown = (LinearLayoutCompat)child;
        child = floatView.findViewById(R.id.sdv_activity_bg);
        this.sdvActivityBg = (SimpleDraweeView)child;
        child = floatView.findViewById(R.id.iv_count_down_time_letter1);
        this.ivCountDownTimeLetter1 = (AppCompatImageView)child;
        child = floatView.findViewById(R.id.iv_count_down_time_letter2);
        this.ivCountDownTimeLetter2 = (AppCompatImageView)child;
        child = floatView.findViewById(R.id.iv_count_down_time_letter3);
        this.ivCountDownTimeLetter3 = (AppCompatImageView)child;
        // One typeface loaded from assets is shared by all three digit text views.
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/DIN-AlternateBold.ttf");
        child = floatView.findViewById(R.id.tv_count_down_time_letter1);
        this.tvCountDownTimeLetter1 = (AppCompatTextView)child;
        child = floatView.findViewById(R.id.tv_count_down_time_letter2);
        this.tvCountDownTimeLetter2 = (AppCompatTextView)child;
        child = floatView.findViewById(R.id.tv_count_down_time_letter3);
        this.tvCountDownTimeLetter3 = (AppCompatTextView)child;
        TextView textView = this.tvCountDownTimeLetter1;
        textView.setTypeface(typeface);
        textView = this.tvCountDownTimeLetter2;
        textView.setTypeface(typeface);
        textView = this.tvCountDownTimeLetter3;
        textView.setTypeface(typeface);
        // Registers the inflated view as this overlay's content and sets its snap edge, default
        // position and margins, with the margins converted from dp to pixels.
        super.setOverlayView(floatView).setSnapEdge(0).setDefPercentY(-0.52F).setDefPercentX(-2.0F).setMarginLeft(DensityUtil.dp2px(0)).setMarginTop(DensityUtil.dp2px(27)).setMarginRight(DensityUtil.dp2px(9)).setMarginBottom(DensityUtil.dp2px(27));
    }

    // Uses the cached file when there is one; a failed local load retries from the network, a failed network load shows the default background.
    final void loadBackground(final String backgroundUrl, final String filePath) {
        LogUtil.logDebugWithTag(this.logTAG, "loadBackground");
        final boolean isLocal = !TextUtils.isEmpty(filePath);
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(isLocal ? "file://" + filePath : backgroundUrl)).setAutoPlayAnimations(true).setControllerListener(new BaseControllerListener<ImageInfo>() {
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                if (isLocal) {
                    LogUtil.logDebugWithTag(ActivityCountdownView.this.logTAG, "loadBackground onFailure local");
                    // Deleting the bad cache file and retrying with an empty path sends the retry
                    // down the network branch, so at most one retry happens.
                    ResourceLoader.deleteFile(filePath);
                    ActivityCountdownView.this.loadBackground(backgroundUrl, "");
                } else {
                    LogUtil.logDebugWithTag(ActivityCountdownView.this.logTAG, "loadBackground onFailure net");
                    ActivityCountdownView.this.setDefaultBg();
                }

            }

            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                LogUtil.logDebugWithTag(ActivityCountdownView.this.logTAG, "loadBackground onFinalImageSet " + (isLocal ? "local" : "net"));
                LinearLayoutCompat parent = ActivityCountdownView.this.llcParentActivityCountdown;
                // The container only appears once an image, or the default background, has been
                // set.
                parent.setVisibility(View.VISIBLE);
                if (imageInfo != null) {
                    int headHeight = imageInfo.getHeight();
                    int headWidth = imageInfo.getWidth();
                    // Fixed 48dp height; width keeps the image's aspect ratio.
                    ViewGroup.LayoutParams verticalSpeedViewLayoutParams = ActivityCountdownView.this.sdvActivityBg.getLayoutParams();
                    verticalSpeedViewLayoutParams.height = DensityUtil.dp2px(48);
                    // For a 300×100 image where 48 dp is 144 px, the width becomes 144 * 300 / 100
                    // = 432 px.
                    verticalSpeedViewLayoutParams.width = (int)((float)(DensityUtil.dp2px(48) * headWidth) / (float)headHeight);
                    ActivityCountdownView.this.sdvActivityBg.setLayoutParams(verticalSpeedViewLayoutParams);
                }

            }
        }).build();
        this.sdvActivityBg.setController(controller);
    }

    private final void loadForeground(String url) {
        // With no URL, all three digit images use the bundled stroke drawable; otherwise the same
        // URL is loaded into each one, with that drawable as the error placeholder.
        if (TextUtils.isEmpty(url)) {
            AppCompatImageView imageView = this.ivCountDownTimeLetter1;
            imageView.setImageResource(R.mipmap.ic_child_dream_coming_stroke);
            imageView = this.ivCountDownTimeLetter2;
            imageView.setImageResource(R.mipmap.ic_child_dream_coming_stroke);
            imageView = this.ivCountDownTimeLetter3;
            imageView.setImageResource(R.mipmap.ic_child_dream_coming_stroke);
        } else {
            ImageLoader.loadWithErrorPlaceholder(this.context, url, this.ivCountDownTimeLetter1, R.mipmap.ic_child_dream_coming_stroke);
            ImageLoader.loadWithErrorPlaceholder(this.context, url, this.ivCountDownTimeLetter2, R.mipmap.ic_child_dream_coming_stroke);
            ImageLoader.loadWithErrorPlaceholder(this.context, url, this.ivCountDownTimeLetter3, R.mipmap.ic_child_dream_coming_stroke);
        }

    }

    /**
     * Fallback after a failed network load: shows the container with the background bundled in the
     * app's assets.
     */
    final void setDefaultBg() {
        LinearLayoutCompat parent = this.llcParentActivityCountdown;
        parent.setVisibility(View.VISIBLE);
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("asset:///bg_activity_countdown.webp")).setAutoPlayAnimations(true).build();
        this.sdvActivityBg.setController(controller);
    }

    // Pads the count to three digits and shows one digit per text view.
    private final void updateText(int count) {
        String timeStr;
        // Pads by string length, for example 7 becomes "007", 42 becomes "042" and 999 stays
        // "999"; the cap in update keeps this at three characters.
        switch(String.valueOf(count).length()) {
        case 1:
            StringBuilder builder = new StringBuilder();
            timeStr = builder.append("00").append(count).toString();
            break;
        case 2:
            builder = new StringBuilder();
            timeStr = builder.append("0").append(count).toString();
            break;
        default:
            timeStr = String.valueOf(count);
        }

        char[] chars = timeStr.toCharArray();
        char tvCountDownTimeLetter1Text = chars[0];
        char tvCountDownTimeLetter2Text = chars[1];
        char tvCountDownTimeLetter3Text = chars[2];
        // Text is only written while the hosting Activity is alive; a context that is not an
        // Activity never gets its digits updated.
        if (this.context instanceof Activity && !((Activity)this.context).isDestroyed()
                && !((Activity)this.context).isFinishing()) {
            TextView textView = this.tvCountDownTimeLetter1;
            textView.setText(String.valueOf(tvCountDownTimeLetter1Text));
            textView = this.tvCountDownTimeLetter2;
            textView.setText(String.valueOf(tvCountDownTimeLetter2Text));
            textView = this.tvCountDownTimeLetter3;
            textView.setText(String.valueOf(tvCountDownTimeLetter3Text));
        }
    }

    public ActivityCountdownView(Context context) {
        super(context);
        this.context = context;
        this.logTAG = ActivityCountdownView.class.getSimpleName();
        // -1 makes the first update load the images.
        this.actId = (long)-1;
        // Starting as finished keeps liveFull from showing the overlay before any countdown has
        // begun.
        this.countCountFinished = true;
        // Inflated without a parent; initFloatView then installs it as the overlay content.
        View floatView = LayoutInflater.from(this.context).inflate(R.layout.layout_float_view_child_dream, (ViewGroup)null);
        this.initFloatView(floatView);
    }
}
