/*
 * Keeps the state of the current one-to-one voice call in one shared instance. A non-null
 * callAccept marks an active call, which blocks room entry and picks the peer uid by role. Mike
 * and speaker changes go to the Agora agent and then to the listener. Teardown ends by clearing
 * the call.
 */
package os.imlive.main.ui.voice1v1.manage

import os.imlive.main.FloatingApplication
import os.imlive.main.data.im.topic.beloved.heartBeat
import os.imlive.main.data.model.CallAccept
import os.imlive.main.data.model.HeartbeatLineInfo
import os.imlive.main.kt.toast
import os.imlive.main.pusher.agora.AgoraBelovedVoiceAgent
import os.imlive.main.ui.MainActivity

class BelovedVoiceManager {

    val shielding: Boolean = true

    var callAccept: CallAccept? = null

    var recordId: Long = callAccept?.heartbeatLineInfo?.recordId ?: 0

    val coverUrl: String get() = callAccept?.heartbeatLineInfo?.anchorHead ?: ""

    var onStateChangeListener: OnStateChangeListener? = null

    var isMikeOpen: Boolean = true
        set(value) {
            // The field is stored first because the agent call below reads it back through the
            // getter.
            field = value
            AgoraBelovedVoiceAgent.getInstance().setLocalMike(isMikeOpen)
            onStateChangeListener?.onMikeOpen(value)
        }
    var isSpeakerOpen: Boolean = true
        set(value) {
            field = value
            AgoraBelovedVoiceAgent.getInstance()
                .setEnableSpeakerphone(isSpeakerOpen)
            onStateChangeListener?.onSpeakerOpen(field)
        }

    /**
     * Runs block only when no call is active; otherwise shows a toast.
     */
    fun checkAndGoRoom(block: () -> Unit = {}) {
        return when {
            inRoom -> {
                toast("通话中无法进入房间与直播间")
            }
            else -> block()
        }
    }

    fun onBackgroundLiveVoice() {

    }

    val inRoom get() = callAccept != null

    val isNormalUser get() = !isAnchor()

    /**
     * Role 2 marks the anchor; with no call the role is null, so the result is false.
     */
    fun isAnchor(integer: Int? = callAccept?.heartbeatLineInfo?.role) =
        integer != null && integer == 2

    fun onDestroy() {
        // Each assignment goes through its setter, so the agent and listener are told before the
        // call is cleared.
        isMikeOpen = false
        isSpeakerOpen = false
        callAccept = null
    }

    /**销毁通话并隐藏小窗*/
    fun onDestroyBelovedVoice() {
        val activity =
            FloatingApplication.getInstance().getActivity(MainActivity::class.java)
        activity?.hideBelovedVoiceMinimizeView()
        AgoraBelovedVoiceAgent
            .getInstance()
            .destoryAgora()
        heartBeat.release()
        onDestroy()
    }


    /**小窗销毁*/
    fun onDestroyFromMinimize() {
        AgoraBelovedVoiceAgent.getInstance().destoryAgora()
        heartBeat.release()
        onDestroy()
    }

    /**
     * The anchor's peer is the user and a user's peer is the anchor; 0 when no call is active.
     */
    fun targetUid() = callAccept?.heartbeatLineInfo?.let {
        if (isAnchor()) it.userId else it.anchorId
    } ?: 0L

    interface OnStateChangeListener {
        fun onMikeOpen(isOpen: Boolean)

        fun onSpeakerOpen(isOpen: Boolean)
    }

    companion object {

        val instance: BelovedVoiceManager
            get() = HolderInstance.instance

        @JvmName("getInstanceKt")
        fun getInstance(): BelovedVoiceManager = instance
    }

    object HolderInstance {

        val instance: BelovedVoiceManager = BelovedVoiceManager()
    }
}
