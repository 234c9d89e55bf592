/*
 * Silences or restores the app's live audio in one call. When muting, it closes an open voice-link
 * mic and mutes local playback. If the current activity is a push activity, it stops there with a
 * one-button dialog and returns true. Otherwise it stops remote audio and unpublishes the local
 * stream in any open play or union activity. Unmuting reverses each step under its own conditions
 * and always returns false. The live state it acts on lives in the linker managers and
 * AgoraAgentDelegate.
 */
package os.imlive.main.ui.live.manager;

import android.content.Context;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.repository.KV;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.widget.dialog.CommDialog;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceController {

    public static final VoiceController INSTANCE = new VoiceController();

    /**
     * Returns true only on the muting path while the current activity is a LivePushActivity, and
     * false in every other case.
     */
    public static boolean muteAllRoom(Context context, boolean isMuted) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (isMuted) {
            // The mic is closed only when the current user's mike state is open.
            if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserMikeState() == LiveVoiceLinkerManager.HolderInstance.linkerOpenMicro)
                LiveVoiceLinkerManager.Companion.getInstance().closeMicro();

            // The local volume is muted only while in a voice room that the user has not muted
            // already. The unmute branch uses the same test, so a mute the user set stays in
            // place.
            if (LiveVoiceManager.Companion.getInstance().getInRoom() && !LiveVoiceManager.Companion.getInstance().isMuteVolume())
                AgoraAgentDelegate.INSTANCE.setLocalVolumeMute(true);

            // The mic close and local mute above have already run, so they stay in effect when
            // this branch returns before the play and union steps.
            if (FloatingApplication.getInstance().getActivity() instanceof LivePushActivity) {
                new CommDialog.Builder((context)).setTitle("温馨提示")
                        .setContent("当前正在直播，无法发送语音")
                        .setConfirmClickListener(v -> {
                        })
                        .setShowMultiButton(false)
                        .setConfirmBtnText("确定")
                        .build();
                return true;
            }

            // In a play activity, remote audio is always disabled. The local stream is unpublished
            // only when isLiveVoice is set and audio is currently being published.
            if (FloatingApplication.getInstance().getActivity(LivePlayActivity.class) != null) {
                LiveLinkerManager.Companion.getInstance().setRemoteAudioPlayEnable(false);
                if ((FloatingApplication.getInstance().isLiveVoice && LiveLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()))
                    AgoraAgentDelegate.INSTANCE.linkVoiceUpdateOptions(false);
            }

            // In a union activity, the local volume is muted without the voice-room check used
            // above.
            if (FloatingApplication.getInstance().getActivity(LiveUnionActivity.class) != null) {
                AgoraAgentDelegate.INSTANCE.setLocalVolumeMute(true);
                if ((FloatingApplication.getInstance().isLiveVoice && LiveUnionLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()))
                    AgoraAgentDelegate.INSTANCE.linkVoiceUpdateOptions(false);
            }
        } else {
            // The mic reopens only when the user is on a seat and the mike state is open. Muting
            // closes it on the open mike state alone.
            if (LiveVoiceLinkerManager.Companion.getInstance().getUserCurrState() == LiveVoiceLinkerManager.HolderInstance.linkerStateLinker && LiveVoiceLinkerManager.Companion.getInstance().getCurrUserMikeState() == LiveVoiceLinkerManager.HolderInstance.linkerOpenMicro)
                LiveVoiceLinkerManager.Companion.getInstance().openMicro();

            if (LiveVoiceManager.Companion.getInstance().getInRoom() && !LiveVoiceManager.Companion.getInstance().isMuteVolume())
                AgoraAgentDelegate.INSTANCE.setLocalVolumeMute(false);

            if (FloatingApplication.getInstance().getActivity(LivePlayActivity.class) != null) {

                // Remote audio comes back unless the linker is mini and the stored
                // videoFloatWindowAudioMute flag (default false) is true, so a muted floating
                // window stays silent.
                if (!((LiveLinkerManager.Companion.getInstance().getMini() && KV.getBoolean("videoFloatWindowAudioMute", false)))) {
                    LiveLinkerManager.Companion.getInstance().setRemoteAudioPlayEnable(true);
                }

                if ((FloatingApplication.getInstance().isLiveVoice && LiveLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()))
                    AgoraAgentDelegate.INSTANCE.linkVoiceUpdateOptions(true);
            }

            if (FloatingApplication.getInstance().getActivity(LiveUnionActivity.class) != null) {
                // This is the same mini-window rule as the play branch, applied to the union
                // linker's local volume.
                if (!((LiveUnionLinkerManager.Companion.getInstance().getMini() && KV.getBoolean("videoFloatWindowAudioMute", false)))) {
                    AgoraAgentDelegate.INSTANCE.setLocalVolumeMute(false);
                }

                if ((FloatingApplication.getInstance().isLiveVoice && LiveUnionLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()))
                    AgoraAgentDelegate.INSTANCE.linkVoiceUpdateOptions(true);
            }
        }

        return false;
    }


}
