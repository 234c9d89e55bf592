/*
 * Declares the five views of the multi contribution item in the mix fight layout and the static
 * entry points that create its binding. bind wraps a view that is already inflated, and inflate
 * creates the views from R.layout.item_mix_fight_multi_contribution. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which make the call and
 * cast the result to this type. The fields are final and are assigned only in the constructor,
 * from views the implementation pulls out of the layout.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

public abstract class ItemMixFightMultiContributionBinding extends ViewDataBinding {
    /**
     * Field order here is alphabetical, and it differs from the slot order the implementation
     * uses. actvName comes from slot 3 and actvNumber from slot 1.
     */
    @NonNull
    public final AppCompatTextView actvName;
    @NonNull
    public final AppCompatTextView actvNumber;
    @NonNull
    public final AppCompatTextView actvValue;
    @NonNull
    public final AppCompatTextView actvValueUnit;
    @NonNull
    public final RoundImageView rivHead;

    /**
     * _localFieldCount is the number of observable fields. The implementation passes 0, and the
     * five views follow in the order of the fields above.
     */
    public ItemMixFightMultiContributionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatTextView actvName, AppCompatTextView actvNumber,
        AppCompatTextView actvValue, AppCompatTextView actvValueUnit, RoundImageView rivHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actvName = actvName;
        this.actvNumber = actvNumber;
        this.actvValue = actvValue;
        this.actvValueUnit = actvValueUnit;
        this.rivHead = rivHead;
    }

    public static ItemMixFightMultiContributionBinding bind(@NonNull View view) {
        // Delegates to the component overload, so every bind path ends in one cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMixFightMultiContributionBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast is valid only for a view inflated from item_mix_fight_multi_contribution.
        return (ItemMixFightMultiContributionBinding)bind(component, view, R.layout.item_mix_fight_multi_contribution);
    }

    @NonNull
    public static ItemMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only gives layout params and the caller decides when
        // to add the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_mix_fight_multi_contribution, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMixFightMultiContributionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the inflated root has no layout params from a parent.
        return inflateInternal(inflater, R.layout.item_mix_fight_multi_contribution, null, false, component);
    }
}
