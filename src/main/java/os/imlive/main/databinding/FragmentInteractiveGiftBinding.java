/*
 * Gives the gift layout typed references to its refresh container, its list and an EmptyView. The
 * static bind and inflate overloads all resolve through the data-binding runtime with
 * R.layout.fragment_interactive_gift, and the runtime builds the subclass that fills the three
 * fields. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;
import os.imlive.main.ui.widget.EmptyView;

/**
 * The fields are set once by the constructor and are final, so each stays tied to the view it
 * received.
 */
public abstract class FragmentInteractiveGiftBinding extends ViewDataBinding {
    @NonNull
    public final EmptyView mEmptyView;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The subclass supplies these views from its mapped array: the EmptyView from slot 2, the list
     * from slot 1 and the root refresh layout from slot 0.
     */
    public FragmentInteractiveGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             EmptyView mEmptyView, RecyclerView recycleView,
                                             SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mEmptyView = mEmptyView;
        this.recycleView = recycleView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Wraps a view inflated from this layout. The runtime looks up the matching binding by layout
     * id.
     */
    public static FragmentInteractiveGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInteractiveGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // Safe because the runtime returns the binding registered for this layout id.
        return (FragmentInteractiveGiftBinding) bind(component, view, R.layout.fragment_interactive_gift);
    }

    @NonNull
    public static FragmentInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Pass the container with false when the host attaches the view later. The root still takes
     * layout params from that container.
     */
    @NonNull
    public static FragmentInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent, @Nullable Object component) {
        // Every inflate overload lands here, and inflateInternal inflates the layout and creates
        // its binding.
        return inflateInternal(inflater, R.layout.fragment_interactive_gift, parent,
                attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static FragmentInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Inflates detached with no parent, so the root keeps no container-specific layout params.
        return inflateInternal(inflater, R.layout.fragment_interactive_gift, null,
                false, component);
    }
}
