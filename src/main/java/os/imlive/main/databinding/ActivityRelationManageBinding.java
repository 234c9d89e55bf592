/*
 * Abstract binding for the relation-management screen. It exposes six views: a back icon, title
 * and description texts, a frame layout, a SmartRefreshLayout and a title view. It also offers
 * static factories for R.layout.activity_relation_manage. Overloads without a component use
 * DataBindingUtil's default one; inflate builds the view tree and bind wraps a view that already
 * exists.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public abstract class ActivityRelationManageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView acivBack;

    @NonNull
    public final AppCompatTextView actvDesp;

    @NonNull
    public final AppCompatTextView actvTitle;

    @NonNull
    public final FrameLayout flRelationManage;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final View viewTitle;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; each view
     * argument is stored in the field of the same name.
     */
    public ActivityRelationManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView acivBack
        , AppCompatTextView actvDesp
        , AppCompatTextView actvTitle
        , FrameLayout flRelationManage
        , SmartRefreshLayout srl
        , View viewTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acivBack = acivBack;
        this.actvDesp = actvDesp;
        this.actvTitle = actvTitle;
        this.flRelationManage = flRelationManage;
        this.srl = srl;
        this.viewTitle = viewTitle;
    }

    @NonNull
    public static ActivityRelationManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRelationManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityRelationManageBinding>inflateInternal(inflater, R.layout.activity_relation_manage, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRelationManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRelationManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached and takes no layout parameters
        // from a parent.
        return ViewDataBinding.<ActivityRelationManageBinding>inflateInternal(inflater, R.layout.activity_relation_manage, null, false, component);
    }

    public static ActivityRelationManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRelationManageBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of an activity_relation_manage layout, since the result is cast
        // to this binding type.
        return (ActivityRelationManageBinding)bind(component, view, R.layout.activity_relation_manage);
    }
}
