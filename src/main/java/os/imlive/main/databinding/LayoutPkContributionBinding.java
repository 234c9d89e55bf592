/*
 * Holds typed references to the views of the PK contribution layout and offers static factories
 * that inflate that layout or attach to an existing copy of it. It declares no bindable variables,
 * so its only job is view lookup. The inflate and bind overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). They then delegate to the deprecated overloads, which
 * pass R.layout.layout_pk_contribution to ViewDataBinding.inflateInternal or bind.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.main.R;

public abstract class LayoutPkContributionBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once in the constructor from the view the subclass
     * located. The NonNull mark promises callers that the view is present.
     */
    @NonNull
    public final SimpleDraweeView fbvPkVs;

    @NonNull
    public final FrameLayout flAudienceA;

    @NonNull
    public final FrameLayout flAudienceB;

    @NonNull
    public final AppCompatImageView itemAudienceSimpleIvAvatarA;

    @NonNull
    public final AppCompatImageView itemAudienceSimpleIvAvatarB;

    @NonNull
    public final AppCompatImageView ivAudienceAceA;

    @NonNull
    public final AppCompatImageView ivAudienceAceB;

    @NonNull
    public final ImageView ivPkVs;

    /**
     * In the concrete subclass this is slot 0, the root of the layout.
     */
    @NonNull
    public final LinearLayout llContribution;

    @NonNull
    public final LinearLayout llVsAnchorLeft;

    @NonNull
    public final LinearLayout llVsAnchorRight;

    @NonNull
    public final RecyclerView rvAudienceA;

    @NonNull
    public final RecyclerView rvAudienceB;

    @NonNull
    public final AppCompatTextView tvAnchorNameA;

    @NonNull
    public final AppCompatTextView tvAnchorNameB;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the concrete
     * subclass passes 0.
     */
    public LayoutPkContributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SimpleDraweeView fbvPkVs, FrameLayout flAudienceA, FrameLayout flAudienceB,
            AppCompatImageView itemAudienceSimpleIvAvatarA,
            AppCompatImageView itemAudienceSimpleIvAvatarB, AppCompatImageView ivAudienceAceA,
            AppCompatImageView ivAudienceAceB, ImageView ivPkVs, LinearLayout llContribution,
            LinearLayout llVsAnchorLeft, LinearLayout llVsAnchorRight, RecyclerView rvAudienceA,
            RecyclerView rvAudienceB, AppCompatTextView tvAnchorNameA,
            AppCompatTextView tvAnchorNameB) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fbvPkVs = fbvPkVs;
        this.flAudienceA = flAudienceA;
        this.flAudienceB = flAudienceB;
        this.itemAudienceSimpleIvAvatarA = itemAudienceSimpleIvAvatarA;
        this.itemAudienceSimpleIvAvatarB = itemAudienceSimpleIvAvatarB;
        this.ivAudienceAceA = ivAudienceAceA;
        this.ivAudienceAceB = ivAudienceAceB;
        this.ivPkVs = ivPkVs;
        this.llContribution = llContribution;
        this.llVsAnchorLeft = llVsAnchorLeft;
        this.llVsAnchorRight = llVsAnchorRight;
        this.rvAudienceA = rvAudienceA;
        this.rvAudienceB = rvAudienceB;
        this.tvAnchorNameA = tvAnchorNameA;
        this.tvAnchorNameB = tvAnchorNameB;
    }

    @NonNull
    public static LayoutPkContributionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // A null root is allowed. LayoutInflater then ignores attachToRoot and returns an
        // unattached hierarchy.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPkContributionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, typed to the caller's
        // expected class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_pk_contribution, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPkContributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPkContributionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root's layout_ attributes are not resolved, and the caller must add
        // the view somewhere itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_pk_contribution, null, false, component);
    }

    /**
     * Use this for a view already inflated from this layout, for example one inflated without data
     * binding.
     */
    public static LayoutPkContributionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPkContributionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout_pk_contribution hierarchy, otherwise no matching
        // binding is produced for the cast.
        return (LayoutPkContributionBinding) bind(component, view, R.layout.layout_pk_contribution);
    }
}
