/*
 * Shows a bottom-anchored dialog with two pages of PK contribution lists: page 0 for our side and
 * page 1 for the counterpart, each a ContributionListView inside a ViewPager. The constructor
 * inflates and binds the layout, then initView builds both list views and takes PKViewModel from
 * the activity. judgeShow stores a page, starts fetchGiftRanks, lays out and shows the window. The
 * fetched response is split into its self and match lists, which go to the two views. The tab
 * labels and underlines are restyled both when the page changes and when a side header is clicked.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.PKContributionList;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.ContributionListView;
import os.imlive.main.ui.rank.adapter.CloseRankAdapter;
import os.imlive.main.vm.PKViewModel;

public class ContributionDialog extends Dialog {

    @BindView(R.id.sub_rank_rb_day)
    public AppCompatTextView subRankRbDay;
    @BindView(R.id.sub_rank_rb_week)
    public AppCompatTextView subRankRbWeek;
    @BindView(R.id.sub_rank_rg_tab)
    public LinearLayout subRankRgTab;
    @BindView(R.id.view_page)
    public ViewPager viewPage;
    @BindView(R.id.view_rank_rb_day)
    public View viewRankRbDay;
    @BindView(R.id.view_rank_rb_week)
    public View viewRankRbWeek;
    @BindView(R.id.iv_close)
    public AppCompatImageView mCloseIv;
    @BindView(R.id.ll_our_part)
    public LinearLayout llOurPart;
    @BindView(R.id.counter_part)
    public LinearLayout counterPart;
    /**
     * Page 0 of the pager, filled with the response's self list.
     */
    public ContributionListView mSelfRankFragment;
    /**
     * Page 1 of the pager, filled with the response's match list.
     */
    public ContributionListView mCounterRankFragment;
    /**
     * Inflated with no parent in the constructor; it becomes the window content only in judgeShow.
     */
    public View view;
    public FragmentActivity context;
    public String glamourUnit;
    /**
     * Passed to both list views and to the fetch, where 0 is sent as a null tid.
     */
    public long mTid;
    /**
     * Page size of the fetch; the offset is always 0, so only the first 20 entries are requested.
     */
    public int mLimit = 20;
    public PKViewModel mPKViewModel;
    /**
     * Page to select. The constructor sets it and judgeShow overwrites it, and the delayed
     * selection in initView reads it when it runs.
     */
    public int position = 0;

    public ContributionDialog(@NonNull FragmentActivity context, long mTid, int position) {
        super(context, R.style.TranDialogStyle);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_contribution, null);
        this.context = context;
        glamourUnit = context.getResources().getString(R.string.diamond_unit);
        this.mTid = mTid;
        this.position = position;
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    /**
     * On failure the server message is shown as a toast and both lists keep their old data.
     */
    private void handleResponse(BaseResponse<PKContributionList> response) {
        if (response.succeed()) {
            handleSucceedResponse(response);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Expects a succeeded response to carry data, and replaces both lists as a whole.
     */
    private void handleSucceedResponse(BaseResponse<PKContributionList> response) {
        PKContributionList data = response.getData();
        List<PKContribution> self = new ArrayList<>();
        List<PKContribution> match = new ArrayList<>();

        self = data.getSelf();
        match = data.getMatch();


        mSelfRankFragment.setData(self);
        mCounterRankFragment.setData(match);
    }

    private void initView() {
        mSelfRankFragment = new ContributionListView(context);
        mSelfRankFragment.init(context, mTid, 0, true);


        mCounterRankFragment = new ContributionListView(context);
        mCounterRankFragment.init(context, mTid, 1, true);
        // The list order sets the page order, index 0 for self and index 1 for the counterpart,
        // which the tab styling and onViewClicked rely on.
        List<View> views = new ArrayList<>();
        views.add(mSelfRankFragment);
        views.add(mCounterRankFragment);

        viewPage.setAdapter(new CloseRankAdapter(views));
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab's label turns white and its underline shows. The other label
                // gets white_50 and its underline goes INVISIBLE, so it keeps its space.
                if (position == 0) {
                    subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
                    subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50));
                    viewRankRbDay.setVisibility(View.VISIBLE);
                    viewRankRbWeek.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50));
                    subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
                    viewRankRbDay.setVisibility(View.INVISIBLE);
                    viewRankRbWeek.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects the page one second later on the creating thread's looper. The anonymous class
        // reads the position field when it runs, so a value set by judgeShow within that second
        // wins over the constructor argument.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPage.setCurrentItem(position);
            }
        }, 1000);
        // The starting style assumes page 0 until a page change fires.
        subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
        subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50));
        viewRankRbDay.setVisibility(View.VISIBLE);
        viewRankRbWeek.setVisibility(View.INVISIBLE);
        // Scoped to the activity, so the dialog shares the activity's PKViewModel instance.
        mPKViewModel = new ViewModelProvider(context).get(PKViewModel.class);
    }


    /**
     * Needs initView to have set mPKViewModel. An empty string pk id falls back to the numeric V1
     * id as text, so an empty pkId with pkIdV1 = 42 sends "42". The result is observed with the
     * activity as the lifecycle owner.
     */
    public void fetchGiftRanks() {
        Long tid = mTid != 0 ? mTid : null;
        String pkId = LiveLinkerManager.Companion.getInstance().getPkId();
        long pkIdV1 = LiveLinkerManager.Companion.getInstance().getPkIdV1();
        if (TextUtils.isEmpty(pkId)) pkId = pkIdV1 + "";
        mPKViewModel.fetchPKContributionList(0, mLimit, pkId, tid).observe(context, res -> handleResponse(res));
    }

    /**
     * The fetch starts before the window is set up, so the lists may be filled before or after
     * show.
     */
    public void judgeShow(int position) {
        this.position = position;

        fetchGiftRanks();
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(view);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.BottomAnim;
            View v = window.getDecorView();
            // Clearing the decor padding lets the content reach the screen edges at full width.
            v.setPadding(0, 0, 0, 0);
            window.setAttributes(wlp);
            show();
        }
        // Runs even when there is no window. The delayed selection from initView may later set the
        // same page again.
        viewPage.setCurrentItem(position);

    }

    /**
     * Close dismisses the dialog. Each side header selects its page and applies the same styling
     * as onPageSelected, which setCurrentItem also triggers when the page actually changes.
     */
    @OnClick({R.id.iv_close, R.id.ll_our_part, R.id.counter_part})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.counter_part:
                viewPage.setCurrentItem(1);
                subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50));
                subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
                viewRankRbDay.setVisibility(View.INVISIBLE);
                viewRankRbWeek.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_our_part:
                viewPage.setCurrentItem(0);
                subRankRbDay.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white));
                subRankRbWeek.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.white_50));
                viewRankRbDay.setVisibility(View.VISIBLE);
                viewRankRbWeek.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
