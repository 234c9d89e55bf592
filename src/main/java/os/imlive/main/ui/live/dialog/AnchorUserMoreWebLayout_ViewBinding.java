// Generated code from Butter Knife. Do not modify!
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import os.imlive.main.R;
import os.imlive.main.ui.widget.RoundLolliWebView;

/**
 * Assigns AnchorUserMoreWebLayout's two view fields, routes taps on iv_finish and tv_cancel to
 * onViewClicked, and undoes both in unbind.
 */
public class AnchorUserMoreWebLayout_ViewBinding implements Unbinder {
  private AnchorUserMoreWebLayout target;

  private View viewIvFinish;

  private View viewTvCancel;

  @UiThread
  public AnchorUserMoreWebLayout_ViewBinding(AnchorUserMoreWebLayout target) {
    // The layout is its own root, so ids are searched among its children.
    this(target, target);
  }

  @UiThread
  public AnchorUserMoreWebLayout_ViewBinding(final AnchorUserMoreWebLayout target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws, naming the field, so a layout without these
    // ids fails at binding time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", RoundLolliWebView.class);
    target.mFlWebView = Utils.findRequiredViewAsType(source, R.id.mFlWebView, "field 'mFlWebView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    // Taps are debounced before they reach onViewClicked. Both buttons share that method, so it
    // must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnchorUserMoreWebLayout target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mFlWebView = null;

    // The listeners are removed so these views no longer reach the layout through their click
    // handlers.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
