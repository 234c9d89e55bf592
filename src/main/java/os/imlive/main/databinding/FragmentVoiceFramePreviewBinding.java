/*
 * Gives typed access to the fragment_voice_frame_preview layout: two image views, one of them a
 * RoundImageView, and two TextViews. The layout has no bindable variable, so the class only holds
 * views. Each inflate and bind overload ends in the library's inflateInternal or bind with that
 * layout id, using DataBindingUtil's default component when none is passed. The Impl subclass
 * supplies the views.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

public abstract class FragmentVoiceFramePreviewBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView ivCover;
    @NonNull
    public final ImageView ivCoverDress;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters arrive as ivCover, ivCoverDress, tvConfirm, tvTitle, an order unlike the
     * bindings-array slots, so the subclass must cast each slot into the matching position.
     */
    public FragmentVoiceFramePreviewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RoundImageView ivCover, ImageView ivCoverDress, TextView tvConfirm,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivCoverDress = ivCoverDress;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentVoiceFramePreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root, and the binding is
        // returned either way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVoiceFramePreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVoiceFramePreviewBinding>inflateInternal(inflater, R.layout.fragment_voice_frame_preview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVoiceFramePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentVoiceFramePreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentVoiceFramePreviewBinding>inflateInternal(inflater, R.layout.fragment_voice_frame_preview, null, false, component);
    }

    public static FragmentVoiceFramePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVoiceFramePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from fragment_voice_frame_preview.
        return (FragmentVoiceFramePreviewBinding)bind(component, view, R.layout.fragment_voice_frame_preview);
    }
}
