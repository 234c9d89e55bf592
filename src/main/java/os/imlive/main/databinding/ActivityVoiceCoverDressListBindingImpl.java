/*
 * Concrete binding for the activity_voice_cover_dress_list layout. It resolves seven views into
 * the parent's fields, keeps its FrameLayout root and routes taps on the back image to the click
 * handler. One shared listener, mCallback11, calls _internalCallbackOnClick, which reads mClick at
 * tap time and calls close() when a handler is set. Dirty bit 0x2 comes from invalidateAll and
 * makes executeBindings install that listener. Bit 0x1 comes from setClick and needs no view work,
 * because the listener always reads the latest mClick.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ActivityVoiceCoverDressListBindingImpl extends ActivityVoiceCoverDressListBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 has no id entry. That slot is the back image, which carries a click binding, so
        // mapBindings finds it by its binding tag rather than by id.
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.s_refresh, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.rly_empty, 5);
        sViewsWithIds.put(R.id.id_empty, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
    }

    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * One listener for the life of the binding. The 1 it is built with is the sourceId that
     * _internalCallbackOnClick receives.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback11;

    public ActivityVoiceCoverDressListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slots 0 to 7, with the root in 0 and the back image in 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityVoiceCoverDressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. backImg comes from slot 1, and the rest
        // come from their id slots.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
        // Clears the back image's tag once its slot has been resolved.
        this.backImg.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener already exists when the first
        // executeBindings installs it.
        mCallback11 = new os.imlive.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the whole-binding bit 0x2. This overwrites a pending 0x1, which
            // executeBindings does not act on anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller learns the variable is
        // unknown.
        if (os.imlive.main.BR.click == variableId) {
            setClick((os.imlive.main.ui.live.activity.VoiceCoverDressListActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable os.imlive.main.ui.live.activity.VoiceCoverDressListActivity.ProxyClick Click) {
        // The field is assigned before the notification so that observers see the new handler.
        this.mClick = Click;
        synchronized(this) {
            // ORs in the click bit without touching a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers that the click variable changed.
        notifyPropertyChanged(os.imlive.main.BR.click);
        // Schedules executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and zeroes them under one lock, so a setClick during the
        // rebind sets a fresh bit instead of being erased.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit installs the listener. After construction the flags are 0x2, so 0x2 &
        // 0x2 is non-zero and the listener is set. A later setClick leaves only 0x1, and 0x1 & 0x2
        // is 0, so nothing is reinstalled.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backImg.setOnClickListener(mCallback11);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads mClick once into a local so the null check and the call use the same handler.
        os.imlive.main.ui.live.activity.VoiceCoverDressListActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        // With no handler a tap does nothing. sourceId is not checked because this binding creates
        // only callback 1.
        if (clickJavaLangObjectNull) {
            click.close();
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
