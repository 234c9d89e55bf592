/*
 * Concrete binding for dynamic_square_fragment that sends taps on two views to the ProxyClick
 * handler. The constructor resolves nine slots through mapBindings, creates two click callbacks
 * with source ids 1 and 2, and invalidates. The first executeBindings then attaches those
 * callbacks to ivNotify and mboundView2. On a tap, _internalCallbackOnClick reads mClick at that
 * moment and calls goNotify or publish. A handler can therefore be set or replaced later without
 * attaching the listeners again.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class DynamicSquareFragmentBindingImpl extends DynamicSquareFragmentBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 8 are found by id. Slots 0 to 2 are absent here and come from the root and
        // two views without an entry. The view with id ivSquare lands in slot 4, which the
        // constructor casts into imvBg.
        sViewsWithIds.put(R.id.viewBgRoot, 3);
        sViewsWithIds.put(R.id.ivSquare, 4);
        sViewsWithIds.put(R.id.viewClick, 5);
        sViewsWithIds.put(R.id.magicIndicator, 6);
        sViewsWithIds.put(R.id.ivRedDot, 7);
        sViewsWithIds.put(R.id.vpDynamic, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;

    public DynamicSquareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 9 covers slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DynamicSquareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (os.imlive.framework.view.shape.widget.HTextView) bindings[7]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        // Removes the lookup tags from the three views not found by id, so they carry no stale tag
        // data.
        this.ivNotify.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new os.imlive.main.generated.callback.OnClickListener(this, 1);
        mCallback13 = new os.imlive.main.generated.callback.OnClickListener(this, 2);
        // Sets the full-invalidation flag, so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-invalidation bit. The click bit 0x1L is separate.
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
            if (os.imlive.main.BR.click == variableId) {
                setClick((os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment.ProxyClick) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks only the click bit. A later pass therefore skips attaching the listeners,
            // which already read mClick when a tap happens.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know that BR.click changed.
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
            // Takes a snapshot and clears the flags under the lock. A setter running during the
            // pass then marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after a full invalidation. For example, a dirtyFlags value
        // of 0x1L from setClick alone leaves them untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivNotify.setOnClickListener(mCallback12);
            this.mboundView2.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 comes from ivNotify and source 2 from mboundView2. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment.ProxyClick click = mClick;

                // If no handler is set, the tap is ignored instead of throwing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.goNotify();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment.ProxyClick click = mClick;

                // Same null check as above, this time before calling publish.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.publish();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
