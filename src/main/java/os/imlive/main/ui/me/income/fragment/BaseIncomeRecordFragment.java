/*
 * Lists withdraw or income records for one account type. A subclass chooses the list through
 * getTabIndex: 0 means withdraw records, and any other value means income records. initVariables
 * reads glamourType from the arguments and creates the adapter and WithdrawModel. initViews
 * depends on those fields: it binds views, wires pull-to-refresh to getData and starts the first
 * load. Each response stops the refresh spinner, passes totals to the optional listener, replaces
 * the adapter list and shows the empty view when the list has no rows.
 */
package os.imlive.main.ui.me.income.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.WithdrawIncomeInfo;
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.me.income.adapter.WithdrawIncomeRecordAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.WithdrawModel;

public abstract class BaseIncomeRecordFragment extends LazyFragment {

    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.fresh_layout)
    public SmartRefreshLayout freshLayout;

    /**
     * Optional receiver for totals; while it is null, responses still fill the list but report no
     * totals.
     */
    public TotalCountCallBackListener totalCountCallBackListener;
    public Activity activity;
    public EmptyView mEmptyView;
    public WithdrawIncomeRecordAdapter withdrawIncomeRecordAdapter;
    /**
     * 0 selects withdraw records and the withdraw empty tip; any other value selects income
     * records. It is also stored as the root view's tag.
     */
    public int tabIndex;
    public WithdrawModel withdrawModel;
    public Unbinder mUnbinder;
    /**
     * Read from the "glamourType" argument, and 0 when no arguments are set. 0 maps to "SCORE", 1
     * to "INVITESCORE" and any other value to "GUILDSCORE"; only 2 sets the adapter's family flag.
     */
    public int glamourType;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when initViews never ran, so unbinding is skipped.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    public abstract int getTabIndex();

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        tabIndex = getTabIndex();
        activity = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, which selects "SCORE".
            glamourType = bundle.getInt("glamourType");
        }
        withdrawIncomeRecordAdapter = new WithdrawIncomeRecordAdapter(activity, tabIndex);
        withdrawIncomeRecordAdapter.setFamily(glamourType == 2);
        withdrawModel = new ViewModelProvider(this).get(WithdrawModel.class);
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_withdraw_income_record;
    }

    @Override
    public void initViews(View rootView) {
        // Must run before rv and freshLayout are used below, because the binding assigns those
        // fields.
        mUnbinder = ButterKnife.bind(this, rootView);
        rootView.setTag(tabIndex);
        freshLayout.setOnRefreshListener(refreshLayout -> getData());
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(withdrawIncomeRecordAdapter);
        mEmptyView = new EmptyView(activity);
        setEmptyViewLayoutParams(mEmptyView);
        mEmptyView.setTopMartin(DensityUtil.dp2px(90));
        // The empty view is configured here but attached to the adapter only once a response comes
        // back empty.
        mEmptyView.setTips(tabIndex == 0 ? R.string.withdraw_record_empty : R.string.income_record_empty);
        mEmptyView.setRefreshVisible(false);
        // The first load starts here directly, not through lazyLoad.
        getData();
    }

    /**
     * 设置空布局
     */
    private void setEmptyViewLayoutParams(EmptyView emptyView) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(layoutParams);
    }

    /**
     * Chooses the request by tabIndex; both the first load and pull-to-refresh come through here.
     */
    private void getData() {
        if (tabIndex == 0) {
            getWithdrawRecord();
        } else {
            getIncomeRecord();
        }
    }

    /**
     * 提现记录
     */
    private void getWithdrawRecord() {
        String type;
        if (glamourType == 0) {
            type = "SCORE";
        } else if (glamourType == 1) {
            type = "INVITESCORE";
        } else {
            type = "GUILDSCORE";
        }
        // Always asks for offset 0 with limit 100, so there is no paging and each refresh replaces
        // the whole list.
        LiveData<BaseResponse<WithdrawIncomeInfo>> withdrawRecordLiveData = withdrawModel.fetchWithdrawRecordList(0, 100, type);
        withdrawRecordLiveData.observe(this, this::getWithdrawRecordObserver);
    }

    private void getWithdrawRecordObserver(BaseResponse<WithdrawIncomeInfo> response) {
        // The spinner stops before the success check, so a failed request also ends the refresh.
        freshLayout.finishRefresh();
        if (response.succeed()) {
            WithdrawIncomeInfo info = response.getData();
            if (null != totalCountCallBackListener) {
                totalCountCallBackListener.setTotalWithdraw(info.getWithdrawTotal());
            }
            withdrawIncomeRecordAdapter.setList(info.getWithdrawRecordList());
            // An empty result shows the empty view through the adapter; a non-empty one hides it
            // again after a previous empty load.
            if (info.getWithdrawRecordList().isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                withdrawIncomeRecordAdapter.setEmptyView(mEmptyView);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            // On failure the previous list stays and only the server message is shown.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * 收益记录
     */
    private void getIncomeRecord() {
        String type;
        if (glamourType == 0) {
            type = "SCORE";
        } else if (glamourType == 1) {
            type = "INVITESCORE";
        } else {
            type = "GUILDSCORE";
        }
        LiveData<BaseResponse<WithdrawIncomeInfo>> incomeRecordLiveData = withdrawModel.fetchWithdrawIncomeList(0, 100, type);
        incomeRecordLiveData.observe(this, this::getIncomeRecordObserver);
    }

    private void getIncomeRecordObserver(BaseResponse<WithdrawIncomeInfo> response) {
        freshLayout.finishRefresh();
        if (response.succeed()) {
            WithdrawIncomeInfo info = response.getData();
            if (null != totalCountCallBackListener) {
                // Any type other than 0 or 1 reports the fractional guild score; for example,
                // glamourType 2 calls setTotalIncomeDouble, while 0 and 1 report the long income
                // total.
                if (glamourType != 0 && glamourType != 1) {
                    totalCountCallBackListener.setTotalIncomeDouble(info.getTotalGuildScore());
                } else {
                    totalCountCallBackListener.setTotalIncome(info.getIncomeTotal());
                }
            }
            withdrawIncomeRecordAdapter.setList(info.getIncomeRecordList());
            if (info.getIncomeRecordList().isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                withdrawIncomeRecordAdapter.setEmptyView(mEmptyView);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            freshLayout.finishRefresh();
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Left empty because initViews already starts the load.
     */
    @Override
    public void lazyLoad() {

    }

    public void setTotalCountCallBackListener(TotalCountCallBackListener totalCountCallBackListener) {
        this.totalCountCallBackListener = totalCountCallBackListener;
    }

    /**
     * Implemented by the host to show the totals taken from each successful response.
     */
    public interface TotalCountCallBackListener {
        /**
         * 设置收益数量
         *
         * @param totalIncome 收益
         */
        void setTotalIncome(long totalIncome);

        void setTotalIncomeDouble(double totalIncome);

        /**
         * 设置提现数量
         *
         * @param totalWithdraw 提现
         */
        void setTotalWithdraw(int totalWithdraw);

    }

}
