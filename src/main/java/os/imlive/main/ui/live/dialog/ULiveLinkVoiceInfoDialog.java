/*
 * Shows a bottom sheet for a viewer's voice link with the anchor, fetching the call once and then
 * keeping it current. onCreate reads the arguments, gets the view model and registers on EventBus
 * before onCreateView binds the views and calls getCallInfo. The server reply is drawn by
 * setCallData with isFirstIn true, the only path that starts the one-second countdown updating the
 * elapsed and remaining labels. The status icon's tag holds the current call object, which the
 * click handler reads and the silence requests change in place. EventBus events redraw the status
 * or close the sheet, and hang-up asks for confirmation before ending the call.
 */
package os.imlive.main.ui.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.model.ULiveVoiceCallInfo;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.vm.UnionLiveViewModel;

import app.util.LogUtil;

/**
 * 观众跟主播唯一连接的 DIALOG
 */
public class ULiveLinkVoiceInfoDialog extends BaseDialog {

    /**
     * Filled by the generated _ViewBinding class when ButterKnife.bind runs in onCreateView, and
     * set back to null if that binding is unbound.
     */
    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView profileIvAvatar;
    @BindView(R.id.iv_lian_mai_status)
    public AppCompatImageView ivLianMaiStatus;
    @BindView(R.id.tv_hang_up)
    public AppCompatTextView tvHangUp;//挂断
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;//名称
    @BindView(R.id.tv_call_time)
    public AppCompatTextView tvCallTime;//通话时长
    @BindView(R.id.tv_surplus_call_time)
    public AppCompatTextView tvSurplusCallTime;//剩余时长


    /**
     * Created on the first hang-up click and reused by later clicks.
     */
    public CommDialog dialog;
    public FragmentActivity context;

    /**
     * Scoped to this fragment through ViewModelProvider(this), but its LiveData is observed with
     * the activity as owner.
     */
    public UnionLiveViewModel mUnionLiveViewModel = null;

    public boolean isAnchor;//是否是主播

    /**
     * Bundle.getLong returns 0 for a missing key, so a dialog built without newInstance queries
     * anchor 0.
     */
    public long anchorUuid;//主播id
    public long userId;//开播id
    public long lid;//房间id

    public boolean isConversation;//是否正在通话
    public boolean isForbiddenSpeech;//是否禁言

    /**
     * In setCallData, 0, 1 and 2 select the conversation, mute and forbidden icons; any other
     * value leaves the icon as it was.
     */
    public int mikeStatus;//连麦状态

    /**
     * The same object is stored as the status icon's tag, so status changes made through the tag
     * also change this field.
     */
    public ULiveVoiceCallInfo mCallingUser = null;//当前连麦用户

    /**
     * Milliseconds, seeded from the server's seconds and raised by 1000 on every tick rather than
     * measured from a clock.
     */
    public long mCallTime;//通话时长
    /**
     * Milliseconds, overwritten on each tick with the timer's millisUntilFinished.
     */
    public long mSurplusCallTime;//剩余时长

    /**
     * Replaced by createTime and cancelled in onDestroyView so that no tick writes to released
     * views.
     */
    public CountDownTimer mTimer;

    public final long mSurplusCallTimeTip = 30 * 1000;//剩余30秒提醒

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so its window can be stretched to full width, pinned to
        // the bottom and left undimmed.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        //透明度
        layoutParams.dimAmount = 0f;
        layoutParams.windowAnimations = R.style.BottomDialog;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (null != bundle) {
            isAnchor = bundle.getBoolean("isAnchor", false);
            anchorUuid = bundle.getLong("anchorUuid");
            userId = bundle.getLong("userId");
            lid = bundle.getLong("lid");
        }
        // Used as the lifecycle owner of every request observer, so replies can arrive after this
        // dialog is gone.
        context = getActivity();
        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
        // Paired with the unregister call in onDismiss.
        EventBus.getDefault().register(this);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_live_voice_lianmai__view, null);
        ButterKnife.bind(this, view);
        setCancelable(true);
        // Must follow bind, because the reply handled by setCallData writes to the bound views.
        initView();
        return view;
    }

    //设置关闭监听器
    public void setOnCloseCallListener(OnCloseCallListener onCloseCallListener) {
        this.onCloseCallListener = onCloseCallListener;
    }

    //关闭通话监听
    public interface OnCloseCallListener {
        void closeCall();
    }

    public OnCloseCallListener onCloseCallListener;

    private void initView() {
        getCallInfo();
    }

    private void getAnchorCallInfo() {

    }


    /**
     * 观众获取当前跟主播通话信息
     */
    private void getCallInfo() {
        mUnionLiveViewModel.voiceCallInfo(anchorUuid).observe(context, response -> {
            // The observer is tied to the activity, so this guard drops replies that arrive after
            // the fragment was removed.
            if (!isAdded()) {
                return;
            }
            if (response.succeed()) {
                mCallingUser = response.getData();
                // The countdown starts only here; a failed reply leaves the views unfilled and no
                // timer running.
                setCallData(mCallingUser, true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceMikeRefresh(VoiceMikeRefreshEvent voiceMikeRefreshEvent) {
        LiveVoiceMike liveVoiceMike = voiceMikeRefreshEvent.getLiveVoiceMike();
        if (null != liveVoiceMike) {
            if (null != mCallingUser && null != mCallingUser.getUserInfo()) {
                if (liveVoiceMike.getUuid() == mCallingUser.getUserInfo().getUid()) {
                    mCallingUser.setMikeStatus(liveVoiceMike.getType());
                    setCallData(mCallingUser);
                }
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.iv_lian_mai_status, R.id.tv_hang_up})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lian_mai_status://连麦状态 禁言 解禁
                // The tag is null until call info arrives, so clicks before then do nothing.
                Object tag = ivLianMaiStatus.getTag();
                if (null != tag && tag instanceof ULiveVoiceCallInfo) {
                    ULiveVoiceCallInfo info = (ULiveVoiceCallInfo) tag;
                    onClickLianMaiStatus(info);
                }
                break;
            case R.id.tv_hang_up://挂断
                FragmentActivity activity = getActivity();
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                if (null == dialog) {
                    dialog = new CommDialog(activity);
                }
                // The first callback ends the call; the second closes both the prompt and this
                // sheet without ending it.
                dialog.showDialogCommClose((v) -> {
                    dialog.dismiss();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    mUnionLiveViewModel.voiceUserCloseCall().observe(activity, response -> {
                        // Either a successful response or TRUE data counts as ended; the message
                        // toast and dismiss happen whatever the outcome.
                        if (response.succeed() || Boolean.TRUE.equals(response.getData())) {
                            // Local audio is muted and VoiceHeartbeatEvent(2) is posted only when
                            // the call counts as ended.
                            LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
                            EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                            if (null != onCloseCallListener) {
                                onCloseCallListener.closeCall();
                            }
                        }
                        FloatingApplication.getInstance().showToast(response.getMsg());
                        dismiss();

                    });
                }, R.string.sure_hang_up_lian_mai_hint, (v) -> {
                    dialog.dismiss();
                    dismiss();
                }, R.string.match_pk_calcle, R.string.sure_hang_up, R.string.end_lian_mai);
                break;

        }
    }

    /**
     * 点击连麦状态 禁言/解禁
     */
    private void onClickLianMaiStatus(ULiveVoiceCallInfo info) {
        // The callbacks take their strings from the activity, so they may run after this dialog
        // has closed.
        if (!isAdded()) {
            return;
        }

        // Status 0 sends a type-2 request and moves to 1; statuses 1 and 2 send a type-1 request
        // and move to 0. For example, status 2 leads to VoiceActionEvent type 2 and the
        // conversation icon once the server returns true.
        switch (info.getMikeStatus()) {
            case 0:
                mUnionLiveViewModel.voiceUserSilence(anchorUuid, 2).observe(context, response -> {
                    if (response.succeed()) {
                        if (response.getData()) {
                            if (null != info.getUserInfo()) {
                                // The uid is narrowed to int for the event.
                                EventBus.getDefault().post(new VoiceActionEvent((int) info.getUserInfo().getUid(), 1));
                            }
                            info.setMikeStatus(1);
                            setCallData(info);
                            FloatingApplication.getInstance().showToast(context.getString(R.string.user_silence_off));
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });
                break;
            case 1:
            case 2:
                mUnionLiveViewModel.voiceUserSilence(anchorUuid, 1).observe(context, response -> {
                    if (response.succeed()) {
                        // The action event is posted only when the server confirms the change.
                        if (response.getData()) {
                            if (null != info.getUserInfo()) {
                                EventBus.getDefault().post(new VoiceActionEvent((int) info.getUserInfo().getUid(), 2));
                            }
                            info.setMikeStatus(0);
                            setCallData(info);
                            FloatingApplication.getInstance().showToast(context.getString(R.string.user_silence_on));
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });
                break;
            default:

                break;
        }
    }

    /**
     * Packs the values under the keys that onCreate reads back.
     */
    public static ULiveLinkVoiceInfoDialog newInstance(boolean isAnchor, long anchorId, long userId, long lid) {
        Bundle args = new Bundle();
        args.putBoolean("isAnchor", isAnchor);
        args.putLong("anchorUuid", anchorId);
        args.putLong("userId", userId);
        args.putLong("lid", lid);
        ULiveLinkVoiceInfoDialog fragment = new ULiveLinkVoiceInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 设置数据
     */
    private void setCallData(ULiveVoiceCallInfo info) {
        // Passes false so a redraw never resets the running countdown.
        setCallData(info, false);
    }

    /**
     * 设置数据
     *
     * @param isFirstIn 是否初次设置
     */
    private void setCallData(ULiveVoiceCallInfo info, boolean isFirstIn) {
        if (null != info) {
            // Saves the object for the status click handler, which edits it in place.
            ivLianMaiStatus.setTag(info);
            if (null != info.getUserInfo()) {
                if (TextUtils.isEmpty(info.getUserInfo().getAvatar())) {
                    profileIvAvatar.setImageResource(R.drawable.comm_head_round);
                }else {
                    ImageLoader.loadCircle(context, info.getUserInfo().getAvatar(), profileIvAvatar, R.drawable.comm_head_round);
                }
                tvName.setText(info.getUserInfo().getName());
            } else {
                profileIvAvatar.setImageResource(R.drawable.comm_head_round);
            }

            if (isFirstIn) {
                // Server values are seconds; a callDuration of 65 becomes 65000 ms.
                mCallTime = info.getCallDuration() * 1000L;//已经通话时长--通话时长/秒
                mSurplusCallTime = info.getSurplusDuration() * 1000L;//通话时长限制
                // A surplusDuration of 120 starts a 120000 ms countdown.
                createTime(mSurplusCallTime);//创建计时器并启动
            }

            mikeStatus = info.getMikeStatus();
            if (mikeStatus == 0) {
                // 切换为通话图标
                ivLianMaiStatus.setImageResource(R.drawable.btn_conversation);
            } else if (mikeStatus == 1) {
                // 切换为静音图标
                ivLianMaiStatus.setImageResource(R.drawable.btn_mute);
            } else if (mikeStatus == 2) {
                // 切换为禁言图标
                ivLianMaiStatus.setImageResource(R.drawable.btn_forbidden_speech);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceRefresh(VoiceRefreshEvent voiceRefreshEvent) {
        int type = voiceRefreshEvent.getType();
        // Only type 3 closes the sheet; other types are ignored.
        if (type == 3) {
            if (null != mTimer) {
                mTimer.cancel();
            }
            dismiss();
        }
    }

    /**
     * 创建定时器
     *
     * @param time 计时总时长--ms
     */
    private void createTime(long time) {
        if (null != mTimer) {
            mTimer.cancel();
        }
        // Ticks about once a second, with millisUntilFinished going down toward zero.
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSurplusCallTime = millisUntilFinished;
                mCallTime = mCallTime + 1000;
                setTime();
            }

            @Override
            public void onFinish() {
                mTimer.cancel();
                // The sheet closes by itself when the remaining time runs out.
                dismiss();
            }
        };
        mTimer.start();
    }

    private void setTime() {
        LogUtil.logDebugWithTag("setTime", "剩余时间:" + mSurplusCallTime + "限制时间:" + mSurplusCallTimeTip);
        // 计时每秒回调一次，剩余时间很少恰好等于30s，取落在该秒内的那一次
        if (mSurplusCallTime <= mSurplusCallTimeTip && mSurplusCallTime > mSurplusCallTimeTip - 1000) {//剩余30s 提示
            FloatingApplication.getInstance().showToast("连麦时长剩余30S");
        }
        // Both values are formatted as minutes and seconds from milliseconds.
        String time = DateUtil.getFormatDate(mCallTime, "mm分ss秒");
        String surplusTime = DateUtil.getFormatDate(mSurplusCallTime, "mm分ss秒");
        tvCallTime.setText("连麦中，通话" + time);
        tvSurplusCallTime.setText("剩余：" + surplusTime);
    }

}
