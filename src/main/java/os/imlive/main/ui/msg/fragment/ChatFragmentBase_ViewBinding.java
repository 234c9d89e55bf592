/*
 * Binds ChatFragmentBase's views with ButterKnife. The constructor looks up each view by resource
 * ID inside the inflated source layout and stores it in the fragment's fields. It gives fourteen
 * of those views a debounced click listener that forwards to the fragment's single onViewClicked
 * handler. It also keeps its own references to those fourteen clickable views so unbind can later
 * detach their listeners. unbind must run at most once, after which neither the fragment fields
 * nor the listeners point at the old views.
 */
package os.imlive.main.ui.msg.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.R;
import os.imlive.main.ui.live.dialog.SendExpressionView;
import os.imlive.main.ui.msg.view.ChatExpressionView;
import os.imlive.main.ui.msg.view.VoiceRecordButton;
import os.imlive.main.ui.msg.widget.ChatListView;

/**
 * Holds the fragment and the clickable views between construction and unbind; a non-null target
 * means the bindings are still live.
 */
public class ChatFragmentBase_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, and that null is what makes a second unbind call fail.
   */
  public ChatFragmentBase target;

  /**
   * Each of these View fields exists only so unbind can remove the click listener from that exact
   * view; none of them is read anywhere else.
   */
  public View usernameView;

  public View moreView;

  public View sendView;

  public View faceView;

  public View toolsView;

  public View followView;

  public View headView;

  public View effectView;

  public View voiceView;

  public View backView;

  public View giftView;

  public View picView;

  public View photoView;

  public View addFollowView;

  @UiThread
  public ChatFragmentBase_ViewBinding(final ChatFragmentBase target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error message, naming the field and method that
    // needed this view.
    view = Utils.findRequiredView(source, R.id.chat_tv_username, "field 'chatTvUsername' and method 'onViewClicked'");
    // castView throws if the found view is not an AppCompatTextView, so changing the widget type
    // in XML must be matched in the fragment field type.
    target.chatTvUsername = Utils.castView(view, R.id.chat_tv_username, "field 'chatTvUsername'", AppCompatTextView.class);
    usernameView = view;
    // DebouncingOnClickListener swallows repeat clicks that arrive before the previous one has
    // been handled, which blocks, for example, a double tap on send from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clicks go to the same method with the clicked view, so onViewClicked has to tell
        // them apart by view ID.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_iv_more, "field 'chatIvMore' and method 'onViewClicked'");
    target.chatIvMore = Utils.castView(view, R.id.chat_iv_more, "field 'chatIvMore'", AppCompatImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType get no listener, so they have a fragment field but
    // no matching View field here.
    target.chattingLv = Utils.findRequiredViewAsType(source, R.id.chatting_lv, "field 'chattingLv'", ChatListView.class);
    target.llBottomInput = Utils.findRequiredViewAsType(source, R.id.ll_bottom_input, "field 'llBottomInput'", LinearLayout.class);
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.message_et, "field 'messageEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "field 'btnSendMsg' and method 'onViewClicked'");
    target.btnSendMsg = Utils.castView(view, R.id.btn_send_msg, "field 'btnSendMsg'", AppCompatImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_btn, "field 'faceBtn' and method 'onViewClicked'");
    target.faceBtn = Utils.castView(view, R.id.face_btn, "field 'faceBtn'", AppCompatImageView.class);
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tools, "field 'btnBottomTools' and method 'onViewClicked'");
    target.btnBottomTools = Utils.castView(view, R.id.btn_tools, "field 'btnBottomTools'", AppCompatImageView.class);
    toolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFollowInto, "field 'llFollowInto' and method 'onViewClicked'");
    target.llFollowInto = Utils.castView(view, R.id.llFollowInto, "field 'llFollowInto'", HLinearLayout.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The avatar inside the follow-entry row is bound separately; only the row itself,
    // llFollowInto, receives clicks.
    target.sdvFollowInto = Utils.findRequiredViewAsType(source, R.id.sdvFollowInto, "field 'sdvFollowInto'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv' and method 'onViewClicked'");
    target.userHeadIv = Utils.castView(view, R.id.userHeadIv, "field 'userHeadIv'", AppCompatImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.effectIv, "field 'effectIv' and method 'onViewClicked'");
    target.effectIv = Utils.castView(view, R.id.effectIv, "field 'effectIv'", AppCompatImageView.class);
    effectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two expression views are bound: this SendExpressionView and, further down,
    // chatExpressionView of type ChatExpressionView.
    target.mExpressionView = Utils.findRequiredViewAsType(source, R.id.send_expression_view, "field 'mExpressionView'", SendExpressionView.class);
    target.clBottomTools = Utils.findRequiredViewAsType(source, R.id.cl_tools, "field 'clBottomTools'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_voice, "field 'mImvVoice' and method 'onViewClicked'");
    target.mImvVoice = Utils.castView(view, R.id.imv_voice, "field 'mImvVoice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The voice record button is bound as a field only; its touch handling is not set up in this
    // binding.
    target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'mTvVoice'", VoiceRecordButton.class);
    target.actvAntiFraud = Utils.findRequiredViewAsType(source, R.id.actvAntiFraud, "field 'actvAntiFraud'", AppCompatTextView.class);
    target.tvOnLine = Utils.findRequiredViewAsType(source, R.id.chat_tv_online, "field 'tvOnLine'", AppCompatTextView.class);
    target.chatExpressionView = Utils.findRequiredViewAsType(source, R.id.chatExpressionView, "field 'chatExpressionView'", ChatExpressionView.class);
    target.belovedChatEntryView = Utils.findRequiredViewAsType(source, R.id.belovedChatEntryView, "field 'belovedChatEntryView'", ImageButton.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // These last five views have a click handler but no fragment field, so the only reference to
    // each is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.chat_iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_gift_img, "method 'onViewClicked'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_btn, "method 'onViewClicked'");
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_btn, "method 'onViewClicked'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFollowTv, "method 'onViewClicked'");
    addFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the fragment's references to the views so a destroyed view tree is not kept alive
   * through the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the field is null for the rest of
    // the method.
    ChatFragmentBase target = this.target;
    // Calling unbind twice fails here, so the caller must keep its Unbinder and call it exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field that the constructor assigned on target is nulled; adding a binding above
    // without nulling it here keeps the old view reachable.
    target.chatTvUsername = null;
    target.chatIvMore = null;
    target.chattingLv = null;
    target.llBottomInput = null;
    target.messageEt = null;
    target.btnSendMsg = null;
    target.faceBtn = null;
    target.btnBottomTools = null;
    target.llFollowInto = null;
    target.sdvFollowInto = null;
    target.userHeadIv = null;
    target.effectIv = null;
    target.mExpressionView = null;
    target.clBottomTools = null;
    target.mImvVoice = null;
    target.mTvVoice = null;
    target.actvAntiFraud = null;
    target.tvOnLine = null;
    target.chatExpressionView = null;
    target.belovedChatEntryView = null;
    target.smartRefreshLayout = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable from the views.
    usernameView.setOnClickListener(null);
    usernameView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    toolsView.setOnClickListener(null);
    toolsView = null;
    followView.setOnClickListener(null);
    followView = null;
    headView.setOnClickListener(null);
    headView = null;
    effectView.setOnClickListener(null);
    effectView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    backView.setOnClickListener(null);
    backView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    picView.setOnClickListener(null);
    picView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    addFollowView.setOnClickListener(null);
    addFollowView = null;
  }
}
