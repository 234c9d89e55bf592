/*
 * Declares the view fields and bindable variables of the item_comment_sub layout and the static
 * ways to obtain one. inflate builds a new view tree from the layout, and bind attaches to a view
 * that already exists. Both return a subclass that fills these fields through the constructor.
 * Calls without a component pass DataBindingUtil's default component to the variant that takes
 * one. Callers set the comment with setM and the face helper with setFace, and read them back
 * through getM and getFace.
 */
package os.imlive.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.libpag.PAGView;

import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.dynamic.entity.Comment;
import os.imlive.main.ui.dynamic.widget.UserGenderView;
import os.imlive.main.util.FaceUtil;

/**
 * Each final view field is assigned once in the constructor and is marked non-null. A subclass
 * must pass in every view the layout declares.
 */
public abstract class ItemCommentSubBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clComment;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final SimpleDraweeView ivHeadwear;

    /**
     * Like icon with the Sub suffix, unlike the like views of the top-level comment layout. Layout
     * changes must keep the ids in step with these names.
     */
    @NonNull
    public final ImageView ivLikeSub;

    @NonNull
    public final PAGView pagViewLikeSub;

    @NonNull
    public final RecyclerView rvLabel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLikeCountSub;

    @NonNull
    public final TextView tvLocal;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final HTextView tvPostUser;

    @NonNull
    public final HTextView tvPostUserLike;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final UserGenderView userGenderView;

    /**
     * Current comment. Only setM in the subclass writes it, and that setter also updates the
     * views.
     */
    @Bindable
    public Comment mM;

    /**
     * Face helper supplied through setFace. Only the subclass sets it.
     */
    @Bindable
    public FaceUtil mFace;

    public ItemCommentSubBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clComment, LinearLayout infoLayout,
            CircleImageView ivHead, SimpleDraweeView ivHeadwear, ImageView ivLikeSub,
            PAGView pagViewLikeSub, RecyclerView rvLabel, TextView tvContent, TextView tvLikeCountSub,
            TextView tvLocal, TextView tvName, HTextView tvPostUser, HTextView tvPostUserLike,
            TextView tvTime, UserGenderView userGenderView) {
        // The local field count tells the base class how many observable variables it will track
        // for change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.clComment = clComment;
        this.infoLayout = infoLayout;
        this.ivHead = ivHead;
        this.ivHeadwear = ivHeadwear;
        this.ivLikeSub = ivLikeSub;
        this.pagViewLikeSub = pagViewLikeSub;
        this.rvLabel = rvLabel;
        this.tvContent = tvContent;
        this.tvLikeCountSub = tvLikeCountSub;
        this.tvLocal = tvLocal;
        this.tvName = tvName;
        this.tvPostUser = tvPostUser;
        this.tvPostUserLike = tvPostUserLike;
        this.tvTime = tvTime;
        this.userGenderView = userGenderView;
    }

    /**
     * Subclasses must store the comment and schedule a rebind. The getter only returns the stored
     * field.
     */
    public abstract void setM(@Nullable Comment m);

    @Nullable
    public Comment getM() {
        return mM;
    }

    public abstract void setFace(@Nullable FaceUtil face);

    @Nullable
    public FaceUtil getFace() {
        return mFace;
    }

    @NonNull
    public static ItemCommentSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the result matches the four-argument call with
        // DataBindingUtil's default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCommentSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root. With false, root can still
        // supply layout parameters.
        return ViewDataBinding.<ItemCommentSubBinding>inflateInternal(inflater, R.layout.item_comment_sub, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCommentSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCommentSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so the inflated row has no parent and no layout parameters
        // from one.
        return ViewDataBinding.<ItemCommentSubBinding>inflateInternal(inflater, R.layout.item_comment_sub, null, false, component);
    }

    public static ItemCommentSubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCommentSubBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base bind check the view against item_comment_sub before the cast
        // to this type.
        return (ItemCommentSubBinding)bind(component, view, R.layout.item_comment_sub);
    }
}
