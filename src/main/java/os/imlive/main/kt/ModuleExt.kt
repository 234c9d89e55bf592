/*
 * Top-level helpers that route user-card, follow, gift, room-entry and mystery voice-effect
 * actions to whichever live-room activity is hosting the call. Most functions check the activity
 * type with a when and forward to that activity's fragment, so any other activity type falls
 * through and nothing happens. The showUserInfoDialog overloads fill in defaults one step at a
 * time and end in one that builds a ModuleAnchorInfo. The ModuleAnchorInfo overload screens out
 * hidden users and dispatches the card. Sound keys become effect presets through
 * inflateAgoraAudioEffect and are applied by AgoraAgentDelegate, and H5 pages learn the results
 * from WebNotifyEvent posts on EventBus.
 */
package os.imlive.main.kt

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.GiftFunctionInfo
import os.imlive.main.data.model.ModuleAnchorInfo
import os.imlive.main.data.model.MysterySoundH5Resp
import os.imlive.main.data.model.MysterySoundInfo
import os.imlive.main.data.model.MysterySoundOpt
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.event.WebNotifyEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LivePushActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.dialog.LiveAgreementDialog
import os.imlive.main.ui.live.dialog.MysteryUserInfoDialog
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.util.AudioPlayer
import os.imlive.main.vm.LiveViewModel
import os.imlive.main.vm.MysteryVM
import org.greenrobot.eventbus.EventBus

/**
 * The hidden check compares against my own uid, so my own hidden profile still opens; a null
 * isHideUser counts as not hidden.
 */
fun jumpUserInfoActivity(activity: FragmentActivity?, uid: Long?, isHideUser: Boolean? = false) {
    // 如果Activity为空或已销毁，则不执行操作
    if (activity == null || activity.isDestroyed || activity.isFinishing) return

    // 获取UID，如果为空则默认为0
    val checkUid = uid ?: 0L
    // 判断是否为神秘人且UID不是自己，如果是则提示不能访问
    if (isHideUser == true && checkUid != UserManager.getInstance().myUid) {
        toast(R.string.mystery_cant_visit_mystery_man)
        return
    }
    // 启动用户信息Activity
    activity.startActivity(
        Intent(activity, UserInfoActivity::class.java)
            .putExtra("uid", checkUid)
    )
}

/**
 * A null userBase gives a null uid and hideUser, so UserInfoActivity still opens, with uid 0.
 */
fun jumpUserInfoActivity(activity: FragmentActivity?, userBase: UserBase?) {
    jumpUserInfoActivity(activity, userBase?.uid, userBase?.hideUser)
}

fun jumpUserInfoActivity(activity: FragmentActivity?, uid: Long?) {
    jumpUserInfoActivity(activity, uid, false)
}

/**
 * A null userBase does nothing. A non-hidden user goes through the uid overload chain, which
 * passes isHideUser as false, so the hidden check is not repeated there.
 */
fun showUserInfoDialog(activity: FragmentActivity?, userBase: UserBase?) {
    if (activity == null || activity.isDestroyed || activity.isFinishing) return
    userBase?.apply {
        if (userBase.hideUser == true && uid != UserManager.getInstance().myUid) {
            MysteryUserInfoDialog.newInstance(userBase.avatar, userBase.name)
                .show(activity.supportFragmentManager, MysteryUserInfoDialog::class.java.simpleName)
        } else {
            showUserInfoDialog(activity, uid)
        }
    }

}

/**
 * Each overload in this chain adds the next default in turn: isHideUser false, unModuleId "",
 * anchorUUid "", clickAnchor false, module "", and finally configId 0.
 */
fun showUserInfoDialog(activity: FragmentActivity?, uid: Long?) {
    showUserInfoDialog(activity, uid, false, "", "")
}

fun showUserInfoDialog(activity: FragmentActivity?, uid: Long?, isHideUser: Boolean?) {
    showUserInfoDialog(activity, uid, isHideUser, "", "")
}

fun showUserInfoDialog(
    activity: FragmentActivity?,
    uid: Long?,
    isHideUser: Boolean?,
    unModuleId: String?
) {
    showUserInfoDialog(activity, uid, isHideUser, unModuleId, "")
}

fun showUserInfoDialog(
    activity: FragmentActivity?,
    uid: Long?,
    isHideUser: Boolean?,
    unModuleId: String?,
    anchorUUid: String?
) {
    showUserInfoDialog(activity, uid, isHideUser, unModuleId, anchorUUid, false)
}

fun showUserInfoDialog(
    activity: FragmentActivity?,
    uid: Long?,
    isHideUser: Boolean?,
    unModuleId: String?,
    anchorUUid: String?,
    clickAnchor: Boolean
) =
    showUserInfoDialog(activity, uid, isHideUser, unModuleId, anchorUUid, clickAnchor, "")


fun showUserInfoDialog(
    activity: FragmentActivity?,
    uid: Long?,
    isHideUser: Boolean?,
    unModuleId: String?,
    anchorUUid: String?,
    clickAnchor: Boolean,
    module: String?
) = showUserInfoDialog(
    activity,
    uid,
    isHideUser,
    unModuleId,
    anchorUUid,
    clickAnchor,
    module,
    0
)

/**
 * The hidden-user check comes before the uid check, so a hidden anchor still shows the masked card
 * with head and name. Of the four live activities, only LivePlayActivity changes the info before
 * showing it; LiveVoiceRoomActivity receives only the uid.
 */
fun showUserInfoDialog(activity: FragmentActivity?, moduleInfo: ModuleAnchorInfo) {
    if (activity == null || activity.isDestroyed || activity.isFinishing) return
    val anchorUuid = moduleInfo.anchorUuid
    if (moduleInfo.isHideUser == true && anchorUuid != UserManager.getInstance().myUid) {
        MysteryUserInfoDialog.newInstance(moduleInfo.head, moduleInfo.name)
            .show(activity.supportFragmentManager, MysteryUserInfoDialog::class.java.simpleName)
        return
    }
    // A null uid reaches here as 0 from the builder overload, so no card opens for an unknown
    // user.
    if (anchorUuid <= 0L) return
    when (activity) {
        is LivePlayActivity -> {
            if (RoomModule.ULIVE.name != moduleInfo.module) {
                // This changes the caller's object: outside the union module, the card always
                // targets the current room's anchor from LiveLinkerManager, whatever uid was
                // passed.
                moduleInfo.anchorUuid = LiveLinkerManager.getInstance().anchorUid
            }
            // clickAnchor is recomputed here, so any value the caller set is overwritten in a
            // LivePlayActivity.
            moduleInfo.clickAnchor =
                moduleInfo.unModuleId == LiveLinkerManager.getInstance().anchorUid
            activity.fragment?.showProfileDialog(moduleInfo.clickAnchor, moduleInfo)
        }

        is LivePushActivity -> {
            activity.fragment?.showProfileDialog(false, moduleInfo)
        }

        is LiveVoiceRoomActivity -> {
            activity.fragment.showProfileDialog(anchorUuid)
        }

        is LiveUnionActivity -> {
            activity.fragment.showProfileDialog(false, moduleInfo)
        }
    }
}

/**
 * The second constructor argument is configId when it is nonzero, otherwise uid, with null as 0.
 * For example, uid 42 with configId 0 gives 42 there, and configId 7 gives 7. The third argument
 * is always uid, with null as 0.
 */
fun showUserInfoDialog(
    activity: FragmentActivity?,
    uid: Long?,
    isHideUser: Boolean?,
    unModuleId: String?,
    anchorUUid: String?,
    clickAnchor: Boolean,
    module: String?,
    configId: Long,
) {
    val model = ModuleAnchorInfo(
        module,
        if (configId == 0L) uid ?: 0 else configId,
        uid ?: 0,
        isHideUser,
        unModuleId,
        anchorUUid,
        clickAnchor
    )
    showUserInfoDialog(activity, model)
}

/**
 * 关注
 */
fun followedStatus(activity: FragmentActivity?, status: Boolean, uid: Long) {
    activity?.apply {
        when (this) {
            is LivePlayActivity -> {
                fragment?.followedStatus(status, uid)
            }

            is LiveVoiceRoomActivity -> {
                if (uid == LiveVoiceManager.getInstance().unRoomId) {
                    fragment.collectedStatus(status)
                }
            }
            is LiveUnionActivity -> {
                if(uid == LiveUnionManager.getInstance().liveUserId){
                    fragment.setFollow(status)
                }
            }
        }
    }
}

/**
 * The ids default to 0 and are packed into one GiftFunctionInfo, which each of the four live
 * activities hands to its fragment's gift panel.
 */
fun showSendGiftDialog(
    activity: FragmentActivity?,
    gid: Long = 0,
    type: Int = 0,
    uid: Long = 0
) {
    activity?.apply {
        val info = GiftFunctionInfo()
        info.gid = gid
        info.type = type
        info.uid = uid
        when (activity) {
            is LivePlayActivity -> {
                activity.fragment?.showGiftToAnchor(info)
            }
            is LivePushActivity -> {
                activity.fragment?.showGiftToAnchor(info)
            }
            is LiveVoiceRoomActivity -> {
                activity.fragment?.showGiftToAnchor(info)
            }
            is LiveUnionActivity -> {
                activity.fragment?.showGiftToAnchor(info)
            }
        }
    }
}

/**
 * Only the pusher's room handles unmasking; calls from any other activity are ignored.
 */
fun anchorUnMask(activity: FragmentActivity?, uid: Long) {
    when (activity) {
        is LivePushActivity -> {
            activity.fragment?.anchorUnMask(uid)
        }
    }
}

/**
 * The result is observed with the activity as lifecycle owner, and the LiveViewModel is scoped to
 * that activity.
 */
fun liveAgreementVerify(activity: FragmentActivity?, agreeCallback: (() -> Unit)?) {
    if (activity == null) {
        return
    }
    activity.viewModels<LiveViewModel>().value.liveAgreementVerify()
        .observe(activity, {
            if (it.succeed()) {
                // If data is missing or agreed is already true, the callback runs at once.
                // Otherwise the dialog keeps the callback and calls it through its agree listener.
                if (it.data != null && !it.data.agree) {
                    val liveAgreementDialog = LiveAgreementDialog.newInstance(it.data?.agreementUrl)
                    liveAgreementDialog.setAgreeListener(agreeCallback)
                    liveAgreementDialog.show(
                        activity.supportFragmentManager,
                        "liveAgreementDialog"
                    )
                } else {
                    agreeCallback?.invoke()
                }
            } else {
                // On failure, the callback is never called, and a message is shown only for codes
                // that canToast allows.
                if (canToast(it.code)) {
                    toast(it.msg)
                }
            }
        })


}

/**
 * The room type is picked by comparing info.module with the RoomModule names. Any module that
 * matches none of them opens the anchor's profile page instead.
 */
fun entryRoomModule(context: Context?, info: ModuleAnchorInfo) {
    if (context == null) {
        return
    }
    if (info.module == RoomModule.LIVE.name) {
        // The room is entered with the activity as lifecycle owner; any other context opens nothing.
        (context as? AppCompatActivity)?.let { EnterLiveUtils.enterLivePlay(context, it, info.unModuleId) }
    } else if (info.module == RoomModule.ROOM.name) {
        LiveVoiceRoomActivity.start(context, info.unModuleId)
    } else if (info.module == RoomModule.ULIVE.name) {
        EnterLiveUtils.enterLiveUnion(context, info.unModuleId)
    } else {
        context.startActivity(
            Intent(context, UserInfoActivity::class.java)
                .putExtra("uid", info.anchorUuid)
        )
    }
}

/**
 * This dismisses the gift panel in any of the four live activities; other activities are ignored.
 */
fun closeGiftBoard(activity: FragmentActivity?) {
    when (activity) {
        is LivePlayActivity -> {
            activity.fragment?.dismissSendGiftDialog()
        }
        is LivePushActivity -> {
            activity.fragment?.dismissSendGiftDialog()
        }
        is LiveVoiceRoomActivity -> {
            activity.fragment.dismissSendGiftDialog()
        }
        is LiveUnionActivity -> {
            activity.fragment.dismissSendGiftDialog()
        }
    }
}

/**
 * 神秘人音效处理
 */
fun mysterySoundRequestAndSet(activity: FragmentActivity?) {
    if (activity == null || activity.isDestroyed || activity.isFinishing) {
        return
    }
    //请求音效数据
    activity.viewModels<MysteryVM>().value.soundGet {
        // This default gives effect 0 when the list is missing, when no entry matches
        // selectSoundId, or when the matching entry has no soundKey.
        var soundKey = "soundtrack"
        val soundId = it.selectSoundId
        if (it.soundInfos != null) {
            //查找soundId并设置当前音效
            val info: MysterySoundInfo? = it.soundInfos?.find { it?.soundId == soundId }
            info?.apply {
                soundKey = this.soundKey ?: "soundtrack"
            }
        }
        val effect = inflateAgoraAudioEffect(soundKey)
        // The pusher's room is not listed, so the effect is not applied there.
        when (activity) {
            is LivePlayActivity,
            is LiveVoiceRoomActivity,
            is LiveUnionActivity,
            -> {
                //设置音效
                AgoraAgentDelegate.setAudioEffectPreset(effect)
            }
        }
    }
}

/**
 * soundOpt picks one of three actions: play, set or stop. Any other value does nothing, and a null
 * soundId is reported to H5 as "".
 */
fun operateAgoraAudioEffect(activity: FragmentActivity?, mysterySoundH5Resp: MysterySoundH5Resp) {
    if (activity == null || activity.isDestroyed || activity.isFinishing) {
        return
    }
    // This stays false in activities outside the three listed below, so the set branch reports 0
    // to H5 there.
    var state = false
    if (mysterySoundH5Resp.soundOpt == MysterySoundOpt.play.name) {
        //播放音频URL
        if (mysterySoundH5Resp.soundUrl.isNullOrEmpty()) {
            toast("音效地址为空")
            return
        }
        //播放音效url
        mysterySoundH5Resp.soundUrl.playAudioUrl(activity) {
            // Status 2 is posted only when the play callback reports true; a failed play sends no
            // notice.
            if (it) {
                //通知H5 播放状态
                EventBus.getDefault().post(WebNotifyEvent("updateMysterySound", mysterySoundH5Resp.soundId ?: "", 2))
            }
        }
    } else if (mysterySoundH5Resp.soundOpt == MysterySoundOpt.set.name) {
        //设置音效
        val effect = inflateAgoraAudioEffect(mysterySoundH5Resp.soundKey)
        when (activity) {
            is LivePlayActivity,
            is LiveVoiceRoomActivity,
            is LiveUnionActivity,
            -> {
                //设置音效
                state = AgoraAgentDelegate.setAudioEffectPreset(effect)
            }
        }

        // H5 gets 1 when setAudioEffectPreset succeeds and 0 otherwise.
        EventBus.getDefault().post(WebNotifyEvent("updateMysterySound", mysterySoundH5Resp.soundId ?: "", if (state) 1 else 0))
    } else if (mysterySoundH5Resp.soundOpt == MysterySoundOpt.stop.name) {
        //停止播放
        AudioPlayer.getInstance().stopPlay()
    }

}

/**
 * 通过key获取渠道的音效类型
 */
fun inflateAgoraAudioEffect(soundKey: String?): Int {
    // A null or empty key returns 0, the same as "soundtrack".
    var effectType = 0
    if (soundKey.isNullOrEmpty()) {
        return effectType
    }
    // Matching ignores case, so "OldMan" maps the same way as "oldman". A key not listed keeps 0,
    // which leaves the voice as it is.
    when (soundKey.lowercase()) {
        "oldman" -> {
            //老人
            effectType = 33686016
        }

        "uncle" -> {
            //大叔
            effectType = 33685760
        }

        "girl" -> {
            //萝莉
            effectType = 33686784
        }

        "boy" -> {
            //正太
            effectType = 33686272
        }

        "sister" -> {
            //御姐
            effectType = 33686528
        }

        "hulk" -> {
            //绿巨人
            effectType = 33687296
        }

        "pigking" -> {
            //猪王
            effectType = 33687040
        }

        "soundtrack" -> {
            //原声
            effectType = 0
        }
    }

    return effectType
}

// The call forms with the activity as the receiver.
@JvmName("jumpUserInfoActivityOf")
fun FragmentActivity?.jumpUserInfoActivity(uid: Long?, hideUser: Boolean? = false) = jumpUserInfoActivity(this, uid, hideUser)

@JvmName("jumpUserInfoActivityOf")
fun FragmentActivity?.jumpUserInfoActivity(userBase: UserBase?) = jumpUserInfoActivity(this, userBase)

/**
 * This receiver form leads straight to the ModuleAnchorInfo dispatcher, so hidden-user and
 * activity routing behave the same as in the plain call.
 */
@JvmName("showUserInfoDialogOf")
fun FragmentActivity?.showUserInfoDialog(moduleInfo: ModuleAnchorInfo) = showUserInfoDialog(this, moduleInfo)

/**
 * A hidden user other than me shows only the masked card with head and name.
 */
@JvmName("showUserInfoDialogOf")
fun FragmentActivity?.showUserInfoDialog(uid: Long?, isPlatformAdmin: Boolean?, head: String?, name: String?) {
    // A null receiver does nothing, and neither does a finishing or destroyed activity.
    if (this == null || isDestroyed || isFinishing) return
    // In the non-hidden branch, the card goes through the uid overload, which passes isHideUser as
    // false.
    if (isPlatformAdmin == true && uid != UserManager.getInstance().myUid) {
        MysteryUserInfoDialog.newInstance(head, name).show(supportFragmentManager, MysteryUserInfoDialog::class.java.simpleName)
    } else {
        showUserInfoDialog(this, uid)
    }
}

// The call forms of the PK tiles: the tapped anchor's card in its module and room (isUfo, the
// union room's full mode, comes with the ULIVE module tag).
@JvmName("showUserInfoDialogOf")
fun FragmentActivity?.showUserInfoDialog(uid: Long?, isPk: Boolean, module: String?, roomId: Long) =
    showUserInfoDialog(this, ModuleAnchorInfo(module, roomId, uid ?: 0L, showFollow = isPk))

/**
 * The model is built from the module tag, the live id and uid (null as 0). A ULIVE tag keeps the
 * given anchor in a LivePlayActivity instead of replacing it with the current room's anchor.
 */
@JvmName("showUserInfoDialogOf")
fun FragmentActivity?.showUserInfoDialog(uid: Long?, unLiveId: Long, moduleTag: String?, isUfo: Boolean) =
    showUserInfoDialog(this, ModuleAnchorInfo(moduleTag, unLiveId, uid ?: 0L))

/**
 * The defaults match the plain function, so Kotlin callers may omit any of gid, type and uid.
 */
@JvmName("showSendGiftDialogOf")
fun FragmentActivity?.showSendGiftDialog(gid: Long = 0, type: Int = 0, uid: Long = 0) = showSendGiftDialog(this, gid, type, uid)
