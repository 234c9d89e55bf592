/*
 * Connects the user tag layout's views to its binding in two steps. mapBindings places every view
 * with an id into a ten-slot array. The constructor then casts each slot to the type the base
 * class expects. The root HConstraintLayout is kept in a separate field, apart from the inner
 * hclLabelAdded. As in the other layouts, invalidateAll marks the binding dirty, and
 * executeBindings only clears that flag because no variables exist.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.main.R;

public class FragmentUserTagBindingImpl extends FragmentUserTagBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.hclLabelAdded, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvSubTitle, 3);
    sViewsWithIds.put(R.id.rvMyTag, 4);
    sViewsWithIds.put(R.id.acivWow, 5);
    sViewsWithIds.put(R.id.tabUserTag, 6);
    sViewsWithIds.put(R.id.vpAllTag, 7);
    sViewsWithIds.put(R.id.tvCancel, 8);
    sViewsWithIds.put(R.id.tvConfirm, 9);
  }
  /**
   * The root view, from slot 0; it is a different object from hclLabelAdded.
   */
  @NonNull
  public final HConstraintLayout mboundView0;

  /**
   * Starts with every bit set; invalidateAll sets it to 1 and executeBindings clears it to 0.
   */
  public long mDirtyFlags = -1L;

  public FragmentUserTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root plus the nine ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public FragmentUserTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's alphabetical order, so slots appear out of sequence;
    // for example, tvCancel and tvConfirm come from slots 8 and 9, and tvSubTitle and tvTitle from
    // 3 and 2.
    super(bindingComponent, root, 0
      , (AppCompatImageView) bindings[5]
      , (HConstraintLayout) bindings[1]
      , (RecyclerView) bindings[4]
      , (SlidingScaleTabLayout) bindings[6]
      , (TextView) bindings[8]
      , (TextView) bindings[9]
      , (TextView) bindings[3]
      , (TextView) bindings[2]
      , (ViewPager) bindings[7]
      );
    this.mboundView0 = (HConstraintLayout) bindings[0];
    // Clears the inflation-time layout tag on the root; setRootTag then stores this binding there
    // so it can be found from the view.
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
      // No variables are declared for this layout; any id returns true and nothing is stored.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so a rebind only resets the dirty flag.
      mDirtyFlags = 0;
    }
  }
}
