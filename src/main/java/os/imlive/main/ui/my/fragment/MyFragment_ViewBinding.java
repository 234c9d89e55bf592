/*
 * Connects `MyFragment` to its inflated views. The constructor looks up each required view by id
 * and stores it in the matching fragment field. Views that respond to taps get a debouncing
 * listener that forwards to the fragment's single `onClick(View)`, and the binding keeps its own
 * reference to each of them. `unbind` reverses all of this once. It nulls the fragment fields,
 * detaches each listener and drops this object's references, and a second call throws.
 */
package os.imlive.main.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.widget.PrettyNumberView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`. A null value is how `unbind` detects that the
   * bindings were already released.
   */
  public MyFragment target;

  /**
   * The `View` fields hold exactly the views that got a click listener, so `unbind` can detach
   * them. Some of them, such as `head_info_layout`, `follow_layout` and `hrl_diamond`, have no
   * fragment field at all, so this is the only place they are held.
   */
  public View headPhotoView;

  public View settingView;

  public View vipMallView;

  public View labelVipView;

  public View labelRichView;

  public View labelGlamourView;

  public View headInfoLayoutView;

  public View editView;

  public View followLayoutView;

  public View fansLayoutView;

  public View friendLayoutView;

  public View visitorLayoutView;

  public View myGuardView;

  public View trueLoveView;

  public View pcoinLayoutView;

  public View diamondLayoutView;

  public View myPropView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is missing from `source`. The description string names
    // the field and method only for that error message.
    view = Utils.findRequiredView(source, R.id.civ_head_photo, "field 'mHeadPhoto' and method 'onClick'");
    // `castView` checks that the found view is a `CircleImageView`, so a layout that uses another
    // type fails at bind time instead of at first use.
    target.mHeadPhoto = Utils.castView(view, R.id.civ_head_photo, "field 'mHeadPhoto'", CircleImageView.class);
    headPhotoView = view;
    // Butterknife's `DebouncingOnClickListener` ignores further taps until the main thread has
    // handled the re-enable it posts after a click. A fast double tap therefore reaches
    // `target.onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same `target.onClick`, so the
        // fragment has to branch on `v.getId()`.
        target.onClick(v);
      }
    });
    // Display-only views are looked up and type-checked in one call and get no listener, which is
    // why they have no matching `View` field here.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickName'", AppCompatTextView.class);
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mFollowCount'", AppCompatTextView.class);
    target.mFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mFansCount'", AppCompatTextView.class);
    target.mVisitorCount = Utils.findRequiredViewAsType(source, R.id.tv_visitor_count, "field 'mVisitorCount'", AppCompatTextView.class);
    target.mFriendCount = Utils.findRequiredViewAsType(source, R.id.tv_friend_count, "field 'mFriendCount'", AppCompatTextView.class);
    target.mVisitorRedCount = Utils.findRequiredViewAsType(source, R.id.tv_visitor_red_count, "field 'mVisitorRedCount'", HTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mHeawear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'mHeawear'", AppCompatImageView.class);
    target.prettyNumberView = Utils.findRequiredViewAsType(source, R.id.prettyNumberView, "field 'prettyNumberView'", PrettyNumberView.class);
    // The view with id `iv_setting` is stored in `target.imvSearch`, and `settingView` keeps it
    // for listener cleanup.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'imvSearch' and method 'onClick'");
    target.imvSearch = Utils.castView(view, R.id.iv_setting, "field 'imvSearch'", AppCompatImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_mall, "field 'tvVipMall' and method 'onClick'");
    target.tvVipMall = Utils.castView(view, R.id.tv_vip_mall, "field 'tvVipMall'", AppCompatTextView.class);
    vipMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Three separate `RecyclerView`s, `my_rv_1` to `my_rv_3`, are bound to `mListRv`, `mListRv2`
    // and `mListRv3` in that order.
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.my_rv_1, "field 'mListRv'", RecyclerView.class);
    target.mListRv2 = Utils.findRequiredViewAsType(source, R.id.my_rv_2, "field 'mListRv2'", RecyclerView.class);
    target.mListRv3 = Utils.findRequiredViewAsType(source, R.id.my_rv_3, "field 'mListRv3'", RecyclerView.class);
    target.tvPcoin = Utils.findRequiredViewAsType(source, R.id.tv_pcoin, "field 'tvPcoin'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.imvBg = Utils.findRequiredViewAsType(source, R.id.imv_bg, "field 'imvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.acivLabelVip, "field 'acivLabelVip' and method 'onClick'");
    target.acivLabelVip = Utils.castView(view, R.id.acivLabelVip, "field 'acivLabelVip'", AppCompatImageView.class);
    labelVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acivLabelRich, "field 'acivLabelRich' and method 'onClick'");
    target.acivLabelRich = Utils.castView(view, R.id.acivLabelRich, "field 'acivLabelRich'", AppCompatImageView.class);
    labelRichView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.acivLabelGlamour, "field 'acivLabelGlamour' and method 'onClick'");
    target.acivLabelGlamour = Utils.castView(view, R.id.acivLabelGlamour, "field 'acivLabelGlamour'", AppCompatImageView.class);
    labelGlamourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nsvMy = Utils.findRequiredViewAsType(source, R.id.nsvMy, "field 'nsvMy'", NestedScrollView.class);
    // From here on the views are bound for clicks only. The description mentions just the method,
    // and nothing on the fragment points to them.
    view = Utils.findRequiredView(source, R.id.head_info_layout, "method 'onClick'");
    headInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_layout, "method 'onClick'");
    followLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_layout, "method 'onClick'");
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_layout, "method 'onClick'");
    friendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitor_layout, "method 'onClick'");
    visitorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_guard, "method 'onClick'");
    myGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actvTrueLove, "method 'onClick'");
    trueLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrl_pcoin, "method 'onClick'");
    pcoinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrl_diamond, "method 'onClick'");
    diamondLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_prop, "method 'onClick'");
    myPropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before any other work, so a second
    // `unbind` hits the null check and throws `IllegalStateException` instead of clearing twice.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each fragment field assigned in the constructor is nulled here. The fragment then holds no
    // views after its view is torn down, and touching one of them afterwards gives a
    // `NullPointerException`.
    target.mHeadPhoto = null;
    target.mNickName = null;
    target.mFollowCount = null;
    target.mFansCount = null;
    target.mVisitorCount = null;
    target.mFriendCount = null;
    target.mVisitorRedCount = null;
    target.refreshLayout = null;
    target.mHeawear = null;
    target.prettyNumberView = null;
    target.imvSearch = null;
    target.tvVipMall = null;
    target.mListRv = null;
    target.mListRv2 = null;
    target.mListRv3 = null;
    target.tvPcoin = null;
    target.tvDiamond = null;
    target.imvBg = null;
    target.acivLabelVip = null;
    target.acivLabelRich = null;
    target.acivLabelGlamour = null;
    target.nsvMy = null;

    // The listeners capture `target`, so they are removed as well as the references. Otherwise a
    // view that outlives this binding would keep the fragment reachable. Each of these fields is
    // non-null at this point because the constructor assigns all of them before it returns.
    headPhotoView.setOnClickListener(null);
    headPhotoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    vipMallView.setOnClickListener(null);
    vipMallView = null;
    labelVipView.setOnClickListener(null);
    labelVipView = null;
    labelRichView.setOnClickListener(null);
    labelRichView = null;
    labelGlamourView.setOnClickListener(null);
    labelGlamourView = null;
    headInfoLayoutView.setOnClickListener(null);
    headInfoLayoutView = null;
    editView.setOnClickListener(null);
    editView = null;
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    friendLayoutView.setOnClickListener(null);
    friendLayoutView = null;
    visitorLayoutView.setOnClickListener(null);
    visitorLayoutView = null;
    myGuardView.setOnClickListener(null);
    myGuardView = null;
    trueLoveView.setOnClickListener(null);
    trueLoveView = null;
    pcoinLayoutView.setOnClickListener(null);
    pcoinLayoutView = null;
    diamondLayoutView.setOnClickListener(null);
    diamondLayoutView = null;
    myPropView.setOnClickListener(null);
    myPropView = null;
  }
}
