/*
 * Exposes the sixteen views of the item_comment layout as typed fields, among them image, text,
 * list, custom and PAG animation views. It also declares two bindable variables, a FaceUtil and a
 * Comment. Each variable has a getter here and an abstract setter, so the subclass decides how and
 * when each one reaches the views. Instances come from the static inflate and bind factories, all
 * of which use the item_comment layout id.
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
import os.imlive.main.ui.dynamic.widget.DynamicCommentSubView;
import os.imlive.main.ui.dynamic.widget.UserGenderView;
import os.imlive.main.util.FaceUtil;

public abstract class ItemCommentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clComment;
    @NonNull
    public final DynamicCommentSubView dynamicCommentSubView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    public final SimpleDraweeView ivHeadwear;
    @NonNull
    public final ImageView ivLike;
    /**
     * A libpag view, which plays PAG animation files.
     */
    @NonNull
    public final PAGView pagViewLike;
    /**
     * A RecyclerView, so it needs an adapter and layout manager supplied from outside this binding
     * before it shows anything.
     */
    @NonNull
    public final RecyclerView rvLabel;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLikeCount;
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
     * Bindable separately from mM. Either variable may be null, and each can be set without the
     * other.
     */
    @Bindable
    public FaceUtil mFace;
    /**
     * The comment bound to this item; the annotations allow null.
     */
    @Bindable
    public Comment mM;

    /**
     * Views arrive in the same order as the fields. The base receives only the component, the root
     * and the observable field count.
     */
    public ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clComment, DynamicCommentSubView dynamicCommentSubView, LinearLayout infoLayout
        , CircleImageView ivHead, SimpleDraweeView ivHeadwear, ImageView ivLike, PAGView pagViewLike
        , RecyclerView rvLabel, TextView tvContent, TextView tvLikeCount, TextView tvLocal
        , TextView tvName, HTextView tvPostUser, HTextView tvPostUserLike, TextView tvTime, UserGenderView userGenderView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clComment = clComment;
        this.dynamicCommentSubView = dynamicCommentSubView;
        this.infoLayout = infoLayout;
        this.ivHead = ivHead;
        this.ivHeadwear = ivHeadwear;
        this.ivLike = ivLike;
        this.pagViewLike = pagViewLike;
        this.rvLabel = rvLabel;
        this.tvContent = tvContent;
        this.tvLikeCount = tvLikeCount;
        this.tvLocal = tvLocal;
        this.tvName = tvName;
        this.tvPostUser = tvPostUser;
        this.tvPostUserLike = tvPostUserLike;
        this.tvTime = tvTime;
        this.userGenderView = userGenderView;
    }

    @Nullable
    public FaceUtil getFace() {
        return mFace;
    }

    /**
     * Implemented by the subclass, which decides when the views are refreshed after the helper
     * changes.
     */
    public abstract void setFace(@Nullable FaceUtil face);

    @Nullable
    public Comment getM() {
        return mM;
    }

    /**
     * Implemented by the subclass alongside setFace. The two setters are independent, so callers
     * may set them in either order.
     */
    public abstract void setM(@Nullable Comment comment);

    /**
     * Uses the default binding component. attachToRoot controls whether the result is added to
     * root.
     */
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, like the other overloads that take an explicit component. Every inflate
     * path ends at inflateInternal with the item_comment layout id.
     */
    @Deprecated
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent layout params applied.
     */
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.item_comment, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_comment, using the default component.
     */
    public static ItemCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCommentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCommentBinding)bind(component, view, R.layout.item_comment);
    }
}
