/*
 * Concrete binding for activity_say_hi_config: it resolves all fourteen view slots, attaches click
 * listeners to the back, sort and save views, and routes their taps to the current ProxyClick as
 * close, toggleEditMode and save. mDirtyFlags, guarded by a lock on this, collects pending work.
 * invalidateAll and setClick set bits and request a rebind, and executeBindings takes and clears
 * the flags before acting. Because listeners read mClick when tapped, swapping the handler needs
 * no view update, and only a full rebind touches the views.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ActivitySayHiConfigBindingImpl extends ActivitySayHiConfigBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 13 are matched by view id; slots 0 to 3, the root, backImg, tvSort and
        // tvSaveSayHi, are located by their layout tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.llAutoSayHi, 6);
        sViewsWithIds.put(R.id.switchAutoSayHi, 7);
        sViewsWithIds.put(R.id.editTipsMotion, 8);
        sViewsWithIds.put(R.id.editDefaultView, 9);
        sViewsWithIds.put(R.id.editTipsView, 10);
        sViewsWithIds.put(R.id.state, 11);
        sViewsWithIds.put(R.id.rv, 12);
        sViewsWithIds.put(R.id.tvErrorTips, 13);
    }
    /**
     * Bit 0x1 flags a new click handler and 0x2 a full rebind; the initial -1 sets every bit until
     * invalidateAll in the constructor resets it to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ActivitySayHiConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots hold indices 0 to 13, matching the highest slot used by sViewsWithIds and
        // the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivitySayHiConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices must line up with sViewsWithIds and the tag order; for example, slot 12 is
        // cast to RecyclerView for rv and slot 11 to StateLayout for state.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.drake.statelayout.StateLayout) bindings[11]
            , (os.imlive.main.ui.widget.SlideSwitch) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.backImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSaveSayHi.setTag(null);
        this.tvSort.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new os.imlive.main.generated.callback.OnClickListener(this, 3);
        mCallback1 = new os.imlive.main.generated.callback.OnClickListener(this, 1);
        mCallback2 = new os.imlive.main.generated.callback.OnClickListener(this, 2);
        // Leaves the flags at 0x2 and asks for a rebind, so the first executeBindings installs the
        // three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, such as 0x1 right after setClick, means executeBindings has not
            // yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only click is handled; other ids return false and leave the binding unchanged.
        if (os.imlive.main.BR.click == variableId) {
            setClick((os.imlive.main.ui.me.setting.activity.SayHiConfigActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable os.imlive.main.ui.me.setting.activity.SayHiConfigActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of click; the rebind that follows sees only bit 0x1, so
        // executeBindings clears the flags and changes no view.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags of 0x3 after construction plus setClick include 0x2, so the listeners are
        // set; flags of 0x1 from a later setClick alone skip this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backImg.setOnClickListener(mCallback1);
            this.tvSaveSayHi.setOnClickListener(mCallback3);
            this.tvSort.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1, 2 and 3 come from mCallback1 on backImg, mCallback2 on tvSort and mCallback3 on
        // tvSaveSayHi; any other id is ignored.
        switch(sourceId) {
            case 1: {
                _internalCallbackOnClick1(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                _internalCallbackOnClick2(sourceId , callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnClick3(sourceId , callbackArg_0);
                break;
            }
        }
    }
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Click
        os.imlive.main.ui.me.setting.activity.SayHiConfigActivity.ProxyClick Click = mClick;
        // Click != null
        boolean ClickJavaLangObjectNull = false;



        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {



            Click.close();
        }
    }
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Click
        os.imlive.main.ui.me.setting.activity.SayHiConfigActivity.ProxyClick Click = mClick;
        // Click != null
        boolean ClickJavaLangObjectNull = false;



        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {


            Click.toggleEditMode();
        }
    }
    private void _internalCallbackOnClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Click
        os.imlive.main.ui.me.setting.activity.SayHiConfigActivity.ProxyClick Click = mClick;
        // Click != null
        boolean ClickJavaLangObjectNull = false;



        ClickJavaLangObjectNull = (Click) != (null);
        if (ClickJavaLangObjectNull) {


            Click.save();
        }
    }
}
