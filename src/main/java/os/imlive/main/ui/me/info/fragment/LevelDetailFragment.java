/*
 * Renders one level card for the signed-in user: avatar and name, current and still-needed values,
 * a progress bar and a level picture. The tab argument given to newInstance selects the glamour
 * fields when it is 1 and the rich fields otherwise. Drawing happens in setDetail, which both
 * initViews and setUserLevelDetailInfo call. The card therefore appears once views are bound and
 * data has been set, whichever comes first. Views are bound with ButterKnife in initViews and
 * released in onDestroyView.
 */
package os.imlive.main.ui.me.info.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.blankj.utilcode.util.ScreenUtils;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserLevelDetailInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.util.DensityUtil;

public class LevelDetailFragment extends BaseFragment {

    @BindView(R.id.head_img)
    public AppCompatImageView headImg;
    @BindView(R.id.level_detail_img)
    public AppCompatImageView levelDetailImg;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.level_img)
    public AppCompatImageView levelImg;
    @BindView(R.id.level_value_tv)
    public TextView levelValueTv;
    @BindView(R.id.progress_value_view)
    public View progressValueView;
    @BindView(R.id.progress_bg)
    public FrameLayout progressBg;

    public Unbinder mUnbinder;
    public FragmentActivity fragmentActivity;
    public User user;

    /**
     * Read from the arguments. It stays 0 when there are none, and 0 takes the rich branch in
     * setDetail.
     */
    public int tab;
    public UserLevelDetailInfo userLevelDetailInfo;

    /**
     * Passing the tab in the arguments bundle keeps it when the system recreates the fragment
     * through its no-argument constructor.
     */
    public static LevelDetailFragment newInstance(int tab) {
        LevelDetailFragment levelDetailFragment = new LevelDetailFragment();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        levelDetailFragment.setArguments(args);
        return levelDetailFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.include_level_detail;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // The user is read once here, not on each render, so the name and avatar come from the
        // user signed in at that moment.
        user = UserManager.getInstance().getUser();

        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = bundle.getInt("tab");
        }
        fragmentActivity = getActivity();
    }

    @Override
    public void initViews(View view) {
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        mUnbinder = ButterKnife.bind(this, view);

        view.setTag(tab);

        if (user != null) {
            // A null name is shown as empty text.
            nameTv.setText(user.getName() == null ? "" : user.getName());
            ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(), headImg, R.drawable.comm_head_round);
        }

        setDetail();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. setDetail and the Glide callback check those
        // fields, so they skip work that arrives after the view is gone.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * May be called before or after the views are bound; setDetail does nothing until both the
     * data and the views exist.
     */
    public void setUserLevelDetailInfo(UserLevelDetailInfo userLevelDetailInfo) {
        this.userLevelDetailInfo = userLevelDetailInfo;
        setDetail();
    }

    private void setDetail() {
        // progressValueView acts as the sign that views are bound, because it is null before
        // binding and is set to null again by unbind.
        if (userLevelDetailInfo == null || progressValueView == null) {
            return;
        }
        if (tab == 1) {
            ImageLoader.loadNoPlace(FloatingApplication.getInstance(), userLevelDetailInfo.getGlamourLabel().getIconUrl(), levelImg, null);

            StringBuffer sb = new StringBuffer();
            sb.append(getString(R.string.exp_current));
            sb.append(userLevelDetailInfo.getGlamourValue());
            sb.append(getString(R.string.exp_next));
            sb.append(userLevelDetailInfo.getNeedGlamourValue());
            levelValueTv.setText(sb.toString());

            // total is the current value plus the value still needed. With 30 current and 70
            // needed, the bar fills 30 percent of its track.
            long total = userLevelDetailInfo.getNeedGlamourValue() + userLevelDetailInfo.getGlamourValue();
            progressBg.setBackgroundResource(R.drawable.bg_progress_level_pink);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressValueView.getLayoutParams();
            // When total is 0 or less, the width from the layout is left unchanged.
            if (total > 0) {
                float percent = ((float) userLevelDetailInfo.getGlamourValue()) / ((float) total);
                // If dp2px(140) returns 420, a percent of 0.3 gives a width of 126. A small
                // nonzero width such as 2 is raised to dp2px(4) so some progress stays visible. A
                // width truncated to 0 stays 0.
                int width = (int) (DensityUtil.dp2px(140) * percent);
                if (width > 0 && width < DensityUtil.dp2px(4)) {
                    width = DensityUtil.dp2px(4);
                }
                params.width = width;
                progressValueView.setLayoutParams(params);
            }

            setImageWithWithRadiusReSize(userLevelDetailInfo.getGlamourLevelImgUrl());

        } else {

            ImageLoader.loadNoPlace(FloatingApplication.getInstance(), userLevelDetailInfo.getRichLabel().getIconUrl(), levelImg, null);

            StringBuffer sb = new StringBuffer();
            sb.append(getString(R.string.exp_current));
            sb.append(userLevelDetailInfo.getRichValue());
            sb.append(getString(R.string.exp_next));
            sb.append(userLevelDetailInfo.getNeedRichValue());
            levelValueTv.setText(sb.toString());

            long total = userLevelDetailInfo.getNeedRichValue() + userLevelDetailInfo.getRichValue();

            progressBg.setBackgroundResource(R.drawable.bg_progress_level_orange);
            // Only this branch recolors the filled part of the bar; the tab 1 branch keeps the
            // color set in the layout.
            progressValueView.setBackgroundResource(R.color.orange_ff8);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressValueView.getLayoutParams();
            if (total > 0) {
                float percent = ((float) userLevelDetailInfo.getRichValue()) / ((float) total);
                int width = (int) (DensityUtil.dp2px(140) * percent);
                if (width > 0 && width < DensityUtil.dp2px(4)) {
                    width = DensityUtil.dp2px(4);
                }
                params.width = width;
                progressValueView.setLayoutParams(params);
            }

            setImageWithWithRadiusReSize(userLevelDetailInfo.getRichLevelImgUrl());

        }

    }

    private void setImageWithWithRadiusReSize(String url) {
        // Glide is given the application context, so the request is not tied to the fragment's
        // lifecycle. For that reason the callback checks levelDetailImg before touching it.
        Glide.with(FloatingApplication.getInstance())
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (levelDetailImg != null) {
                            // The image spans the screen width minus 24 dp and keeps its aspect
                            // ratio. On a 1080-pixel screen where 24 dp is 72, a 750 by 300 image
                            // is shown at 1008 by 403, because the product is divided in integer
                            // arithmetic.
                            int width = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(24);
                            int height = (int) (width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth());

                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) levelDetailImg.getLayoutParams();
                            params.width = width;
                            params.height = height;
                            levelDetailImg.setLayoutParams(params);
                            levelDetailImg.setImageDrawable(resource);

                        }
                    }
                });
    }
}
