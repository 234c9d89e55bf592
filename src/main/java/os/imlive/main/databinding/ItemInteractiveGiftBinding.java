/*
 * Declares the typed view references of the interactive gift item layout and the static entry
 * points that create a binding for it. bind wraps a view that is already inflated, and inflate
 * builds the views from R.layout.item_interactive_gift. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which make the call and cast
 * the result to this type. Every view field is final and set once in the constructor, from the
 * views a subclass pulled out of the layout.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.main.R;

public abstract class ItemInteractiveGiftBinding extends ViewDataBinding {
    /**
     * Receives slot 0 of the bindings array in the implementation, which is the layout's root
     * view.
     */
    @NonNull
    public final HConstraintLayout clContent;
    @NonNull
    public final AppCompatImageView giftImgIv;
    @NonNull
    public final AppCompatTextView giftNameTv;
    @NonNull
    public final AppCompatTextView giftPriceTv;
    @NonNull
    public final AppCompatTextView introduceTv;
    @NonNull
    public final View lineView;
    @NonNull
    public final AppCompatImageView selectStatusIv;

    /**
     * _localFieldCount is the number of observable fields the binding watches. The implementation
     * passes 0, because the layout observes nothing.
     */
    public ItemInteractiveGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HConstraintLayout clContent, AppCompatImageView giftImgIv, AppCompatTextView giftNameTv,
        AppCompatTextView giftPriceTv, AppCompatTextView introduceTv, View lineView,
        AppCompatImageView selectStatusIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.giftImgIv = giftImgIv;
        this.giftNameTv = giftNameTv;
        this.giftPriceTv = giftPriceTv;
        this.introduceTv = introduceTv;
        this.lineView = lineView;
        this.selectStatusIv = selectStatusIv;
    }

    public static ItemInteractiveGiftBinding bind(@NonNull View view) {
        // Both bind overloads end in the same call, keyed by the item_interactive_gift layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemInteractiveGiftBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only when the view came from item_interactive_gift. A view from another
        // layout would not give this type.
        return (ItemInteractiveGiftBinding)bind(component, view, R.layout.item_interactive_gift);
    }

    @NonNull
    public static ItemInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // A parent with attachToRoot false lets the parent's layout params apply to the new root
        // without adding it to the parent. This is the usual choice for list rows.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_interactive_gift, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemInteractiveGiftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent means the inflated root gets no layout params from a parent.
        return inflateInternal(inflater, R.layout.item_interactive_gift, null, false, component);
    }
}
