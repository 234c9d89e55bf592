/*
 * Bottom sheet that lists users waiting in the voice link queue, 15 at a time, with the current
 * user's rank and the total count above the list. newInstance packs the anchor uuid and lid into
 * the arguments, and onCreate reads them back. onCreateView binds the views and builds the list,
 * then onActivityCreated sizes the window and loads page 0. Later pages load when the list comes
 * to rest at its bottom, pull to refresh reloads page 0, and a loading flag lets only one request
 * run at a time. Tapping an avatar hands the user id to the listener and closes the sheet; the
 * cancel button asks for confirmation before sending the cancel request.
 */
package os.imlive.main.ui.live.dialog;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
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
import os.imlive.main.data.model.ULiveVoiceApplyUserInfo;
import os.imlive.main.data.model.ULiveVoiceApplyUserList;
import os.imlive.main.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceApplyListAdapter;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.UnionLiveViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 连麦排行榜
 *
 */
public class ULiveLinkVoiceApplyListDialog extends BaseDialog {
    /**
     * Argument keys written by newInstance and read back in onCreate.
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

    /**
     * Confirmation dialog for cancelling, created on first use and reused afterwards.
     */
    public CommDialog dialog;

    public Unbinder mUnbinder;
    public ULiveLinkVoiceApplyListAdapter mAdapter;

    public long anchorUuid;
    public long lid;

    public FragmentActivity context;
    public OnLianMaiRankClickListener onLianMaiRankClickListener;
    /**
     * Passing the ids through the arguments bundle lets them survive the fragment being
     * re-created.
     */
    public static ULiveLinkVoiceApplyListDialog newInstance(long anchorUuid, long lid) {
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UUID, anchorUuid);
        bundle.putLong(LID, lid);
        ULiveLinkVoiceApplyListDialog dialog = new ULiveLinkVoiceApplyListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnLianMaiRankClickListener(ULiveLinkVoiceApplyListDialog.OnLianMaiRankClickListener onLianMaiRankClickListener) {
        this.onLianMaiRankClickListener = onLianMaiRankClickListener;
    }

    public interface OnLianMaiRankClickListener {
        /**
         * Receives the uid of the tapped avatar's user; the dialog closes right after this call.
         */
        void onRankClick(long uid);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int screenWidth = DensityUtil.getScreenWidth();
        // The height is the screen width divided by 0.65, truncated; for example, a width of 1080
        // px gives a height of 1661 px.
        lp.height = (int) (screenWidth / 0.65);
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0;
        lp.windowAnimations = R.style.BottomDialog;
        window.setAttributes(lp);
        // Initial load. It runs after onCreateView, so initView has already created the view model
        // used here.
        fetchVoiceWaitUser(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);

        Bundle args = getArguments();
        // Without arguments, both ids stay 0.
        if (args != null) {
            anchorUuid = args.getLong(ANCHOR_UUID);
            lid = args.getLong(LID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_lian_mai_rank, null);
        mUnbinder = ButterKnife.bind(this, view);
        // A back press or an outside tap closes this dialog.
        setCancelable(true);
        context = getActivity();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Obtained in initView from the activity's ViewModelProvider, so it is shared with anything
     * else in that activity that asks for UnionLiveViewModel.
     */
    public UnionLiveViewModel mUnionLiveViewModel = null;

    /**
     * Last page number that loaded successfully; the scroll listener asks for mPage + 1 next.
     */
    public int mPage;

    /**
     * True while a list request is outstanding; fetchVoiceWaitUser returns early while it is set.
     */
    public boolean loading;
    /**
     * True when the last page came back full, with at least mLimit items, so another page may
     * exist.
     */
    public boolean hasMore;
    /**
     * Page size, and also the multiplier used to compute the offset.
     */
    public final int mLimit = 15;


    private void initView(){
        mUnionLiveViewModel = new ViewModelProvider(context).get(UnionLiveViewModel.class);
        mAdapter = new ULiveLinkVoiceApplyListAdapter();
        mAdapter.addChildClickViewIds(R.id.iv_head);
        lianMaiRankRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyItemDecoration decoration = new MyItemDecoration(getActivity(), 1);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.decoration_67);
        decoration.setDrawable(drawable);
        lianMaiRankRv.addItemDecoration(decoration);
        mAdapter.addChildClickViewIds(R.id.iv_head);
        // Only avatar taps are handled; the item and its user info are null-checked before the uid
        // is read.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_head){
                if (onLianMaiRankClickListener != null && mAdapter.getItem(position) != null &&
                        mAdapter.getItem(position).getUserInfo() != null){
                    onLianMaiRankClickListener.onRankClick(mAdapter.getItem(position).
                            getUserInfo().
                            getUid());
                    this.dismiss();
                }
            }
        });
        lianMaiRankRv.setAdapter(mAdapter);
        // Pull to refresh reloads from page 0, which replaces the list; the reload is ignored if a
        // request is already running.
        refreshView.setOnRefreshListener(refreshLayout -> fetchVoiceWaitUser(0));
        lianMaiRankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only once scrolling has stopped at the bottom, no request is
                // running, and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && isBottom(lianMaiRankRv)
                        && !loading
                        && hasMore) {
                    fetchVoiceWaitUser(mPage + 1);
                }
            }
        });
    }

    /**
     * Requests mLimit items at offset mLimit * page; for example, page 2 asks for 15 items
     * starting at 30. The result arrives through LiveData observed with this fragment as the
     * owner.
     */
    private void fetchVoiceWaitUser(int page){
        if (loading) return;
        loading = true;
        mUnionLiveViewModel.voiceApplyUserList(mLimit,mLimit*page).observe(this, result -> {
            // Stops the pull-to-refresh indicator for both success and failure.
            refreshView.finishRefresh();
            // loading is cleared before the result is checked; mPage moves only when the page
            // loads.
            loading = false;
            ULiveVoiceApplyUserList list = result.getData();
            if (result.succeed() && list != null){
                mPage = page;
                // The rank and the total applicant count come with every successful page, so they
                // refresh on each load.
                rankCurrent.setText(String.valueOf(list.getRank()));
                rankTotal.setText(String.valueOf(list.getApplyNum()));
                // A max priority of 1 shows the VIP rank row, 2 shows the guard rank row, and 3
                // shows the privilege image; any other value leaves all three as they were. The
                // rank rows show the rank between two fixed characters.
                if(list.getMaxPriority() == 1){
                    ivPrivilege.setVisibility(View.GONE);
                    rlPrivilegeRankVip.setVisibility(View.VISIBLE);
                    rlPrivilegeRankGuard.setVisibility(View.GONE);
                    tvRankVip.setText("第"+list.getRank()+"名");
                }else if(list.getMaxPriority() == 2){
                    ivPrivilege.setVisibility(View.GONE);
                    rlPrivilegeRankVip.setVisibility(View.GONE);
                    rlPrivilegeRankGuard.setVisibility(View.VISIBLE);
                    tvRankGuard.setText("第"+list.getRank()+"名");
                }else if(list.getMaxPriority() == 3){
                    ivPrivilege.setVisibility(View.VISIBLE);
                    rlPrivilegeRankVip.setVisibility(View.GONE);
                    rlPrivilegeRankGuard.setVisibility(View.GONE);
                }
                List<ULiveVoiceApplyUserInfo> mQueue = list.getApplyUserInfoList();
                // A null list is treated as empty, which also sets hasMore to false.
                if (mQueue == null) mQueue = new ArrayList<>();
                // For example, 15 items gives true and 9 items gives false.
                hasMore = mQueue.size() >= mLimit;
                // Page 0 replaces the adapter contents; later pages append, and an empty later
                // page changes nothing.
                if (page == 0) {
                    mAdapter.setList(mQueue);
                } else {
                    if (!mQueue.isEmpty()){
                        mAdapter.addData(mQueue);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }else {
                // On failure, mPage, hasMore and the list keep their previous values.
                FloatingApplication.getInstance().showToast(result.getMsg());
            }
        });
    }


    /**
     * The bottom is reached when the visible extent plus the scroll offset reaches the full
     * content range; for example, an extent of 800 plus an offset of 1200 against a range of 2000
     * counts as the bottom. A null view counts as not at the bottom.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }


    @OnClick({R.id.cancel_lian_mai, R.id.iv_privilege})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_lian_mai:
                cancelLianMai();
                break;
            case R.id.iv_privilege:
                // Opens the VIP screen, then records an analytics event.
                startActivity(new Intent(getActivity(), VipActivity.class));
                MobAgent.pushClickConversationQueueVip(getActivity());
                break;
            default:
                break;
        }
    }


    /**
     * 取消连麦
     */
    private void cancelLianMai() {
        if (dialog == null) {
            dialog = new CommDialog(getActivity());
        }
        // The first listener confirms: it sends the cancel request and closes the confirmation.
        // The second listener only closes the confirmation.
        dialog.showDialogCommClose(v -> {
            observeOnce(mUnionLiveViewModel.voiceCallCancel(), callCancelRes -> {
                // Only a successful result whose data is true resets the local link state to none.
                // Both outcomes post a VoiceEntranceRefreshEvent, and a failure also shows its
                // message when that message is non-empty.
                if (callCancelRes.succeed() && callCancelRes.getData()) {
                    LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(LiveUnionLinkerManager.HolderInstance.linkerStateNone);
                    EventBus.getDefault().post(new VoiceEntranceRefreshEvent());
                } else {
                    if (!TextUtils.isEmpty(callCancelRes.getMsg()))
                        FloatingApplication.getInstance().showToast(callCancelRes.getMsg());
                    EventBus.getDefault().post(new VoiceEntranceRefreshEvent());
                }
                // Closes this list dialog once the cancel result arrives, whatever that result is.
                dismiss();
            }); // Cancel
            dialog.dismiss();
        }, R.string.lian_mai_cancel_content, v -> {
            dialog.dismiss();
        }, R.string.match_pk_calcle, R.string.btn_user_cancel_lian_mai, R.string.lian_mai_cancel);
    }

    /**
     * The observer removes itself before forwarding, so it handles only the first value delivered.
     * It is registered with the activity as owner, so the result can still arrive after this
     * dialog's view is gone.
     */
    private <T> void observeOnce(LiveData<T> data, Observer<T> observer) {
        data.observe(context, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                data.removeObserver(this);
                observer.onChanged(t);
            }
        });
    }

}
