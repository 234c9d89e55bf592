/*
 * Shows a full-height dialog with up to two pages of live anchors, a recommended list and a family
 * list, behind two tab labels. onCreateDialog inflates the frame and wires the close buttons and
 * tabs. onStart builds the pages from recommendInfo, and each page gets a two-column grid,
 * pull-to-refresh and scroll-to-end paging. Each list loads from LiveViewModel 20 anchors per page
 * into recommendData or familyData, then notifies the adapter that shows that list. Tapping an
 * anchor builds a slide list from the whole list, opens that anchor's room and dismisses the
 * dialog.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.kt.NumberExtKt;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.adapter.CommLiveHotAdapter;
import os.imlive.main.ui.live.adapter.LiveCommListTabAdapter;
import os.imlive.main.ui.show.fragment.BaseLiveFragment;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UserViewModel;

/**
 * Callers set anchorId through isFamily and the page states through setRecommendInfo before the
 * dialog starts, because both are read when the pages are built and the lists are requested.
 */
public class RecommendLiveDialog extends BaseDialog {

    public FragmentActivity context;
    public LinearLayout llyClose;
    public ImageView ivClose;
    public LiveViewModel mLiveViewModel;
    public CommLiveHotAdapter familyLiveHotAdapter;
    public CommLiveHotAdapter recommendLiveHotAdapter;
    public UserViewModel userViewModel;
    /**
     * Each adapter is given its list once, and later loads clear or add to that same list before
     * notifying the adapter.
     */
    public ArrayList<Anchor> recommendData = new ArrayList<>();
    public ArrayList<Anchor> familyData = new ArrayList<>();
    public RecyclerView rvFamilyList;
    public SmartRefreshLayout slFamilyRefresh;
    public RecyclerView rvRecommendList;
    public SmartRefreshLayout slRecommendRefresh;
    public TextView tvRecommend;
    public TextView tvFamily;
    public boolean isFamily;
    /**
     * Sent with both list requests and with the click log for the recommended list.
     */
    public long anchorId;
    public NoScrollViewPager vpList;
    public LiveCommListTabAdapter mAdapter;
    /**
     * Holds inflated page views rather than fragments. When both pages exist, the recommended page
     * comes first and the family page second.
     */
    public List<View> mLiveFragments = new ArrayList<>();
    /**
     * Tracks the selected tab so that a click on the tab already selected does nothing.
     */
    public boolean isRecommend = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept for inflating views, reading colors and scoping the view
        // models, so it must be set before onCreateDialog runs.
        context = getActivity();
    }

    public void isFamily(boolean isFamily, long anchorId) {
        this.isFamily = isFamily;
        this.anchorId = anchorId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent because the Dialog created below becomes its
        // container.
        View view = View.inflate(context, R.layout.dialog_recommend_live, null);
        LinearLayout lyView = view.findViewById(R.id.lly_view);
        llyClose = view.findViewById(R.id.lly_close);
        ivClose = view.findViewById(R.id.iv_close);
        vpList = view.findViewById(R.id.vp_list);
        tvFamily = view.findViewById(R.id.tv_family);
        tvRecommend = view.findViewById(R.id.tv_recommend);
        // The cast needs the parent of lly_view to be a LinearLayoutCompat. The panel fills the
        // height and is 40dp narrower than the screen, so a 360dp-wide screen gives a 320dp panel.
        LinearLayoutCompat.LayoutParams lp = (LinearLayoutCompat.LayoutParams) lyView.getLayoutParams();
        lp.height = LinearLayoutCompat.LayoutParams.MATCH_PARENT;
        lp.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(40);
        lyView.setLayoutParams(lp);
        Dialog dialog = new Dialog(context, R.style.RightDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The window fills the screen and sits at the bottom, and the panel inside keeps the
        // narrower width set above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        // Runs after the findViewById calls above, because it attaches listeners to those views.
        initView();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pages are built in onStart, after onCreateDialog has bound the tab views, so
        // setRecommendInfo must be called before the dialog is shown.
        // A reused dialog gets a new pager on each showing; a second onStart of the same showing
        // finds the pages already there.
        if (vpList.getAdapter() == null) {
            mLiveFragments.clear();
            initViewPager();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        // Both models are scoped to the activity, so other screens of the same activity that ask
        // the provider for these classes get the same instances.
        mLiveViewModel = new ViewModelProvider(context, new ViewModelProvider.NewInstanceFactory()).get(LiveViewModel.class);
        userViewModel = new ViewModelProvider(context, new ViewModelProvider.NewInstanceFactory()).get(UserViewModel.class);
        llyClose.setOnClickListener(view -> dismiss());
        ivClose.setOnClickListener(view -> dismiss());
        tvRecommend.setOnClickListener(mOnClickListener);
        tvFamily.setOnClickListener(mOnClickListener);
        // Each new dialog view starts with the recommended tab highlighted, before any page
        // exists.
        isRecommend = true;
        setTabStatus(true);
    }

    public final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each branch acts only when the clicked tab is not already selected, keeping
            // isRecommend, the tab styling and the pager page in step.
            switch (v.getId()) {
                case R.id.tv_recommend:
                    //推荐
                    if (!isRecommend) {
                        isRecommend = true;
                        setTabStatus(true);
                        vpList.setCurrentItem(0);
                    }
                    break;
                case R.id.tv_family:
                    //家族
                    if (isRecommend) {
                        isRecommend = false;
                        setTabStatus(false);
                        vpList.setCurrentItem(1);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * A state value of 1 adds that page, makes its tab visible and starts its first load. Any
     * other value hides the tab. When recommendInfo is null, no page is built, the tabs stay as
     * they are and the pager keeps no adapter.
     */
    private void initViewPager() {
        if (recommendInfo != null) {
            if (recommendInfo.getRecommendState() == 1) {
                View recommendView = View.inflate(context, R.layout.fragment_recommend_live_list, null);
                rvRecommendList = recommendView.findViewById(R.id.rv_recommend_list);
                slRecommendRefresh = recommendView.findViewById(R.id.sl_recommend_refresh);
                mLiveFragments.add(recommendView);
                setRecommendView();
                tvRecommend.setVisibility(View.VISIBLE);
                getLiveCommendList();
                setTabStatus(true);
            } else {
                tvRecommend.setVisibility(View.GONE);
            }
            if (recommendInfo.getGuildState() == 1) {
                View familyView = View.inflate(context, R.layout.fragment_family_live_list, null);
                rvFamilyList = familyView.findViewById(R.id.rv_family_list);
                slFamilyRefresh = familyView.findViewById(R.id.sl_family_refresh);
                mLiveFragments.add(familyView);
                setFamilyView();
                tvFamily.setVisibility(View.VISIBLE);
                getLiveFamilyList();
                // When both pages exist, the recommended tab stays highlighted. When only the
                // family page exists, the family tab is highlighted instead.
                setTabStatus(recommendInfo.getRecommendState() == 1 ? true : false);
            } else {
                tvFamily.setVisibility(View.GONE);
            }
        }

        // The adapter is set only when at least one page exists, so with no pages onStart finds
        // the adapter still null and tries again.
        if (mLiveFragments.size() > 0) {
            mAdapter = new LiveCommListTabAdapter(mLiveFragments);
            vpList.setAdapter(mAdapter);
            //禁止滑动
            vpList.setNoScroll(true);
            // The limit equals the page count, so with two pages both are kept alive and each
            // keeps its list and scroll position across tab switches.
            vpList.setOffscreenPageLimit(mLiveFragments.size());
            vpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

    }

    /**
     * Must run after rvFamilyList and slFamilyRefresh are found on the inflated family page,
     * because it configures both.
     */
    private void setFamilyView() {
        rvFamilyList.setPadding(DensityUtil.dp2px2(8), DensityUtil.dp2px2(5), DensityUtil.dp2px2(8), DensityUtil.dp2px2(10));
        familyLiveHotAdapter = new CommLiveHotAdapter();
        rvFamilyList.setLayoutManager(new GridLayoutManager(context, 2));
        rvFamilyList.setAdapter(familyLiveHotAdapter);
        familyLiveHotAdapter.setNewInstance(familyData);
        familyLiveHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only entries of item type 2 open a room, and the tapped entry is cast to Anchor.
            if (familyData.size() > position && position >= 0) {
                MultiItemEntity multiItemEntity = familyData.get(position);
                if (multiItemEntity.getItemType() == 2) {
                    Anchor anchor = (Anchor) familyData.get(position);
                    ArrayList<AnchorSlide> anchorSlideData = new ArrayList<>();
                    // Only anchors with both live and user data go into the slide list, so the
                    // position passed on comes from slidePosition over that filtered list rather
                    // than from the adapter position.
                    if (familyData != null && familyData.size() > 0) {
                        for (Anchor anchorData : familyData) {
                            if (anchorData != null && anchorData.getLive() != null && anchorData.getUserBase() != null) {
                                AnchorSlide anchorSlide = BaseLiveFragment.getAnchorSlide(anchorData.getLive(), anchorData.getUserBase());
                                anchorSlideData.add(anchorSlide);
                            }
                        }
                        if (anchor.getLive() != null) {
                            if (anchor.getLive().getType() == 2) {
                                //厅房类型：2联播
                                EnterLiveUtils.enterLiveUnion(context, anchor, NumberExtKt.slidePosition(anchorSlideData, anchor), anchorSlideData);
                            } else {
                                EnterLiveUtils.enterLivePlay(context, anchor, NumberExtKt.slidePosition(anchorSlideData, anchor), anchorSlideData);
                            }
                        }
                    }
                    // Dismisses after any type-2 tap, even when the anchor has no live data and no
                    // room was opened.
                    dismiss();
                }
            }
        });
        slFamilyRefresh.setOnRefreshListener(refreshLayout -> {
            // Resets to the first page, so the response clears the list before adding the new
            // anchors.
            familyOffset = 0;
            getLiveFamilyList();

        });
        rvFamilyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when scrolling has stopped at the end, no load
                // is running and the previous page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rvFamilyList)) {
                        if (!familyLoading) {
                            if (familyMore) {
                                familyOffset += 1;
                                getLiveFamilyList();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Mirrors setFamilyView for the recommended page, and also logs the click before opening a
     * room.
     */
    private void setRecommendView() {
        rvRecommendList.setPadding(DensityUtil.dp2px2(8), DensityUtil.dp2px2(5), DensityUtil.dp2px2(8), DensityUtil.dp2px2(10));
        recommendLiveHotAdapter = new CommLiveHotAdapter();
        rvRecommendList.setLayoutManager(new GridLayoutManager(context, 2));
        rvRecommendList.setAdapter(recommendLiveHotAdapter);
        recommendLiveHotAdapter.setNewInstance(recommendData);
        recommendLiveHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (recommendData.size() > position && position >= 0) {
                MultiItemEntity multiItemEntity = recommendData.get(position);
                if (multiItemEntity.getItemType() == 2) {
                    Anchor anchor = (Anchor) recommendData.get(position);
                    //点击直播推荐观看直播
                    userActionLog();
                    ArrayList<AnchorSlide> anchorSlideData = new ArrayList<>();
                    if (recommendData != null && recommendData.size() > 0) {
                        for (Anchor anchorData : recommendData) {
                            if (anchorData != null && anchorData.getLive() != null && anchorData.getUserBase() != null) {
                                AnchorSlide anchorSlide = BaseLiveFragment.getAnchorSlide(anchorData.getLive(), anchorData.getUserBase());
                                anchorSlideData.add(anchorSlide);
                            }
                        }
                        if (anchor.getLive() != null) {
                            if (anchor.getLive().getType() == 2) {
                                //厅房类型：2联播
                                EnterLiveUtils.enterLiveUnion(context, anchor, NumberExtKt.slidePosition(anchorSlideData, anchor), anchorSlideData);
                            } else {
                                EnterLiveUtils.enterLivePlay(context, anchor, NumberExtKt.slidePosition(anchorSlideData, anchor), anchorSlideData);
                            }
                        }
                    }

                    dismiss();

                }
            }
        });
        slRecommendRefresh.setOnRefreshListener(refreshLayout -> {
            recommendOffset = 0;
            getLiveCommendList();
        });
        rvRecommendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rvRecommendList)) {
                        if (!recommendLoading) {
                            if (recommendMore) {
                                recommendOffset += 1;
                                getLiveCommendList();
                            }
                        }
                    }
                }
            }
        });
    }

    private void setFamilyData() {

    }

    private void setRecommendData() {

    }

    /**
     * A true value highlights the recommended tab in white, bold and 19sp, and shows the family
     * tab in grey, normal weight and 17sp. A false value swaps the two styles.
     */
    private void setTabStatus(boolean isCache) {
        tvRecommend.setTextColor(isCache ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_81817F));
        tvFamily.setTextColor(isCache ? context.getResources().getColor(R.color.color_81817F) : context.getResources().getColor(R.color.white));
        tvRecommend.setTextSize(isCache ? 19 : 17);
        tvFamily.setTextSize(isCache ? 17 : 19);
        tvRecommend.setTypeface(isCache ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvFamily.setTypeface(isCache ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
    }

    private void userActionLog() {
        // Logged with the anchorId given to this dialog, not the id of the tapped anchor.
        MobAgent.pushClickRoomRecommend(context, anchorId);
    }

    /**
     * Paging state for each list. The offset is a page index, so page 2 requests from item 2 × 20
     * = 40. The more flag is true when the last page held more than 19 anchors, that is, a full
     * page of 20.
     */
    public boolean familyLoading;
    public boolean familyMore;
    public int familyOffset = 0;
    public int familyLimit = 20;
    public boolean recommendLoading;
    public boolean recommendMore;
    public int recommendOffset = 0;
    public int recommendLimit = 20;

    private void getLiveFamilyList() {
        // Only one family request runs at a time, and a refresh or scroll during a load only
        // changes familyOffset.
        if (familyLoading) {
            return;
        }
        familyLoading = true;
        // The offset is captured so the response can be checked against it. For example, if a
        // refresh sets familyOffset to 0 while page 3 is loading, the page 3 response is dropped
        // and page 0 is requested.
        final int requestOffset = familyOffset;
        mLiveViewModel.getLiveFamilyList(anchorId, familyOffset * familyLimit, familyLimit).observe(this, response -> {
            familyLoading = false;
            if (requestOffset != familyOffset) {
                getLiveFamilyList();
                return;
            }
            if (slFamilyRefresh != null) {
                slFamilyRefresh.finishRefresh();
            }
            if (response.succeed()) {
                LiveHotData hotData = response.getData();
                List<Anchor> anchors = new ArrayList<>();
                // A missing or empty anchor list counts as an empty page, which clears familyMore
                // so paging stops.
                if (hotData != null && hotData.getAnchorList() != null && hotData.getAnchorList().size() > 0) {
                    anchors = hotData.getAnchorList();
                }
                familyMore = anchors.size() > 19;
                if (familyData == null) {
                    familyData = new ArrayList<>();
                }
                // The first page replaces the list, and later pages append to it.
                if (familyOffset == 0) {
                    familyData.clear();
                    familyLiveHotAdapter.notifyDataSetChanged();
                }
                familyData.addAll(anchors);
                familyLiveHotAdapter.notifyDataSetChanged();

            } else if (familyOffset > 0) {
                // A failed page steps the offset back, so the next scroll to the end requests the
                // same page again. familyMore keeps its earlier value.
                familyOffset -= 1;
            }
        });
    }

    /**
     * Works like getLiveFamilyList, but uses recommendOffset and its flags, and reads the anchors
     * field of the response instead of the anchor list.
     */
    private void getLiveCommendList() {
        if (recommendLoading) {
            return;
        }
        recommendLoading = true;
        final int requestOffset = recommendOffset;
        mLiveViewModel.getLiveCommendList(anchorId, recommendOffset * recommendLimit, recommendLimit).observe(this, response -> {
            recommendLoading = false;
            // A refresh during a load changes recommendOffset, so this stale response is dropped
            // and the current page is requested instead.
            if (requestOffset != recommendOffset) {
                getLiveCommendList();
                return;
            }
            if (slRecommendRefresh != null) {
                slRecommendRefresh.finishRefresh();
            }
            if (response.succeed()) {
                LiveHotData hotData = response.getData();
                List<Anchor> anchors = new ArrayList<>();
                if (hotData != null && hotData.getAnchors() != null && hotData.getAnchors().size() > 0) {
                    anchors = hotData.getAnchors();
                }
                // Exactly 20 anchors marks more to load. Fewer stops paging until a refresh resets
                // the offset.
                recommendMore = anchors.size() > 19;
                if (recommendData == null) {
                    recommendData = new ArrayList<>();
                }
                if (recommendOffset == 0) {
                    recommendData.clear();
                    recommendLiveHotAdapter.notifyDataSetChanged();
                }
                recommendData.addAll(anchors);
                recommendLiveHotAdapter.notifyDataSetChanged();

            } else if (recommendOffset > 0) {
                recommendOffset -= 1;
            }
        });
    }

    /**
     * Reports the end when the visible extent plus the scroll offset reaches the scroll range. For
     * example, a range of 2000 with an extent of 800 and an offset of 1200 gives true, and content
     * shorter than the list also gives true. A null view gives false.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView
                .computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    /**
     * Holds the recommend and guild states that decide which pages initViewPager builds. It stays
     * null until setRecommendInfo is called.
     */
    public LiveRecommendInfo recommendInfo;

    public void setRecommendInfo(LiveRecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }
}
