/*
 * Declares the views and the bindable AnchorSlide variable of the item_dynamic_fragment_live
 * layout, with static methods to inflate it or to bind an existing view. A subclass supplies the
 * views through the constructor and implements setM. inflate and bind without a component delegate
 * to the variants that take one, passing DataBindingUtil's default component. Unlike the comment
 * bindings, this one has a single variable, so there is no face helper.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.framework.view.shape.widget.HView;
import os.imlive.main.R;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.ui.widget.ExpandableTextView;

public abstract class ItemDynamicFragmentLiveBinding extends ViewDataBinding {
    /**
     * The four Guideline fields are layout guides that a subclass passes in along with the visible
     * views.
     */
    @NonNull
    public final Guideline bottomLine;

    @NonNull
    public final HConstraintLayout clParent;

    @NonNull
    public final Guideline endLine;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final HView maskBottom;

    @NonNull
    public final HView maskTop;

    @NonNull
    public final Guideline middleLine;

    @NonNull
    public final PAGView pagView;

    @NonNull
    public final Guideline startLine;

    /**
     * The content text uses ExpandableTextView rather than a plain TextView, so a caller that sets
     * text reaches that class's own behaviour.
     */
    @NonNull
    public final ExpandableTextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    /**
     * Container held as a FrameLayout, so callers can add views to it at run time.
     */
    @NonNull
    public final FrameLayout videoContainer;

    /**
     * The slide shown by this item. Only the subclass's setM writes it, and getM returns it
     * unchanged.
     */
    @Bindable
    public AnchorSlide mM;

    public ItemDynamicFragmentLiveBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Guideline bottomLine, HConstraintLayout clParent, Guideline endLine,
            ImageView ivCover, HView maskBottom, HView maskTop, Guideline middleLine, PAGView pagView,
            Guideline startLine, ExpandableTextView tvContent, TextView tvName, TextView tvStatus,
            FrameLayout videoContainer) {
        // The local field count given here tells the base class how many observable variables the
        // subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.clParent = clParent;
        this.endLine = endLine;
        this.ivCover = ivCover;
        this.maskBottom = maskBottom;
        this.maskTop = maskTop;
        this.middleLine = middleLine;
        this.pagView = pagView;
        this.startLine = startLine;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.videoContainer = videoContainer;
    }

    /**
     * Implementations must store m in mM. getM reads that field directly.
     */
    public abstract void setM(@Nullable AnchorSlide m);

    @Nullable
    public AnchorSlide getM() {
        return mM;
    }

    @NonNull
    public static ItemDynamicFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDynamicFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new view is added to root. Otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<ItemDynamicFragmentLiveBinding>inflateInternal(inflater, R.layout.item_dynamic_fragment_live, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDynamicFragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemDynamicFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null root and false: the view is built without a parent or attachment.
        return ViewDataBinding.<ItemDynamicFragmentLiveBinding>inflateInternal(inflater, R.layout.item_dynamic_fragment_live, null, false, component);
    }

    public static ItemDynamicFragmentLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDynamicFragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the base class check the view before the cast to this type.
        return (ItemDynamicFragmentLiveBinding)bind(component, view, R.layout.item_dynamic_fragment_live);
    }
}
