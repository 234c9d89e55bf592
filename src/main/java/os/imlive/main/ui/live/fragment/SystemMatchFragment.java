/*
 * Drives a panel for starting and cancelling a system PK match, switching between an idle layout
 * and a matching layout that plays an animated image. `newInstance` packs the starting state and
 * two avatar URLs into the arguments. `initVariables` reads them back and registers for EventBus,
 * and `initViews` picks the panel and loads the avatars. A tap on match calls
 * `PKViewModel.pkMatch`; on success it shows the matching layout and posts a `SystemMatchEvent`
 * carrying the countdown in milliseconds. A tap on cancel calls `pkMatchCancel` and posts the
 * event with false and zero, and an incoming `SystemMatchCancelEvent` also resets the panel.
 */
package os.imlive.main.ui.live.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.model.event.SystemMatchCancelEvent;
import os.imlive.main.data.model.event.SystemMatchEvent;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.vm.PKViewModel;

public class SystemMatchFragment extends BaseFragment {

    @BindView(R.id.fbv_pk_match_ing)
    public SimpleDraweeView fbvPkMatchIng;

    @BindView(R.id.iv_macth_pk)
    public AppCompatImageView ivMacthPk;

    @BindView(R.id.tv_match_tips1)
    public AppCompatTextView tvMatchTips1;

    @BindView(R.id.tv_match_tips2)
    public AppCompatTextView tvMatchTips2;

    @BindView(R.id.tv_match)
    public AppCompatTextView tvMatch;

    @BindView(R.id.rl_match_default)
    public RelativeLayout rlMatchDefault;

    @BindView(R.id.iv_head_blue)
    public AppCompatImageView ivHeadBlue;

    @BindView(R.id.rank_head_img)
    public AppCompatImageView rankHeadImg;

    @BindView(R.id.iv_head_red) public AppCompatImageView ivHeadRed;

    @BindView(R.id.ll_pk_icon)
    public LinearLayout llPkIcon;

    @BindView(R.id.tv_match_tips3)
    public AppCompatTextView tvMatchTips3;

    @BindView(R.id.tv_cancle)
    public AppCompatTextView tvCancle;

    @BindView(R.id.rl_match_cancle)
    public RelativeLayout rlMatchCancle;

    public View view;

    public boolean pkIng = false;
    /**
     * Starting panel, read from the "isMatching" argument: true opens on the matching layout,
     * false on the idle one.
     */
    public boolean mIsMatching = false;
    /**
     * Avatar URLs for the blue and red heads, read from the arguments; `ImageLoader` is handed
     * these values and the placeholder drawables as they are.
     */
    public String mAvatarA;
    public String mAvatarB;

    /**
     * The bundle keys written here must match the ones `initVariables` reads, or the fragment
     * falls back to the field defaults.
     */
    public static SystemMatchFragment newInstance(String avatarA, String avatarB, boolean isMatching) {
        SystemMatchFragment fragment = new SystemMatchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("avatarA", avatarA);
        bundle.putString("avatarB", avatarB);
        bundle.putBoolean("isMatching", isMatching);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PKViewModel mPKViewModel;

    /*匹配*/
    private void pkMatch() {
        // The result is observed with this fragment as the lifecycle owner, and the view is
        // switched only when the response reports success.
        mPKViewModel.pkMatch().observe(this, response -> {
            if (response.succeed()) {
                setMatchingView();
                long time = response.getData().getCountdownSeconds();
                // The countdown arrives in seconds and is posted in milliseconds, so 30 seconds
                // becomes 30000.
                EventBus.getDefault().post(new SystemMatchEvent(true, time * 1000));
            } else if (RequestExtKt.canToast(response.getCode())) {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void pkMatchCancle() {
        pkMatchCancleRequest();
    }

    /*退出pk*/
    private void pkMatchCancleRequest() {
        // Unlike `pkMatch`, every failed cancel shows the server message, with no filter on the
        // code.
        mPKViewModel.pkMatchCancel().observe(this, response -> {
            if (response.succeed()) {
                setMatchCancleView();
                // False with a zero duration tells subscribers that matching has stopped.
                EventBus.getDefault().post(new SystemMatchEvent(false, 0));
            } else FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    /**
     * MAIN thread mode runs the view change on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleMatchView(SystemMatchCancelEvent event) {
        setMatchCancleView();
    }

    private void setMatchCancleView() {
        // The views are null once the binding has been unbound, so an event that arrives then is
        // ignored rather than touching missing views.
        if (rlMatchDefault != null && rlMatchCancle != null) {
            rlMatchCancle.setVisibility(View.GONE);
            rlMatchDefault.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs bound views; it is reached from `initViews` and from a successful match response.
     */
    private void setMatchingView() {
        rlMatchCancle.setVisibility(View.VISIBLE);
        rlMatchDefault.setVisibility(View.GONE);

        Uri uri = Uri.parse("asset:///pk_matching.webp");

        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        fbvPkMatchIng.setController(controller);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with `unregister` in `onDestroy`, so events reach this
        // fragment from creation to destruction.
        EventBus.getDefault().register(this);
        mPKViewModel = new PKViewModel();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsMatching = bundle.getBoolean("isMatching");
            mAvatarA = bundle.getString("avatarA");
            mAvatarB = bundle.getString("avatarB");
        }
    }

    @Override
    public void initViews(View view) {
        // Restores the panel that matches the state passed in, so a fragment created mid-match
        // opens on the matching layout.
        if (mIsMatching) {
            setMatchingView();
        } else {
            setMatchCancleView();
        }

        ImageLoader.loadCircle(FloatingApplication.getInstance(), mAvatarA, ivHeadBlue, R.drawable.comm_head_round);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mAvatarB, ivHeadRed, R.drawable.icon_pk_head_red);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_system_match;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All four views forward their clicks here, but only the match and cancel ids have cases, so
     * taps on either head do nothing.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_match, R.id.iv_head_blue, R.id.iv_head_red})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_match:
                pkMatch();
                break;
            case R.id.tv_cancle:
                pkMatchCancle();
                break;
        }
    }

}
