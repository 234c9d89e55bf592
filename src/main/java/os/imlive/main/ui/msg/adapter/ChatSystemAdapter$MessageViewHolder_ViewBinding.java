/*
 * Fills every view field of ChatSystemAdapter.MessageViewHolder from an item layout and clears
 * them again. The constructor looks up each id under the given source view. A missing id makes the
 * required lookup fail and name the quoted field, so each of the three item layouts the adapter
 * chooses from must contain all fourteen ids. unbind nulls the same fields and the target.
 */
package os.imlive.main.ui.msg.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ChatSystemAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  public ChatSystemAdapter.MessageViewHolder target;

  /**
   * Runs on the UI thread; source is the item root view passed to the holder.
   */
  @UiThread
  public ChatSystemAdapter$MessageViewHolder_ViewBinding(ChatSystemAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.msgTextTv = Utils.findRequiredViewAsType(source, R.id.msg_text_tv, "field 'msgTextTv'", TextView.class);
    // Plain View lookups need no type cast, unlike the typed lookups around them.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.clickTv = Utils.findRequiredViewAsType(source, R.id.click_tv, "field 'clickTv'", TextView.class);
    target.llCommMessage = Utils.findRequiredViewAsType(source, R.id.ll_comm_message, "field 'llCommMessage'", LinearLayout.class);
    target.systemTitleTv = Utils.findRequiredViewAsType(source, R.id.system_title_tv, "field 'systemTitleTv'", TextView.class);
    target.systemTimeTv = Utils.findRequiredViewAsType(source, R.id.system_time_tv, "field 'systemTimeTv'", TextView.class);
    target.systemPicImg = Utils.findRequiredViewAsType(source, R.id.system_pic_img, "field 'systemPicImg'", AppCompatImageView.class);
    target.systemContentTv = Utils.findRequiredViewAsType(source, R.id.system_content_tv, "field 'systemContentTv'", TextView.class);
    target.systemLineView = Utils.findRequiredView(source, R.id.system_line_view, "field 'systemLineView'");
    target.systemClickTv = Utils.findRequiredViewAsType(source, R.id.system_click_tv, "field 'systemClickTv'", TextView.class);
    target.viewMargin = Utils.findRequiredView(source, R.id.viewMargin, "field 'viewMargin'");
    target.llSystemMessage = Utils.findRequiredViewAsType(source, R.id.ll_system_message, "field 'llSystemMessage'", LinearLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSystemAdapter.MessageViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its view references. Binding the same holder again
    // needs a new instance of this class.
    target.timeTv = null;
    target.msgTextTv = null;
    target.lineView = null;
    target.clickTv = null;
    target.llCommMessage = null;
    target.systemTitleTv = null;
    target.systemTimeTv = null;
    target.systemPicImg = null;
    target.systemContentTv = null;
    target.systemLineView = null;
    target.systemClickTv = null;
    target.viewMargin = null;
    target.llSystemMessage = null;
    target.topView = null;
  }
}
