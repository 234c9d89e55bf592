/*
 * Keeps the check-mode item views in step with a ChargeWayInfo in both directions. setM registers
 * the model as observable field 0, sets dirty bit 0x1 and requests a rebind. invalidateAll sets
 * bit 0x2. executeBindings later takes and clears those flags under the instance lock, then writes
 * the checked state, both icons, the name and the content descriptions. The inverse listener
 * copies the check box state back into the model, so a user tap updates ChargeWayInfo without
 * waiting for a rebind.
 */
package os.imlive.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import os.imlive.main.data.model.ChargeWayInfo;
import os.imlive.main.mvvm.data.bindadapter.CustomBindAdapter;

public class ItemCheckModeBindingImpl extends ItemCheckModeBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final TextView mboundView2;
    // listeners
    public InverseBindingListener cbandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = cb.isChecked();
            // Inverse of chargeWayInfo.checked
            //         is chargeWayInfo.setChecked((boolean) newValue)
            ChargeWayInfo chargeWayInfo = ItemCheckModeBindingImpl.this.mM;
            // chargeWayInfo != null
            boolean chargeWayInfoJavaLangObjectNull = false;

            // mM was read once into a local, so the null test and the setChecked call see the same
            // object.
            chargeWayInfoJavaLangObjectNull = (chargeWayInfo) != (null);
            if (chargeWayInfoJavaLangObjectNull) {

                chargeWayInfo.setChecked(((boolean) (isChecked)));
            }
        }
    };
    // State
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCheckModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views from root into an array in the order the other constructor
        // expects. This layout uses no includes and no extra id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemCheckModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields and matches slot 0 used by setM. In the
        // bindings array, index 0 is the root LinearLayout, 1 and 3 are the images, 2 is the name
        // text and 4 is the check box.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[4]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        this.cb.setTag(null);
        this.item.setTag(null);
        this.ivCheckMode.setTag(null);
        this.ivPromotionIcon.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can return
        // it.
        setRootTag(root);
        // Sets bit 0x2 and schedules the first executeBindings, which is also the pass that
        // installs the inverse listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because the 0x3 mask in executeBindings
                // already covers a pending model bit.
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
        // Only the m variable id is accepted. Any other id returns false so the caller knows the
        // variable was not handled here.
        if (os.imlive.main.BR.m == variableId) {
            setM((ChargeWayInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable ChargeWayInfo ChargeWayInfo) {
        // Puts the new model in slot 0, so its change notifications reach onFieldChange. Any
        // previous model in that slot is replaced.
        updateRegistration(0, ChargeWayInfo);
        this.mM = ChargeWayInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(os.imlive.main.BR.m);
        // View updates are deferred, so several setM calls before the next rebind lead to a single
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChargeWayInfo((ChargeWayInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Only an all-properties notification (BR._all) marks the model dirty. A notification for a
     * single property returns false and leaves the views as they are.
     */
    private boolean onChangeChargeWayInfo(ChargeWayInfo ChargeWayInfo, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while views
            // are being updated then sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chargeWayInfoPromotionIcon = null;
        boolean chargeWayInfoChecked = false;
        java.lang.String chargeWayInfoPaymentIcon = null;
        java.lang.String chargeWayInfoPaymentName = null;

        ChargeWayInfo chargeWayInfo = mM;

        // With a null model the locals keep their defaults: unchecked, null icons and a null name.
        if ((dirtyFlags & 0x3L) != 0) {

                if (chargeWayInfo != null) {
                    // read chargeWayInfo.paymentName
                    chargeWayInfoPaymentName = chargeWayInfo.getPaymentName();
                    // read chargeWayInfo.promotionIcon
                    chargeWayInfoPromotionIcon = chargeWayInfo.getPromotionIcon();
                    // read chargeWayInfo.checked
                    chargeWayInfoChecked = chargeWayInfo.getChecked();
                    // read chargeWayInfo.paymentIcon
                    chargeWayInfoPaymentIcon = chargeWayInfo.getPaymentIcon();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cb, chargeWayInfoChecked);
            CustomBindAdapter.imageUrl(this.ivCheckMode, chargeWayInfoPaymentIcon);
            CustomBindAdapter.imageUrl(this.ivPromotionIcon, chargeWayInfoPromotionIcon);
            CustomBindAdapter.showIfNotEmpty(this.ivPromotionIcon, chargeWayInfoPromotionIcon);
            TextViewBindingAdapter.setText(this.mboundView2, chargeWayInfoPaymentName);
            // Both images reuse the payment name as their content description.
            if (getBuildSdkInt() >= 4) {
                // api target 4

                this.ivCheckMode.setContentDescription(chargeWayInfoPaymentName);
                this.ivPromotionIcon.setContentDescription(chargeWayInfoPaymentName);
            }
        }
        // Only a full invalidation (bit 0x2) installs the listeners. setM sets only 0x1, so the
        // listener attached at construction stays across model changes. The null first argument
        // means no plain OnCheckedChangeListener is added.
        if ((dirtyFlags & 0x2L) != 0) {

            CompoundButtonBindingAdapter.setListeners(cb, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbandroidCheckedAttrChanged);
        }
    }
}
