/*
 * Connects the beloved-calling screen's layout to typed view references for the abstract binding
 * it extends. A static table gives each view id a slot from 1 to 16. The two-argument constructor
 * has the library walk the inflated tree into a 17-slot array using that table, and the
 * three-argument constructor casts each slot to its widget type and hands it to the superclass.
 * The layout has no variables or observed fields, so the rebind cycle only sets and clears a dirty
 * flag.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ActivityBelovedCallingBindingImpl extends ActivityBelovedCallingBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slot indexes in the bindings array, with slot 0 left
        // for the root; for example R.id.ivBack maps to 4, so the ImageView found under that id
        // lands in bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.groupCalling, 1);
        sViewsWithIds.put(R.id.groupMatchQueue, 2);
        sViewsWithIds.put(R.id.rlTitle, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.svgaAnim, 6);
        sViewsWithIds.put(R.id.tvMatchQueue, 7);
        sViewsWithIds.put(R.id.changeAnchorView, 8);
        sViewsWithIds.put(R.id.topView, 9);
        sViewsWithIds.put(R.id.clTips, 10);
        sViewsWithIds.put(R.id.albumView, 11);
        sViewsWithIds.put(R.id.addTimeView, 12);
        sViewsWithIds.put(R.id.topicAssistantView, 13);
        sViewsWithIds.put(R.id.tvWarn, 14);
        sViewsWithIds.put(R.id.callingOperateView, 15);
        sViewsWithIds.put(R.id.videoColorRibbon, 16);
    }

    /**
     * The layout's root ConstraintLayout, taken from slot 0, which the table never assigns.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBelovedCallingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, the root plus the 16 ids in the table, so it must reach index 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public ActivityBelovedCallingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. The casts follow the superclass
        // parameter order, not slot order, which is why slot 12 comes first and slot 16 last.
        super(bindingComponent, root, 0
                , (os.imlive.main.ui.voice1v1.widget.BelovedCallingAddTimeView) bindings[12]
                , (os.imlive.main.ui.voice1v1.widget.BelovedAlbumView) bindings[11]
                , (os.imlive.main.ui.voice1v1.widget.BelovedCallingOperateView) bindings[15]
                , (os.imlive.main.ui.voice1v1.widget.BelovedChangeAnchorView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.Group) bindings[1]
                , (androidx.constraintlayout.widget.Group) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[6]
                , (os.imlive.main.ui.voice1v1.widget.BelovedCallingTopView) bindings[9]
                , (os.imlive.main.ui.voice1v1.widget.BelovedTopicAssistantView) bindings[13]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[14]
                , (os.imlive.main.giftplayer.GiftVideoView) bindings[16]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker tag that mapBindings read from the root; setRootTag then stores
        // this binding on the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first bindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used. The lock covers just the flag write, and requestRebind runs
            // after it is released.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; the id and value are not stored, and true is returned
        // for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply, so clearing the flags is the whole bindings pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set by this initializer, which runs before the constructor body, so the
     * constructor's invalidateAll narrows it to 0x1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
