/*
 * Concrete binding for activity_beloved_voice. A static table assigns each id'd view a slot in the
 * array that mapBindings fills while it walks the inflated tree, and the constructor passes those
 * slots to the parent's fields. The layout has no variables or expressions, so executeBindings
 * only clears the dirty state. invalidateAll and the single dirty flag keep the rebind cycle
 * consistent: hasPendingBindings is true until executeBindings has run once.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ActivityBelovedVoiceBindingImpl extends ActivityBelovedVoiceBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Null because the layout has no included layouts.
    sIncludes = null;
    // The root view takes slot 0 and the id'd views take slots 1 to 19. For example, R.id.clCall
    // maps to 9, so bindings[9] becomes the clCall field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gpInvite, 1);
    sViewsWithIds.put(R.id.acivClose, 2);
    sViewsWithIds.put(R.id.actvTitle, 3);
    sViewsWithIds.put(R.id.acivQuestion, 4);
    sViewsWithIds.put(R.id.rivHeadLeft, 5);
    sViewsWithIds.put(R.id.hivHeadBgLeft, 6);
    sViewsWithIds.put(R.id.rivHeadRight, 7);
    sViewsWithIds.put(R.id.hivHeadBgRight, 8);
    sViewsWithIds.put(R.id.clCall, 9);
    sViewsWithIds.put(R.id.actvCall, 10);
    sViewsWithIds.put(R.id.actvPrice, 11);
    sViewsWithIds.put(R.id.actvDuration, 12);
    sViewsWithIds.put(R.id.acivPhone, 13);
    sViewsWithIds.put(R.id.gpWait, 14);
    sViewsWithIds.put(R.id.acivWaitHeadBgAnim, 15);
    sViewsWithIds.put(R.id.rivWaitHead, 16);
    sViewsWithIds.put(R.id.actvWaitName, 17);
    sViewsWithIds.put(R.id.actvWaitTips, 18);
    sViewsWithIds.put(R.id.acivWaitCancel, 19);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityBelovedVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the array size, the highest slot 19 plus one. Adding a view to the table also requires
    // raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  public ActivityBelovedVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 means no observable fields. Each index must agree with the table: acivClose reads
    // bindings[2] because R.id.acivClose maps to 2.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[14]
        , (os.imlive.framework.view.shape.widget.HImageView) bindings[6]
        , (os.imlive.framework.view.shape.widget.HImageView) bindings[8]
        , (os.imlive.framework.view.RoundImageView) bindings[5]
        , (os.imlive.framework.view.RoundImageView) bindings[7]
        , (os.imlive.framework.view.RoundImageView) bindings[16]
        );
    // Slot 0 is the root ConstraintLayout, located by its binding tag rather than an id. Its tag
    // is cleared once mapping is done.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag tags the root with this binding so the library can find the binding again from
    // the view.
    setRootTag(root);
    // Marks the binding dirty and schedules a pass, so executeBindings runs once after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces the initial all-ones value with 0x1, the only flag this
        // binding uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the same lock the writers use, so a flag set on another thread is seen here.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There is nothing to apply; clearing the flags makes hasPendingBindings return false
        // until the next invalidateAll.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
