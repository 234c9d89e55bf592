/*
 * Shows a bottom-sheet panel for a live voice co-host call, for either the host or a viewer as
 * chosen by isAnchor. Once the view is created it fetches the call details through LiveViewModel,
 * draws the avatar, name and mic icon, and starts a one-second CountDownTimer. The timer counts
 * the remaining time down and the elapsed time up, and closes the dialog when it reaches zero.
 * EventBus events from elsewhere can end the call or change the mic state. Taps toggle the mic or
 * hang up through server calls, then post EventBus events so other parts of the app follow.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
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

import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.vm.LiveViewModel;

import org.greenrobot.eventbus.EventBus;

import app.util.LogUtil;

/**
 * 语音连麦
 */
public class VoiceLianMaiDialog extends BaseDialog {

    /**
     * Its tag holds the current CallingUser, set in setCallData and read back by the click
     * handler.
     */
    @BindView(R.id.iv_lian_mai_status)
    public AppCompatImageView ivLianMaiStatus;
    @BindView(R.id.profile_iv_avatar)
    public AppCompatImageView profileIvAvatar;
    @BindView(R.id.tv_hang_up)
    public AppCompatTextView tvHangUp;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_call_time)
    public AppCompatTextView tvCallTime;
    @BindView(R.id.tv_surplus_call_time)
    public AppCompatTextView tvSurplusCallTime;

    public FragmentActivity context;
    /**
     * Chooses which server calls run and which id they get: viewers pass anchorUuid, the host
     * passes userId.
     */
    public boolean isAnchor;
    public long anchorUuid;
    public long userId;
    public long lid;
    /**
     * The running countdown; createTime replaces it, and it is cancelled on view destroy, on an
     * end event or when it finishes.
     */
    public CountDownTimer mTimer;
    // 剩余通话时间
    public long mSurplusCallTime;
    // 通话时间
    public long mCallTime;
    // 剩余通话时间提示30s
    public final long mSurplusCallTimeTip = 30 * 1000;
    public LiveViewModel mLiveViewModel;
    /**
     * Confirm dialog for hanging up, created on the first tap and reused after that.
     */
    public CommDialog dialog;
    // 麦克风状态
    public int mikeStatus;
    public boolean isConversation;
    public OnCloseCallListener onCloseCallListener;
    /**
     * Latest call data from the server; mic events change its status in place.
     */
    public CallingUser mCallingUser;
    /** 是否禁言 */
    public boolean isForbiddenSpeech;

    /**
     * Values go into the arguments bundle and are read back in onCreate, so missing keys become
     * false or 0.
     */
    public static VoiceLianMaiDialog newInstance(boolean isAnchor, long anchorUuid, long userId, long lid) {
        Bundle args = new Bundle();
        args.putBoolean("isAnchor", isAnchor);
        args.putLong("anchorUuid", anchorUuid);
        args.putLong("userId", userId);
        args.putLong("lid", lid);
        VoiceLianMaiDialog fragment = new VoiceLianMaiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once the dialog exists: makes its window a full-width panel anchored to the bottom,
     * with no dimming behind it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.dimAmount = 0.0f;
        attributes.windowAnimations = R.style.BottomDialog;
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A DialogFragment style must be set before its dialog is built, so this happens in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isAnchor = arguments.getBoolean("isAnchor", false);
            anchorUuid = arguments.getLong("anchorUuid");
            userId = arguments.getLong("userId");
            lid = arguments.getLong("lid");
        }
        context = getActivity();
        // Scoped to this fragment, so the view model lives only as long as the dialog.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // Registered here and unregistered in onDismiss; between the two, the @Subscribe methods
        // below receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binding must come before initView because setCallData writes to the bound views.
        View view = View.inflate(getActivity(), R.layout.dialog_live_voice_lianmai__view, null);
        ButterKnife.bind(this, view);
        setCancelable(true);
        initView();
        return view;
    }

    public interface OnCloseCallListener {
        void closeCall();
    }

    public void setOnCloseCallListener(OnCloseCallListener onCloseCallListener) {
        this.onCloseCallListener = onCloseCallListener;
    }

    /**
     * A viewer looks the call up by host id and the host by the other user's id; both paths end in
     * setCallData(data, true).
     */
    private void initView() {
        if (!isAnchor) {
            getCallInfo();
        } else {
            getAnchorCallInfo();
        }
    }

    private void getCallInfo() {
        // Observed with the fragment as owner. A failed response leaves the panel empty and starts
        // no timer.
        mLiveViewModel.getCallInfo(anchorUuid, lid).observe(this, response -> {
            if (response.succeed()) {
                mCallingUser = response.getData();
                setCallData(mCallingUser, true);
            }
        });
    }

    private void getAnchorCallInfo() {
        mLiveViewModel.getAnchorCallInfo(userId, lid).observe(this, response -> {
            if (response.succeed()) {
                mCallingUser = response.getData();
                setCallData(mCallingUser, true);
            }
        });
    }

    /**
     * Cancelling here stops onTick from writing to views that are gone and stops onFinish from
     * dismissing later.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置通话详情数据
     */
    private void setCallData(CallingUser data) {
        // Redraws avatar, name and icon only; passing false leaves counters and timer as they are,
        // which the mic-change paths rely on.
        setCallData(data, false);
    }

    /**
     * 设置通话详情数据
     */
    private void setCallData(CallingUser data, boolean isTime) {
        // Null data is ignored; isTime true reloads both counters from the server and restarts the
        // countdown.
        if (data == null) return;
        ivLianMaiStatus.setTag(data);
        if (TextUtils.isEmpty(data.getAvatarUrl())) {
            profileIvAvatar.setImageResource(R.drawable.comm_head_round);
        } else {
            ImageLoader.loadCircle(context, data.getAvatarUrl(), profileIvAvatar
                    , R.drawable.comm_head_round);
        }
        tvName.setText(data.getNickname());
        if (isTime) {
            mCallTime = data.getCallDuration();
            mSurplusCallTime = data.getLeftDuration();
            // The left duration is used as milliseconds: 90000 gives about 90 one-second ticks.
            createTime(mSurplusCallTime);
        }
        mikeStatus = data.getMikeStatus();
        // 0 shows the talking icon, 1 muted and 2 forbidden; any other value keeps the previous
        // icon.
        if (mikeStatus == 0) {
            ivLianMaiStatus.setImageResource(R.drawable.btn_conversation);
        } else if (mikeStatus == 1) {
            ivLianMaiStatus.setImageResource(R.drawable.btn_mute);
        } else if (mikeStatus == 2) {
            ivLianMaiStatus.setImageResource(R.drawable.btn_forbidden_speech);
        }

    }

    /**
     * 计时
     * @param mDuration 计时时间
     */
    private void createTime(long mDuration) {
        // Drops any earlier timer so a reload never leaves two timers ticking.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(mDuration, 1000) {
            @Override
            public void onTick(long l) {
                mSurplusCallTime = l;
                // Elapsed time grows by one second per tick, so a call that started at 5000 ms
                // shows 8 seconds after three ticks.
                mCallTime += 1000;
                setTime();
            }

            @Override
            public void onFinish() {
                // Reaching zero only closes the dialog; no hang-up request is sent from here.
                mTimer.cancel();
                dismiss();
            }
        }.start();
    }

    /**
     * 设置持续通话时间
     */
    private void setTime() {
        LogUtil.logDebugWithTag("setTime", "剩余时间:"+mSurplusCallTime+"限制时间:" +  mSurplusCallTimeTip);
        // 每秒一次回调，剩余时间很少正好等于提示时间
        if (mSurplusCallTime <= mSurplusCallTimeTip && mSurplusCallTime > mSurplusCallTimeTip - 1000) {
            FloatingApplication.getInstance().showToast("连麦时长剩余30S");
        }
        // Holds the formatted elapsed time, not the remaining time.
        String debugSurplusCallTime = DateUtil.getFormatDate(mCallTime, "mm分ss秒");
        String surplusCallTime = DateUtil.getFormatDate(mSurplusCallTime, "mm分ss秒");
        tvCallTime.setText("连麦中，通话"+debugSurplusCallTime);
        tvSurplusCallTime.setText("剩余："+surplusCallTime);

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceRefresh(VoiceRefreshEvent event) {
        // Type 1 ends the call: the timer stops, then the dialog closes. Other types are ignored.
        if (event.getType() == 1) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            dismiss();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceMikeRefresh(VoiceMikeRefreshEvent event) {
        LiveVoiceMike voiceMike = event.getLiveVoiceMike();
        // Applies only to events about the user shown here, and redraws without resetting the
        // timer.
        if (voiceMike != null && mCallingUser != null && voiceMike.getUuid() == mCallingUser.getUuid()) {
            mCallingUser.setMikeStatus(voiceMike.getType());
            setCallData(mCallingUser);
        }
    }

    @OnClick({R.id.iv_lian_mai_status, R.id.tv_hang_up})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_lian_mai_status) {
            Object tag = ivLianMaiStatus.getTag();
            // The tag is null until the first successful load, so taps before the data arrives do
            // nothing.
            if (tag == null || !(tag instanceof CallingUser)) return;
            CallingUser data = (CallingUser) tag;
            onClickLianMaiStatus(data);
        } else if (id == R.id.tv_hang_up) {
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) return;
            if (dialog == null) {
                dialog = new CommDialog(activity);
            }
            // Arguments are the confirm action, the hint text, the cancel action, then the text
            // ids for the buttons and title.
            dialog.showDialogCommClose(v -> {
                dialog.dismiss();
                if (activity == null || activity.isFinishing()) return;
                if (!isAnchor) {
                    // 观众挂断连麦
                    mLiveViewModel.userCloseCall(anchorUuid, lid).observe(activity, response -> {
                        // F_NOT_EXIST is treated like success, so a call the server has already
                        // dropped still gets ended here. Only the viewer mutes local audio and
                        // notifies the listener; the toast and dismiss happen on every outcome.
                        if ((response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST)) {
                            LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
                            // 挂断连麦
                            EventBus.getDefault().post(new VoiceHeartbeatEvent(2));

                            if (onCloseCallListener != null) {
                                onCloseCallListener.closeCall();
                            }
                        }
                        FloatingApplication.getInstance().showToast(response.getMsg());
                        dismiss();
                    });
                } else {
                    //主播挂断连麦
                    mLiveViewModel.anchorCloseCall(userId, lid).observe(activity, response -> {
                        // The host path posts the same end event but does not mute audio or call
                        // the listener.
                        if ((response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST)) {
                            // 挂断连麦
                            EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                        }
                        FloatingApplication.getInstance().showToast(response.getMsg());
                        dismiss();
                    });
                }
            }, R.string.sure_hang_up_lian_mai_hint, view12 -> {
                // Cancel closes both the confirm dialog and this panel.
                dialog.dismiss();
                dismiss();
            }, R.string.match_pk_calcle, R.string.sure_hang_up, R.string.end_lian_mai);
        }
    }

    /**
     * 点击连麦状态
     */
    private void onClickLianMaiStatus(CallingUser data) {
        // Guards getActivity, which is used as the lifecycle owner below.
        if (!isAdded()) return;
        // From 0, a viewer requests userSilence(anchorUuid, 2), posts action 1 and shows status 1,
        // while the host requests anchorSilence(userId, 2), posts action 3 and shows status 2.
        // From 1 or 2, both send 1, post action 2 or 4, and return to 0.
        switch (data.getMikeStatus()) {
            case 0:
                if (!isAnchor) {
                    mLiveViewModel.userSilence(anchorUuid, 2).observe(getActivity(), response -> {
                        if (response.succeed()) {
                            // 消息通知用户
                            int uuid = (int) data.getUuid();
                            // Posted on any successful response, even when isStatus is false and
                            // the icon stays unchanged.
                            EventBus.getDefault().post(new VoiceActionEvent(uuid, 1));
                            if (response.getData().isStatus()) {
                                data.setMikeStatus(1);
                                setCallData(data);
                                FloatingApplication.getInstance().showToast(R.string.user_silence_off);
                            }
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                } else {
                    mLiveViewModel.anchorSilence(userId, 2).observe(getActivity(), response -> {
                        if (response.succeed()) {
                            // 消息通知用户
                            int uuid = (int) data.getUuid();
                            EventBus.getDefault().post(new VoiceActionEvent(uuid, 3));
                            if (response.getData().isStatus()) {
                                data.setMikeStatus(2);
                                setCallData(data);
                                FloatingApplication.getInstance().showToast(R.string.anchor_silence_off);
                            }
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }
                break;
            // Both muted and forbidden states lead back to talking with the same request.
            case 1:
            case 2:
                if (!isAnchor) {
                    mLiveViewModel.userSilence(anchorUuid, 1).observe(getActivity(), response -> {
                        if (response.succeed()) {
                            // 消息通知用户
                            int uuid = (int) data.getUuid();
                            EventBus.getDefault().post(new VoiceActionEvent(uuid, 2));
                            if (response.getData().isStatus()) {
                                data.setMikeStatus(0);
                                setCallData(data);
                                FloatingApplication.getInstance().showToast(R.string.user_silence_on);
                            }
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                } else {
                    mLiveViewModel.anchorSilence(userId, 1).observe(getActivity(), response -> {
                        if (response.succeed()) {
                            // 消息通知用户
                            int uuid = (int) data.getUuid();
                            EventBus.getDefault().post(new VoiceActionEvent(uuid, 4));
                            if (response.getData().isStatus()) {
                                data.setMikeStatus(0);
                                setCallData(data);
                                FloatingApplication.getInstance().showToast(R.string.anchor_silence_on);
                            }
                        } else {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                    });
                }
                break;
        }
    }

}
