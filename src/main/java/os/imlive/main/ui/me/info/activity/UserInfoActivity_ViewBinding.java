/*
 * Connects the profile screen's 25 clickable views to the activity's onViewClicked handler and
 * later disconnects them. The constructor looks each view up by id, keeps it in a field, and
 * attaches a debouncing listener that forwards the clicked view. unbind detaches every listener
 * and clears every field. Nothing is written into the activity itself, so these fields are the
 * only references this binding holds to the views. The binding must be built after the activity's
 * layout is in place and unbound at most once.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks a binding that was already
     * released, and unbind uses that to reject a second call.
     */
    public UserInfoActivity target;

    /**
     * Each view field exists only so that unbind can reach the view again to remove its listener;
     * no other code in this class reads them.
     */
    public View backImg, moreImg, webpInRoom;
    /**
     * Follow counter group: the number, its unit and its label are three separate click targets,
     * all forwarding to the same handler.
     */
    public View followCountTv, followCountUnitTv, tvFollow;
    /**
     * The fans counter group is bound the same way as the follow group above.
     */
    public View fansCountTv, fansCountUnitTv, tvFans;
    public View chatFm, followFm, tvHonor, tvDynamic, tvRelation, ivHonor, ivDynamic, ivRelation;
    /**
     * The _place views are bound exactly like the views on the line above, and lookup requires
     * them just the same.
     */
    public View tvHonorPlace, tvDynamicPlace, tvRelationPlace, ivHonorPlace, ivDynamicPlace, ivRelationPlace;
    public View editFm, publishFm;

    /**
     * Uses the window's decor view as the lookup root, so it finds views only after the activity's
     * content view is set. Calling it earlier makes the first required lookup throw.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it. Those listeners keep the
     * activity reference even after unbind clears the field, which is why unbind also removes
     * them.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent under source, with a message naming
        // onViewClicked. Each of the 25 ids must therefore exist in the layout, or construction
        // stops at the first one missing.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        this.backImg = view;
        // Butter Knife's debouncing listener shares one enabled flag across all instances. A tap
        // on any bound view therefore blocks taps on every other view until the main thread's next
        // cycle, not just repeat taps on this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The same pattern repeats for every view: look it up, store it in its field, attach a
        // forwarding listener. The local view variable is reused and is not read again after each
        // block.
        view = Utils.findRequiredView(source, R.id.more_img, "method 'onViewClicked'");
        this.moreImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // webp_inRoom is required like the others, even though it is only a click target here.
        view = Utils.findRequiredView(source, R.id.webp_inRoom, "method 'onViewClicked'");
        this.webpInRoom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Tapping the count, the unit or the label all reach onViewClicked with the tapped view as
        // the argument, so one counter sends three different views to the handler.
        view = Utils.findRequiredView(source, R.id.follow_count_tv, "method 'onViewClicked'");
        this.followCountTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.follow_count_unit_tv, "method 'onViewClicked'");
        this.followCountUnitTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onViewClicked'");
        this.tvFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The fans counter mirrors the follow counter: three views, one handler.
        view = Utils.findRequiredView(source, R.id.fans_count_tv, "method 'onViewClicked'");
        this.fansCountTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.fans_count_unit_tv, "method 'onViewClicked'");
        this.fansCountUnitTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_fans, "method 'onViewClicked'");
        this.tvFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // chatFm and followFm, like editFm and publishFm further down, are bound unconditionally.
        // A layout that hides one of them must still contain it, because a hidden view is still
        // found by id.
        view = Utils.findRequiredView(source, R.id.chat_fm, "method 'onViewClicked'");
        this.chatFm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.follow_fm, "method 'onViewClicked'");
        this.followFm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The text and image views for honor, dynamic and relation are separate targets, so a text
        // and its icon each call the handler on their own.
        view = Utils.findRequiredView(source, R.id.tv_honor, "method 'onViewClicked'");
        this.tvHonor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_dynamic, "method 'onViewClicked'");
        this.tvDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_relation, "method 'onViewClicked'");
        this.tvRelation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_honor, "method 'onViewClicked'");
        this.ivHonor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_dynamic, "method 'onViewClicked'");
        this.ivDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_relation, "method 'onViewClicked'");
        this.ivRelation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The _place variants come next, in the same text-then-icon order as the views above.
        view = Utils.findRequiredView(source, R.id.tv_honor_place, "method 'onViewClicked'");
        this.tvHonorPlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_dynamic_place, "method 'onViewClicked'");
        this.tvDynamicPlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_relation_place, "method 'onViewClicked'");
        this.tvRelationPlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_honor_place, "method 'onViewClicked'");
        this.ivHonorPlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_dynamic_place, "method 'onViewClicked'");
        this.ivDynamicPlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_relation_place, "method 'onViewClicked'");
        this.ivRelationPlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // If a lookup throws here, the 23 listeners attached earlier stay on their views. The
        // exception ends the constructor before any cleanup, and no binding object is returned to
        // unbind.
        view = Utils.findRequiredView(source, R.id.edit_fm, "method 'onViewClicked'");
        this.editFm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.publish_fm, "method 'onViewClicked'");
        this.publishFm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must run at most once. The check and clear at the top make a second call throw, instead of
     * reaching the view fields that were already nulled.
     */
    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views, so a repeated call is rejected even if a later step
        // here throws.
        this.target = null;

        // Each listener is removed before its field is nulled. Once the field is null, nothing is
        // left to detach the listener with, and the listener would keep the activity reachable
        // through its captured target.
        this.backImg.setOnClickListener(null);
        this.backImg = null;
        this.moreImg.setOnClickListener(null);
        this.moreImg = null;
        this.webpInRoom.setOnClickListener(null);
        this.webpInRoom = null;
        this.followCountTv.setOnClickListener(null);
        this.followCountTv = null;
        this.followCountUnitTv.setOnClickListener(null);
        this.followCountUnitTv = null;
        this.tvFollow.setOnClickListener(null);
        this.tvFollow = null;
        this.fansCountTv.setOnClickListener(null);
        this.fansCountTv = null;
        this.fansCountUnitTv.setOnClickListener(null);
        this.fansCountUnitTv = null;
        this.tvFans.setOnClickListener(null);
        this.tvFans = null;
        // The order of removal follows construction order but does not matter; each pair touches
        // only its own view.
        this.chatFm.setOnClickListener(null);
        this.chatFm = null;
        this.followFm.setOnClickListener(null);
        this.followFm = null;
        this.tvHonor.setOnClickListener(null);
        this.tvHonor = null;
        this.tvDynamic.setOnClickListener(null);
        this.tvDynamic = null;
        this.tvRelation.setOnClickListener(null);
        this.tvRelation = null;
        this.ivHonor.setOnClickListener(null);
        this.ivHonor = null;
        this.ivDynamic.setOnClickListener(null);
        this.ivDynamic = null;
        this.ivRelation.setOnClickListener(null);
        this.ivRelation = null;
        this.tvHonorPlace.setOnClickListener(null);
        this.tvHonorPlace = null;
        this.tvDynamicPlace.setOnClickListener(null);
        this.tvDynamicPlace = null;
        this.tvRelationPlace.setOnClickListener(null);
        this.tvRelationPlace = null;
        this.ivHonorPlace.setOnClickListener(null);
        this.ivHonorPlace = null;
        this.ivDynamicPlace.setOnClickListener(null);
        this.ivDynamicPlace = null;
        this.ivRelationPlace.setOnClickListener(null);
        this.ivRelationPlace = null;
        this.editFm.setOnClickListener(null);
        this.editFm = null;
        // After the last pair every view field is null, and unbind is the only method here that
        // reads them.
        this.publishFm.setOnClickListener(null);
        this.publishFm = null;
    }
}
