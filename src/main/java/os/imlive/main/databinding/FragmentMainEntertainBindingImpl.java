/*
 * Concrete binding for fragment_main_entertain: it collects the layout's views into one array,
 * hands eight of them to the parent's fields and keeps the root ConstraintLayout itself. The
 * layout binds no variables or observable fields. The dirty-flag cycle is therefore only
 * invalidateAll setting a flag and requesting a rebind, then executeBindings clearing it.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class FragmentMainEntertainBindingImpl extends FragmentMainEntertainBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, with slot 0 left for the root. For
    // example, R.id.viewPager lands in slot 8 and is passed as the constructor's viewPager
    // argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewBgRoot, 1);
    sViewsWithIds.put(R.id.imv_bg, 2);
    sViewsWithIds.put(R.id.magicIndicator, 3);
    sViewsWithIds.put(R.id.rankIv, 4);
    sViewsWithIds.put(R.id.collectIv, 5);
    sViewsWithIds.put(R.id.searchIv, 6);
    sViewsWithIds.put(R.id.nearbyFilterIv, 7);
    sViewsWithIds.put(R.id.viewPager, 8);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 1.
   */
  public long mDirtyFlags = -1L;

  public FragmentMainEntertainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the array size: the root plus the eight views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public FragmentMainEntertainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order, so collectIv comes from
    // slot 5 and imvBg from slot 2. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.view.View) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's layout tag once mapBindings has read it. setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it at once.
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so no field change ever marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    // There is nothing to write to the views. Clearing the flags is what makes hasPendingBindings
    // return false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
