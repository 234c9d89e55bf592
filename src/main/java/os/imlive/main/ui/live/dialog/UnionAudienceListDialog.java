/*
 * Shows a bottom sheet with three tabbed audience lists for one live room, identified by lid, and
 * keeps each tab's header count in step with server data. newInstance packs lid and the starting
 * tab into arguments, and onCreate reads them, registers with EventBus and gets the view model.
 * onCreateView binds the views, then initView builds the three pages, selects the starting tab and
 * posts the first refresh. refresh and loadMore move a shared offset and call fetchAudienceInfo,
 * whose three observers pass each response to a handler that fills one page and its count label.
 * selectTab is the one place that restyles the headers and switches the pager page.
 */
package os.imlive.main.ui.live.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AudiencesInfo;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.data.model.NewAudiencesInfo;
import os.imlive.main.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.main.ui.live.adapter.OnUserClickListener;
import os.imlive.main.ui.live.fragment.UnionAudienceOnlineFragment;
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.UnionLiveViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UnionAudienceListDialog extends BaseDialog implements OnPageListener {
    /**
     * Room id sent with every view-model request; it stays 0 if the dialog was made without
     * arguments.
     */
    public long lid;
    /**
     * Tab indices; each equals the pager position of its page and is matched against status and in
     * the click handler.
     */
    public static final int TAB_LEFT = 0;
    public static final int TAB_ENTER = 1;
    public static final int TAB_RIGHT = 2;
    @BindView(R.id.vpr_pager)
    public NoScrollViewPager vprPager;
    @BindView(R.id.tv_lian_mai_administration)
    public AppCompatTextView tvLianMaiAdministration;
    @BindView(R.id.tv_lian_mai_administration_num)
    public AppCompatTextView tvLianMaiAdministrationNum;
    @BindView(R.id.tv_shang_mai_application)
    public AppCompatTextView tvShangMaiApplication;
    @BindView(R.id.tv_shang_mai_application_num)
    public AppCompatTextView tvShangMaiApplicationNum;
    @BindView(R.id.tv_recently_active)
    public AppCompatTextView tvRecentlyActive;
    @BindView(R.id.tv_recently_active_num)
    public AppCompatTextView tvRecentlyActiveNum;
    @BindView(R.id.tv_left_bottom)
    public TextView tvLeftBottom;
    @BindView(R.id.tv_enter_bottom)
    public TextView tvEnterBottom;
    @BindView(R.id.tv_right_bottom)
    public TextView tvRightBottom;

    @BindView(R.id.rly_close)
    public RelativeLayout rlyClose;
    @BindView(R.id.lly_open)
    public LinearLayout llyOpen;
    @BindView(R.id.ll_parent)
    public LinearLayoutCompat llParent;

    /**
     * Rebuilt on each initView in page order 0, 1, 2; its size bounds the index selectTab may pass
     * to the pager.
     */
    public List<Fragment> mFragmentList;
    public PropsTabAdapter mAdapter;
    public FragmentActivity context;

    /**
     * Kept across view recreation: initView creates each page only while its field is null, so
     * later views reuse the same instances.
     */
    public UnionAudienceOnlineFragment mRecentlyActiveFragment; //最近在线
    public UnionAudienceOnlineFragment mShangMaiApplicationFragment; //上麦申请
    public UnionAudienceOnlineFragment mLianMaiAdministrationFragment; //连麦管理

    /**
     * Starting tab read from arguments; a value other than 0, 1 or 2 selects no tab, leaving the
     * pager on its first page with no header highlighted.
     */
    public int status;

    public View view;

    /**
     * Set together by selectTab so that one is true; all stay false until selectTab first runs,
     * and onViewClick reads them to ignore taps on the current tab.
     */
    public boolean isLeft;
    public boolean isEnter;
    public boolean isRight;

    /**
     * Copied into each page only when initView creates it, so it must be set before the view is
     * created to reach the pages.
     */
    public OnUserClickListener mOnUserClickListener = null;

    /**
     * Fragment arguments are restored when the system recreates the fragment, so lid and status
     * travel in the Bundle rather than through a constructor.
     */
    public static UnionAudienceListDialog newInstance(long lid, int status) {
        Bundle args = new Bundle();
        args.putLong("lid", lid);
        args.putInt("status", status);
        UnionAudienceListDialog fragment = new UnionAudienceListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists so its window can be resized: full width, a height of
        // screen width divided by 0.65 (a width of 1080 gives 1661), anchored to the bottom with
        // no dimming behind it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0.0f;
        layoutParams.windowAnimations = R.style.BottomDialog;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    /**
     * EventBus subscriber, told apart from the DialogInterface overload above by its parameter
     * type; any posted AudienceInfoDialogDismissEvent closes this dialog, delivered in posting
     * order on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDismiss(AudienceInfoDialogDismissEvent event) {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView, which reads vprPager and the header labels.
        View view = View.inflate(getActivity(), R.layout.dialog_live_audience_list_view, null);
        ButterKnife.bind(this, view);
        setCancelable(true);
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach this dialog from creation to
        // destruction, not only while it is shown.
        EventBus.getDefault().register(this);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);

        Bundle args = getArguments();
        if (args != null) {
            lid = args.getLong("lid");
            status = args.getInt("status");
        }

        // The activity is kept as the resource context in selectTab.
        context = getActivity();
        // Scoped to this dialog, so the view model outlives view recreation and is cleared only
        // when the dialog is finally destroyed.
        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
    }

    private void initView() {
        mFragmentList = new ArrayList<>();
        if (mRecentlyActiveFragment == null) {
            // Only the first page is passed the dialog itself, which implements loadMore and
            // refresh; the other two pages are created without it.
            mRecentlyActiveFragment = UnionAudienceOnlineFragment.newInstance(0, this);
            mRecentlyActiveFragment.setOnUserClickListener(mOnUserClickListener);
        }
        if (mShangMaiApplicationFragment == null) {
            mShangMaiApplicationFragment = UnionAudienceOnlineFragment.newInstance(1);
            mShangMaiApplicationFragment.setOnUserClickListener(mOnUserClickListener);
        }
        if (mLianMaiAdministrationFragment == null) {
            mLianMaiAdministrationFragment = UnionAudienceOnlineFragment.newInstance(2);
            mLianMaiAdministrationFragment.setOnUserClickListener(mOnUserClickListener);
        }
        mFragmentList.add(mRecentlyActiveFragment);
        mFragmentList.add(mShangMaiApplicationFragment);
        mFragmentList.add(mLianMaiAdministrationFragment);

        mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
        // A limit equal to the page count keeps all three pages alive, so a response can fill a
        // page that is not showing.
        vprPager.setOffscreenPageLimit(mFragmentList.size());
        vprPager.setAdapter(mAdapter);
        vprPager.setNoScroll(true);

        // status picks the starting page; for example, 2 highlights the right header and shows the
        // admin-fed page at position 2.
        if (status == TAB_LEFT) {
            selectTab(true, false, false, status);
        } else if (status == TAB_ENTER) {
            selectTab(false, true, false, status);
        } else if (status == TAB_RIGHT) {
            selectTab(false, false, true, status);
        }
        // Once the pager has laid out its pages: the lists are dropped by a page whose views aren't made yet.
        vprPager.post(this::refresh);
    }

    @OnClick({R.id.rly_left, R.id.rly_enter, R.id.rly_right})
    public void onViewClick(View view) {
        // Taps on the tab that is already selected are ignored by the flag checks, so styling and
        // page are not reset.
        switch (view.getId()) {
            case R.id.rly_left:
                if (!isLeft) {
                    selectTab(true, false, false, TAB_LEFT);
                }
                break;
            case R.id.rly_enter:
                if (!isEnter) {
                    selectTab(false, true, false, TAB_ENTER);
                }
                break;
            case R.id.rly_right:
                if (!isRight) {
                    selectTab(false, false, true, TAB_RIGHT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Page size for the audience request and the fixed size of the admin and noble requests;
     * offset is the start of the audience page last asked for.
     */
    public int mLimit = 50;
    public int offset = 0;

    private void fetchAudienceInfo(int offset) {
        // offset here is the parameter, not the field: 0 means the page replaces the list, and any
        // other value means it is appended.
        mUnionLiveViewModel.fetchAudiencesInfo(lid, mLimit, offset).observe(getViewLifecycleOwner(),
                resp -> {
                    boolean loadData = false;
                    if (offset == 0) {
                        loadData = true;
                    }
                    handleAudiencesResponse(resp, loadData);
                });

        // Admin and noble lists are always requested from position 0 with one page of 50, on
        // refresh and loadMore alike, so their pages are replaced rather than extended.
        mUnionLiveViewModel.fetchAdminInfo(lid, mLimit, 0).observe(getViewLifecycleOwner(),
                resp -> {
                    handleAdminResponse(resp);
                });

        mUnionLiveViewModel.fetchNobleInfo(lid, mLimit, 0).observe(getViewLifecycleOwner(),
                resp -> {
                    handleNobleResponse(resp);
                });
    }

    @Override
    public void loadMore() {
        // Advances by one page before fetching, giving 50, then 100, on successive calls; refresh
        // resets it to 0.
        offset += mLimit;
        fetchAudienceInfo(offset);
    }

    @Override
    public void refresh() {
        offset = 0;
        fetchAudienceInfo(offset);
    }
    public UnionLiveViewModel mUnionLiveViewModel;
    private void handleResponse(BaseResponse<AudiencesInfo> baseResponse) {
        if (baseResponse.succeed()) {
            AudiencesInfo audiencesInfo = baseResponse.getData();
            List<LiveAudienceUser> audienceList = audiencesInfo.getAudienceList();
            List<LiveAudienceUser> vipList = audiencesInfo.getVipList();
            List<LiveAudienceUser> adminList = audiencesInfo.getAdminList();

            if (audienceList != null) {
                tvRecentlyActiveNum.setText("(" + audienceList.size() + ")");
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.refreshData(audienceList);
                }
            } else {
                tvRecentlyActiveNum.setText("(0)");
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.refreshData(new ArrayList<>());
                }
            }

            if (vipList != null) {
                tvShangMaiApplicationNum.setText("(" + vipList.size() + ")");
                if (mShangMaiApplicationFragment != null) {
                    mShangMaiApplicationFragment.refreshData(vipList);
                }
            } else {
                tvShangMaiApplicationNum.setText("(0)");
                if (mShangMaiApplicationFragment != null) {
                    mShangMaiApplicationFragment.refreshData(new ArrayList<>());
                }
            }

            if (adminList != null) {
                tvLianMaiAdministrationNum.setText("(" + adminList.size() + ")");
                if (mLianMaiAdministrationFragment != null) {
                    mLianMaiAdministrationFragment.refreshData(adminList);
                }
            } else {
                tvLianMaiAdministrationNum.setText("(0)");
                if (mLianMaiAdministrationFragment != null) {
                    mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
                }
            }

        } else {
            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
        }
    }

    /**
     * isRefresh is true only when the request offset was 0.
     */
    private void handleAudiencesResponse(BaseResponse<NewAudiencesInfo> baseResponse, boolean isRefresh) {
        if (baseResponse.succeed()) {
            NewAudiencesInfo audiencesInfo = baseResponse.getData();
            List<LiveAudienceUser> audienceList = audiencesInfo.getUserInfoList();
            // The header shows the total count from the response, not the size of this page: a
            // total of 120 with 50 returned shows (120).
            tvRecentlyActiveNum.setText("(" + audiencesInfo.getCount() + ")");
            if (isRefresh) {
                if (audienceList != null) {
                    if (mRecentlyActiveFragment != null) {
                        mRecentlyActiveFragment.refreshData(audienceList);
                    }
                } else {
                    // A refresh that returns no list overrides that count with (0) and empties the
                    // page.
                    tvRecentlyActiveNum.setText("(0)");
                    if (mRecentlyActiveFragment != null) {
                        mRecentlyActiveFragment.refreshData(new ArrayList<>());
                    }
                }
            } else {
                // On later pages a null list adds nothing, though the count above has still been
                // updated.
                if (audienceList != null) {
                    if (mRecentlyActiveFragment != null) {
                        mRecentlyActiveFragment.addData(audienceList);
                    }
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
        }
    }

    /**
     * Feeds the right-hand page; the header shows the number of entries returned, or (0) when the
     * list is null, and a failed response only shows the server message.
     */
    private void handleAdminResponse(BaseResponse<NewAudiencesInfo> baseResponse) {
        if (baseResponse.succeed()) {
            NewAudiencesInfo audiencesInfo = baseResponse.getData();
            List<LiveAudienceUser> adminList = audiencesInfo.getUserInfoList();
            if (adminList != null) {
                tvLianMaiAdministrationNum.setText("(" + adminList.size() + ")");
                if (mLianMaiAdministrationFragment != null) {
                    mLianMaiAdministrationFragment.refreshData(adminList);
                }
            } else {
                tvLianMaiAdministrationNum.setText("(0)");
                if (mLianMaiAdministrationFragment != null) {
                    mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
                }
            }

        } else {
            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
        }
    }

    /**
     * Same pattern as handleAdminResponse, for the middle page and its header.
     */
    private void handleNobleResponse(BaseResponse<NewAudiencesInfo> baseResponse) {
        if (baseResponse.succeed()) {
            NewAudiencesInfo audiencesInfo = baseResponse.getData();
            List<LiveAudienceUser> vipList = audiencesInfo.getUserInfoList();
            if (vipList != null) {
                tvShangMaiApplicationNum.setText("(" + vipList.size() + ")");
                if (mShangMaiApplicationFragment != null) {
                    mShangMaiApplicationFragment.refreshData(vipList);
                }
            } else {
                tvShangMaiApplicationNum.setText("(0)");
                if (mShangMaiApplicationFragment != null) {
                    mShangMaiApplicationFragment.refreshData(new ArrayList<>());
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(baseResponse.getMsg());
        }
    }

    /**
     * Only stores the listener; pages created earlier keep the one they were given.
     */
    public void setOnUserClickListener(OnUserClickListener onUserClickListener){
        mOnUserClickListener = onUserClickListener;
    }

    /**
     * Must run after onCreate, since it reads context, and after binding, since it restyles bound
     * views. It sets all three headers on every call, so any earlier state is overwritten: a
     * selected left header is dark, a selected middle or right header is white, and unselected
     * ones are grey.
     */
    private void selectTab(boolean left, boolean enter, boolean right, int index) {
        isLeft = left;
        isEnter = enter;
        isRight = right;

        // The background follows the first true flag; with all three false it is left unchanged.
        if (isLeft) {
            llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_online));
        } else if (isEnter) {
            llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_vip));
        } else if (isRight) {
            llParent.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_bottom_dialog_manage));
        }

        tvRecentlyActive.setTextColor(left ? context.getResources().getColor(R.color.color_3E3E43) : context.getResources().getColor(R.color.color_8B8B8E));
        tvRecentlyActive.setTypeface(left ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvRecentlyActiveNum.setTextColor(left ? context.getResources().getColor(R.color.color_3E3E43) : context.getResources().getColor(R.color.color_8B8B8E));
        tvRecentlyActiveNum.setTypeface(left ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvShangMaiApplication.setTextColor(enter ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvShangMaiApplication.setTypeface(enter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvShangMaiApplicationNum.setTextColor(enter ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvShangMaiApplicationNum.setTypeface(enter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvLianMaiAdministration.setTextColor(right ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvLianMaiAdministration.setTypeface(right ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvLianMaiAdministrationNum.setTextColor(right ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvLianMaiAdministrationNum.setTypeface(right ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvLeftBottom.setVisibility(left ? View.VISIBLE : View.GONE);
        tvEnterBottom.setVisibility(enter ? View.VISIBLE : View.GONE);
        tvRightBottom.setVisibility(right ? View.VISIBLE : View.GONE);

        // Guards the pager index: with three pages, indices 0 to 2 switch pages, and a larger
        // index only restyles.
        if (mFragmentList.size() > index) {
            vprPager.setCurrentItem(index);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empties the chosen pages locally, with no request and no change to the header counts; a
     * later refresh refills them.
     */
    public void updateFragment(boolean isRecent,boolean isShangMai,boolean isLianMai){
        if(mRecentlyActiveFragment!=null && isRecent){
            mRecentlyActiveFragment.refreshData(new ArrayList<>());
        }

        if(mShangMaiApplicationFragment!=null && isShangMai){
            mShangMaiApplicationFragment.refreshData(new ArrayList<>());
        }

        if(mLianMaiAdministrationFragment!=null && isLianMai){
            mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
        }
    }
}
