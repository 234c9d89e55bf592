/*
 * Looks up every view the red-packet dialog uses in an inflated layout, stores most of them in the
 * dialog's fields, and wires eighteen clickable views to the dialog's single onViewClicked(View)
 * handler. The constructor does all the lookup and wiring in one pass. unbind undoes it: it nulls
 * the dialog's fields and detaches each listener through the view references this object keeps. An
 * instance can be unbound only once; a second call throws.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.ProgressView;

public class DeprecatedRedPacketDialog_ViewBinding implements Unbinder {
  
  /**
   * The dialog being bound. unbind sets it to null, and that null is also how a repeated unbind is
   * detected.
   */
  public DeprecatedRedPacketDialog target;

  /**
   * This field and the view fields below hold each clickable view found in the constructor, so
   * unbind can remove its click listener later. Some of them have no matching field on the dialog:
   * gift giving 05, the close buttons, the red-pack rows, accept and know. For those views, these
   * references are the only handle this object has.
   */
  public View viewLlyGiftGiving02;

  public View viewLlyGiftGiving01;

  public View viewLlyRob;

  public View viewTvSeeEveryoneRedFail;

  public View viewTvSeeEveryoneRedSuccess;

  public View viewLlyGiftGiving05;

  public View viewIvClose01;

  public View viewIvClose02;

  public View viewIvClose05;

  public View viewIvClose03;

  public View viewIvClose04;

  public View viewLlyRedpack01;

  public View viewLlyRedpack02;

  public View viewLlyRedpack03;

  public View viewTvAccept;

  public View viewTvKnow;

  public View viewLlyRedpack04;

  public View viewLlyRedpack05;

  /**
   * Runs on the main thread because it reads views and sets listeners on them. Each lookup throws
   * if the id is not found under source, and the quoted description string goes into that
   * exception's message to name the field or method that needed the view. findRequiredViewAsType
   * also fails if the view is not of the given class.
   */
  @UiThread
  public DeprecatedRedPacketDialog_ViewBinding(final DeprecatedRedPacketDialog target, View source) {
    this.target = target;
    // Reused for each clickable view, in this order: find it, optionally cast it into the dialog's
    // field, save it in a view field, then attach its listener.
    View view;

    target.rly01 = Utils.findRequiredViewAsType(source, R.id.rly_01, "field 'rly01'", RelativeLayout.class);
    target.rly02 = Utils.findRequiredViewAsType(source, R.id.rly_02, "field 'rly02'", RelativeLayout.class);
    target.rly03 = Utils.findRequiredViewAsType(source, R.id.rly_03, "field 'rly03'", RelativeLayout.class);
    target.rly04 = Utils.findRequiredViewAsType(source, R.id.rly_04, "field 'rly04'", RelativeLayout.class);
    target.rly05 = Utils.findRequiredViewAsType(source, R.id.rly_05, "field 'rly05'", RelativeLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_05, "field 'tvProgress'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // findRequiredView returns a plain View. castView then checks that it is a LinearLayout before
    // assigning it, so one lookup serves both the dialog field and the click listener.
    view = Utils.findRequiredView(source, R.id.lly_gift_giving_02, "field 'llyGiftGiving02' and method 'onViewClicked'");
    target.llyGiftGiving02 = Utils.castView(view, R.id.lly_gift_giving_02, "field 'llyGiftGiving02'", LinearLayout.class);
    viewLlyGiftGiving02 = view;
    // Every listener forwards the tapped view to the same onViewClicked(View) method.
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_gift_giving_01, "field 'llyGiftGiving01' and method 'onViewClicked'");
    target.llyGiftGiving01 = Utils.castView(view, R.id.lly_gift_giving_01, "field 'llyGiftGiving01'", LinearLayout.class);
    viewLlyGiftGiving01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvRobHint = Utils.findRequiredViewAsType(source, R.id.tv_rob_hint, "field 'tvRobHint'", TextView.class);
    target.tvGiftGiving02 = Utils.findRequiredViewAsType(source, R.id.tv_gift_giving_02, "field 'tvGiftGiving02'", TextView.class);
    target.sdvView01 = Utils.findRequiredViewAsType(source, R.id.sdv_view_01, "field 'sdvView01'", SimpleDraweeView.class);
    target.sdvView02 = Utils.findRequiredViewAsType(source, R.id.sdv_view_02, "field 'sdvView02'", SimpleDraweeView.class);
    target.sdvOpenCenter = Utils.findRequiredViewAsType(source, R.id.sdv_open_center, "field 'sdvOpenCenter'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.lly_rob, "field 'llyRob' and method 'onViewClicked'");
    // Checked as a RelativeLayout, so the dialog's llyRob field must accept that type or the cast
    // check throws here.
    target.llyRob = Utils.castView(view, R.id.lly_rob, "field 'llyRob'", RelativeLayout.class);
    viewLlyRob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyResult = Utils.findRequiredViewAsType(source, R.id.lly_result, "field 'llyResult'", LinearLayout.class);
    target.llyAmount = Utils.findRequiredViewAsType(source, R.id.lly_amount, "field 'llyAmount'", LinearLayout.class);
    target.llyFailResult = Utils.findRequiredViewAsType(source, R.id.lly_fail_result, "field 'llyFailResult'", LinearLayout.class);
    target.llyFail = Utils.findRequiredViewAsType(source, R.id.lly_fail, "field 'llyFail'", LinearLayout.class);
    target.pvBar = Utils.findRequiredViewAsType(source, R.id.pv_bar, "field 'pvBar'", ProgressView.class);
    target.rlyTop = Utils.findRequiredViewAsType(source, R.id.rly_top, "field 'rlyTop'", RelativeLayout.class);
    target.tvRewardHint = Utils.findRequiredViewAsType(source, R.id.tv_reward_hint, "field 'tvRewardHint'", AppCompatTextView.class);
    target.tvRewardHint02 = Utils.findRequiredViewAsType(source, R.id.tv_reward_hint_02, "field 'tvRewardHint02'", AppCompatTextView.class);
    target.tvRewardHint05 = Utils.findRequiredViewAsType(source, R.id.tv_reward_hint_05, "field 'tvRewardHint05'", AppCompatTextView.class);
    // The view is looked up by tv_see_everyone_red_fail but stored in the dialog's
    // ivSeeEveryoneRedFail field, checked as an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.tv_see_everyone_red_fail, "field 'ivSeeEveryoneRedFail' and method 'onViewClicked'");
    target.ivSeeEveryoneRedFail = Utils.castView(view, R.id.tv_see_everyone_red_fail, "field 'ivSeeEveryoneRedFail'", AppCompatTextView.class);
    viewTvSeeEveryoneRedFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_everyone_red_success, "field 'ivSeeEveryoneRedSuccess' and method 'onViewClicked'");
    target.ivSeeEveryoneRedSuccess = Utils.castView(view, R.id.tv_see_everyone_red_success, "field 'ivSeeEveryoneRedSuccess'", AppCompatTextView.class);
    viewTvSeeEveryoneRedSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are needed only for their clicks. Nothing is written into the dialog,
    // and the reference lives only in this object until unbind.
    view = Utils.findRequiredView(source, R.id.lly_gift_giving_05, "method 'onViewClicked'");
    viewLlyGiftGiving05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_01, "method 'onViewClicked'");
    viewIvClose01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_02, "method 'onViewClicked'");
    viewIvClose02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_05, "method 'onViewClicked'");
    viewIvClose05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_03, "method 'onViewClicked'");
    viewIvClose03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_04, "method 'onViewClicked'");
    viewIvClose04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_redpack_01, "method 'onViewClicked'");
    viewLlyRedpack01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_redpack_02, "method 'onViewClicked'");
    viewLlyRedpack02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_redpack_03, "method 'onViewClicked'");
    viewLlyRedpack03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onViewClicked'");
    viewTvAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    viewTvKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_redpack_04, "method 'onViewClicked'");
    viewLlyRedpack04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_redpack_05, "method 'onViewClicked'");
    viewLlyRedpack05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this through super. The target is copied to a local
   * and this.target is cleared before any field is touched. A second call therefore hits the null
   * check and throws IllegalStateException rather than clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeprecatedRedPacketDialog target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's view fields so it no longer holds this layout's views. After this the
    // dialog must not read them until it is bound again.
    target.rly01 = null;
    target.rly02 = null;
    target.rly03 = null;
    target.rly04 = null;
    target.rly05 = null;
    target.tvProgress = null;
    target.tvEnd = null;
    target.tvAmount = null;
    target.llyGiftGiving02 = null;
    target.llyGiftGiving01 = null;
    target.tvHint = null;
    target.tvRobHint = null;
    target.tvGiftGiving02 = null;
    target.sdvView01 = null;
    target.sdvView02 = null;
    target.sdvOpenCenter = null;
    target.llyRob = null;
    target.llyResult = null;
    target.llyAmount = null;
    target.llyFailResult = null;
    target.llyFail = null;
    target.pvBar = null;
    target.rlyTop = null;
    target.tvRewardHint = null;
    target.tvRewardHint02 = null;
    target.tvRewardHint05 = null;
    target.ivSeeEveryoneRedFail = null;
    target.ivSeeEveryoneRedSuccess = null;

    // Each listener captured the dialog, so removing it drops the link from the view back to the
    // dialog. No null checks are needed: the constructor either set every view field or threw
    // before returning.
    viewLlyGiftGiving02.setOnClickListener(null);
    viewLlyGiftGiving02 = null;
    viewLlyGiftGiving01.setOnClickListener(null);
    viewLlyGiftGiving01 = null;
    viewLlyRob.setOnClickListener(null);
    viewLlyRob = null;
    viewTvSeeEveryoneRedFail.setOnClickListener(null);
    viewTvSeeEveryoneRedFail = null;
    viewTvSeeEveryoneRedSuccess.setOnClickListener(null);
    viewTvSeeEveryoneRedSuccess = null;
    viewLlyGiftGiving05.setOnClickListener(null);
    viewLlyGiftGiving05 = null;
    viewIvClose01.setOnClickListener(null);
    viewIvClose01 = null;
    viewIvClose02.setOnClickListener(null);
    viewIvClose02 = null;
    viewIvClose05.setOnClickListener(null);
    viewIvClose05 = null;
    viewIvClose03.setOnClickListener(null);
    viewIvClose03 = null;
    viewIvClose04.setOnClickListener(null);
    viewIvClose04 = null;
    viewLlyRedpack01.setOnClickListener(null);
    viewLlyRedpack01 = null;
    viewLlyRedpack02.setOnClickListener(null);
    viewLlyRedpack02 = null;
    viewLlyRedpack03.setOnClickListener(null);
    viewLlyRedpack03 = null;
    viewTvAccept.setOnClickListener(null);
    viewTvAccept = null;
    viewTvKnow.setOnClickListener(null);
    viewTvKnow = null;
    viewLlyRedpack04.setOnClickListener(null);
    viewLlyRedpack04 = null;
    viewLlyRedpack05.setOnClickListener(null);
    viewLlyRedpack05 = null;
  }
}
