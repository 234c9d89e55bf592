/*
 * A borderless dialog pinned near the bottom of the screen that shows a recording icon, a hint and
 * an elapsed mm:ss timer. show() zeroes the counter and posts a tick to TimeHandle, which shows
 * the count and re-posts itself every second until dismiss() removes the pending ticks.
 * setRecord() and setCancel() swap the icon and hint between the recording and cancel looks, and
 * isCancel tracks which look is showing.
 */
package os.imlive.main.ui.msg.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import os.imlive.main.R;
import os.imlive.main.kt.ExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.util.GlideUtils;

public final class VoiceRecordDialog extends Dialog {

  /**
   * Each view is looked up on first access and is only found once onCreate has set the content
   * view.
   */
  public final Lazy tvTimeDelegate = LazyKt.lazy(new Function0<TextView>() {
    @Override
    public final TextView invoke() {
      return (TextView) findViewById(R.id.tv_time);
    }
  });

  public final Lazy tvTipDelegate = LazyKt.lazy(new Function0<TextView>() {
    @Override
    public final TextView invoke() {
      return (TextView) findViewById(R.id.tv_tip);
    }
  });

  public final Lazy svIconDelegate = LazyKt.lazy(new Function0<SimpleDraweeView>() {
    @Override
    public final SimpleDraweeView invoke() {
      return (SimpleDraweeView) findViewById(R.id.sv_icon);
    }
  });
  public final String uri;
  /**
   * Starts true so that the first setRecord() call applies the recording look.
   */
  public boolean isCancel = true;
  /**
   * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
   * that creates the dialog.
   */
  public final TimeHandle handle = new TimeHandle();
  public int[] position = new int[2];
  /**
   * Elapsed milliseconds shown by the timer, advanced by 1000 on each tick.
   */
  public long time;
  public Context mContext;

  public VoiceRecordDialog(Context context) {
    super(context, R.style.MyDialogStyle);
    mContext = context;
    uri = "asset:///icon_audio_record.webp";
  }

  public final class TimeHandle extends Handler {
    @Override
    public void handleMessage(Message msg) {
      SimpleDateFormat format;
      Date date;
      Message message;
      if (msg.what == 0) {
        format = new SimpleDateFormat("mm:ss");
        // Formatting in GMT makes the millisecond count read as a duration, so 65000 shows as
        // 01:05. Minutes wrap past an hour, so 3600000 shows 00:00.
        format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        date = new Date(time);
        String timeText = format.format(date);
        TextView tv = getTvTime();
        if(tv != null){
          tv.setText(timeText);
        }
        time += 1000;

        message = new Message();
        message.what = 0;
        // Each tick schedules the next one, so the timer keeps running until removeMessages(0)
        // clears the queue.
        handle.sendMessageDelayed(message, 1000);
      }
    }
  }

  private String formatTime(long milli) {
    // Splits a count of seconds into minutes and seconds with a leading space, so 75 gives "
    // 01:15".
    return String.format(" %02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(milli / 60), Long.valueOf(milli % 60)}, 2));
  }

  private final SimpleDraweeView getSvIcon() {
    return (SimpleDraweeView) svIconDelegate.getValue();
  }

  private final TextView getTvTime() {
    return (TextView) tvTimeDelegate.getValue();
  }

  private final TextView getTvTip() {
    return (TextView) tvTipDelegate.getValue();
  }

  private void initView() {
    ExtKt.loadLocal(getSvIcon(), uri);

    TextView tvTip = getTvTip();
    if (tvTip != null) {
      tvTip.setText("松开发送，上滑取消");
    }

    // Shows the current counter, 00:00 after show(), before the first tick is handled.
    SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
    sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    String times = sdf.format(new Date(time));
    TextView tvTime = getTvTime();
    if(tvTime != null){
      tvTime.setText(times);
    }

  }

  @Override
  public void dismiss() {
    // Stops the self-rescheduling tick loop, which would otherwise keep posting after the dialog
    // closes.
    this.handle.removeMessages(0);
    super.dismiss();
  }

  public final int[] getPosition() {
    return this.position;
  }

  public final String getUri() {
    return this.uri;
  }

  public final boolean isCancel() {
    return this.isCancel;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_voice_record);

    setCancelable(true);
    setCanceledOnTouchOutside(false);

    Window window = this.getWindow();

    if (window != null) {
      // Turns off background dimming; the decor view's padding and background are cleared below so
      // the layout draws edge to edge.
      window.setDimAmount(0.0f);
    }
    if (window != null) {
      View decorView = window.getDecorView();
      if(decorView != null){
        decorView.setPadding(0, 0, 0, 0);
      }
    }

    if (window != null) {
      View decorView = window.getDecorView();
      if(decorView != null){
        decorView.setBackgroundColor(Color.TRANSPARENT);
      }
    }

    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
    }

    WindowManager.LayoutParams attributes = window != null ?  window.getAttributes() : null;

    if(attributes != null){
      // With bottom gravity, y is the offset upward from the bottom edge of the screen.
      attributes.y = ExtKt.dp(161);
    }

    if (window != null) {
      window.setAttributes(attributes);
    }

    initView();
  }

  public final void setCancel(boolean isCancel) {
    this.isCancel = isCancel;
  }

  public final void setPosition(int[] position) {
    this.position = position;
  }

  public final void setRecord() {
    // Reloads the icon only when leaving the cancel look, so repeated calls during a drag do no
    // work.
    if (this.isCancel) {
      ExtKt.loadLocal(getSvIcon(), uri);
      TextView tvTip = getTvTip();
      if(tvTip != null){
        tvTip.setText("松开发送，上滑取消");
      }

      this.isCancel = false;
    }
  }

  @Override
  public void show() {
    // When show() runs on the handler's own thread, this tick is queued and handled only after
    // super.show() has run onCreate and inflated the views.
    this.time = 0L;
    Message message = new Message();
    message.what = 0;
    this.handle.sendMessage(message);
    super.show();
  }

  public final void setCancel() {
    Context context = this.mContext;
    GlideUtils.loadResourceId(context, R.mipmap.icon_cancel_record, getSvIcon());

    TextView textView = getTvTip();
    if (textView != null) {
      textView.setText("手指上滑，取消发送");
    }
    this.isCancel = true;
  }
}
