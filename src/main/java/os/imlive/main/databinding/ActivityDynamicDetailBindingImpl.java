/*
 * Concrete binding for activity_dynamic_detail that turns taps on five views into calls on the
 * ProxyClick handler. mapBindings fills a 20-slot array: slots 5 to 19 are found through the id
 * table and slots 0 to 4 through binding tags. The constructor builds five OnClickListener
 * objects, each carrying a source number, and the first executeBindings pass attaches them. On a
 * tap, _internalCallbackOnClick switches on that number and reads mClick at that moment, so a
 * later setClick takes effect without attaching listeners again.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.generated.callback.OnClickListener;

public class ActivityDynamicDetailBindingImpl extends ActivityDynamicDetailBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Null because the layout includes no other layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewBgRoot, 5);
    sViewsWithIds.put(R.id.rlTitle, 6);
    sViewsWithIds.put(R.id.tv_create_room, 7);
    sViewsWithIds.put(R.id.app_bar, 8);
    sViewsWithIds.put(R.id.collapsing_toolbar_layout, 9);
    sViewsWithIds.put(R.id.rbMoment, 10);
    sViewsWithIds.put(R.id.line, 11);
    sViewsWithIds.put(R.id.tvReplyTitle, 12);
    sViewsWithIds.put(R.id.scrollView, 13);
    sViewsWithIds.put(R.id.state, 14);
    sViewsWithIds.put(R.id.rvReply, 15);
    sViewsWithIds.put(R.id.llEdit, 16);
    sViewsWithIds.put(R.id.llEditBg, 17);
    sViewsWithIds.put(R.id.etMsg, 18);
    sViewsWithIds.put(R.id.scroll_face_operation, 19);
  }
  // views
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView2;
  /**
   * Source numbers are offset from the field names by 13: mCallback14 is 1, mCallback15 is 2,
   * mCallback16 is 3, mCallback17 is 4 and mCallback18 is 5.
   */
  @Nullable public final android.view.View.OnClickListener mCallback17;
  @Nullable public final android.view.View.OnClickListener mCallback15;
  @Nullable public final android.view.View.OnClickListener mCallback16;
  @Nullable public final android.view.View.OnClickListener mCallback14;
  @Nullable public final android.view.View.OnClickListener mCallback18;

  public ActivityDynamicDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 slots, indices 0 to 19; the highest index in the table is 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  public ActivityDynamicDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.ImageButton) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
        , (android.widget.EditText) bindings[18]
        , (android.view.View) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (os.imlive.framework.view.shape.widget.HView) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.RelativeLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (os.imlive.main.ui.msg.widget.ScrollFaceOperationChat) bindings[19]
        , (androidx.core.widget.NestedScrollView) bindings[13]
        , (com.drake.statelayout.StateLayout) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[5]
        );
    // These views occupy slots 0, 1, 3 and 4 and were found by their binding tags, which are
    // cleared now that mapping is done.
    this.btBack.setTag(null);
    this.btnFace.setTag(null);
    this.btnSendMsg.setTag(null);
    this.clParent.setTag(null);
    // Slot 2 is a CoordinatorLayout with no public field. It is kept only so a click listener can
    // be attached to it.
    this.mboundView2 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback17 = new OnClickListener(this, 4);
    mCallback15 = new OnClickListener(this, 2);
    mCallback16 = new OnClickListener(this, 3);
    mCallback14 = new OnClickListener(this, 1);
    mCallback18 = new OnClickListener(this, 5);
    // Sets flag 0x2 so the first executeBindings attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x2, the listener pass; 0x1 is the click variable, which no view reads during
        // binding.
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
    // Any other id returns false, which tells the caller this
    // binding has no such variable.
    if (os.imlive.main.BR.click == variableId) {
      setClick((os.imlive.main.ui.dynamic.activity.DynamicDetailActivity.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable os.imlive.main.ui.dynamic.activity.DynamicDetailActivity.ProxyClick Click) {
    // The value is stored before the flag is set. The resulting pass sees only 0x1 and changes
    // nothing, because the handler is read at tap time. Example: setClick(p) sets the flags to
    // 0x1, the next pass clears them, and the listeners stay as they were.
    this.mClick = Click;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(os.imlive.main.BR.click);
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
        // Copies and clears the flags under the lock, so a flag set during this pass is kept for
        // the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // True only on the first pass or after invalidateAll; a pass triggered by setClick alone skips
    // this block.
    if ((dirtyFlags & 0x2L) != 0) {
        this.btBack.setOnClickListener(mCallback15);
        this.btnFace.setOnClickListener(mCallback17);
        this.btnSendMsg.setOnClickListener(mCallback18);
        // clParent gets source 1 and mboundView2 gets source 3, and both sources lead to closeAll.
        this.clParent.setOnClickListener(mCallback14);
        this.mboundView2.setOnClickListener(mCallback16);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    os.imlive.main.ui.dynamic.activity.DynamicDetailActivity.ProxyClick click = mClick;
    boolean clickJavaLangObjectNull = false;

    clickJavaLangObjectNull = (click) != (null);
    // If no handler is set, the tap is ignored.
    if (clickJavaLangObjectNull) {
        // Sources map as 1 clParent to closeAll, 2 btBack to close, 3 mboundView2 to closeAll, 4
        // btnFace to openFace and 5 btnSendMsg to send. For example, a tap on btnFace goes through
        // mCallback17 as source 4 and calls openFace.
        switch(sourceId) {
            case 1: {
                click.closeAll();
                break;
            }
            case 4: {
                click.openFace();
                break;
            }
            case 2: {
                click.close();
                break;
            }
            case 5: {
                click.send();
                break;
            }
            case 3: {
                click.closeAll();
                break;
            }
        }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): click
      flag 1 (0x2L): null
    flag mapping end*/
}
