/*
 * Shows a follow control as either an icon or a text label, driven by three flags: followed, own
 * profile and text mode. The constructor inflates the layout, reads the UserFollow attributes and
 * pushes them through setShowTv and setFollow, which update children found lazily by id. All
 * visibility decisions go through changeShowTv, which reads all three flags, so a setter that
 * changes a flag must reach it before the views agree with the state. Data binding reaches the
 * view through the static isFollow and isSelf adapters, which forward to the Companion.
 */
package os.imlive.main.ui.dynamic.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import os.imlive.main.R;
import os.imlive.main.kt.ExtKt;

@SuppressLint("CustomViewStyleable")
public final class UserFollowView extends ConstraintLayout {

    public static final Companion Companion = new Companion(null);

    public boolean isFollow;
    public boolean isSelf;
    public boolean showTv;
    /**
     * Each lazy lookup runs findViewById on first access, which comes after the inflate below, so
     * the children of view_user_follow can be found; the getters may still return null, which
     * every caller checks.
     */
    public final Lazy ivFollowDelegate;
    public final Lazy htvFollowDelegate;
    public int followSrc;

    public UserFollowView(Context context) {
        // Mask 6 sets bits 2 and 4, so the five-argument constructor passes a null attribute set
        // and a zero style attribute.
        this(context, null, 0, 6, null);
    }

    public UserFollowView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attribute set and only defaults the style attribute to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public UserFollowView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.ivFollowDelegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                return (ImageView) UserFollowView.this.findViewById(R.id.follow);
            }
        });
        this.htvFollowDelegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public TextView invoke() {
                return (TextView) UserFollowView.this.findViewById(R.id.htvFollow);
            }
        });
        View.inflate(context, R.layout.view_user_follow, this);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.UserFollow);
        setShowTv(typedArray.getBoolean(R.styleable.UserFollow_uf_c_show_tv, false));
        // followSrc is read before setFollow runs because setFollow shows this drawable for the
        // unfollowed state; icon_focus is the fallback when the attribute is absent.
        this.followSrc = typedArray.getResourceId(R.styleable.UserFollow_uf_a_follow_src, R.mipmap.icon_focus);
        setFollow(typedArray.getBoolean(R.styleable.UserFollow_uf_b_follow, false));
        typedArray.recycle();
    }

    // Applies the default arguments selected by the bit mask.
    public UserFollowView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void changeShowTv() {
        TextView htvFollow = getHtvFollow();
        if (htvFollow != null) {
            // The text is VISIBLE only in text mode for someone else's profile, otherwise GONE.
            htvFollow.setVisibility(this.showTv && !this.isSelf ? View.VISIBLE : View.GONE);
        }
        ImageView ivFollow = getIvFollow();
        if (ivFollow != null) {
            // The icon shows only when all three flags are false: isFollow=false, showTv=false,
            // isSelf=false gives VISIBLE, and any single true gives GONE.
            ivFollow.setVisibility(this.isFollow || this.showTv || this.isSelf ? View.GONE : View.VISIBLE);
        }
    }

    public final int getFollowSrc() {
        return this.followSrc;
    }

    public final TextView getHtvFollow() {
        return (TextView) this.htvFollowDelegate.getValue();
    }

    public final ImageView getIvFollow() {
        return (ImageView) this.ivFollowDelegate.getValue();
    }

    public final boolean getShowTv() {
        return this.showTv;
    }

    public final boolean isFollow() {
        return this.isFollow;
    }

    public final boolean isSelf() {
        return this.isSelf;
    }

    public final void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
        ImageView ivFollow = getIvFollow();
        if (ivFollow != null) {
            ivFollow.setImageResource(isFollow ? R.mipmap.icon_focused : this.followSrc);
            // Visibility is refreshed only when the icon exists, so without it the label keeps the
            // visibility from the last changeShowTv call.
            changeShowTv();
        }
        TextView htvFollow = getHtvFollow();
        if (htvFollow != null) {
            htvFollow.setSelected(isFollow);
            // The label text and selected state follow the flag even in icon mode, where the label
            // is GONE.
            htvFollow.setText(ExtKt.getString(Integer.valueOf(isFollow ? R.string.hasFollow : R.string.unfollow)));
        }
    }

    public final void setFollowSrc(int followSrc) {
        // Only stored; the icon picks it up on the next setFollow(false).
        this.followSrc = followSrc;
    }

    public final void setSelf(boolean isSelf) {
        // Only stores the flag; visibility is recomputed later by setShowTv, by setFollow, or by
        // the isSelf binding adapter, which calls changeShowTv right after.
        this.isSelf = isSelf;
    }

    public final void setShowTv(boolean showTv) {
        this.showTv = showTv;
        changeShowTv();
    }

    @BindingAdapter({"isFollow"})
    public static final void isFollow(UserFollowView view, boolean isFollow) {
        Companion.isFollow(view, isFollow);
    }

    @BindingAdapter({"isSelf"})
    public static final void isSelf(UserFollowView view, boolean isSelf) {
        Companion.isSelf(view, isSelf);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @BindingAdapter({"isFollow"})
        public final void isFollow(UserFollowView userFollowView, boolean isFollow) {
            userFollowView.setFollow(isFollow);
        }

        @BindingAdapter({"isSelf"})
        public final void isSelf(UserFollowView userFollowView, boolean isSelf) {
            userFollowView.setSelf(isSelf);
            // Needed because setSelf alone leaves the views unchanged.
            userFollowView.changeShowTv();
        }
    }
}
