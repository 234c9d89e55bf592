/*
 * Concrete binding for activity_beloved_call_end. The constructor maps the inflated layout into
 * nine view slots, passes them to the base class and marks everything dirty. setM and
 * invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings then copies and
 * clears those bits and writes the EndCall's end-type description into tvCallEndType, the only
 * data this binding shows.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;

public class ActivityBelovedCallEndBindingImpl extends ActivityBelovedCallEndBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slot 0 (the root) and slot 1
        // (tvCallEndType) are absent here and are set up through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_report, 5);
        sViewsWithIds.put(R.id.tvDuration, 6);
        sViewsWithIds.put(R.id.userInfoView, 7);
        sViewsWithIds.put(R.id.judgeView, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBelovedCallEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, one more than the highest index, 8, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityBelovedCallEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (os.imlive.main.ui.voice1v1.widget.BelovedCallEndJudgeView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (os.imlive.main.ui.voice1v1.widget.BelovedCallEndUserInfoView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCallEndType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. It replaces the all-ones starting value rather
                // than adding to it.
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
        // Any other id is left unset and reported with false.
        if (os.imlive.main.BR.m == variableId) {
            setM((os.imlive.main.data.model.EndCall) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable os.imlive.main.data.model.EndCall M) {
        this.mM = M;
        synchronized(this) {
            // Bit 0x1 marks m as changed; OR-ing keeps any pending full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(os.imlive.main.BR.m);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked (local field count 0), so changes
        // made inside an EndCall after setM do not refresh the text until setM or invalidateAll
        // runs again.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setM that arrives during binding
        // sets a fresh bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mEndTypeDesc = null;
        os.imlive.main.data.model.EndCall M = mM;

        // Mask 0x3 covers both the m bit and the full-rebind bit. For example, setM(call) leaves
        // 0x1, 0x1 & 0x3 is nonzero, and the text becomes call.getEndTypeDesc(); with a null m the
        // text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (M != null) {
                mEndTypeDesc = M.getEndTypeDesc();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallEndType, mEndTypeDesc);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
