/*
 * Shows a bottom-sheet list of the users currently in a voice call, with a header count and
 * pull-to-refresh. Each fetch goes through the activity-scoped UnionLiveViewModel and fills
 * ULiveLinkVoiceListAdapter, and a one-second CountDownTimer asks the adapter to refresh its time
 * display. Row clicks open a user profile, switch a user's microphone state, or confirm and end
 * the call. EventBus events arrive between onCreate and onDismiss: they reload the list, update
 * speaking indicators from Agora volume reports, or patch one row's microphone status. The hosting
 * screen learns that the call ended through OnCloseCallListener.
 */
package os.imlive.main.ui.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.model.ULiveVoiceCallUserInfo;
import os.imlive.main.data.model.ULiveVoiceCallUserList;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.live.LiveVoiceUtils;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceListAdapter;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Bottom dialog whose arguments come from newInstance; view fields are injected by the generated
 * ULiveLinkVoiceListDialog_ViewBinding and become null after onDestroyView.
 */
public class ULiveLinkVoiceListDialog extends BaseDialog {

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.num_tv)
    public TextView numTv;

    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;

    @BindView(R.id.lian_mai_rank_rv)
    public RecyclerView lianMaiRankRv;

    @BindView(R.id.fresh_view)
    public SmartRefreshLayout refreshView;

    /**
     * Bundle keys written by newInstance and read back in onCreate; the two sides must use the
     * same keys.
     */
    public static final String ANCHOR_UUID = "anchorUuid";
    public static final String LID = "lid";
    public static final String IS_VOICE = "is_voice";
    public static final int HANDLE_VOICE_STATUS = 100;

    /**
     * Filled from the arguments in onCreate; anchorUuid is the first argument of each microphone
     * switch request.
     */
    public long anchorUuid;
    public long lid;
    public boolean isVoice;

    public ULiveLinkVoiceListAdapter mAdapter;
    public Unbinder mUnbinder;
    /**
     * Recreated by createTime, and cancelled and cleared in both onDestroyView and onDismiss.
     */
    public CountDownTimer countDownTimer;

    public OnCloseCallListener onCloseCallListener;

    public LiveViewModel mLiveViewModel;
    public UnionLiveViewModel mUnionLiveViewModel = null;

    /**
     * Confirmation dialog for hanging up, created on first use and reused after that.
     */
    public CommDialog dialog;

    /**
     * Stores the values in the fragment arguments rather than in fields, so they survive the
     * fragment being recreated.
     */
    public static ULiveLinkVoiceListDialog newInstance(long anchorUuid, long lid,boolean isVoice) {
        Bundle args = new Bundle();

        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);
        args.putBoolean(IS_VOICE, isVoice);
        ULiveLinkVoiceListDialog fragment = new ULiveLinkVoiceListDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Height is derived from screen width, not height: on a 1080 px wide screen, 1080 / 0.65 =
        // 1661.5, which becomes 1661 px.
        params.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        params.gravity = Gravity.BOTTOM;
        // A dim amount of zero leaves the live screen behind the dialog undimmed.
        params.dimAmount = 0f;
        //设置显示动画
        params.windowAnimations = R.style.BottomDialog;
        win.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchorUuid = arguments.getLong(ANCHOR_UUID);
            lid = arguments.getLong(LID);
            isVoice = arguments.getBoolean(IS_VOICE,false);

        }
        // Both view models are scoped to the host activity, so this dialog shares their instances
        // with that activity.
        mLiveViewModel = new ViewModelProvider(getActivity()).get(LiveViewModel.class);
        mUnionLiveViewModel = new ViewModelProvider(getActivity()).get(UnionLiveViewModel.class);
        // Registration is paired with the unregister in onDismiss; without it, the @Subscribe
        // methods below never receive events.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = View.inflate(getActivity(),R.layout.dialog_user_lian_mai_list,null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        this.setCancelable(true);
        initView();

        return view;
    }

    //释放资源
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancels any running timer before making a new one, so ticks from an old timer never pile up
     * on top of the new one.
     */
    private void createTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The duration passed is the current epoch time in milliseconds, so in practice the timer
        // does not finish while the dialog is open; it ticks once per second until it is
        // cancelled.
        countDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //刷新秒数
                if (mAdapter != null) {
                    mAdapter.refreshTime();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    private void initView() {

        mAdapter = new ULiveLinkVoiceListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lianMaiRankRv.setLayoutManager(layoutManager);

        MyItemDecoration divider = new MyItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.decoration_67));
        lianMaiRankRv.addItemDecoration(divider);
        lianMaiRankRv.setAdapter(mAdapter);
        // A pull-to-refresh runs the same fetch as the first load; loadData ends the refresh
        // animation when the response arrives.
        refreshView.setOnRefreshListener(refreshLayout -> {
            loadData();
        });

        // Only these three child ids are sent to the child click listener below.
        mAdapter.addChildClickViewIds(R.id.iv_head, R.id.rly_microphone_status,R.id.tv_hang_up);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int i = view.getId();
            ULiveVoiceCallUserInfo item = mAdapter.getItem(position);
            if (i == R.id.iv_head) {
                ModuleExtKt.showUserInfoDialog(getActivity(), item.getUserInfo());
                dismiss();
            } else if (i == R.id.rly_microphone_status) {
                if (item != null) {
                    // Status 0 sends request value 2, then posts VoiceActionEvent with action 1
                    // and shows the "off" toast. Statuses 1 and 2 send request value 1, then post
                    // action 2 and show the "on" toast. Any other status does nothing.
                    switch (item.getMikeStatus()) {
                        case 0:
                            mUnionLiveViewModel.voiceUserSilence(
                                    anchorUuid,
                                    2
                            ).observe(getActivity(), new Observer<BaseResponse<Boolean>>() {
                                @Override
                                public void onChanged(BaseResponse<Boolean> response) {
                                    // getData() is unboxed here, so success needs both a
                                    // successful response and a true payload; any other result
                                    // goes to handleUserSilenceErrorCode.
                                    if (response.succeed() && response.getData()) {
                                        FloatingApplication.getInstance().showToast(view.getContext().getString(R.string.user_silence_off));
                                        if (item.getUserInfo()!= null){
                                            // The uid is narrowed from long to int for the event,
                                            // so uids above Integer.MAX_VALUE would wrap.
                                            EventBus.getDefault().post(new VoiceActionEvent((int) item.getUserInfo().getUid(),1));
                                        }
                                        loadData();
                                    } else {
                                        handleUserSilenceErrorCode(response);
                                    }
                                }
                            });
                            break;
                        case 1:
                        case 2:
                            mUnionLiveViewModel.voiceUserSilence(
                                    anchorUuid,
                                    1
                            ).observe(getActivity(), new Observer<BaseResponse<Boolean>>() {
                                @Override
                                public void onChanged(BaseResponse<Boolean> response) {
                                    if (response.succeed() && response.getData()) {
                                        if (item.getUserInfo()!= null){
                                            EventBus.getDefault().post(new VoiceActionEvent((int) item.getUserInfo().getUid(),2));
                                        }
                                        loadData();
                                        FloatingApplication.getInstance().showToast(view.getContext().getString(R.string.user_silence_on));
                                    } else {
                                        handleUserSilenceErrorCode(response);
                                    }
                                }
                            });
                            break;
                    }
                }
            }else if (i== R.id.tv_hang_up){
                showHintDialog();
            }
        });
        // Loads the first page right away, so the list fills as soon as the view is created.
        loadData();
    }

    //挂断连麦提示框
    private void showHintDialog(){
        // The CommDialog is created lazily against the current activity and reused on later taps.
        if (dialog==null){
            dialog = new CommDialog(getActivity());
        }
        dialog.showDialogCommClose(v -> {
            dialog.dismiss();
            mUnionLiveViewModel.voiceUserCloseCall().observe(getActivity(), new Observer<BaseResponse<Boolean>>() {
                @Override
                public void onChanged(BaseResponse<Boolean> response) {
                    // The call counts as closed on a success response, on a true payload, or when
                    // the code is F_NOT_EXIST. In each case the local audio stream is muted,
                    // VoiceHeartbeatEvent(2) is posted and the listener is told the call closed.
                    if (response.succeed()) {
                        LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
                        EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                        if (onCloseCallListener != null) {
                            onCloseCallListener.closeCall();
                        }
                    }else if(Boolean.TRUE.equals(response.getData())||response.getCode() == ResponseCode.F_NOT_EXIST){
                        LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
                        EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                        if (onCloseCallListener != null) {
                            onCloseCallListener.closeCall();
                        }
                    }
                    // Runs whatever the outcome: the server message is shown and this list dialog
                    // is dismissed.
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    dismiss();
                }
            });
        }, R.string.sure_hang_up_lian_mai_hint, view ->dialog.dismiss(),R.string.match_pk_calcle,R.string.sure_hang_up,R.string.end_lian_mai);
    }

    /**
     * Every response code, including F_NOT_EXIST and F_NOT_POWER, ends in a toast of the server
     * message.
     */
    private void handleUserSilenceErrorCode(BaseResponse<Boolean> response) {

        switch (response.getCode()) {
            case F_NOT_EXIST:
            case F_NOT_POWER:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }


    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
        }
    };

    private void loadData() {

        FragmentActivity activity = getActivity();
        // Skips the request when there is no live activity to own the LiveData observer.
        if (activity==null ||activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        // The timer is restarted before the request and again on success, so the second-counter
        // keeps running even if the request fails.
        createTime();
        mUnionLiveViewModel.voiceCallUserList().observe(activity, response -> {
            // refreshView and numTv are null-checked because ButterKnife clears them on unbind,
            // and the response can arrive after the view is destroyed.
            if (refreshView != null) {
                refreshView.finishRefresh();
            }
            if (response.succeed() && response.getData() != null) {
                createTime();
                ULiveVoiceCallUserList data = response.getData();
                List<ULiveVoiceCallUserInfo> callUserInfoList = data.getCallUserInfoList();
                if (callUserInfoList == null) {
                    // A null list from the server is replaced with an empty one, so the adapter
                    // clears its old rows instead of keeping them.
                    callUserInfoList = new ArrayList<>();
                }
                if (numTv != null) {
                    // Renders the call count in parentheses, for example 3 becomes "(3)".
                    numTv.setText(String.format("(%d)", data.getCallNum()));
                }
                if (mAdapter != null) {
                    mAdapter.setList(callUserInfoList);
                    // After the new list is set, the adapter's per-row status is reset through
                    // initStatus.
                    mAdapter.initStatus();
                }

            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }

        });


    }


    public void cancleAllCountdownTimer() {
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceRefresh(VoiceRefreshEvent event){
        // Only type 1 triggers a reload; any other type is ignored.
        if (event.getType()==1){
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent event){
            if (event!=null){
                handleVoiceSpeaking(event.audioVolumeInfoList);
            }
    }

    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> audioVolumeInfo) {
        // When LiveVoiceUtils reports this as the local user's volume list, all statuses are reset
        // first, before the entries are applied.
        if (LiveVoiceUtils.isLocalVoice(audioVolumeInfo)) {
            mAdapter.initStatus();
        }
        if (EmptyUtil.isNotEmpty(audioVolumeInfo)) {
            for (int i = 0; i < audioVolumeInfo.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo volumeInfoBean = audioVolumeInfo.get(i);
                int uuid = volumeInfoBean.uid;
                // Agora reports the local user with uid 0, so that entry is mapped to the
                // signed-in user's uid before it is looked up.
                if (uuid == 0) {
                    // A volume of 20 or less counts as silent (0) and anything above as speaking
                    // (1); for example, 20 gives 0 and 21 gives 1.
                    mAdapter.statusChange(UserManager.getInstance().getMyUid(), volumeInfoBean.volume <= 20 ? 0 : 1);
                } else {
                    mAdapter.statusChange((long)uuid, volumeInfoBean.volume <= 20 ? 0 : 1);
                }
            }

        }
        // A full adapter refresh runs here only for a remote volume list or an empty one; a
        // non-empty local list relies on the statusChange calls above.
        if (!LiveVoiceUtils.isLocalVoice(audioVolumeInfo) || EmptyUtil.isEmpty(audioVolumeInfo)) {
            mAdapter.notifyDataSetChanged();
        }
    }

    //麦克风刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceMikeRefresh(VoiceMikeRefreshEvent event){
        LiveVoiceMike liveVoiceMike = event.getLiveVoiceMike();
        if (liveVoiceMike!=null ){
            // Linear search over the adapter's rows by uid; it stops at the first match, so only
            // that one row is updated and redrawn.
            List<ULiveVoiceCallUserInfo> data = mAdapter.getData();
            if (EmptyUtil.isNotEmpty(data)){
                for (int i = 0; i < data.size(); i++) {
                    ULiveVoiceCallUserInfo bean = data.get(i);
                    // Rows without user info can't be matched by uid and are skipped.
                    if (bean == null || bean.getUserInfo() == null)
                        continue;
                    if (liveVoiceMike.getUuid() == bean.getUserInfo().getUid()) {
                        bean.setMikeStatus(liveVoiceMike.getType());
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    public void setOnCloseCallListener(OnCloseCallListener onCloseCallListener) {
        this.onCloseCallListener = onCloseCallListener;
    }

    public interface OnCloseCallListener {
        void closeCall();
    }
}
