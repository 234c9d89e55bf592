/*
 * Binds LiveFinishRecView's fields to the child views found by id under a source view, and unbind
 * nulls those fields again. Each lookup fails at once with an IllegalStateException if the id is
 * missing or the view has the wrong type, and unbind may run only once per binding.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

public class LiveFinishRecView_ViewBinding implements Unbinder {
    /**
     * Bound view; a null value means unbind has already run.
     */
    public LiveFinishRecView target;

    @UiThread
    public LiveFinishRecView_ViewBinding(LiveFinishRecView target) {
        // The one-argument form searches for the children inside the target view itself.
        this(target, target);
    }

    @UiThread
    public LiveFinishRecView_ViewBinding(LiveFinishRecView target, View source) {
        this.target = target;

        target.contentFl = Utils.findRequiredViewAsType(source,
                R.id.content_rl, "field 'contentFl'",
                RelativeLayout.class);
        target.rivCoverFinish = Utils.findRequiredViewAsType(source, R.id.rivCoverFinish,
                "field 'rivCoverFinish'", RoundImageView.class);
        target.mTag = Utils.findRequiredViewAsType(source, R.id.tv_tag,
                "field 'mTag'", AppCompatTextView.class);
        target.mTagImg = Utils.findRequiredViewAsType(source, R.id.iv_tag,
                "field 'mTagImg'", AppCompatImageView.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.tv_city,
                "field 'mCity'", AppCompatTextView.class);
        // viewLine is declared as a plain View, so it needs no type check, only a presence check.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line,
                "field 'viewLine'");
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance,
                "field 'tvDistance'", AppCompatTextView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_label,
                "field 'mLabel'", AppCompatTextView.class);
        target.itemLiveTvName = Utils.findRequiredViewAsType(source, R.id.item_live_tv_name,
                "field 'itemLiveTvName'", AppCompatTextView.class);
        target.itemLiveTvNumber = Utils.findRequiredViewAsType(source, R.id.item_live_tv_number,
                "field 'itemLiveTvNumber'", AppCompatTextView.class);
        target.tvLiveing = Utils.findRequiredViewAsType(source, R.id.tv_liveing,
                "field 'tvLiveing'", AppCompatTextView.class);
        target.mPK = Utils.findRequiredViewAsType(source, R.id.iv_is_pking,
                "field 'mPK'", AppCompatImageView.class);
        target.rlyRedPacket = Utils.findRequiredViewAsType(source,
                R.id.rly_red_packet, "field 'rlyRedPacket'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveFinishRecView target = this.target;
        // A second unbind throws, so the owner must call it only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, which makes any later unbind fail
        // the null check above.
        this.target = null;

        target.contentFl = null;
        target.rivCoverFinish = null;
        target.mTag = null;
        target.mTagImg = null;
        target.mCity = null;
        target.viewLine = null;
        target.tvDistance = null;
        target.mLabel = null;
        target.itemLiveTvName = null;
        target.itemLiveTvNumber = null;
        target.tvLiveing = null;
        target.mPK = null;
        target.rlyRedPacket = null;
    }
}
