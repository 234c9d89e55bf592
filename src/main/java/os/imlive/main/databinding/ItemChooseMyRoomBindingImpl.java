/*
 * Copies a MyRoom into the choose-my-room item views. The room name goes into the title and the
 * cover URL into the rounded image. The tag name goes into the label, or an empty string when the
 * room has no tag. setM stores the model, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2. executeBindings then takes and clears the flags and rewrites all three views. The
 * model is never registered for observation, so changes inside a MyRoom appear only after another
 * setM or invalidateAll.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.data.model.MyRoom;
import os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter;

public class ItemChooseMyRoomBindingImpl extends ItemChooseMyRoomBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * The constructor replaces this with 0x2 through invalidateAll. Bit 0x1 marks a new model and
     * 0x2 a full rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemChooseMyRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views into an array in the order the other constructor expects, with no
        // includes and no extra id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemChooseMyRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, matching setM, which never calls updateRegistration. In the
        // bindings array, index 0 is the root, 1 the rounded image, 2 the title and 3 the label.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (HTextView) bindings[3]
            , (RoundImageView) bindings[1]
            );
        this.actvTitle.setTag(null);
        this.clMyRoom.setTag(null);
        this.htvLabel.setTag(null);
        this.rivHead.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (os.imlive.main.BR.m == variableId) {
            setM((MyRoom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable MyRoom MyRoom) {
        // No updateRegistration call here, so property notifications from the room never trigger a
        // rebind.
        this.mM = MyRoom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(os.imlive.main.BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field was registered for observation.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String myRoomRoomName = null;
        os.imlive.main.data.model.MyRoom.Tag myRoomTag = null;
        java.lang.String myRoomCoverUrl = null;
        boolean myRoomTagNull = false;
        java.lang.String myRoomTagName = null;
        java.lang.String myRoomTagNullHtvLabelAndroidStringEmptyMyRoomTagName = null;

        MyRoom myRoom = mM;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the name, tag and cover null. The tag then counts as null,
                // and the label receives "".
                if (myRoom != null) {
                    // read myRoom.roomName
                    myRoomRoomName = myRoom.getRoomName();
                    // read myRoom.tag
                    myRoomTag = myRoom.getTag();
                    // read myRoom.coverUrl
                    myRoomCoverUrl = myRoom.getCoverUrl();
                }


                // read myRoom.tag == null
                myRoomTagNull = (myRoomTag) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(myRoomTagNull) {
                        // Bits 0x8 and 0x4 exist only in this local copy. They record which branch
                        // of the tag expression is needed, so the tag name is read only when a tag
                        // exists. Example: a room whose tag is named X sets 0x4, its name is read
                        // and the label shows X. A room with a null tag sets 0x8 and the label
                        // gets "".
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {

                if (myRoomTag != null) {
                    // read myRoom.tag.name
                    myRoomTagName = myRoomTag.getName();
                }
        }

        // The conditional keeps the label from receiving null when the tag is missing. A tag whose
        // name is null still yields null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read myRoom.tag == null ? "" : myRoom.tag.name
                myRoomTagNullHtvLabelAndroidStringEmptyMyRoomTagName = ((myRoomTagNull) ? ("") : (myRoomTagName));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are rewritten on any dirty bit in 0x3, whether the model was
            // replaced or fully invalidated.
            TextViewBindingAdapter.setText(this.actvTitle, myRoomRoomName);
            TextViewBindingAdapter.setText(this.htvLabel, myRoomTagNullHtvLabelAndroidStringEmptyMyRoomTagName);
            CustomBindAdapter.imageUrl(this.rivHead, myRoomCoverUrl);
        }
    }
}
