/*
 * Drives a layout with acivBack, three labels, an indicator under each label, and a ViewPager2.
 * Clicks go through four listeners, created once, that call _internalCallbackOnClick, which
 * forwards to whichever Click is set at that moment. setVm and setClick raise dirty bits and
 * request a rebind. executeBindings then reads the vm's tabPosition LiveData, observes it as local
 * field 0, and shows the matching indicator. Later changes to that LiveData return through
 * onFieldChange, which raises bit 0x1 and triggers the same recompute.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class LiveVoicePrepareChooseFragmentBindingImpl extends LiveVoicePrepareChooseFragmentBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title and the pager are found by id, in slots 8 and 9. Slots 1 to 7 hold tagged
        // views and slot 0 is the root, which gives an array size of 10.
        sViewsWithIds.put(R.id.actvTitle, 8);
        sViewsWithIds.put(R.id.vp2MyRoom, 9);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public LiveVoicePrepareChooseFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LiveVoicePrepareChooseFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot, id 0, that tabPosition
        // uses.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (os.imlive.framework.view.shape.widget.HView) bindings[7]
            , (os.imlive.framework.view.shape.widget.HView) bindings[3]
            , (os.imlive.framework.view.shape.widget.HView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        this.acivBack.setTag(null);
        this.actvCollect.setTag(null);
        this.actvCreate.setTag(null);
        this.actvManage.setTag(null);
        this.hvCollect.setTag(null);
        this.hvCreate.setTag(null);
        this.hvManage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners: source id n calls click.click(n - 1)
        mCallback1 = new os.imlive.main.generated.callback.OnClickListener(this, 1);
        mCallback2 = new os.imlive.main.generated.callback.OnClickListener(this, 2);
        mCallback3 = new os.imlive.main.generated.callback.OnClickListener(this, 3);
        mCallback4 = new os.imlive.main.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It alone makes executeBindings attach the click
                // listeners, and because 0xd includes it, the indicators are recomputed as well.
                mDirtyFlags = 0x8L;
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
            setClick((os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment.Click) variable);
        }
        else if (os.imlive.main.BR.vm == variableId) {
            setVm((os.imlive.main.ui.live.vm.LiveVoicePrepareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises only bit 0x2. That bit is outside both masks in executeBindings, so a new Click
     * changes no view and is read only when a click happens.
     */
    public void setClick(@Nullable os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment.Click Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(os.imlive.main.BR.click);
        super.requestRebind();
    }
    /**
     * Raising 0x4 re-reads tabPosition from the new vm and moves the LiveData observation to it. A
     * null vm leaves tab 0 selected.
     */
    public void setVm(@Nullable os.imlive.main.ui.live.vm.LiveVoicePrepareVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(os.imlive.main.BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTabPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTabPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmTabPosition, int fieldId) {
        // Only a whole-object change (BR._all) marks the value dirty and returns true, so the base
        // class schedules a rebind. Any other field id returns false.
        if (fieldId == os.imlive.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during the rebind
        // therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        os.imlive.main.ui.live.vm.LiveVoicePrepareVM vm = mVm;
        int tabPosition = 0;
        int vmTabPositionInt0Visibility = 0;
        int vmTabPositionInt1Visibility = 0;
        int vmTabPositionInt2Visibility = 0;

        // 0xd is bits 0x1, 0x4 and 0x8: a tabPosition change, a new vm, or a full refresh. For
        // example, after setVm alone the flags are 0x4. Since 0x4 & 0xd is nonzero, the indicators
        // are recomputed; since 0x4 & 0x8 is zero, the listeners are left alone.
        if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vmTabPosition = null;
                java.lang.Integer vmTabPositionGetValue = null;
                if (vm != null) {
                    vmTabPosition = vm.getTabPosition();
                }
                // This runs even when vmTabPosition is null, so the LiveData of an earlier vm
                // stops being observed.
                updateLiveDataRegistration(0, vmTabPosition);
                if (vmTabPosition != null) {
                    vmTabPositionGetValue = vmTabPosition.getValue();
                }
                // safeUnbox turns a null value into 0, so with no vm or no value the first
                // indicator shows.
                tabPosition = androidx.databinding.ViewDataBinding.safeUnbox(vmTabPositionGetValue);
                // The indicator under the selected tab shows; the other two keep their place.
                vmTabPositionInt0Visibility = tabPosition == 0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                vmTabPositionInt1Visibility = tabPosition == 1 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                vmTabPositionInt2Visibility = tabPosition == 2 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The four listeners are final and read mClick on each click. They therefore need
            // attaching only on a full refresh, not on every setClick.
            this.acivBack.setOnClickListener(mCallback1);
            this.actvCreate.setOnClickListener(mCallback2);
            this.actvManage.setOnClickListener(mCallback3);
            this.actvCollect.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.hvCreate.setVisibility(vmTabPositionInt0Visibility);
            this.hvManage.setVisibility(vmTabPositionInt1Visibility);
            this.hvCollect.setVisibility(vmTabPositionInt2Visibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading mClick once means the null check and the call use the same reference, even if
        // setClick runs in between. With no Click set, a click does nothing.
        os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment.Click click = mClick;
        if (click != null) {
            // 0 back, 1 rooms I created, 2 rooms I manage, 3 rooms I collected
            click.click(sourceId - 1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.tabPosition
        flag 1 (0x2L): click
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
