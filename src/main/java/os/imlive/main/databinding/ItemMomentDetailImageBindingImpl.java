/*
 * Fills the detail-image layout from a single String. setM, or setVariable with BR.m, stores the
 * value, sets dirty bit 0x1 and requests a rebind. executeBindings later hands the string to
 * CustomBindAdapter.imageGifUrl for the image view. mDirtyFlags is shared by the setters and
 * executeBindings, and each access to it is inside the instance lock. The constructor sets bit 0x2
 * through invalidateAll, so the first pass runs before any value is set.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;

@SuppressWarnings({"unchecked", "deprecation"})
public class ItemMomentDetailImageBindingImpl extends ItemMomentDetailImageBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  public ItemMomentDetailImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots are requested: index 0 becomes clParent and index 1 becomes the image view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public ItemMomentDetailImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observable local fields: a plain String sends no change events, so onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (RoundImageView) bindings[1]
        );
    this.clParent.setTag(null);
    this.iv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 0x2 on its own already passes the 0x3 mask in
        // executeBindings.
        mDirtyFlags = 0x2L;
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
    // Any other id returns false and changes nothing.
    if (os.imlive.main.BR.m == variableId) {
      setM((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setM(@Nullable String M) {
    this.mM = M;
    synchronized(this) {
      // OR keeps bit 0x2 if a first pass is still pending, so both causes stay recorded until one
      // pass clears them.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(os.imlive.main.BR.m);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock. A setM arriving during the pass sets a
      // fresh bit and causes another pass instead of being lost.
      mDirtyFlags = 0;
    }
        // A null m is passed unchanged to imageGifUrl. For example, flags 0x2 after construction
        // give 0x2 & 0x3 = 2, so the adapter runs even with no value set.
        java.lang.String m = mM;
        if ((dirtyFlags & 0x3L) != 0) 
        {
          
          // iv
          os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter.imageGifUrl(this.iv, m);
        }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): m
      flag 1 (0x2L): null
    flag mapping end*/
}
