/*
 * Connects MainActivity's view fields and click handling to a view hierarchy. The constructor
 * looks up each view by resource ID, fills the target's fields, and attaches listeners to eleven
 * clickable views that forward to target.onViewClick. Those clickable views are also kept in
 * fields here so unbind can detach their listeners later. unbind undoes everything once; a second
 * call throws IllegalStateException because target is already null.
 */
package os.imlive.main.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.libpag.PAGView;

import os.imlive.main.R;
import os.imlive.main.ui.live.widget.LiveRedPacketEntranceView;
import os.imlive.main.ui.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {

  /**
   * Null after unbind, which is how unbind refuses a second call.
   */
  public MainActivity target;

  /**
   * Each ...ClickView field holds a view that received a listener, kept only so unbind can call
   * setOnClickListener(null) on it.
   */
  public View ivRedPacketClickView;

  public View mainIvLiveClickView;

  public View homeClickView;

  public View voiceClickView;

  public View dynamicClickView;

  public View msgClickView;

  public View myClickView;

  public View skinClickView;
  public View skin1ClickView;
  public View dialogClickView;
  public View deskIconSwitchClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so it sees whatever content the activity has already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The target parameter is final because every anonymous listener below captures it.
    this.target = target;

    // Views without a click handler are filled straight from source via Utils.d, one call per
    // resource ID.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.main_vpr_pager, "field 'mPagerVpr'", NoScrollViewPager.class);
    target.mUnreadCountIv = Utils.findRequiredViewAsType(source, R.id.main_iv_unread_count, "field 'mUnreadCountIv'", AppCompatTextView.class);
    target.mUnreadCountIvDynamic = Utils.findRequiredViewAsType(source, R.id.main_iv_unread_count_dynamic, "field 'mUnreadCountIvDynamic'", AppCompatTextView.class);
    // The red-packet view has two roles: the same looked-up view fills target.ivRedPacket through
    // Utils.a and also receives the click listener.
    View iv_red_packet = Utils.findRequiredView(source, R.id.iv_red_packet, "field 'ivRedPacket' and method 'onViewClick'");
    target.ivRedPacket = Utils.castView(iv_red_packet, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
    ivRedPacketClickView = iv_red_packet;
    // Every listener passes the clicked view to the single onViewClick method, so that view is
    // what tells the sources apart.
    iv_red_packet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    View main_iv_live = Utils.findRequiredView(source, R.id.main_iv_live, "field 'mainIvLive' and method 'onViewClick'");
    target.mainIvLive = Utils.castView(main_iv_live, R.id.main_iv_live, "field 'mainIvLive'", ImageView.class);
    mainIvLiveClickView = main_iv_live;
    main_iv_live.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mainSvHome = Utils.findRequiredViewAsType(source, R.id.main_sv_home, "field 'mainSvHome'", SimpleDraweeView.class);
    target.mainSvLive = Utils.findRequiredViewAsType(source, R.id.main_sv_live, "field 'mainSvLive'", SimpleDraweeView.class);
    target.mainSvDynamic = Utils.findRequiredViewAsType(source, R.id.main_sv_dynamic, "field 'mainSvDynamic'", SimpleDraweeView.class);
    target.mainSvMsg = Utils.findRequiredViewAsType(source, R.id.main_sv_msg, "field 'mainSvMsg'", SimpleDraweeView.class);
    target.mainSvMy = Utils.findRequiredViewAsType(source, R.id.main_sv_my, "field 'mainSvMy'", SimpleDraweeView.class);
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", AppCompatTextView.class);
    target.tvTabLive = Utils.findRequiredViewAsType(source, R.id.tv_tab_live, "field 'tvTabLive'", AppCompatTextView.class);
    target.tvTabDynamic = Utils.findRequiredViewAsType(source, R.id.tv_tab_dynamic, "field 'tvTabDynamic'", AppCompatTextView.class);
    target.tvTabMsg = Utils.findRequiredViewAsType(source, R.id.tv_tab_msg, "field 'tvTabMsg'", AppCompatTextView.class);
    target.tvTabMy = Utils.findRequiredViewAsType(source, R.id.tv_tab_my, "field 'tvTabMy'", AppCompatTextView.class);
    target.mUnreadCountFl = Utils.findRequiredViewAsType(source, R.id.main_framelayout_unread_count, "field 'mUnreadCountFl'", FrameLayout.class);
    target.mUnreadCountFlDynamic = Utils.findRequiredViewAsType(source, R.id.main_framelayout_unread_count_dynamic, "field 'mUnreadCountFlDynamic'", FrameLayout.class);
    target.mLiveRedPacketEntranceView = Utils.findRequiredViewAsType(source, R.id.red_packet_entrance_view, "field 'mLiveRedPacketEntranceView'", LiveRedPacketEntranceView.class);
    target.pagViewTabBg = Utils.findRequiredViewAsType(source, R.id.pagViewTabBg, "field 'pagViewTabBg'", PAGView.class);
    target.sdvTabBg = Utils.findRequiredViewAsType(source, R.id.sdvTabBg, "field 'sdvTabBg'", SimpleDraweeView.class);
    // From here on, views are bound for clicks only; none of them is stored in a MainActivity
    // field.
    View lly_home = Utils.findRequiredView(source, R.id.lly_home, "method 'onViewClick'");
    homeClickView = lly_home;
    lly_home.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    View lly_voice = Utils.findRequiredView(source, R.id.lly_voice, "method 'onViewClick'");
    voiceClickView = lly_voice;
    lly_voice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    View lly_dynamic = Utils.findRequiredView(source, R.id.lly_dynamic, "method 'onViewClick'");
    dynamicClickView = lly_dynamic;
    lly_dynamic.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    View lly_msg = Utils.findRequiredView(source, R.id.lly_msg, "method 'onViewClick'");
    msgClickView = lly_msg;
    lly_msg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    View lly_my = Utils.findRequiredView(source, R.id.lly_my, "method 'onViewClick'");
    myClickView = lly_my;
    lly_my.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    // The two skin views, actvDialog and deskIconSwitch follow the same click-only pattern.
    View actvSkin = Utils.findRequiredView(source, R.id.actvSkin, "method 'onViewClick'");
    skinClickView = actvSkin;
    actvSkin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    View actvSkin1 = Utils.findRequiredView(source, R.id.actvSkin1, "method 'onViewClick'");
    skin1ClickView = actvSkin1;
    actvSkin1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    View actvDialog = Utils.findRequiredView(source, R.id.actvDialog, "method 'onViewClick'");
    dialogClickView = actvDialog;
    actvDialog.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    View actv = Utils.findRequiredView(source, R.id.deskIconSwitch, "method 'onViewClick'");
    deskIconSwitchClickView = actv;
    actv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Moves target into a local and nulls the field before clearing, so a repeated call hits the
    // IllegalStateException instead of clearing twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so it no longer holds them after
    // unbinding.
    target.rlParent = null;
    target.mPagerVpr = null;
    target.mUnreadCountIv = null;
    target.mUnreadCountIvDynamic = null;
    target.ivRedPacket = null;
    target.mainIvLive = null;
    target.mainSvHome = null;
    target.mainSvLive = null;
    target.mainSvDynamic = null;
    target.mainSvMsg = null;
    target.mainSvMy = null;
    target.tvTabHome = null;
    target.tvTabLive = null;
    target.tvTabDynamic = null;
    target.tvTabMsg = null;
    target.tvTabMy = null;
    target.mUnreadCountFl = null;
    target.mUnreadCountFlDynamic = null;
    target.mLiveRedPacketEntranceView = null;
    target.pagViewTabBg = null;
    target.sdvTabBg = null;

    // Listeners are removed before the views are dropped: each anonymous listener holds target, so
    // a view that outlives this binding would otherwise keep the activity reachable. For example,
    // ivRedPacketClickView left with its listener would still point at MainActivity.
    ivRedPacketClickView.setOnClickListener(null);
    ivRedPacketClickView = null;
    mainIvLiveClickView.setOnClickListener(null);
    mainIvLiveClickView = null;
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
    dynamicClickView.setOnClickListener(null);
    dynamicClickView = null;
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    myClickView.setOnClickListener(null);
    myClickView = null;
    skinClickView.setOnClickListener(null);
    skinClickView = null;
    skin1ClickView.setOnClickListener(null);
    skin1ClickView = null;
    dialogClickView.setOnClickListener(null);
    dialogClickView = null;
    deskIconSwitchClickView.setOnClickListener(null);
    deskIconSwitchClickView = null;
  }
}
