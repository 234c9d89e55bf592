/*
 * Holds typed references to the views of the medal layout so callers can use fields instead of
 * looking up each view by id. The static bind and inflate methods either wrap a view that is
 * already inflated or inflate the layout resource. Each one hands the work to the ViewDataBinding
 * runtime with R.layout.fragment_child_medal_layout, and the runtime builds the concrete subclass
 * that fills the fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so every public entry point ends in one of two runtime
 * calls.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import os.imlive.main.R;

/**
 * The class is abstract, so an instance only comes from the runtime's subclass. Every field is
 * final and is assigned exactly once in the constructor.
 */
public abstract class FragmentChildMedalLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView alreadyWorn1Iv;
    @NonNull
    public final TextView alreadyWorn1Tv;
    @NonNull
    public final ImageView alreadyWorn2Iv;
    @NonNull
    public final TextView alreadyWorn2Tv;
    @NonNull
    public final ImageView alreadyWorn3Iv;
    @NonNull
    public final TextView alreadyWorn3Tv;
    @NonNull
    public final ImageView alreadyWornDefault1Iv;
    @NonNull
    public final ImageView alreadyWornDefault2Iv;
    @NonNull
    public final ImageView alreadyWornDefault3Iv;
    @NonNull
    public final LinearLayout clCollection;
    @NonNull
    public final ImageView imvTvCollection;
    @NonNull
    public final ImageView imvTvNone;
    @NonNull
    public final RecyclerView rvCollection;
    @NonNull
    public final RecyclerView rvNone;
    @NonNull
    public final ConstraintLayout selectCL;
    @NonNull
    public final TextView wearableQuantityTv;

    /**
     * Stores the views in the order received. The subclass picks each argument from a slot of its
     * mapped bindings array, so reordering these parameters means reordering the casts there to
     * match.
     */
    public FragmentChildMedalLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView alreadyWorn1Iv, TextView alreadyWorn1Tv, ImageView alreadyWorn2Iv,
                                              TextView alreadyWorn2Tv, ImageView alreadyWorn3Iv, TextView alreadyWorn3Tv,
                                              ImageView alreadyWornDefault1Iv, ImageView alreadyWornDefault2Iv,
                                              ImageView alreadyWornDefault3Iv, LinearLayout clCollection,
                                              ImageView imvTvCollection, ImageView imvTvNone, RecyclerView rvCollection,
                                              RecyclerView rvNone, ConstraintLayout selectCL,
                                              TextView wearableQuantityTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alreadyWorn1Iv = alreadyWorn1Iv;
        this.alreadyWorn1Tv = alreadyWorn1Tv;
        this.alreadyWorn2Iv = alreadyWorn2Iv;
        this.alreadyWorn2Tv = alreadyWorn2Tv;
        this.alreadyWorn3Iv = alreadyWorn3Iv;
        this.alreadyWorn3Tv = alreadyWorn3Tv;
        this.alreadyWornDefault1Iv = alreadyWornDefault1Iv;
        this.alreadyWornDefault2Iv = alreadyWornDefault2Iv;
        this.alreadyWornDefault3Iv = alreadyWornDefault3Iv;
        this.clCollection = clCollection;
        this.imvTvCollection = imvTvCollection;
        this.imvTvNone = imvTvNone;
        this.rvCollection = rvCollection;
        this.rvNone = rvNone;
        this.selectCL = selectCL;
        this.wearableQuantityTv = wearableQuantityTv;
    }

    /**
     * Wraps a view tree that was already inflated from this layout. The runtime resolves the
     * binding class from the layout id passed on.
     */
    public static FragmentChildMedalLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChildMedalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the runtime creates the binding registered for this layout id.
        return (FragmentChildMedalLayoutBinding) bind(component, view, R.layout.fragment_child_medal_layout);
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against any container.
     */
    @NonNull
    public static FragmentChildMedalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing the real container with attachToParent false gives the root layout params from that
     * parent without adding it. Passing true adds the root to the parent at once.
     */
    @NonNull
    public static FragmentChildMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChildMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent,
                                                          @Nullable Object component) {
        // Every inflate path ends here. inflateInternal inflates the layout through the
        // data-binding runtime, which creates and returns the binding for the new root.
        return inflateInternal(inflater, R.layout.fragment_child_medal_layout, parent,
                attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static FragmentChildMedalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false matches LayoutInflater.inflate(resource, null), so the root's
        // own layout params are dropped.
        return inflateInternal(inflater, R.layout.fragment_child_medal_layout, null,
                false, component);
    }
}
