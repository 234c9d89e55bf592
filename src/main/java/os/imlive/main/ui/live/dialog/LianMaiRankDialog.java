/*
 * Bottom-sheet dialog that shows the voice-link waiting queue for one anchor: the user's own rank,
 * the queue size, a privilege badge and a paged list of waiting users. newInstance packs
 * anchorUuid and lid into the arguments, onCreate reads them back, onCreateView binds the views
 * through ButterKnife and builds the list, and onActivityCreated sizes the window and loads page
 * 0. Later pages load when the list comes to rest at its bottom, and pull-to-refresh reloads page
 * 0; the shared loading flag allows one request at a time. Cancelling asks for confirmation, calls
 * the view model, posts a VoiceEntranceRefreshEvent and closes the dialog.
 */
package os.imlive.main.ui.live.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.data.model.VoiceWaitUser;
import os.imlive.main.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.main.ui.live.adapter.LianMaiRankAdapter;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 连麦排队
 */
public class LianMaiRankDialog extends BaseDialog {
    /**
     * Argument keys shared by newInstance (which writes them) and onCreate (which reads them).
     */
    public static final String ANCHOR_UUID = "anchorUuid";
    public static final String LID = "lid";
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.rank_current)
    public TextView rankCurrent;
    @BindView(R.id.rank_total)
    public TextView rankTotal;
    @BindView(R.id.ll_rank_num)
    public LinearLayout llRankNum;
    @BindView(R.id.cancel_lian_mai)
    public TextView cancelLianMai;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.fresh_view)
    public SmartRefreshLayout refreshView;
    @BindView(R.id.lian_mai_rank_rv)
    public RecyclerView lianMaiRankRv;
    @BindView(R.id.iv_privilege)
    public ImageView ivPrivilege;
    @BindView(R.id.rl_privilege_rank_vip)
    public RelativeLayout rlPrivilegeRankVip;
    @BindView(R.id.tv_rank_vip)
    public TextView tvRankVip;
    @BindView(R.id.rl_privilege_rank_guard)
    public RelativeLayout rlPrivilegeRankGuard;
    @BindView(R.id.tv_rank_guard)
    public TextView tvRankGuard;

    public Unbinder mUnbinder;
    /**
     * Page of the most recent response; the next scroll load asks for mPage + 1.
     */
    public int mPage;
    /**
     * Page size sent with every request, and the row count a page must reach for hasMore to stay
     * true.
     */
    public final int mLimit = 15;
    public LiveViewModel mLiveViewModel;
    public CommDialog dialog;
    public OnLianMaiRankClickListener onLianMaiRankClickListener;
    public LianMaiRankAdapter mAdapter;
    /**
     * True from the start of a request until its response arrives; both pull-to-refresh and scroll
     * paging go through fetchVoiceWaitUser, which returns early while this is set.
     */
    public boolean loading;
    /**
     * Set from each response: true only when the last page came back full, so scroll paging stops
     * after a short page.
     */
    public boolean hasMore;
    public long anchorUuid;    //主播id
    public long lid;           //房间id
    public FragmentActivity context;

    /**
     * Callers build the dialog through this factory so both ids travel in the arguments bundle and
     * are read back in onCreate.
     */
    public static LianMaiRankDialog newInstance(long anchorUuid, long lid) {
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UUID, anchorUuid);
        bundle.putLong(LID, lid);
        LianMaiRankDialog dialog = new LianMaiRankDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = this.getArguments();
        // With no arguments both ids stay at 0.
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            lid = bundle.getLong(LID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_lian_mai_rank, null);
        mUnbinder = ButterKnife.bind(this, view);
        setCancelable(true);
        // The activity is stored before initView because initView passes it to ViewModelProvider,
        // which ties the LiveViewModel to the activity rather than to this dialog.
        context = getActivity();
        initView();
        return view;
    }

    private void initView() {
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
        mAdapter = new LianMaiRankAdapter();
        mAdapter.addChildClickViewIds(R.id.iv_head);
        lianMaiRankRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyItemDecoration itemDecoration = new MyItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.decoration_67));
        lianMaiRankRv.addItemDecoration(itemDecoration);
        mAdapter.addChildClickViewIds(R.id.iv_head);
        // A head tap hands the row and its position to the listener and then closes the dialog;
        // with no listener set the tap does nothing and the dialog stays open.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_head) {
                if (onLianMaiRankClickListener != null) {
                    onLianMaiRankClickListener.onRankClick(mAdapter.getItem(position), position);
                    dismiss();
                }
            }
        });
        lianMaiRankRv.setAdapter(mAdapter);
        // Refreshing always asks for page 0, which replaces the whole list in fetchVoiceWaitUser.
        refreshView.setOnRefreshListener(refreshLayout -> fetchVoiceWaitUser(0));
        lianMaiRankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only when scrolling comes to rest means one fling leads to at most one
                // page request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(lianMaiRankRv) && !loading && hasMore) {
                        fetchVoiceWaitUser(mPage + 1);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is adjusted here rather than in onCreateView, because the dialog and its
        // window exist by this callback.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height follows the screen width: a width of 1080 gives 1080 / 0.65 = 1661.5, cast down
        // to 1661, so the sheet is taller than the screen is wide.
        params.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.0f;
        params.windowAnimations = R.style.BottomDialog;
        window.setAttributes(params);
        // First load happens only after the window is sized.
        fetchVoiceWaitUser(0);
    }

    private void fetchVoiceWaitUser(int page) {
        if (loading) return;
        loading = true;
        // The offset is page * mLimit: page 0 starts at 0, page 2 at 30, each asking for 15 rows.
        // The fragment is the lifecycle owner of the observer.
        mLiveViewModel.voiceUserWaitUser(anchorUuid, page * mLimit, mLimit).observe(this, response -> {
            // Every response, success or not, stops the refresh spinner and clears loading, so the
            // next request can start.
            refreshView.finishRefresh();
            // Set before the success check, so mPage records the requested page on every response.
            mPage = page;
            loading = false;
            VoiceWaitUser voiceWaitUser = response.getData();
            if (response.succeed() && voiceWaitUser != null) {
                rankCurrent.setText(String.valueOf(voiceWaitUser.getCurRank()));
                rankTotal.setText(String.valueOf(voiceWaitUser.getCount()));
                // Privilege 1 shows the VIP row, 2 the guard row, both with the rank as "第N名"; 3
                // shows only the privilege icon. Any other value leaves the three views as they
                // were.
                if (voiceWaitUser.getPrivilege() == 1) {
                    ivPrivilege.setVisibility(View.GONE);
                    rlPrivilegeRankVip.setVisibility(View.VISIBLE);
                    rlPrivilegeRankGuard.setVisibility(View.GONE);
                    tvRankVip.setText("第" + voiceWaitUser.getCurRank() + "名");
                } else if (voiceWaitUser.getPrivilege() == 2) {
                    ivPrivilege.setVisibility(View.GONE);
                    rlPrivilegeRankVip.setVisibility(View.GONE);
                    rlPrivilegeRankGuard.setVisibility(View.VISIBLE);
                    tvRankGuard.setText("第" + voiceWaitUser.getCurRank() + "名");
                } else if (voiceWaitUser.getPrivilege() == 3) {
                    ivPrivilege.setVisibility(View.VISIBLE);
                    rlPrivilegeRankVip.setVisibility(View.GONE);
                    rlPrivilegeRankGuard.setVisibility(View.GONE);
                }
                List<VoiceUserList> voiceUserLists = voiceWaitUser.getVoiceUserList();
                // A null list is treated as empty, so hasMore becomes false and nothing is
                // appended.
                if (voiceUserLists == null) voiceUserLists = new ArrayList<>();
                // Example: 15 rows gives true and scrolling to the bottom fetches the next page;
                // 14 rows gives false and paging stops.
                hasMore = voiceUserLists.size() >= mLimit;
                // Page 0 replaces the list (refresh or first load); later pages append, and an
                // empty later page leaves the list unchanged.
                if (page == 0) {
                    mAdapter.setList(voiceUserLists);
                } else {
                    if (!voiceUserLists.isEmpty()) {
                        mAdapter.addData(voiceUserLists);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // On failure the rank, badge and list keep their old contents and only the server
                // message is shown.
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * At the bottom when the visible height plus the scrolled distance reaches the content height:
     * extent 1200 and offset 1800 against range 3000 gives 3000 >= 3000, true.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Both ids are wired to this method by LianMaiRankDialog_ViewBinding.
     */
    @OnClick({R.id.cancel_lian_mai, R.id.iv_privilege})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_lian_mai://取消排队
                cancelLianMai();
                break;
            case R.id.iv_privilege:
                // The privilege icon opens VipActivity and logs the click.
                startActivity(new Intent(getActivity(), VipActivity.class));
                MobAgent.pushClickConversationQueueVip(getActivity());
                break;
        }
    }

    /**
     * 取消排队
     */
    private void cancelLianMai() {
        // The confirmation dialog is created on the first cancel and reused afterwards.
        if (dialog == null) {
            dialog = new CommDialog(getActivity());
        }
        // The first callback confirms: it sends the cancel request and closes the confirmation at
        // once, before the reply. Whatever the reply, it posts a VoiceEntranceRefreshEvent and
        // closes this dialog; a failure also shows the server message. The reply is observed with
        // the activity as lifecycle owner. The second callback only closes the confirmation.
        dialog.showDialogCommClose(v -> {
            mLiveViewModel.voiceCancelApplyCall(anchorUuid, lid).observe(context, response -> {
                if (response.succeed()) {
                    EventBus.getDefault().post(new VoiceEntranceRefreshEvent());
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    EventBus.getDefault().post(new VoiceEntranceRefreshEvent());
                }
                dismiss();
            });
            dialog.dismiss();
        }, R.string.lian_mai_cancel_content, v -> dialog.dismiss(), R.string.match_pk_calcle, R.string.btn_user_cancel_lian_mai, R.string.lian_mai_cancel);
    }


    /**
     * Unbinding clears every bound view field and detaches the two click listeners.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Receives the row whose avatar was tapped, with its adapter position.
     */
    public interface OnLianMaiRankClickListener {
        /**
         * 点击头像
         */
        void onRankClick(VoiceUserList voiceUserList, int position);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnLianMaiRankClickListener(OnLianMaiRankClickListener onLianMaiRankClickListener) {
        this.onLianMaiRankClickListener = onLianMaiRankClickListener;
    }
}
