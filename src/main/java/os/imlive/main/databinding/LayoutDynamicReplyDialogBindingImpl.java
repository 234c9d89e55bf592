/*
 * Binds the views of a reply dialog layout and routes taps on five of them to a ProxyClick
 * handler. The constructor maps the inflated tree into a 14-slot array, hands the typed views to
 * the superclass, and creates five click listeners, each carrying its own source id. It then marks
 * a full rebind. executeBindings attaches those listeners, and each tap returns through
 * _internalCallbackOnClick, which dispatches on the source id to whatever handler mClick holds at
 * that moment. mDirtyFlags is the state shared by the setters and executeBindings, and every read
 * or write of it is guarded by synchronizing on this.
 */
package os.imlive.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import os.imlive.main.R;

public class LayoutDynamicReplyDialogBindingImpl extends LayoutDynamicReplyDialogBinding implements os.imlive.main.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 13 belong to views found by id. Slots 0 to 4 hold the root and the four views
        // whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvReplyTitle, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.state, 8);
        sViewsWithIds.put(R.id.rvReply, 9);
        sViewsWithIds.put(R.id.llEdit, 10);
        sViewsWithIds.put(R.id.llEditBg, 11);
        sViewsWithIds.put(R.id.etMsg, 12);
        sViewsWithIds.put(R.id.scroll_face_operation, 13);
    }
    @Nullable
    public final android.view.View.OnClickListener mCallback23;
    @Nullable
    public final android.view.View.OnClickListener mCallback21;
    @Nullable
    public final android.view.View.OnClickListener mCallback22;
    @Nullable
    public final android.view.View.OnClickListener mCallback19;
    @Nullable
    public final android.view.View.OnClickListener mCallback20;

    public LayoutDynamicReplyDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, covering indices 0 through 13; every index used in the casts below
        // must fall inside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public LayoutDynamicReplyDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one slot, and the argument order must match the superclass constructor.
        // A wrong index hands the wrong view to a field or throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (os.imlive.framework.view.shape.widget.HView) bindings[11]
            , (os.imlive.main.ui.widget.RadiusCardView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (os.imlive.main.ui.msg.widget.ScrollFaceOperationChat) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.drake.statelayout.StateLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views, leaving each tag free for
        // other use.
        this.btnFace.setTag(null);
        this.btnSendMsg.setTag(null);
        this.ivClose.setTag(null);
        this.rcvHead.setTag(null);
        this.viewMask.setTag(null);
        // Links this binding to the root view, so that DataBindingUtil.getBinding(root) can return
        // it later.
        setRootTag(root);
        // listeners
        mCallback23 = new os.imlive.main.generated.callback.OnClickListener(this, 5);
        mCallback21 = new os.imlive.main.generated.callback.OnClickListener(this, 3);
        mCallback22 = new os.imlive.main.generated.callback.OnClickListener(this, 4);
        mCallback19 = new os.imlive.main.generated.callback.OnClickListener(this, 1);
        mCallback20 = new os.imlive.main.generated.callback.OnClickListener(this, 2);
        // Sets flag 0x2, so the first executeBindings attaches all five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so a pending 0x1 is replaced. Nothing is lost, because
                // the listeners read mClick on every tap.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable was not
        // taken.
        if (os.imlive.main.BR.click == variableId) {
            // A wrong-typed variable throws ClassCastException here; null is accepted and turns
            // every tap into a no-op.
            setClick((os.imlive.main.ui.dynamic.widget.ReplyBottomSheetDialog.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable os.imlive.main.ui.dynamic.widget.ReplyBottomSheetDialog.ProxyClick Click) {
        // A new handler takes effect at once, even before any rebind, because taps read this field
        // rather than a copy.
        this.mClick = Click;
        synchronized(this) {
            // executeBindings acts only on 0x2, so setting the handler alone does not reattach the
            // listeners.
            mDirtyFlags |= 0x1L;
        }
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
        // Reading and zeroing the flags in one lock means a setter that runs after this snapshot
        // raises fresh flags and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags 0x3 attach the listeners, while 0x1 alone does nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnFace.setOnClickListener(mCallback22);
            this.btnSendMsg.setOnClickListener(mCallback23);
            this.ivClose.setOnClickListener(mCallback20);
            this.rcvHead.setOnClickListener(mCallback19);
            this.viewMask.setOnClickListener(mCallback21);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A local copy keeps a concurrent setClick(null) from slipping in between the null check
        // and the call.
        os.imlive.main.ui.dynamic.widget.ReplyBottomSheetDialog.ProxyClick click = mClick;
        boolean clickJavaLangObjectNull = false;
        // click != null
        clickJavaLangObjectNull = (click) != (null);




        // Ids 1 and 3 both call closeAll. An unknown id, or a null handler, ignores the tap.
        switch(sourceId) {
            case 5: {
                if (clickJavaLangObjectNull) {
                    click.send();
                }
                break;
            }
            case 3: {
                if (clickJavaLangObjectNull) {
                    click.closeAll();
                }
                break;
            }
            case 4: {
                if (clickJavaLangObjectNull) {
                    click.openFace();
                }
                break;
            }
            case 1: {
                if (clickJavaLangObjectNull) {
                    click.closeAll();
                }
                break;
            }
            case 2: {
                if (clickJavaLangObjectNull) {
                    click.close();
                }
                break;
            }
        }
    }
    /**
     * Every bit starts set, and the constructor's invalidateAll narrows this to 0x2. Bit 0x1 means
     * the handler changed; bit 0x2 means a full rebind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
