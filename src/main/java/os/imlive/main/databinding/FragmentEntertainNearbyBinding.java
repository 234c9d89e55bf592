/*
 * Gives the nearby layout typed access to its pull-to-refresh container and the list inside it.
 * The bind overloads wrap an existing view and the inflate overloads create one from
 * R.layout.fragment_entertain_nearby. Both routes reach the ViewDataBinding runtime, which builds
 * the subclass that assigns the two fields.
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

/**
 * Both view fields are final and set only by the constructor, which the runtime-created subclass
 * calls.
 */
public abstract class FragmentEntertainNearbyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final SmartRefreshLayout refreshView;

    /**
     * The subclass passes the root SmartRefreshLayout as refreshView and the list as recycleView.
     */
    public FragmentEntertainNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             RecyclerView recycleView, SmartRefreshLayout refreshView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleView = recycleView;
        this.refreshView = refreshView;
    }

    /**
     * Uses the default component, which is null unless one was registered with DataBindingUtil.
     */
    public static FragmentEntertainNearbyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEntertainNearbyBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime chooses the binding by this layout id, which is why the result can be cast
        // to this type.
        return (FragmentEntertainNearbyBinding) bind(component, view, R.layout.fragment_entertain_nearby);
    }

    @NonNull
    public static FragmentEntertainNearbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a container and false, the root takes that container's layout params but is not added
     * to it.
     */
    @NonNull
    public static FragmentEntertainNearbyBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEntertainNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent, @Nullable Object component) {
        // Shared end point of the inflate overloads. The runtime inflates the layout and returns
        // the binding for its root.
        return inflateInternal(inflater, R.layout.fragment_entertain_nearby, parent,
                attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static FragmentEntertainNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller adds the root to a container itself.
        return inflateInternal(inflater, R.layout.fragment_entertain_nearby, null,
                false, component);
    }
}
