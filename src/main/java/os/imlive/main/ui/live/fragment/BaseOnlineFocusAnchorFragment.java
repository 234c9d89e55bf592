/*
 * Base for tabs that list PK invite candidates, with each subclass supplying its tab index through
 * getTabIndex. initVariables reads the optional queryType argument and creates the adapter and
 * PKViewModel. initViews then binds the layout, wires pull-to-refresh and runs the first fetch.
 * Each fetch replaces the whole list, ends the refresh animation and shows the empty view when
 * nothing comes back.
 */
package os.imlive.main.ui.live.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.PKInviteList;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.live.adapter.PKInviteListAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.PKViewModel;

public abstract class BaseOnlineFocusAnchorFragment extends LazyFragment {

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.fresh_layout)
    public SmartRefreshLayout freshLayout;
    public Unbinder mUnbinder;
    public Activity activity;
    public EmptyView mEmptyView;
    public PKInviteListAdapter mPKInviteListAdapter;
    public PKViewModel mPKViewModel;
    /**
     * Stays null when no arguments were supplied, and is passed unchanged to the fetch.
     */
    public String queryType = null;
    public int tabIndex;

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        // getTabIndex is called before the adapter is built, so subclasses must return the index
        // without relying on views.
        tabIndex = getTabIndex();
        activity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            queryType = arguments.getString("queryType");
        }
        mPKInviteListAdapter = new PKInviteListAdapter(activity, tabIndex);
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
    }

    @Override
    public void initViews(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        view.setTag(tabIndex);
        // Pull-to-refresh and the first load both go through getData, so they run the same fetch.
        freshLayout.setOnRefreshListener(refreshLayout -> getData());
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(mPKInviteListAdapter);
        mEmptyView = new EmptyView(activity);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setTopMartin(DensityUtil.dp2px(45));
        mEmptyView.setTips(R.string.anchor_ready_ing);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setIcon(R.mipmap.live_empty_view_icon);
        getData();
    }

    private void setEmptyViewLayoutParams(EmptyView mEmptyView) {
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void getData() {
        getPKInviteList();
    }

    private void getPKInviteList() {
        mPKViewModel.fetchPKInviteList(0, 100, queryType).observe(this, (value) -> {
            // The refresh indicator is stopped on success and on failure alike.
            freshLayout.finishRefresh();
            if (value.succeed()) {
                List<PKInviteList> data = value.getData();
                mPKInviteListAdapter.setList(data);
                // data must be non-null on success; an empty list attaches the empty view to the
                // adapter and makes it visible.
                if (data.isEmpty()) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mPKInviteListAdapter.setEmptyView(mEmptyView);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else {
                // On failure the existing rows stay and only the server message is shown.
                FloatingApplication.getInstance().showToast(value.getMsg());
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pk_invite_list;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initViews; mUnbinder is null if initViews
        // never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public abstract int getTabIndex();
}
