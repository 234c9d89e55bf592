/*
 * Shows the users returned by LiveViewModel.callingUser for one anchor in a bottom dialog and
 * keeps their rows current. Data enters through loadData, which replaces the adapter list.
 * loadData runs when the dialog opens, on pull-to-refresh, after each successful userSilence
 * request and on a VoiceRefreshEvent of type 1. Between onCreate and onDismiss, EventBus events
 * update single rows' mike status or their speaking state. Row clicks post events, send
 * userSilence requests, or open a confirmation that sends userCloseCall and tells the host through
 * OnCloseCallListener. A once-a-second CountDownTimer drives the adapter's refreshTime until the
 * views are destroyed or the dialog is dismissed.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.SilenceStatus;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.LiveVoiceUtils;
import os.imlive.main.ui.live.adapter.UserLianMaiListAdapter;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 连麦用户列表
 */
public class UserLianMaiListDialog extends BaseDialog {

    /**
     * Bundle keys written by newInstance and read back in onCreate; both sides must use these same
     * constants.
     */
    public static final String ANCHOR_UUID = "anchorUuid";
    public static final String LID = "lid";
    public static final String IS_VOICE = "is_voice";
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
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after which the bound
     * view fields are null.
     */
    public Unbinder mUnbinder;
    /**
     * Obtained from the hosting activity's ViewModelProvider, so the instance is scoped to that
     * activity rather than to this dialog.
     */
    public LiveViewModel mLiveViewModel;
    public long anchorUuid;
    public long lid;
    public boolean isVoice;
    /**
     * At most one is running: createTime cancels the previous one, and onDestroyView and onDismiss
     * cancel it and set it to null.
     */
    public CountDownTimer countDownTimer;

    public static final int HANDLE_VOICE_STATUS = 100;
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
        }
    };

    public UserLianMaiListAdapter mAdapter;
    public OnCloseCallListener onCloseCallListener;

    /**
     * The duration passed is the current epoch time in milliseconds, a span of decades, so with a
     * 1000 ms interval this acts as a once-a-second ticker that runs until cancelled; each tick
     * asks the adapter to refresh its time display.
     */
    private void createTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (mAdapter != null) {
                    mAdapter.refreshTime();
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Every error code ends in a toast of the server message; the two listed codes take the same
     * path as the default.
     */
    private void handleUserSilenceErrorCode(BaseResponse<SilenceStatus> response) {

        switch (response.getCode()) {
            case F_NOT_POWER:
            case F_NOT_EXIST:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    /**
     * 语音/声波
     */
    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        // When LiveVoiceUtils reports the list as local voice, all rows are reset with initStatus
        // before this round's speakers are applied.
        if (LiveVoiceUtils.isLocalVoice(speakers)) {
            mAdapter.initStatus();
        }

        if (EmptyUtil.isNotEmpty(speakers)) {
            for (int i = 0; i < speakers.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo volumeInfo = speakers.get(i);

                // Agora reports the local user with uid 0, so that entry is mapped to the
                // signed-in user's own uid. A volume above 20 marks the row as speaking (1) and
                // anything else as silent (0); for example 35 gives 1, while exactly 20 gives 0.
                if (volumeInfo.uid == 0) {
                    mAdapter.statusChange(UserManager.getInstance().getMyUid(), volumeInfo.volume > 20 ? 1 : 0);
                } else {
                    mAdapter.statusChange(volumeInfo.uid, volumeInfo.volume > 20 ? 1 : 0);
                }
            }
        }

        // The full redraw is skipped only when the list is non-empty and counts as local voice; an
        // empty list always triggers it.
        if (!LiveVoiceUtils.isLocalVoice(speakers) || EmptyUtil.isEmpty(speakers)) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Called from onCreateView right after binding, so every bound view is non-null here; it ends
     * with loadData for the first fetch.
     */
    private void initView() {
        mAdapter = new UserLianMaiListAdapter();
        lianMaiRankRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyItemDecoration myItemDecoration = new MyItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        myItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.decoration_67));
        lianMaiRankRv.addItemDecoration(myItemDecoration);
        lianMaiRankRv.setAdapter(mAdapter);
        refreshView.setOnRefreshListener(refreshLayout -> loadData());

        // Only these three child views report clicks, and the listener below dispatches on the
        // clicked view's id.
        mAdapter.addChildClickViewIds(R.id.iv_head, R.id.rly_microphone_status, R.id.tv_hang_up);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            int id = view.getId();

            CallingUser user = mAdapter.getItem(position);


            // The avatar click hands the row's user to EventBus subscribers and closes the list.
            if (id == R.id.iv_head) {
                EventBus.getDefault().post(new AnchorVoiceListEvent(user));
                dismiss();
            } else if (id == R.id.rly_microphone_status) {

                // Status 0 sends userSilence with 2 and posts VoiceActionEvent type 1. Status 1 or
                // 2 sends userSilence with 1 and posts type 2. Any other status does nothing. Each
                // success reloads the list so the row reflects the server's state.
                if (user != null) {
                    int status = user.getMikeStatus();
                    if (status == 0) {
                        mLiveViewModel.userSilence(anchorUuid, 2).observe(getActivity(), response -> {
                            if (response.succeed()) {
                                FloatingApplication.getInstance().showToast(getString(R.string.user_silence_off));
                                EventBus.getDefault().post(new VoiceActionEvent((int) user.getUuid(), 1));
                                loadData();
                            } else {
                                handleUserSilenceErrorCode(response);
                            }
                        });
                    } else if (status == 1 || status == 2) {
                        mLiveViewModel.userSilence(anchorUuid, 1).observe(getActivity(), response -> {
                            if (response.succeed()) {
                                EventBus.getDefault().post(new VoiceActionEvent((int) user.getUuid(), 2));
                                loadData();
                                FloatingApplication.getInstance().showToast(getString(R.string.user_silence_on));
                            } else {
                                handleUserSilenceErrorCode(response);
                            }
                        });
                    }
                }
            } else if (id == R.id.tv_hang_up) {

                // Hang-up goes through a confirmation prompt before any request is sent.
                showHintDialog();
            }
        });

        loadData();
    }

    /**
     * The LiveData is observed with the activity as lifecycle owner, so a missing, finishing or
     * destroyed activity ends the call before any request. Each call also restarts the ticker.
     */
    private void loadData() {
        FragmentActivity activity = getActivity();
        if (
                activity == null
                        || activity.isFinishing()
                        || activity.isDestroyed()
        ) {
            return;
        }

        createTime();

        mLiveViewModel.callingUser(anchorUuid).observe(activity, response -> {

            /*
             * 无论接口有没有成功请求，refreshView一定要关闭刷新
             */
            if (refreshView != null) {
                refreshView.finishRefresh();
            }

            if (response.succeed()) {
                // countDownTimer is set to null only by onDestroyView and onDismiss, so this check
                // keeps a response that arrives after dismissal from starting a new ticker.
                if (countDownTimer != null) {
                    createTime();
                }
                List<CallingUser> callingUsers = response.getData();
                // The view fields can be null after unbinding, hence the checks. The count shows
                // in parentheses: three users give "(3)".
                if (numTv != null) {
                    numTv.setText(String.format("(%d)", callingUsers.size()));
                }
                if (mAdapter != null) {
                    // The new list replaces the old one, and then initStatus runs on it, the same
                    // reset that handleVoiceSpeaking uses.
                    mAdapter.setList(callingUsers);
                    mAdapter.initStatus();
                }

            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * The values go into the fragment arguments, which Android keeps when it re-creates the
     * fragment, and onCreate reads them back.
     */
    public static UserLianMaiListDialog newInstance(long anchorUuid, long lId, boolean isVoice) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lId);
        args.putBoolean(IS_VOICE, isVoice);
        UserLianMaiListDialog dialog = new UserLianMaiListDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Created on the first hang-up prompt and reused for later ones.
     */
    public CommDialog dialog;

    private void showHintDialog() {
        if (dialog == null) {
            dialog = new CommDialog(getActivity());
        }

        // The first listener closes the prompt and sends userCloseCall for this anchor and lid;
        // the second listener only closes the prompt.
        dialog.showDialogCommClose(
                v -> {
                    dialog.dismiss();
                    mLiveViewModel.userCloseCall(anchorUuid, lid).observe(getActivity(), response -> {
                        // F_NOT_EXIST is handled like success: heartbeat event 2 is posted, the
                        // listener is told and this dialog closes. Any other failure only shows
                        // the message and leaves the list open.
                        if (response.succeed()
                                || response.getCode() == ResponseCode.F_NOT_EXIST) {
                            EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                            FloatingApplication.getInstance().showToast(response.getMsg());
                            if (onCloseCallListener != null) {
                                onCloseCallListener.closeCall();
                            }
                            dismiss();
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                },
                R.string.sure_hang_up_lian_mai_hint,
                v -> dialog.dismiss(),
                R.string.match_pk_calcle,
                R.string.sure_hang_up,
                R.string.end_lian_mai
        );
    }

    /**
     * Stops the timers held by the adapter; the dialog's own ticker is separate and is stopped in
     * onDestroyView and onDismiss.
     */
    public void cancleAllCountdownTimer() {
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is available here because the dialog already exists at this point in the
        // DialogFragment lifecycle. Height is derived from screen width: a 1080 px width gives
        // 1080 / 0.65 = 1661.5, cast down to 1661 px. A dim amount of 0 leaves the content behind
        // undimmed.
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0f;
        params.windowAnimations = R.style.BottomDialog;
        win.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        // Without arguments, anchorUuid and lid stay 0 and isVoice stays false.
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            lid = bundle.getLong(LID);
            isVoice = bundle.getBoolean(IS_VOICE, false);
        }
        mLiveViewModel = new ViewModelProvider(getActivity()).get(LiveViewModel.class);
        // Pairs with unregister in onDismiss; from here on the Subscribe methods below receive
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, which uses the bound RecyclerView and refresh layout.
        View rootView = View.inflate(getActivity(), R.layout.dialog_user_lian_mai_list, null);
        mUnbinder = ButterKnife.bind(this, rootView);
        setCancelable(true);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Clearing the field here also makes the null check in loadData's callback skip restarting
        // the ticker.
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

        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public void setOnCloseCallListener(OnCloseCallListener onCloseCallListener) {
        this.onCloseCallListener = onCloseCallListener;
    }

    /**
     * Implemented by the host, which is notified after a hang-up succeeds or the server reports
     * F_NOT_EXIST, just before this dialog dismisses.
     */
    public interface OnCloseCallListener {
        void closeCall();
    }
    /*上麦或者下麦*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceMikeRefresh(VoiceMikeRefreshEvent event) {
        // Only the first row whose uuid matches takes the event's type as its mike status, and
        // only that row is redrawn; an empty list or no match leaves the list unchanged.
        LiveVoiceMike liveVoiceMike = event.getLiveVoiceMike();
        if (liveVoiceMike != null) {
            List<CallingUser> callingUsers = mAdapter.getData();
            if (EmptyUtil.isEmpty(callingUsers)) return;

            for (int i = 0; i < callingUsers.size(); i++) {
                CallingUser user = callingUsers.get(i);
                if (liveVoiceMike.getUuid() == user.getUuid()) {
                    user.setMikeStatus(liveVoiceMike.getType());
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 语音聊天列表刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceRefresh(VoiceRefreshEvent event) {
        // Only type 1 triggers a reload; other types are ignored.
        if (event.getType() == 1) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent event) {
        // Passes the event's volume list on to handleVoiceSpeaking.
        if (event != null) {
            handleVoiceSpeaking(event.audioVolumeInfoList);
        }
    }

}
