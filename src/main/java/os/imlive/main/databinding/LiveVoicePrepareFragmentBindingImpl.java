/*
 * Concrete binding for the prepare layout. It shows the view model's room name in one text view
 * and routes taps on four views to the click handler. Setting a variable, or a change in one of
 * the model's two observed LiveData values, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the flags under the lock and updates only what those bits
 * touch. Taps go the other way: each of the four listener objects carries a source id and calls
 * into _internalCallbackOnClick, which forwards to the handler current at that moment.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class LiveVoicePrepareFragmentBindingImpl extends LiveVoicePrepareFragmentBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the background image has no expression, so it is found by id. The five bound views
        // get slots 1 to 5 from their layout tags, and the root gets slot 0.
        sViewsWithIds.put(R.id.sdvBg, 6);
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

    public LiveVoicePrepareFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, five bound views and one view found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LiveVoicePrepareFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: local id 0 for roomCurrent and 1 for defaultRoomName. These match
        // onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            );
        // Clears the marker tags that mapBindings read to place each view in its slot.
        this.acivBack.setTag(null);
        this.actvChange.setTag(null);
        this.actvEnterRoom.setTag(null);
        this.actvRoomName.setTag(null);
        this.actvStartLive.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners: source id n calls click.click(n - 1)
        mCallback1 = new os.imlive.main.generated.callback.OnClickListener(this, 1);
        mCallback2 = new os.imlive.main.generated.callback.OnClickListener(this, 2);
        mCallback3 = new os.imlive.main.generated.callback.OnClickListener(this, 3);
        mCallback4 = new os.imlive.main.generated.callback.OnClickListener(this, 4);
        // Must come after the listeners exist, because the first pass attaches them. Run earlier,
        // it would attach null callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "all" flag. It also falls inside the 0x17 mask, so the first pass
                // both attaches the listeners and computes the name.
                mDirtyFlags = 0x10L;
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
        // Ids come from the BR class. An unknown id returns false, so the caller can tell the
        // variable was not set. A value of the wrong type fails the cast with ClassCastException.
        if (os.imlive.main.BR.vmActivity == variableId) {
            setVmActivity((os.imlive.main.ui.live.vm.LiveVoicePrepareVM) variable);
        }
        else if (os.imlive.main.BR.click == variableId) {
            setClick((os.imlive.main.ui.live.fragment.LiveVoicePrepareFragment.Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVmActivity(@Nullable os.imlive.main.ui.live.vm.LiveVoicePrepareVM VmActivity) {
        this.mVmActivity = VmActivity;
        synchronized(this) {
            // Bit 0x4 lies inside the 0x17 mask, so the next pass reads roomCurrent and
            // defaultRoomName from the new model and moves the observers onto them.
            mDirtyFlags |= 0x4L;
        }
        // Tells outside observers of this binding that the property changed; the rebind below
        // updates the views.
        notifyPropertyChanged(os.imlive.main.BR.vmActivity);
        super.requestRebind();
    }
    public void setClick(@Nullable os.imlive.main.ui.live.fragment.LiveVoicePrepareFragment.Click Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 lies in neither mask that executeBindings tests, so the pass it schedules
            // changes no view. The new handler is still used, because taps read mClick each time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(os.imlive.main.BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by the library when an observed LiveData changes. localFieldId is the slot given
        // to updateLiveDataRegistration, and a true return makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmActivityRoomCurrent((androidx.lifecycle.MutableLiveData<os.imlive.main.data.model.MyRoom>) object, fieldId);
            case 1 :
                return onChangeVmActivityDefaultRoomName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmActivityRoomCurrent(androidx.lifecycle.MutableLiveData<os.imlive.main.data.model.MyRoom> VmActivityRoomCurrent, int fieldId) {
        // LiveData changes arrive as BR._all, so any change to roomCurrent sets bit 0x1. Other
        // field ids are ignored.
        if (fieldId == os.imlive.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmActivityDefaultRoomName(androidx.lifecycle.MutableLiveData<java.lang.String> VmActivityDefaultRoomName, int fieldId) {
        // Same as above for defaultRoomName, on bit 0x2.
        if (fieldId == os.imlive.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock. A change that arrives during the pass sets fresh
            // bits and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        os.imlive.main.ui.live.vm.LiveVoicePrepareVM vmActivity = mVmActivity;
        java.lang.String roomName = null;

        // 0x17 covers roomCurrent, defaultRoomName, vmActivity and "all". A new click handler
        // alone (0x8) skips this block.
        if ((dirtyFlags & 0x17L) != 0) {
                androidx.lifecycle.MutableLiveData<os.imlive.main.data.model.MyRoom> vmActivityRoomCurrent = null;
                androidx.lifecycle.MutableLiveData<java.lang.String> vmActivityDefaultRoomName = null;
                os.imlive.main.data.model.MyRoom vmActivityRoomCurrentGetValue = null;
                // With a null model both LiveData stay null. The registrations below then drop any
                // earlier observers, and roomName ends as null, which empties the text.
                if (vmActivity != null) {
                    vmActivityRoomCurrent = vmActivity.getRoomCurrent();
                    vmActivityDefaultRoomName = vmActivity.getDefaultRoomName();
                }
                // Points the observers at the current model's LiveData on each pass, replacing the
                // ones from an earlier model. The library observes LiveData only once a lifecycle
                // owner is set on the binding.
                updateLiveDataRegistration(0, vmActivityRoomCurrent);
                updateLiveDataRegistration(1, vmActivityDefaultRoomName);
                if (vmActivityRoomCurrent != null) {
                    // getValue is null until the LiveData has been given a value.
                    vmActivityRoomCurrentGetValue = vmActivityRoomCurrent.getValue();
                }
                // The chosen room's name, or the default name while no room is chosen.
                if (vmActivityRoomCurrentGetValue != null) {
                    // Example: roomCurrent holds a room named "R1", so the text is "R1". If
                    // roomCurrent holds nothing and defaultRoomName holds "D", the text is "D".
                    roomName = vmActivityRoomCurrentGetValue.getRoomName();
                }
                else if (vmActivityDefaultRoomName != null) {
                    roomName = vmActivityDefaultRoomName.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on "all" passes. The views keep these listeners, because the handler
            // is looked up at tap time.
            this.acivBack.setOnClickListener(mCallback1);
            this.actvChange.setOnClickListener(mCallback2);
            this.actvEnterRoom.setOnClickListener(mCallback3);
            // actvRoomName gets no listener; only these four views are clickable through the
            // binding.
            this.actvStartLive.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so repeated
            // passes with the same name do not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actvRoomName, roomName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local, so the null check and the call use the same handler.
        os.imlive.main.ui.live.fragment.LiveVoicePrepareFragment.Click click = mClick;
        if (click != null) {
            // 0 exit, 1 choose a room, 2 enter the room, 3 start a live
            click.click(sourceId - 1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmActivity.roomCurrent
        flag 1 (0x2L): vmActivity.defaultRoomName
        flag 2 (0x4L): vmActivity
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
