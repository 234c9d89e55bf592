/*
 * Shows one page of the live room's audience panel, with position choosing the tab. Tabs 0, 1 and
 * 2 each get their own divider drawable, only tab 1 shows the VIP shortcut, and only tab 0 asks
 * for more rows when scrolled to the bottom. The fragment fetches no data itself: an owner pushes
 * rows in through refreshData and addData and supplies the paging callback through newInstance.
 * Tapping a row posts AudienceInfoDialogDismissEvent and then opens the user info dialog for that
 * audience member.
 */
package os.imlive.main.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import os.imlive.main.R;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.AudienceAdapter;
import os.imlive.main.ui.live.adapter.OnUserClickListener;
import os.imlive.main.ui.live.dialog.OnPageListener;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.util.MobAgent;

/**
 * 在线、守护排行榜、房管
 */
public class AudienceOnlineFragment extends BaseFragment {
    @BindView(R.id.audience_rv_audience)
    public RecyclerView audienceRvAudience;
    @BindView(R.id.iv_vip)
    public AppCompatImageView ivVip;
    public AudienceAdapter mAdapter;
    public FragmentActivity mHost;
    public EmptyView mEmptyView;
    public OnPageListener listener;
    public OnUserClickListener onUserClickListener;
    /**
     * Tab index read from the arguments in initVariables; it stays 0 when the argument is absent.
     */
    public int position = 0;
    @Override
    public int getLayoutID() {
        return R.layout.fragment_audience_online;
    }


    @Override
    public void initVariables(@Nullable Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position", 0);
        }
        // mHost is the context used for the layout manager, decoration, empty view and click
        // handling set up in initViews.
        mHost = getActivity();
    }

    @Override
    public void initViews(View view) {
        mAdapter = new AudienceAdapter(position);
        mAdapter.addChildClickViewIds(R.id.content_ll);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            LiveAudienceUser item = mAdapter.getItem(position);
            // getItem may return null; the tap is then ignored.
            if (item == null) return;
            // The dismiss event goes out on EventBus before the new user info dialog is shown.
            EventBus.getDefault().post(new AudienceInfoDialogDismissEvent());
            ModuleExtKt.showUserInfoDialog(mHost, item.getUid(), item.isHideUser(), item.getAvatar(), item.getName());
        });
        audienceRvAudience.setLayoutManager(new LinearLayoutManager(mHost));
        MyItemDecoration myItemDecoration = new MyItemDecoration(mHost, RecyclerView.VERTICAL);
        // Each known tab gets its own divider drawable; for any other position setDrawable is not
        // called.
        switch (position) {
            case 0:
                myItemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05));
                break;
            case 1:
                myItemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05_vip));
                break;
            case 2:
                myItemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05_manage));
                break;
            default:
                break;
        }
        audienceRvAudience.addItemDecoration(myItemDecoration);
        audienceRvAudience.setAdapter(mAdapter);
        audienceRvAudience.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is limited to tab 0 and fires once scrolling stops at the bottom; with no
                // listener from newInstance nothing loads.
                if (position == 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (ExtKt.isBottom(audienceRvAudience)) {
                        if (listener != null) {
                            listener.loadMore();
                        }
                    }
                }
            }
        });

        // The VIP shortcut logs the click and then opens VipActivity; the other tabs hide it.
        if (position == 1) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setOnClickListener(view1 -> {
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.vip_mall));
                startActivity(new Intent(getActivity(), VipActivity.class));
            });
        }else{
            ivVip.setVisibility(View.GONE);
        }
        setEmptyView(position, view);
    }

    private void setEmptyView(int position, View view) {
        // The empty view is built once here but is attached to the adapter only by refreshData,
        // when an empty list arrives.
        mEmptyView = new EmptyView(mHost);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.no_user);
        mEmptyView.setTipsColor(mHost.getResources().getColor(R.color.color_FFBCBCBD));
        // Tabs 0, 1 and 2 all get the same icon; other positions get no icon set here.
        switch (position) {
            case 0:
                mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
                break;
            case 1:
            case 2:
                mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
                break;
            default:
                break;
        }
        mEmptyView.setBgColor(mHost.getResources().getColor(R.color.transparent));
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static AudienceOnlineFragment newInstance(int position) {
        // Passes no paging listener, so a tab made this way never requests more rows.
        return newInstance(position, null
        );
    }

    public static AudienceOnlineFragment newInstance(int position, OnPageListener listener) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        AudienceOnlineFragment fragment = new AudienceOnlineFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    /**
     * Replaces all rows; calls made before initViews are dropped because mAdapter is still null.
     * data must not be null, since isEmpty is called on it.
     */
    public void refreshData(List<LiveAudienceUser> data) {
        if (mAdapter != null) {
            mAdapter.setList(data);
            if (data.isEmpty()) {
                mAdapter.setEmptyView(mEmptyView);
            }
        }
    }

    public void addData(List<LiveAudienceUser> data) {
        if (mAdapter != null) {
            // When new rows arrive, notifies the row that was last before the append: with 20 rows
            // and 10 more added, position 19 is refreshed.
            int size = mAdapter.getData().size();
            mAdapter.addData(data);
            if (mAdapter.getData().size() > size)
                mAdapter.notifyItemChanged(size - 1);
        }
    }

    @Override
    public void loadData() {

    }
}
