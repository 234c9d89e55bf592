/*
 * Binds the recharge pay-order screen's views to a WalletViewModel and a click proxy. Six
 * observable fields of the view model hold the title, the pay-amount title, the amount, the
 * confirm text, the uid and the uid visibility. Each field is registered in a numbered slot. A
 * change in a field sets that slot's bit in mDirtyFlags and requests a rebind. executeBindings
 * then re-reads only the fields whose bits are set and writes them to the matching views. Three
 * click listeners go through _internalCallbackOnClick to close, copy or submit on whichever click
 * proxy is current at click time.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.model.ChargeItemInfo;
import os.imlive.main.generated.callback.OnClickListener;
import os.imlive.main.ui.me.wallet.activity.PayOrderActivity;
import os.imlive.main.vm.WalletViewModel;

@SuppressWarnings({"StatementWithEmptyBody", "SpellCheckingInspection", "ConstantConditions"})
public class ActivityRechargePayOrderBindingImpl extends ActivityRechargePayOrderBinding implements OnClickListener.Listener {

    // No included layouts, so mapBindings collects only the root, the views tagged for binding and
    // the one view listed by id below.
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps a view id to its index in the bindings array, which places the recycler view at index
    // 9, the index the constructor casts it from.
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvPayType, 9);
    }

    // Slot 0 of the bindings array; like the other mboundView fields, it is not exposed as a named
    // field in the base class.
    @NonNull
    public final ConstraintLayout mboundView0;
    // Shows rechargeTitleText; mboundView3 shows shouldPayTextTitle, mboundView4's visibility
    // follows uidVisible and mboundView5 shows uid.
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final LinearLayout mboundView4;
    @NonNull
    public final TextView mboundView5;
    // Each callback carries this binding and a source id (2 for copy, 3 for submit, 1 for back),
    // and _internalCallbackOnClick switches on that id.
    @Nullable
    public final View.OnClickListener mCallback25;
    @Nullable
    public final View.OnClickListener mCallback26;
    @Nullable
    public final View.OnClickListener mCallback24;

    // Pending-work bits: 0x1 to 0x20 are the six observable fields in slot order, 0x40 is the view
    // model, 0x100 is the click proxy and 0x200 is a full rebind. The starting -1 is replaced by
    // 0x200 when the constructor calls invalidateAll.
    public long mDirtyFlags = -1L;

    public ActivityRechargePayOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 8 are the tagged views cast in the next constructor and 9
        // is the recycler view from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityRechargePayOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching localFieldId cases 0 to 5 in
        // onFieldChange; the view arguments follow the base constructor's parameter order, not
        // slot order.
        super(bindingComponent, root, 6
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[8]
                , (HTextView) bindings[6]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[7]
        );
        // Clearing the tags removes the layout's binding markers once the views are collected.
        this.backImg.setTag(null);
        this.buyTv.setTag(null);
        this.copyTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvPayAmount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 2);
        mCallback26 = new OnClickListener(this, 3);
        mCallback24 = new OnClickListener(this, 1);
        // Leaves only the 0x200 bit set. Every read mask in executeBindings includes 0x200, so the
        // first pass loads all six fields and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200, the full-rebind bit; assigning it rather than OR-ing it discards any
            // finer bits, since they are covered anyway.
            mDirtyFlags = 512L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false. A value of the
        // wrong type throws ClassCastException from the cast.
        if (os.imlive.main.BR.vm == variableId) {
            setVm((WalletViewModel) variable);
        }
        else if (os.imlive.main.BR.m == variableId) {
            setM((ChargeItemInfo) variable);
        }
        else if (os.imlive.main.BR.click == variableId) {
            setClick((PayOrderActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable WalletViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x40 is part of every read mask, so a new view model makes the next pass re-read all
            // six fields and move each registration to the new model's observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(os.imlive.main.BR.vm);
        super.requestRebind();
    }
    @Override
    public void setM(@Nullable ChargeItemInfo M) {
        this.mM = M;
    }
    @Override
    public void setClick(@Nullable PayOrderActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x100 is outside 0x27f and is in none of the view masks, so no view is rewritten for
            // it; the new proxy takes effect at the next click.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(os.imlive.main.BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShouldPayTextTitle((StringObservableField) object, fieldId);
            case 1 :
                return onChangeVmUidVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmRechargeTitleText((StringObservableField) object, fieldId);
            case 3 :
                return onChangeVmRechargeConfirmText((StringObservableField) object, fieldId);
            case 4 :
                return onChangeVmShouldPayText((StringObservableField) object, fieldId);
            case 5 :
                return onChangeVmUid((StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShouldPayTextTitle(StringObservableField VmShouldPayTextTitle, int fieldId) {
        // Only _all, the whole-value change these observables send, marks the binding dirty.
        // Any other id returns false and causes no rebind.
        if (fieldId == os.imlive.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUidVisible(ObservableBoolean VmUidVisible, int fieldId) {
        if (fieldId == os.imlive.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRechargeTitleText(StringObservableField VmRechargeTitleText, int fieldId) {
        if (fieldId == os.imlive.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRechargeConfirmText(StringObservableField VmRechargeConfirmText, int fieldId) {
        if (fieldId == os.imlive.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShouldPayText(StringObservableField VmShouldPayText, int fieldId) {
        if (fieldId == os.imlive.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmUid(StringObservableField VmUid, int fieldId) {
        if (fieldId == os.imlive.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmUidVisibleGoneVmUidVisibleVisible = 0;
        String vmRechargeTitleTextGet = null;
        String vmShouldPayTextTitleGet = null;
        StringObservableField vmShouldPayTextTitle = null;
        WalletViewModel vm = mVm;
        String vmShouldPayTextGet = null;
        String vmUidGet = null;
        StringObservableField vmRechargeConfirmText = null;
        String vmRechargeConfirmTextGet = null;
        ObservableBoolean vmUidVisible = null;
        StringObservableField vmShouldPayText = null;
        boolean vmUidVisibleGet = false;
        StringObservableField vmRechargeTitleText = null;
        StringObservableField vmUid = null;

        // 0x27f covers bits 0x1 to 0x40 plus 0x200; a click-proxy change alone (0x100) skips every
        // model read.
        if ((dirtyFlags & 0x27fL) != 0) {


            // Each block's mask is its field bit plus 0x40 and 0x200. For example, when uid
            // changes, onChangeVmUid sets 0x20, only 0x260 matches, and only uid is re-read and
            // written to mboundView5.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (vm != null) {
                        // read vm.shouldPayTextTitle
                        vmShouldPayTextTitle = vm.getShouldPayTextTitle();
                    }
                    // Registering even a null value drops the listener from whatever observable
                    // held slot 0 before, so a replaced field no longer triggers rebinds.
                    updateRegistration(0, vmShouldPayTextTitle);


                    // With a null view model or field, the text stays null and the view is still
                    // set, with null.
                    if (vmShouldPayTextTitle != null) {
                        // read vm.shouldPayTextTitle.get()
                        vmShouldPayTextTitleGet = vmShouldPayTextTitle.get();
                    }
            }
            if ((dirtyFlags & 0x242L) != 0) {

                    if (vm != null) {
                        // read vm.uidVisible
                        vmUidVisible = vm.getUidVisible();
                    }
                    updateRegistration(1, vmUidVisible);


                    // A null view model or field leaves vmUidVisibleGet false, so the uid row ends
                    // up GONE.
                    if (vmUidVisible != null) {
                        // read vm.uidVisible.get()
                        vmUidVisibleGet = vmUidVisible.get();
                    }
                if((dirtyFlags & 0x242L) != 0) {
                    if(vmUidVisibleGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read vm.uidVisible.get() ? View.VISIBLE : View.GONE
                    vmUidVisibleGoneVmUidVisibleVisible = ((vmUidVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x244L) != 0) {

                    if (vm != null) {
                        // read vm.rechargeTitleText
                        vmRechargeTitleText = vm.getRechargeTitleText();
                    }
                    updateRegistration(2, vmRechargeTitleText);


                    if (vmRechargeTitleText != null) {
                        // read vm.rechargeTitleText.get()
                        vmRechargeTitleTextGet = vmRechargeTitleText.get();
                    }
            }
            if ((dirtyFlags & 0x248L) != 0) {

                    if (vm != null) {
                        // read vm.rechargeConfirmText
                        vmRechargeConfirmText = vm.getRechargeConfirmText();
                    }
                    updateRegistration(3, vmRechargeConfirmText);


                    if (vmRechargeConfirmText != null) {
                        // read vm.rechargeConfirmText.get()
                        vmRechargeConfirmTextGet = vmRechargeConfirmText.get();
                    }
            }
            if ((dirtyFlags & 0x250L) != 0) {

                    if (vm != null) {
                        // read vm.shouldPayText
                        vmShouldPayText = vm.getShouldPayText();
                    }
                    updateRegistration(4, vmShouldPayText);


                    if (vmShouldPayText != null) {
                        // read vm.shouldPayText.get()
                        vmShouldPayTextGet = vmShouldPayText.get();
                    }
            }
            if ((dirtyFlags & 0x260L) != 0) {

                    if (vm != null) {
                        // read vm.uid
                        vmUid = vm.getUid();
                    }
                    updateRegistration(5, vmUid);


                    if (vmUid != null) {
                        // read vm.uid.get()
                        vmUidGet = vmUid.get();
                    }
            }
        }
        // Only a full rebind attaches listeners: back image to source 1, buy button to 3, copy
        // text to 2.
        if ((dirtyFlags & 0x200L) != 0) {

            this.backImg.setOnClickListener(mCallback24);
            this.buyTv.setOnClickListener(mCallback26);
            this.copyTv.setOnClickListener(mCallback25);
        }
        // Each view write uses the same mask as the read block above, so its value variable holds
        // what that block just read and other views are left untouched.
        if ((dirtyFlags & 0x248L) != 0) {

            TextViewBindingAdapter.setText(this.buyTv, vmRechargeConfirmTextGet);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, vmRechargeTitleTextGet);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, vmShouldPayTextTitleGet);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            // The uid row follows the visibility worked out above from uidVisible.
            this.mboundView4.setVisibility(vmUidVisibleGoneVmUidVisibleVisible);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, vmUidGet);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            TextViewBindingAdapter.setText(this.tvPayAmount, vmShouldPayTextGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id each OnClickListener received in the constructor; any other id does
        // nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                PayOrderActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // A click while no proxy is set is ignored.
                    click.close();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                PayOrderActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.copy();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                PayOrderActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.submit();
                }
                break;
            }
        }
    }
}
