/*
 * Bottom sheet that lists a live room's audience in three tabs, each shown by an
 * AudienceOnlineFragment inside a pager with swiping turned off. The arguments from either
 * newInstance factory decide two things: which tab opens first, and where data comes from
 * (RoomViewModel by room id, or LiveViewModel by anchor id and live id). After the view is built,
 * a posted refresh fetches the first page. Only the first tab's fragment gets this dialog as its
 * page listener, so its loadMore calls move the offset in steps of mLimit. The other two lists are
 * replaced whole on every response. An AudienceInfoDialogDismissEvent posted on EventBus closes
 * the sheet.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AudiencesInfo;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.main.ui.live.adapter.OnUserClickListener;
import os.imlive.main.ui.live.fragment.AudienceOnlineFragment;
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RoomViewModel;

public class AudienceListDialog extends BaseDialog implements OnPageListener {
    /**
     * Tab indexes; they double as pager positions and as the status argument, and any other status
     * value selects no tab at start.
     */
    public static final int TAB_LEFT = 0x0;
    public static final int TAB_ENTER = 0x1;
    public static final int TAB_RIGHT = 0x2;
    @BindView(R.id.ll_parent)
    public LinearLayoutCompat llParent;
    @BindView(R.id.rly_close)
    public RelativeLayout rlyClose;
    @BindView(R.id.tv_left_bottom)
    public TextView tvLeftBottom;
    @BindView(R.id.tv_enter_bottom)
    public TextView tvEnterBottom;
    @BindView(R.id.tv_right_bottom)
    public TextView tvRightBottom;
    @BindView(R.id.lly_open)
    public LinearLayout llyOpen;
    @BindView(R.id.tv_recently_active)
    public AppCompatTextView tvRecentlyActive;
    @BindView(R.id.tv_recently_active_num)
    public AppCompatTextView tvRecentlyActiveNum;
    @BindView(R.id.tv_shang_mai_application)
    public AppCompatTextView tvShangMaiApplication;
    @BindView(R.id.tv_shang_mai_application_num)
    public AppCompatTextView tvShangMaiApplicationNum;
    @BindView(R.id.tv_lian_mai_administration)
    public AppCompatTextView tvLianMaiAdministration;
    @BindView(R.id.tv_lian_mai_administration_num)
    public AppCompatTextView tvLianMaiAdministrationNum;
    @BindView(R.id.vpr_pager)
    public NoScrollViewPager vprPager;
    public View view;
    /**
     * Activity used for drawables and colours; it is set in onCreate and cleared in onDestroy, so
     * selectTab relies on it only between those two.
     */
    public FragmentActivity context;
    public PropsTabAdapter mAdapter;
    public List<Fragment> mFragmentList;
    public AudienceOnlineFragment mRecentlyActiveFragment;
    public AudienceOnlineFragment mShangMaiApplicationFragment;
    public AudienceOnlineFragment mLianMaiAdministrationFragment;
    /**
     * Which tab is selected; onViewClick reads these to ignore taps on the current tab.
     */
    public boolean isLeft;
    public boolean isEnter;
    public boolean isRight;
    /**
     * Live-mode source id read from the anchorUuid argument; it stays 0 for a sheet made by the
     * room factory.
     */
    public long anchorId;
    /**
     * Room-mode source id; it stays 0 when the live factory was used.
     */
    public long unRoomId;
    public long lid;
    public LiveViewModel mLiveViewModel;
    public RoomViewModel mRoomViewModel;
    public OnUserClickListener mOnUserClickListener = null;
    /**
     * Start index of the last page requested; refresh resets it to 0 and loadMore advances it by
     * mLimit.
     */
    public int offset = 0;
    /**
     * Page size sent with every request.
     */
    public int mLimit = 50;
    /**
     * True picks RoomViewModel as the data source, false picks LiveViewModel.
     */
    public boolean mIsRoom = false;

    /**
     * Initial tab index, taken from the status argument.
     */
    public int status;

    /**
     * Builds a sheet for a live stream; isRoom is never put, so it reads as false and the live
     * view model is used.
     */
    public static AudienceListDialog newInstance(long anchorId, long lid, int link) {
        Bundle args = new Bundle();
        args.putLong("anchorUuid", anchorId);
        args.putLong("lid", lid);
        args.putInt("status", link);
        AudienceListDialog fragment = new AudienceListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a sheet for a room; anchorUuid and lid are absent and read as 0.
     */
    public static AudienceListDialog newInstance(long unRoomId, int link, boolean isRoom) {
        Bundle args = new Bundle();
        args.putLong("unRoomId", unRoomId);
        args.putInt("status", link);
        args.putBoolean("isRoom", isRoom);
        AudienceListDialog fragment = new AudienceListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the chosen view model for one page and observes the result with this fragment as
     * lifecycle owner. The lambda reads the offset parameter, not the field, so a later loadMore
     * cannot change whether this response counts as a refresh.
     */
    private void fetchAudienceInfo(int offset) {
        if (mIsRoom) {
            mRoomViewModel.fetchAudiencesInfo(unRoomId, offset, mLimit)
                    .observe(this, response -> {
                        handleResponse(response, offset == 0);
                    });
        } else {
            mLiveViewModel.fetchAudiencesInfo(anchorId, lid, offset, mLimit)
                    .observe(this, response -> {
                        handleResponse(response, offset == 0);
                    });
        }
    }

    /**
     * On success, the first count comes from audienceCount, while the other two counts are the
     * sizes of their lists: a vipList of 4 items shows "(4)" and a null one shows "(0)". A refresh
     * replaces the first list and a later page appends to it. The other two lists are always
     * replaced, since only the first tab pages.
     */
    private void handleResponse(BaseResponse<AudiencesInfo> response, boolean refresh) {
        if (response.succeed()) {
            AudiencesInfo audiencesInfo = response.getData();
            List<LiveAudienceUser> audienceList = audiencesInfo.getAudienceList();
            List vipList = audiencesInfo.getVipList();
            List adminList = audiencesInfo.getAdminList();
            tvRecentlyActiveNum.setText("(" + audiencesInfo.getAudienceCount() + ")");
            // On a refresh, a null audience list clears the tab and overwrites the count just set
            // with "(0)". On a later page, a null list adds nothing and leaves the count from
            // audienceCount.
            if (refresh) {
                if (audienceList != null) {
                    if (mRecentlyActiveFragment != null) {
                        mRecentlyActiveFragment.refreshData(audienceList);
                    }
                } else {
                    tvRecentlyActiveNum.setText("(0)");
                    if (mRecentlyActiveFragment != null) {
                        mRecentlyActiveFragment.refreshData(new ArrayList<>());
                    }
                }
            } else {
                if (audienceList != null) {
                    if (mRecentlyActiveFragment != null) {
                        mRecentlyActiveFragment.addData(audienceList);
                    }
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
            // For example, a loadMore that raised offset from 50 to 100 and failed brings it back
            // to 50; a failed refresh leaves offset at 0.
            if (!refresh) {
                // The page was not received, so the next scroll asks for it again.
                offset -= mLimit;
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Called from onCreateView. It creates each fragment only if it is absent, so fragments kept
     * from an earlier view are reused. It passes each new fragment the current click listener, so
     * a listener set after this point does not reach fragments already made.
     */
    private void initView() {
        mFragmentList = new ArrayList<>();
        if (mRecentlyActiveFragment == null) {
            // Only this fragment receives the dialog as its page listener, so refresh and loadMore
            // are driven from the first tab's list.
            mRecentlyActiveFragment = AudienceOnlineFragment.newInstance(0, this);
            mRecentlyActiveFragment.setOnUserClickListener(mOnUserClickListener);
        }

        if (mShangMaiApplicationFragment == null) {
            mShangMaiApplicationFragment = AudienceOnlineFragment.newInstance(1);
            mShangMaiApplicationFragment.setOnUserClickListener(mOnUserClickListener);
        }

        if (mLianMaiAdministrationFragment == null) {
            mLianMaiAdministrationFragment = AudienceOnlineFragment.newInstance(2);
            mLianMaiAdministrationFragment.setOnUserClickListener(mOnUserClickListener);
        }

        mFragmentList.add(mRecentlyActiveFragment);
        mFragmentList.add(mShangMaiApplicationFragment);
        mFragmentList.add(mLianMaiAdministrationFragment);
        mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
        // Keeping every page alive means all three fragments exist and can take refreshData while
        // their tab is hidden.
        vprPager.setOffscreenPageLimit(mFragmentList.size());
        vprPager.setAdapter(mAdapter);
        // Swiping is turned off, so tabs change only through onViewClick.
        vprPager.setNoScroll(true);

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

    /**
     * Marks one tab as selected. It sets the sheet background for that tab, bolds its title and
     * count, and greys the others. It shows only that tab's bottom indicator and moves the pager
     * to the status index when that page exists. The first tab's selected text colour differs from
     * the one used by the other two.
     */
    private void selectTab(boolean left, boolean enter, boolean right, int status) {
        this.isLeft = left;
        this.isEnter = enter;
        this.isRight = right;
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

        // Guards against an index beyond the pages in the list.
        if (mFragmentList.size() > status) {
            vprPager.setCurrentItem(status);
        }
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.mOnUserClickListener = onUserClickListener;
    }

    /**
     * Restarts paging from the first page; it also runs once, posted from initView.
     */
    @Override
    public void refresh() {
        offset = 0;
        fetchAudienceInfo(offset);
    }

    /**
     * Advances by one page before fetching it: with the default limit the offset goes 0, 50, 100.
     */
    @Override
    public void loadMore() {
        offset += mLimit;
        fetchAudienceInfo(offset);
    }

    /**
     * Empties the chosen lists without touching their count labels or the offset.
     */
    public void updateFragment(boolean recently, boolean shang, boolean lian) {
        if (mRecentlyActiveFragment != null && recently) {
            mRecentlyActiveFragment.refreshData(new ArrayList<>());
        }
        if (mShangMaiApplicationFragment != null && shang) {
            mShangMaiApplicationFragment.refreshData(new ArrayList<>());
        }
        if (mLianMaiAdministrationFragment != null && lian) {
            mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = View.inflate(getActivity(), R.layout.dialog_live_audience_list_view, null);
        ButterKnife.bind(this, view);

        setCancelable(true);
        initView();
        return view;
    }

    /**
     * Reads the arguments before any view exists; a missing key reads as 0 or false. The EventBus
     * registration here is paired with the unregister in onDestroy. Both view models are scoped to
     * this fragment, not to the activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorId = bundle.getLong("anchorUuid");
            unRoomId = bundle.getLong("unRoomId");
            lid = bundle.getLong("lid");
            status = bundle.getInt("status");
            mIsRoom = bundle.getBoolean("isRoom");
        }
        this.context = getActivity();
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no dismiss event reaches a destroyed fragment, then drops the
        // references to the three fragments and the activity.
        EventBus.getDefault().unregister(this);
        mRecentlyActiveFragment = null;
        mShangMaiApplicationFragment = null;
        mLianMaiAdministrationFragment = null;
        context = null;
        super.onDestroy();
    }

    /**
     * Dismisses the sheet when the event arrives; MAIN_ORDERED delivers it on the main thread
     * through a queue, even when it is posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDismiss(AudienceInfoDialogDismissEvent event) {
        dismiss();
    }

    /**
     * Sizes the dialog window once it exists: full width and anchored to the bottom, with no dim
     * behind it. The height is screen width divided by 0.65, so a 1080 px wide screen gives 1661
     * px after truncation.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.0f; //去背景遮盖
        lp.windowAnimations = R.style.BottomDialog;
        window.setAttributes(lp);
    }

    /**
     * Switches tabs by the clicked row; a tap on the tab already selected does nothing.
     */
    @OnClick({R.id.rly_left, R.id.rly_enter, R.id.rly_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rly_left:
                if (!isLeft) selectTab(true, false, false, 0);
                break;
            case R.id.rly_enter:
                if (!isEnter) selectTab(false, true, false, 1);
                break;
            case R.id.rly_right:
                if (!isRight) selectTab(false, false, true, 2);
                break;
            default:
                break;
        }
    }
}
