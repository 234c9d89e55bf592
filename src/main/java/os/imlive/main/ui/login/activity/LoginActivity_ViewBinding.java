// Generated code from Butter Knife. Do not modify!
package os.imlive.main.ui.login.activity;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;
import os.imlive.main.R;

/**
 * Connects eight views of LoginActivity to its onClick handler and disconnects them again on
 * unbind; one field per view lets unbind reach each view without another lookup.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held so unbind can remove the listener set on it; the other seven view fields serve the same
   * purpose.
   */
  private View viewHtvUsePhone;

  private View viewActvOneClickOtherPhone;

  private View viewViewClickAccbAgree;

  private View viewActvAgreePart2;

  private View viewActvAgreePart4;

  private View viewAcivQQ;

  private View viewAcivWX;

  private View viewHViewOneClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so any of the eight ids anywhere in the activity's
    // content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the binding that
    // needed it in that error, so a layout lacking any of these ids fails at construction.
    view = Utils.findRequiredView(source, R.id.htvUsePhone, "method 'onClick'");
    viewHtvUsePhone = view;
    // The debouncing listener ignores a further click until a reset posted to the main thread has
    // run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the eight listeners passes its own view, so onClick must tell them apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actvOneClickOtherPhone, "method 'onClick'");
    viewActvOneClickOtherPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewClickAccbAgree, "method 'onClick'");
    viewViewClickAccbAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actvAgreePart2, "method 'onClick'");
    viewActvAgreePart2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actvAgreePart4, "method 'onClick'");
    viewActvAgreePart4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acivQQ, "method 'onClick'");
    viewAcivQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acivWX, "method 'onClick'");
    viewAcivWX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hViewOneClick, "method 'onClick'");
    viewHViewOneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous classes that capture target, and nulling the
    // fields lets the views go.
    viewHtvUsePhone.setOnClickListener(null);
    viewHtvUsePhone = null;
    viewActvOneClickOtherPhone.setOnClickListener(null);
    viewActvOneClickOtherPhone = null;
    viewViewClickAccbAgree.setOnClickListener(null);
    viewViewClickAccbAgree = null;
    viewActvAgreePart2.setOnClickListener(null);
    viewActvAgreePart2 = null;
    viewActvAgreePart4.setOnClickListener(null);
    viewActvAgreePart4 = null;
    viewAcivQQ.setOnClickListener(null);
    viewAcivQQ = null;
    viewAcivWX.setOnClickListener(null);
    viewAcivWX = null;
    viewHViewOneClick.setOnClickListener(null);
    viewHViewOneClick = null;
  }
}
