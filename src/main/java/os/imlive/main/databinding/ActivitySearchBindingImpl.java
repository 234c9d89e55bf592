/*
 * Binds the search screen's layout to fifteen typed view fields plus its ConstraintLayout root,
 * with no variables or expressions to evaluate. The two-argument constructor resolves every view
 * into an array with mapBindings, hands the slots to the parent constructor and then marks the
 * binding dirty. Only the one bit that invalidateAll sets is tracked in mDirtyFlags.
 * executeBindings merely clears it, so a rebind never changes any view.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each layout id is paired with its slot in the bindings array. Slot 0 is kept for the
        // root, so the ids fill slots 1 to 15.
        sViewsWithIds.put(R.id.viewBgRoot, 1);
        sViewsWithIds.put(R.id.imv_bg, 2);
        sViewsWithIds.put(R.id.searchLL, 3);
        sViewsWithIds.put(R.id.back_img, 4);
        sViewsWithIds.put(R.id.search_edit_keyword, 5);
        sViewsWithIds.put(R.id.search_tv_cancel, 6);
        sViewsWithIds.put(R.id.searchResultRL, 7);
        sViewsWithIds.put(R.id.mSearchRv, 8);
        sViewsWithIds.put(R.id.empty_tv_tips, 9);
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.historyTitleRL, 11);
        sViewsWithIds.put(R.id.clearIv, 12);
        sViewsWithIds.put(R.id.historyRv, 13);
        sViewsWithIds.put(R.id.hotTitleTv, 14);
        sViewsWithIds.put(R.id.hotRv, 15);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 covers slots 0 through 15. For example, back_img maps to 4 in sViewsWithIds,
        // so its view lands in bindings[4] and becomes the first view argument of the
        // three-argument constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in slot order, so an index or cast
        // changed here must agree with both the id table and that parameter list. The 0 is the
        // number of observable local fields, and there are none here.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.ImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (os.imlive.main.ui.widget.MyEditText) bindings[5]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.view.View) bindings[1]
        );
        // Slot 0 has no id entry; it holds the root view, which is kept in its own field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Sets the single dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x1 is the only flag this class has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that guards every write of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding holds no variable, so the id and value are ignored and true comes back for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole rebind. Afterwards hasPendingBindings reports false
        // until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
