/*
 * Lists the exchange records of the account type passed in the tradeAccountType extra, twenty per
 * request. load(page) turns a page number into an offset for
 * UserViewModel.fetchExchangeRecordList. The first load and pull-to-refresh ask for page 0, and
 * pull-up asks for current + 1. Each response ends both refresh animations, replaces or extends
 * the adapter's rows, decides whether more can be loaded and shows the empty text when no rows
 * remain.
 */
package os.imlive.main.ui.me.income.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ktx.ImmersionBarKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.ExchangeRecordInfo;
import os.imlive.main.data.model.ExchangeRecordItemInfo;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.vm.UserViewModel;

/**
 * 兑换记录: the exchanges of one account type ("tradeAccountType", e.g. SCORE), newest pages first,
 * refreshed by pulling down and paged by pulling up.
 */
public class ExchangeRecordActivity extends BaseActivity {
    /**
     * Rows per request; it is also the threshold that keeps load-more enabled.
     */
    public static final int PAGE_SIZE = 20;

    public SmartRefreshLayout freshLayout;
    public RecyclerView rv;
    public String tradeAccountType;
    /**
     * Last page that loaded successfully; a failed load leaves it unchanged, so the next pull-up
     * asks for the same page again.
     */
    public int current;
    public UserViewModel userViewModel;

    public final BaseQuickAdapter<ExchangeRecordItemInfo, BaseViewHolder> adapter =
            new BaseQuickAdapter<ExchangeRecordItemInfo, BaseViewHolder>(R.layout.item_withdraw_income_record) {
                @Override
                public void convert(@NonNull BaseViewHolder holder, ExchangeRecordItemInfo item) {
                    // Missing remark or time show as empty text instead of "null".
                    holder.setText(R.id.tv_remark, item.getRemark() == null ? "" : item.getRemark());
                    holder.setText(R.id.tv_date, item.getTime() == null ? "" : item.getTime());
                    holder.setText(R.id.tv_income, String.valueOf(item.getAmount()));
                }
            };

    @Override
    public int getLayoutID() {
        return R.layout.activity_exchange_record;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        tradeAccountType = getIntent().getStringExtra("tradeAccountType");
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void setStatusBar(int statusBarColor, boolean isFullScreen) {
        ImmersionBarKt.immersionBar(this);
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        freshLayout = findViewById(R.id.fresh_layout);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        freshLayout.setOnRefreshListener(refreshLayout -> load(0));
        // Builds on current, so pages are requested strictly one after another.
        freshLayout.setOnLoadMoreListener(refreshLayout -> load(current + 1));
    }

    @Override
    public void loadData() {
        load(0);
    }

    /** Page 0 replaces the list; a later page is appended and becomes the current one. */
    public void load(int page) {
        // The page becomes an offset, so page 2 asks for offset 40 with count 20.
        userViewModel.fetchExchangeRecordList(page * PAGE_SIZE, PAGE_SIZE, tradeAccountType).observe(this, response -> {
            // Both are ended because either gesture may have started this request.
            freshLayout.finishRefresh();
            freshLayout.finishLoadMore();
            if (!response.succeed()) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }
            ExchangeRecordInfo info = response.getData();
            List<ExchangeRecordItemInfo> list = info == null ? null : info.getExchangeRecordItemInfoList();
            // Set even when the list is null, so an empty later page still counts as loaded.
            current = page;
            if (page == 0) {
                // Page 0 replaces whatever rows were there, so a refresh never mixes old and new
                // data.
                adapter.setList(list);
            } else if (list != null) {
                adapter.addData(list);
            }
            // Load-more stays on only after a full page: 20 rows keep it on, while 7 rows or none
            // turn it off.
            freshLayout.setEnableLoadMore(list != null && list.size() >= PAGE_SIZE);
            findViewById(R.id.empty_tv).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
