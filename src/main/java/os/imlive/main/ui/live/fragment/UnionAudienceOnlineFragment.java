/*
 * Shows one tab of a live room's audience list, where the tab index from the arguments (0, 1 or 2)
 * selects the adapter mode, the row divider and whether the VIP entry icon appears. The parent
 * fills the list through `refreshData` and `addData`, and when scrolling settles at the bottom it
 * asks the page listener for more. Tapping a row's content posts `AudienceInfoDialogDismissEvent`
 * and then opens the user info dialog for that audience member. The empty view is built once in
 * `initViews` and attached only when a refresh delivers an empty list.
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
import os.imlive.main.ui.live.adapter.OnUserClickListener;
import os.imlive.main.ui.live.adapter.UnionAudienceAdapter;
import os.imlive.main.ui.live.dialog.OnPageListener;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.util.MobAgent;

public class UnionAudienceOnlineFragment extends BaseFragment {
    /**
     * Tab index read from the "position" argument; 1 is the tab that shows the VIP icon.
     */
    public int position = 0;
    public UnionAudienceAdapter mAdapter;
    public EmptyView mEmptyView;
    /**
     * The host activity, captured in `initVariables` and used as the context for every view and
     * dialog this fragment builds.
     */
    public FragmentActivity mHost;

    @BindView(R.id.audience_rv_audience)
    public RecyclerView audienceRvAudience;

    @BindView(R.id.iv_vip)
    public AppCompatImageView ivVip;
    public OnUserClickListener onUserClickListener;
    /**
     * Kept only on the instance, not in the arguments bundle; it is null when the one-argument
     * factory is used, and then reaching the bottom loads nothing.
     */
    public OnPageListener listener;

    /**
     * Same as the two-argument factory with no page listener.
     */
    public static UnionAudienceOnlineFragment newInstance(int position) {
        return newInstance(position, null);
    }

    public static UnionAudienceOnlineFragment newInstance(int position, OnPageListener listener) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        UnionAudienceOnlineFragment fragment = new UnionAudienceOnlineFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    /**
     * The position picks the empty-view icon. The layout params are set on the empty view.
     */
    private void setEmptyView(int position, View view) {
        mEmptyView = new EmptyView(mHost);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.no_user);
        mEmptyView.setTipsColor(mHost.getResources().getColor(R.color.color_FFBCBCBD));
        // Positions 0, 1 and 2 all get the same icon; any other position keeps whatever icon
        // `EmptyView` starts with.
        switch (position) {
            case 0:
                mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
                break;
            case 1:
            case 2:
                mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
                break;
        }
        mEmptyView.setBgColor(mHost.getResources().getColor(R.color.transparent));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mEmptyView.setLayoutParams(params);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null)
            position = bundle.getInt("position");

        mHost = getActivity();
    }

    @Override
    public void initViews(View view) {
        // The adapter is given the tab index so it can render rows for that tab.
        mAdapter = new UnionAudienceAdapter(position);
        mAdapter.addChildClickViewIds(R.id.content_ll);
        // The lambda's `position` is the row index in the adapter, not the tab index held in the
        // field.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            LiveAudienceUser item = mAdapter.getItem(position);
            if (item != null) {
                // The dismiss event is posted before the user info dialog is opened.
                EventBus.getDefault().post(new AudienceInfoDialogDismissEvent());
                ModuleExtKt.showUserInfoDialog(mHost, item.getUid(), item.isHideUser(), item.getAvatar(), item.getName());
            }
        });
        audienceRvAudience.setLayoutManager(new LinearLayoutManager(mHost));
        MyItemDecoration decoration = new MyItemDecoration(mHost, RecyclerView.VERTICAL);

        // Each tab draws its own divider; any other index keeps the decoration's default drawable.
        switch (position) {
            case 0:
                decoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05));
                break;
            case 1:
                decoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05_vip));
                break;
            case 2:
                decoration.setDrawable(ContextCompat.getDrawable(mHost, R.drawable.decoration_67_dp05_manage));
                break;
        }

        audienceRvAudience.addItemDecoration(decoration);
        audienceRvAudience.setAdapter(mAdapter);
        audienceRvAudience.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling comes to rest with the list at its bottom, so each
                // settle at the bottom asks for another page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ExtKt.isBottom(audienceRvAudience)) {
                    if (listener != null) {
                        listener.loadMore();
                    }
                }
            }
        });

        // Tapping the VIP icon logs the click with `MobAgent` under the VIP mall label and then
        // opens `VipActivity`.
        if (position == 1) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setOnClickListener(v -> {
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.vip_mall));
                Intent intent = new Intent(getActivity(), VipActivity.class);
                startActivity(intent);
            });
        } else {
            ivVip.setVisibility(View.GONE);
        }
        setEmptyView(position, view);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_audience_online;
    }

    /**
     * Replaces the whole list and attaches the empty view only when the new list is empty; calls
     * made before `initViews` has created the adapter are ignored.
     */
    public void refreshData(List<LiveAudienceUser> data) {
        if (mAdapter != null) {
            mAdapter.setList(data);
            if (data.isEmpty()) {
                mAdapter.setEmptyView(mEmptyView);
            }
        }
    }

    public void addData(List<LiveAudienceUser> list) {
        if (mAdapter != null) {
            // The row count is taken before appending so the code can tell whether anything was
            // added.
            int pos = mAdapter.getData().size();
            mAdapter.addData(list);
            // Refreshes the row that was last before the append; with 20 rows and 10 added, row 19
            // is rebound. An empty list leaves the count unchanged and nothing is refreshed.
            if (mAdapter.getData().size() > pos) {
                mAdapter.notifyItemChanged(pos - 1);
            }
        }
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }
}
