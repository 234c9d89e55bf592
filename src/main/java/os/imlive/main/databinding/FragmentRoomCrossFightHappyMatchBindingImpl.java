/*
 * Connects the match layout's views to its binding. Unlike the list layouts, it keeps the root
 * ConstraintLayout in its own field, because the base class does not expose it. mapBindings fills
 * a five-slot array, and the constructor casts each slot to the type the base class expects.
 * invalidateAll starts the only dirty-flag cycle. executeBindings ends that cycle by clearing the
 * flag.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

public class FragmentRoomCrossFightHappyMatchBindingImpl extends FragmentRoomCrossFightHappyMatchBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.svgaMatchRing, 1);
    sViewsWithIds.put(R.id.svgaMatch, 2);
    sViewsWithIds.put(R.id.actvTips, 3);
    sViewsWithIds.put(R.id.actvCancel, 4);
  }
  /**
   * The root ConstraintLayout, taken from slot 0 of the bindings array.
   */
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * All bits set before construction finishes; 1 after invalidateAll; 0 after executeBindings.
   */
  public long mDirtyFlags = -1L;

  public FragmentRoomCrossFightHappyMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus the four ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public FragmentRoomCrossFightHappyMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the base constructor, not the slot order: actvCancel, actvTips,
    // svgaMatch and svgaMatchRing come from slots 4, 3, 2 and 1.
    super(bindingComponent, root, 0
      , (HTextView) bindings[4]
      , (AppCompatTextView) bindings[3]
      , (SVGAImageView) bindings[2]
      , (SVGAImageView) bindings[1]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's inflation-time layout tag, so that setRootTag can store this binding on
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // This layout declares no variables; every id reports true and nothing is kept.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions exist, so a rebind only resets the flag and hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
