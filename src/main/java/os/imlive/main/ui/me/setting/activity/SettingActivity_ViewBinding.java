/*
 * Wires fifteen clickable views of SettingActivity's layout to its single onViewClicked handler
 * using ButterKnife helpers. The constructor looks up each view by id under a root view, keeps it
 * in a matching field and installs a debouncing click listener that passes the clicked view to the
 * activity. unbind walks the same fields, removing each listener and dropping each reference, and
 * can succeed only once per instance. No activity fields are set here, so the activity tells the
 * views apart by the id of the view it receives.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the clicks; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  public SettingActivity target;

  /**
   * Each View field holds one bound view so unbind can later remove its listener; the fields stay
   * set from construction until unbind.
   */
  public View backImgView;

  public View accountLlView;

  public View youthTvView;

  public View blacklistTvView;

  public View feedbackTvView;

  public View aboutUsTvView;

  public View signOutBtnView;

  public View privacyTvView;

  public View clearCacheLlView;

  public View tvTitleView;

  public View checkVersionLlView;

  public View switchOtherBtnView;

  public View sayHiTvView;

  public View llMessageView;

  public View tvPlayInMiniView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the layout must already be set on the window or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the id and this description string when
    // the view is absent, so a layout that drops any of these ids fails here at bind time instead
    // of at the first click.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run its posted re-enable step, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so onViewClicked has to branch on that
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_ll, "method 'onViewClicked'");
    accountLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.youth_tv, "method 'onViewClicked'");
    youthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blacklist_tv, "method 'onViewClicked'");
    blacklistTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_tv, "method 'onViewClicked'");
    feedbackTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_tv, "method 'onViewClicked'");
    aboutUsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out_btn, "method 'onViewClicked'");
    signOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "method 'onViewClicked'");
    privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_ll, "method 'onViewClicked'");
    clearCacheLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title view is bound the same way, so taps on the title also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvTitle, "method 'onViewClicked'");
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_version_ll, "method 'onViewClicked'");
    checkVersionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_other_btn, "method 'onViewClicked'");
    switchOtherBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.say_hi_tv, "method 'onViewClicked'");
    sayHiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlayInMini, "method 'onViewClicked'");
    tvPlayInMiniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws instead of passing silently, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field alone does not stop clicks, because the listeners hold the captured
    // constructor parameter; removing the listeners below is what cuts their link to the activity.
    target = null;

    // Each view loses its listener before its field is nulled, since the field is the only handle
    // this class has to that view.
    backImgView.setOnClickListener(null);
    backImgView = null;
    accountLlView.setOnClickListener(null);
    accountLlView = null;
    youthTvView.setOnClickListener(null);
    youthTvView = null;
    blacklistTvView.setOnClickListener(null);
    blacklistTvView = null;
    feedbackTvView.setOnClickListener(null);
    feedbackTvView = null;
    aboutUsTvView.setOnClickListener(null);
    aboutUsTvView = null;
    signOutBtnView.setOnClickListener(null);
    signOutBtnView = null;
    privacyTvView.setOnClickListener(null);
    privacyTvView = null;
    clearCacheLlView.setOnClickListener(null);
    clearCacheLlView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    checkVersionLlView.setOnClickListener(null);
    checkVersionLlView = null;
    switchOtherBtnView.setOnClickListener(null);
    switchOtherBtnView = null;
    sayHiTvView.setOnClickListener(null);
    sayHiTvView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    tvPlayInMiniView.setOnClickListener(null);
    tvPlayInMiniView = null;
  }
}
