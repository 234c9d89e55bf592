/*
 * Declares the binding for the activity_recently_visit layout. It holds eight final view
 * references, which a subclass constructor fills once, and static factories that either inflate
 * the layout or bind to an existing view. Each overload without a component argument forwards to
 * its counterpart, passing DataBindingUtil.getDefaultComponent(). So the deprecated overloads are
 * the ones that call into ViewDataBinding to inflate or bind.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.framework.view.shape.widget.HFrameLayout;
import os.imlive.main.R;
import os.imlive.main.ui.widget.EmptyView;

public abstract class ActivityRecentlyVisitBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backImg;
    @NonNull
    public final AppCompatImageView clearIv;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final HFrameLayout filterLL;
    @NonNull
    public final TextView filterTypeTv;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout titleBarRl;

    public ActivityRecentlyVisitBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backImg,
            AppCompatImageView clearIv, EmptyView emptyView, HFrameLayout filterLL, TextView filterTypeTv,
            RecyclerView recycleView, SmartRefreshLayout refreshLayout, RelativeLayout titleBarRl) {
        // _localFieldCount is the number of observable fields the subclass watches;
        // ActivityRecentlyVisitBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.clearIv = clearIv;
        this.emptyView = emptyView;
        this.filterLL = filterLL;
        this.filterTypeTv = filterTypeTv;
        this.recycleView = recycleView;
        this.refreshLayout = refreshLayout;
        this.titleBarRl = titleBarRl;
    }

    @NonNull
    public static ActivityRecentlyVisitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecentlyVisitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and unattached, so the root's layout params from a parent are
        // ignored until the caller adds the view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRecentlyVisitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equals the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_recently_visit, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityRecentlyVisitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated views are added to root. With false, root only
        // supplies layout params, and the caller attaches the result.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_recently_visit, root, attachToRoot, component);
    }
    public static ActivityRecentlyVisitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRecentlyVisitBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an activity_recently_visit layout, so that bind
        // returns a binding of this type.
        return (ActivityRecentlyVisitBinding)bind(component, view, R.layout.activity_recently_visit);
    }
}
