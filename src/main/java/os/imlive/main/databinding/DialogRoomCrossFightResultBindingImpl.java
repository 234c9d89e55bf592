/*
 * Connects the views of a cross-fight result dialog to the fields of its abstract binding
 * superclass. The static table gives fourteen view ids the slots 1 to 14, and mapBindings walks
 * the inflated root to fill a 15-slot array. The three-argument constructor casts each of those
 * slots into the superclass constructor, while slot 0, the root ConstraintLayout, stays here. No
 * variables are bound, so mDirtyFlags only records that a binding pass is pending: invalidateAll
 * sets it and schedules a pass, executeBindings clears it, and hasPendingBindings reads it under
 * the same lock.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;

public class DialogRoomCrossFightResultBindingImpl extends DialogRoomCrossFightResultBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // A slot number here must equal the index cast in the three-argument constructor: for
        // example, svgaBg at slot 1 becomes the SVGAImageView argument. Slot 0 is left for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svgaBg, 1);
        sViewsWithIds.put(R.id.rivHead, 2);
        sViewsWithIds.put(R.id.actvName, 3);
        sViewsWithIds.put(R.id.actvPKValue, 4);
        sViewsWithIds.put(R.id.acivBgTop3, 5);
        sViewsWithIds.put(R.id.actvTop3, 6);
        sViewsWithIds.put(R.id.groupTop3, 7);
        sViewsWithIds.put(R.id.rivHeadMvp, 8);
        sViewsWithIds.put(R.id.acivBgMvp, 9);
        sViewsWithIds.put(R.id.rivHeadTop2Left, 10);
        sViewsWithIds.put(R.id.acivBgTop2Left, 11);
        sViewsWithIds.put(R.id.rivHeadTop2Right, 12);
        sViewsWithIds.put(R.id.acivBgTop2Right, 13);
        sViewsWithIds.put(R.id.htvClose, 14);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public DialogRoomCrossFightResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is the highest slot, 14, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public DialogRoomCrossFightResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields tracked, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[6]
            , (Group) bindings[7]
            , (HTextView) bindings[14]
            , (RoundImageView) bindings[2]
            , (RoundImageView) bindings[8]
            , (RoundImageView) bindings[10]
            , (RoundImageView) bindings[12]
            , (SVGAImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 1 and schedules the first binding pass.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
