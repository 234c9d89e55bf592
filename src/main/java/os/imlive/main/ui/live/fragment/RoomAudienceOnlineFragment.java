/*
 * Shows one list of live-room audience users, and the position argument selects the list kind: 0
 * loads more rows on scroll, 1 shows a VIP shop button, and 0, 1 and 2 each get their own divider.
 * newInstance stores position in the arguments and the page listener on the instance.
 * initVariables reads position back, and initViews uses it to build the adapter, dividers, scroll
 * paging and empty view. The host then pushes rows in with refreshData to replace the list or with
 * addData to append a page.
 */
package os.imlive.main.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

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

import org.greenrobot.eventbus.EventBus;

public class RoomAudienceOnlineFragment extends BaseFragment {
    @BindView(R.id.audience_rv_audience)
    public RecyclerView audienceRvAudience;
    @BindView(R.id.iv_vip)
    public AppCompatImageView ivVip;

    public FragmentActivity mHost;
    public AudienceAdapter mAdapter;
    public EmptyView mEmptyView;
    /**
     * Selects the list kind; a value other than 0, 1 or 2 leaves the decoration's drawable unset
     * by this code.
     */
    public int position = 0;
    public OnUserClickListener onUserClickListener;
    public OnPageListener listener;

    public static RoomAudienceOnlineFragment newInstance(int position) {
        return newInstance(position, null);
    }

    public static RoomAudienceOnlineFragment newInstance(int position, OnPageListener listener) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        RoomAudienceOnlineFragment fragment = new RoomAudienceOnlineFragment();
        fragment.setArguments(args);
        // The listener lives only in this field, not in the Bundle, so a fragment recreated from
        // its arguments has no listener; the null check before loadMore covers that case.
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_room_audience_online;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position");
        }
        // The host activity is the Context for the layout manager, the dividers, the empty view
        // and the user-info dialog.
        mHost = getActivity();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews(View view) {
        mAdapter = new AudienceAdapter(position);
        mAdapter.addChildClickViewIds(R.id.content_ll);
        // A tap on an item's content_ll first posts an event to close any open audience info
        // dialog, then opens the user-info dialog for that user; a null item is ignored.
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view1, i) -> {
            LiveAudienceUser item = mAdapter.getItem(i);
            if (item != null) {
                EventBus.getDefault().post(new AudienceInfoDialogDismissEvent());
                ModuleExtKt.showUserInfoDialog(mHost, item.getUid(), item.isHideUser(), item.getAvatar(), item.getName());
            }
        });
        audienceRvAudience.setLayoutManager(new LinearLayoutManager(mHost));
        MyItemDecoration itemDecoration = new MyItemDecoration(mHost, 1);
        switch (position) {
            case 0: {
                itemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05));
                break;
            }
            case 1: {
                itemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05_vip));
                break;
            }
            case 2: {
                itemDecoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05_manage));
                break;
            }
        }
        audienceRvAudience.addItemDecoration(itemDecoration);
        audienceRvAudience.setAdapter(mAdapter);
        audienceRvAudience.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging runs only for list kind 0, and only once scrolling has stopped (0 is
                // RecyclerView.SCROLL_STATE_IDLE) and the list is at its bottom.
                if ((position == 0) && (newState == 0) && ExtKt.isBottom(audienceRvAudience)) {
                    if (listener != null) {
                        listener.loadMore();
                    }
                }
            }
        });
        // Only the second list kind shows the VIP button; a tap logs a click with the vip_mall
        // text and then opens VipActivity.
        if (position == 1) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setOnClickListener(v -> {
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.vip_mall));
                startActivity(new Intent(getActivity(), VipActivity.class));
            });
        } else {
            ivVip.setVisibility(View.GONE);
        }
        setEmptyView(position, view);
    }

    /**
     * The empty view is built here but attached to the adapter only when refreshData receives an
     * empty list; the position parameter holds the same value as the field.
     */
    private void setEmptyView(int position, View view) {
        mEmptyView = new EmptyView(mHost);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.no_user);
        mEmptyView.setTipsColor(mHost.getResources().getColor(R.color.color_FFBCBCBD));
        switch (position) {
            case 0: {
                mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
                break;
            }
            case 1:
            case 2: {
                mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
                break;
            }
        }
        mEmptyView.setBgColor(mHost.getResources().getColor(R.color.transparent));
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnUserClickListener(OnUserClickListener l) {
        this.onUserClickListener = l;
    }

    /**
     * Replaces the whole list; a call made before initViews is dropped because mAdapter is still
     * null, and an empty list also attaches mEmptyView.
     */
    public void refreshData(List<LiveAudienceUser> list) {
        if (mAdapter != null) {
            mAdapter.setList(list);
            if (list.isEmpty()) {
                mAdapter.setEmptyView(mEmptyView);
            }
        }
    }

    /**
     * Appends a page of rows: for example, 20 rows plus 10 more gives lastSize 20 and a new size
     * of 30, so item 19, the previous last row, is redrawn; an empty page changes nothing.
     */
    public void addData(List<LiveAudienceUser> list) {
        if (mAdapter != null) {
            int lastSize = mAdapter.getData().size();
            mAdapter.addData(list);
            if (mAdapter.getData().size() > lastSize) {
                mAdapter.notifyItemChanged(lastSize - 1);
            }
        }
    }

}
