/*
 * Abstract binding for the voice-recording screen that holds its ten views and offers static
 * factories for R.layout.activity_record_voice. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads hand the
 * layout id to ViewDataBinding, which returns the concrete binding for that layout. inflate builds
 * a new view tree, while bind wraps one that already exists.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import os.imlive.main.R;
import os.imlive.main.ui.widget.RecordVoiceView;

public abstract class ActivityRecordVoiceBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView acivBg;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView ivChangeTips;

    @NonNull
    public final View line;

    @NonNull
    public final RecordVoiceView recordVoiceView;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; each view
     * argument is stored in the field of the same name.
     */
    public ActivityRecordVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView acivBg
        , ImageView ivBack
        , ImageView ivBg
        , TextView ivChangeTips
        , View line
        , RecordVoiceView recordVoiceView
        , RelativeLayout rlTitle
        , TextView tvText
        , TextView tvTips
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acivBg = acivBg;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivChangeTips = ivChangeTips;
        this.line = line;
        this.recordVoiceView = recordVoiceView;
        this.rlTitle = rlTitle;
        this.tvText = tvText;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityRecordVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRecordVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityRecordVoiceBinding>inflateInternal(inflater, R.layout.activity_record_voice, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecordVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRecordVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached and takes no layout parameters
        // from a parent.
        return ViewDataBinding.<ActivityRecordVoiceBinding>inflateInternal(inflater, R.layout.activity_record_voice, null, false, component);
    }

    public static ActivityRecordVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRecordVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of an activity_record_voice layout, since the result is cast to
        // this binding type.
        return (ActivityRecordVoiceBinding)bind(component, view, R.layout.activity_record_voice);
    }
}
