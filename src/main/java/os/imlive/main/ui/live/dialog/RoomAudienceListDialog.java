/*
 * Shows a bottom sheet with three paged audience lists for either a live stream or a room: recent
 * audience, mic applications and mic management. onCreate reads the ids and start tab from the
 * arguments, and onCreateView binds the views and builds the three RoomAudienceOnlineFragment
 * pages in a non-swipeable pager. selectTab keeps the header styling, the sheet background and the
 * current page in step. refresh and loadMore move the shared offset and call fetchAudienceInfo,
 * whose response handler fills all three pages and their counts from one AudiencesInfo. An
 * EventBus subscription, held from onCreate to onDestroy, lets an AudienceInfoDialogDismissEvent
 * close the dialog.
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
import os.imlive.main.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.main.ui.live.adapter.OnUserClickListener;
import os.imlive.main.ui.live.fragment.RoomAudienceOnlineFragment;
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RoomViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 观众列表dialog
 */
public class RoomAudienceListDialog extends BaseDialog implements OnPageListener{
    /**
     * Tab indexes, each equal to the pager position of its page in mFragmentList and to the status
     * argument value that opens it.
     */
    public final static int TAB_LEFT = 0;
    public final static int TAB_ENTER = 1;
    public final static int TAB_RIGHT = 2;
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

    public PropsTabAdapter mAdapter;
    public List<Fragment> mFragmentList;
    /**
     * 0, 1 or 2 picks the start tab in initView; any other value leaves no tab selected.
     */
    public int status;                     //默认显示位置
    /**
     * After selectTab exactly one of these three flags is true for the tab shown; onViewClick
     * reads them to ignore a click on that tab.
     */
    public boolean isLeft;                 //最近在线
    public boolean isEnter;                //上麦申请
    public boolean isRight;                //连麦管理
    /**
     * These stay null until initView runs, which is why updateFragment and handleResponse check
     * them before use.
     */
    public RoomAudienceOnlineFragment mRecentlyActiveFragment;                     //最近在线
    public RoomAudienceOnlineFragment mShangMaiApplicationFragment;                //上麦申请
    public RoomAudienceOnlineFragment mLianMaiAdministrationFragment;              //连麦管理
    /**
     * Taken in onCreate; selectTab uses it for drawables and colours, so it must not run before
     * onCreate.
     */
    public FragmentActivity context;
    public OnUserClickListener mOnUserClickListener = null;

    public View view;
    /**
     * Start index of the last requested page of the recent-audience list: refresh resets it to 0,
     * loadMore adds mLimit, and a failed append subtracts mLimit back.
     */
    public int offset = 0;
    public int mLimit = 50;
    /**
     * Chooses the data source: true fetches through RoomViewModel by unRoomId, false through
     * LiveViewModel by anchorId and lid. Only the three-argument newInstance sets it.
     */
    public boolean mIsRoom = false;

    public LiveViewModel mLiveViewModel;
    public RoomViewModel mRoomViewModel;
    /**
     * Each is 0 when its argument wasn't passed, because Bundle.getLong defaults to 0; each
     * newInstance passes only the ids for its own source.
     */
    public long anchorId, lid, unRoomId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription lasts as long as the
        // fragment rather than its view.
        EventBus.getDefault().register(this);

        // Must run in onCreate, before the dialog is built, for the style to apply.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        // With no arguments all ids stay 0, status stays 0 (first tab) and the live source is
        // used.
        if(bundle != null) {
            anchorId = bundle.getLong("anchorUuid");
            unRoomId = bundle.getLong("unRoomId");
            lid = bundle.getLong("lid");
            status = bundle.getInt("status");
            mIsRoom = bundle.getBoolean("isRoom");
        }
        context = getActivity();

        // Both view models are scoped to this dialog, so they live until it is destroyed.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_audience_list_view, null);
        ButterKnife.bind(this, view);
        setCancelable(true);
        // initView uses the bound views, so it must follow ButterKnife.bind.
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, once the dialog window exists, to turn it into a full-width
        // sheet anchored at the bottom.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is derived from the screen width: on a 1080 px wide screen, 1080 / 0.65 gives
        // about 1661 px, truncated to an int.
        layoutParams.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        layoutParams.gravity = Gravity.BOTTOM;
        // A dim amount of 0 leaves whatever is behind the sheet undimmed.
        layoutParams.dimAmount = 0.0f;
        layoutParams.windowAnimations = R.style.BottomDialog;
        window.setAttributes(layoutParams);

    }

    private void initView() {
        // The list is rebuilt each time the view is created, while the page fragments are reused
        // if the fields already hold them.
        mFragmentList = new ArrayList<>();

        if (mRecentlyActiveFragment == null) {
            // Only this page is given the dialog as its page listener; the other two are built
            // without one.
            mRecentlyActiveFragment = RoomAudienceOnlineFragment.newInstance(0, this);
            // Pages take the listener's value at this moment, so setOnUserClickListener has to be
            // called before the view is created.
            mRecentlyActiveFragment.setOnUserClickListener(mOnUserClickListener);
        }
        if (mShangMaiApplicationFragment == null) {
            mShangMaiApplicationFragment = RoomAudienceOnlineFragment.newInstance(1);
            mShangMaiApplicationFragment.setOnUserClickListener(mOnUserClickListener);
        }
        if (mLianMaiAdministrationFragment == null) {
            mLianMaiAdministrationFragment = RoomAudienceOnlineFragment.newInstance(2);
            mLianMaiAdministrationFragment.setOnUserClickListener(mOnUserClickListener);
        }
        mFragmentList.add(mRecentlyActiveFragment);
        mFragmentList.add(mShangMaiApplicationFragment);
        mFragmentList.add(mLianMaiAdministrationFragment);

        mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
        // Keeping all three pages alive off screen lets handleResponse fill pages the user isn't
        // looking at.
        vprPager.setOffscreenPageLimit(mFragmentList.size());
        vprPager.setAdapter(mAdapter);
        // Swiping is off, so the page changes only through selectTab.
        vprPager.setNoScroll(true);

        // A status outside 0–2 selects no tab, leaving the pager on its first page with no header
        // highlighted.
        if (status == 0) {      //最近在线
            selectTab(true, false, false,status);
        } else if (status == 1) {               //上麦管理
            selectTab(false, true, false,status);
        } else if (status == 2) {               //连麦管理
            selectTab(false, false, true,status);
        }
        // The first page always loads, whichever tab is initially shown, once the pager has laid out
        // its pages: the lists are dropped by a page whose views aren't made yet.
        vprPager.post(this::refresh);
    }

    public void setOnUserClickListener(OnUserClickListener onUserClickListener){
        this.mOnUserClickListener = onUserClickListener;
    }

    /**
     * Opens the list for a live stream identified by anchor uid and live id; id is the start tab
     * (TAB_LEFT, TAB_ENTER or TAB_RIGHT). isRoom is not set, so data comes from LiveViewModel.
     */
    public static RoomAudienceListDialog newInstance(long anchorUuid, long lid,int id) {

        Bundle args = new Bundle();
        args.putLong("anchorUuid", anchorUuid);
        args.putLong("lid", lid);
        args.putInt("status", id);

        RoomAudienceListDialog fragment = new RoomAudienceListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the list for a room identified by unRoomId; isRoom decides which view model fetches,
     * and the live ids stay 0.
     */
    public static RoomAudienceListDialog newInstance(long unRoomId, int id, boolean isRoom) {

        Bundle args = new Bundle();
        args.putLong("unRoomId", unRoomId);
        args.putInt("status", id);
        args.putBoolean("isRoom", isRoom);

        RoomAudienceListDialog fragment = new RoomAudienceListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A click on the tab already selected does nothing, so the header and pager are not re-set for
     * no change.
     */
    @OnClick({R.id.rly_left, R.id.rly_enter, R.id.rly_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rly_left:
                if (!isLeft) {
                    selectTab(true, false, false,TAB_LEFT);
                }
                break;
            case R.id.rly_enter:
                if (!isEnter) {
                    selectTab(false, true, false,TAB_ENTER);
                }
                break;
            case R.id.rly_right:
                if (!isRight) {
                    selectTab(false, false, true,TAB_RIGHT);
                }
                break;
        }
    }


    /**
     * Sets the three flags, the sheet background, each header's colour and weight, the bottom
     * indicators and the pager page. Callers pass exactly one true flag with its matching
     * position; if none is true the background keeps its previous drawable.
     */
    private void selectTab(boolean isLeft, boolean isEnter, boolean isRight, int position) {
        this.isLeft = isLeft;
        this.isEnter = isEnter;
        this.isRight = isRight;
        if (isLeft) {
            llParent.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_bottom_dialog_online));
        } else if (isEnter) {
            llParent.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_bottom_dialog_vip));

        } else if (isRight) {
            llParent.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_bottom_dialog_manage));

        }

        // The first tab uses its own selected colour, while the other two use white when selected.
        tvRecentlyActive.setTextColor(isLeft ? context.getResources().getColor(R.color.color_3E3E43) : context.getResources().getColor(R.color.color_8B8B8E));
        tvRecentlyActive.setTypeface(isLeft ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvRecentlyActiveNum.setTextColor(isLeft ? context.getResources().getColor(R.color.color_3E3E43) : context.getResources().getColor(R.color.color_8B8B8E));
        tvRecentlyActiveNum.setTypeface(isLeft ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvShangMaiApplication.setTextColor(isEnter ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvShangMaiApplication.setTypeface(isEnter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvShangMaiApplicationNum.setTextColor(isEnter ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvShangMaiApplicationNum.setTypeface(isEnter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvLianMaiAdministration.setTextColor(isRight ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvLianMaiAdministration.setTypeface(isRight ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvLianMaiAdministrationNum.setTextColor(isRight ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_8B8B8E));
        tvLianMaiAdministrationNum.setTypeface(isRight ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));


        tvLeftBottom.setVisibility(isLeft ? View.VISIBLE : View.GONE);
        tvEnterBottom.setVisibility(isEnter ? View.VISIBLE : View.GONE);
        tvRightBottom.setVisibility(isRight ? View.VISIBLE : View.GONE);

        // Guards against a position beyond the three pages.
        if (mFragmentList.size() > position) {
            vprPager.setCurrentItem(position);
        }
    }

    /**
     * An offset of 0 replaces the audience panel and any other offset appends to it. Each call
     * adds a new observer with this dialog as lifecycle owner.
     */
    private void fetchAudienceInfo(int offset) {
        if (mIsRoom) {
            // The lambda reads the offset parameter, not the field, so each response knows whether
            // it came from a refresh even if loadMore has moved the field since.
            mRoomViewModel.fetchAudiencesInfo(unRoomId, offset, mLimit).observe(this, response -> {
                handleResponse(response, offset == 0);
            });
        } else {
            mLiveViewModel.fetchAudiencesInfo(anchorId, lid, offset, mLimit).observe(this, response -> {
                handleResponse(response, offset == 0);
            });
        }

    }

    /**
     * On failure a toast shows the server message, and a failed append undoes loadMore's step:
     * offset 100 fails and returns to 50, so the next loadMore asks for 100 again. On success only
     * the recent-audience list is paged; the VIP and admin lists always replace their pages, with
     * counts taken from the list sizes.
     */
    private void handleResponse(BaseResponse<AudiencesInfo> response, boolean needClear) {
        if (!response.succeed()) {
            FloatingApplication.getInstance().showToast(response.getMsg());
            if (!needClear) {
                offset = offset - mLimit;
            }
        } else {
            AudiencesInfo audiencesInfo = response.getData();
            List<LiveAudienceUser> audiences = audiencesInfo.getAudienceList();
            List vips = audiencesInfo.getVipList();
            List admins = audiencesInfo.getAdminList();
            // The header count is the server total, not the list length; a refresh with a null
            // list then overrides it with (0).
            tvRecentlyActiveNum.setText("(" + audiencesInfo.getAudienceCount() + ")");

            if (needClear) {
                if (audiences != null) {
                    if (null != mRecentlyActiveFragment)
                        mRecentlyActiveFragment.refreshData(audiences);
                } else {
                    tvRecentlyActiveNum.setText("(0)");
                    if (null != mRecentlyActiveFragment) {
                        mRecentlyActiveFragment.refreshData(new ArrayList<>());
                    }
                }
            } else if (!needClear) {
                // A null list on append leaves the page and the offset unchanged.
                if (audiences != null) {
                    if (null != mRecentlyActiveFragment)
                        mRecentlyActiveFragment.addData(audiences);
                }
            }

            if (vips != null) {
                tvShangMaiApplicationNum.setText("(" + vips.size() + ")");
                if (null != mShangMaiApplicationFragment)
                    mShangMaiApplicationFragment.refreshData(vips);
            } else {
                tvShangMaiApplicationNum.setText("(0)");
                if (null != mShangMaiApplicationFragment) {
                    mShangMaiApplicationFragment.refreshData(new ArrayList<>());

                }
            }

            if (admins != null) {
                tvLianMaiAdministrationNum.setText("(" + admins.size() + ")");
                if (null != mLianMaiAdministrationFragment)
                    mLianMaiAdministrationFragment.refreshData(admins);
            } else {
                tvLianMaiAdministrationNum.setText("(0)");
                if (null != mLianMaiAdministrationFragment) {
                    mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
                }
            }

        }
    }

    /**
     * 更新面板数据
     */
    public void updateFragment(boolean up, boolean down, boolean des) {
        if (null != mRecentlyActiveFragment && up)
            mRecentlyActiveFragment.refreshData(new ArrayList<>());
        if (null != mShangMaiApplicationFragment && down)
            mShangMaiApplicationFragment.refreshData(new ArrayList<>());
        if (null != mLianMaiAdministrationFragment && des)
            mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so dismiss runs there even when the event
     * is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDismiss(AudienceInfoDialogDismissEvent event) {
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void refresh() {
        offset = 0;
        fetchAudienceInfo(offset);
    }

    @Override
    public void loadMore() {
        offset = offset + mLimit;
        fetchAudienceInfo(offset);
    }
}
