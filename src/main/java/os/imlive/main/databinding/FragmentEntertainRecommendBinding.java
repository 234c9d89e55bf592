/*
 * Exposes the recommend layout's refresh container and its list as typed fields. Callers either
 * bind a view that was already inflated from R.layout.fragment_entertain_recommend or inflate it
 * through the static overloads. Every overload reaches the data-binding runtime, either directly
 * or through the default component, and the runtime creates the subclass that fills the fields.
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
 * The fields are final and only the constructor sets them, so each binding keeps the same views
 * for its whole life.
 */
public abstract class FragmentEntertainRecommendBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvEntertainSub;
    @NonNull
    public final SmartRefreshLayout srlEntertainSub;

    /**
     * Arguments arrive from the subclass's mapped array: the list from slot 1 and the root refresh
     * layout from slot 0.
     */
    public FragmentEntertainRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                RecyclerView rvEntertainSub, SmartRefreshLayout srlEntertainSub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvEntertainSub = rvEntertainSub;
        this.srlEntertainSub = srlEntertainSub;
    }

    /**
     * For a view tree that is already inflated, for example one passed to onViewCreated. The
     * default component is null unless one was registered.
     */
    public static FragmentEntertainRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEntertainRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // Safe to cast because the runtime builds the binding registered for this layout id.
        return (FragmentEntertainRecommendBinding) bind(component, view, R.layout.fragment_entertain_recommend);
    }

    @NonNull
    public static FragmentEntertainRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The usual form inside onCreateView is the container with false, which gives layout params
     * without adding the view, since the fragment attaches it itself.
     */
    @NonNull
    public static FragmentEntertainRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEntertainRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent,
                                                            @Nullable Object component) {
        // Inflation and binding creation both happen in the runtime. This method only supplies the
        // layout id.
        return inflateInternal(inflater, R.layout.fragment_entertain_recommend,
                parent, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static FragmentEntertainRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // Without a parent the root's layout params are not resolved, and the view stays detached.
        return inflateInternal(inflater, R.layout.fragment_entertain_recommend,
                null, false, component);
    }
}
