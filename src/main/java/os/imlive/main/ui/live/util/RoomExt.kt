/*
 * Checks which live session the app is already in (a voice room, a watched stream, a union
 * broadcast or the user's own push) before the caller starts something new, and caches the setup
 * of a voice room being created. checkRoomState reads global state from FloatingApplication and
 * the voice-room managers. It may ask for confirmation through the shared checkRoomDialog, then
 * closes the old session and calls onStart; the shorter overload only fills in the dialog texts.
 * exitRoom closes sessions without a dialog, and isInTheRoom runs similar checks without changing
 * anything. The prepare functions keep per-user preference entries: a start flag and a JSON
 * snapshot of the room being set up.
 */
package os.imlive.main.ui.live.util

import android.content.Context
import androidx.activity.ComponentActivity
import app.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.MyRoomBasic
import os.imlive.main.data.model.RoomInfo
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.GsonTools

/**
 * Top-level holder for the confirmation dialog opened by checkRoomState, so that any caller and
 * each confirm handler can dismiss it through cancelCheckRoomDialog; it holds at most one dialog
 * at a time.
 */
var checkRoomDialog: CommDialog? = null

/**
 * Dismisses the held dialog, if any, and clears the reference so that it is not dismissed twice or
 * kept alive after use.
 */
fun Context.cancelCheckRoomDialog() {
    checkRoomDialog?.dismiss()
    checkRoomDialog = null
}

/**
 * onStart receives true only when no session of any kind was found, and false once an existing
 * session has been handled. While the user is pushing a stream, onStart is never called. If the
 * user declines the dialog, onStart is not called either.
 */
@JvmOverloads
fun Context.checkRoomState(unRoomId:Long = -1L, needDestroyRoom: Boolean = true, needDestroyLive:Boolean = true, fromSlideReEntry:Boolean = false, content:String, title:String, confirmText:String, cancelText:String, onStart:(onlyVerify:Boolean)->Unit = {}) {
    // All of the checks below run inside the callback handed to checkAndGoRoom, so none of them
    // happen unless that call runs the callback.
    BelovedVoiceManager.getInstance().checkAndGoRoom {
        if (LiveVoiceManager.getInstance().inRoom) {
            val mActivity = FloatingApplication.getInstance().getActivity(LiveVoiceRoomActivity::class.java)
            // Counts as present only if the voice-room activity is still registered and is not
            // finishing.
            val inRoom = mActivity != null && !mActivity.isFinishing
            // A different target room, or the default -1 while a room is open, leads to the
            // confirmation dialog. Only a call for the same room skips it.
            if (LiveVoiceManager.getInstance().unRoomId != unRoomId) {
                checkRoomDialog = CommDialog(this)
                checkRoomDialog?.showDialogComm({
                    cancelCheckRoomDialog()
                    // The activity is exited only when the caller asks for teardown and the screen
                    // is still alive. Otherwise the manager destroys the voice session directly,
                    // and that also happens when needDestroyRoom is false.
                    if (needDestroyRoom && inRoom) {
                        mActivity?.exit()
                    }else {
                        LiveVoiceManager.getInstance().onDestroyLiveVoice(this as? ComponentActivity)
                    }
                    // A user profile page that started the switch is closed as well, so it does
                    // not stay on the back stack over the new room.
                    if (this is UserInfoActivity) {
                        this.finish()
                    }
                    onStart.invoke(false)
                }, content, null, cancelText, confirmText, title)
            }else {
                // Same room: if the room screen is already showing, only a toast is shown and
                // onStart is skipped; otherwise the caller is allowed to reopen it.
                if (FloatingApplication.getInstance().unRoomId != 0L && inRoom) {
                    ToastUtils.showToastRes(R.string.voice_room_current)
                }else {
                    onStart.invoke(false)
                }
            }
        }else {
            // While the user is pushing a stream, switching is refused with a toast and onStart is
            // never called.
            if (FloatingApplication.getInstance().isLivePush) {
                toast("您当前正在直播")
            }else {
                // A non-zero anchorUid means a stream is being watched. If no LivePlayActivity is
                // registered, the ?: run branch below lets the caller go ahead at once.
                if (FloatingApplication.getInstance().anchorUid != 0L) {
                    val mOtherPlayerActivity =
                        FloatingApplication.getInstance()
                            .getActivity(LivePlayActivity::class.java)
                    mOtherPlayerActivity?.let {
                        // While the user is on mic in a voice-enabled stream, the fragment's
                        // hang-up dialog takes over and onStart runs only from its callback. If
                        // the fragment is null, nothing happens.
                        if (FloatingApplication.getInstance().isLiveVoice) {
                            mOtherPlayerActivity.fragment?.showLiveHandUpLianMaiDialog {
                                onStart.invoke(false)
                            }
                        }else {
                            // Re-entry by sliding leaves the old stream without asking. With a
                            // target room id, all LivePlayActivity entries are removed and the
                            // stream is closed only if needDestroyLive. With the default -1, the
                            // stream is closed unless the activity is already destroyed.
                            if (fromSlideReEntry) {
                                if (-1L != unRoomId) {
                                    FloatingApplication.getInstance().removeWhile(LivePlayActivity::class.java)
                                    if (needDestroyLive) {
                                        it.exitLiveReal()
                                    }
                                } else {
                                    if (!it.isDestroyed) {
                                        it.exitLiveReal()
                                    }
                                }
                                // A zero transition lets the swap look seamless. Returning from
                                // let skips the dialog below.
                                it.overridePendingTransition(0, 0)
                                onStart.invoke(false)
                                return@let
                            }
                            checkRoomDialog = CommDialog(this)
                            checkRoomDialog?.showDialogComm({
                                cancelCheckRoomDialog()
                                // When the linker is in mini mode, an open mic-invite dialog is
                                // told to close through EventBus before the player is removed and
                                // its stream is exited.
                                if (LiveLinkerManager.getInstance().mini) {
                                    EventBus.getDefault().post(
                                        DialogDismissEvent(DialogDismissEvent.DialogType.LIVE_LIAN_MAIN_INVITE)
                                    )
                                    FloatingApplication.getInstance().removeActivity(mOtherPlayerActivity)
                                    mOtherPlayerActivity.exitLiveReal()
                                }else {
                                    if (-1L != unRoomId) {
                                        FloatingApplication.getInstance().removeWhile(LivePlayActivity::class.java)
                                        if (needDestroyLive) {
                                            mOtherPlayerActivity.exitLiveReal()
                                        }
                                    }else {
                                        if (!mOtherPlayerActivity.isDestroyed) {
                                            mOtherPlayerActivity.exitLiveReal()
                                        }
                                    }
                                }
                                onStart.invoke(false)
                            }, content, null, cancelText, confirmText, title)
                        }
                    } ?: run {
                        onStart.invoke(false)
                    }
                }else {
                    // A non-zero unLiveId marks a union broadcast. A missing or finishing
                    // LiveUnionActivity lets the caller go ahead at once.
                    if (FloatingApplication.getInstance().unLiveId != 0L) {
                        val mUnionActivity = FloatingApplication.getInstance().getActivity(LiveUnionActivity::class.java)
                        if (mUnionActivity == null) {
                            onStart.invoke(false)
                        }
                        mUnionActivity?.let {
                            if (it.isFinishing) {
                                onStart.invoke(false)
                            }else {
                                if (FloatingApplication.getInstance().isLiveVoice) {
                                    mUnionActivity.fragment.showLiveHandUpLianMaiDialog {
                                        onStart.invoke(false)
                                    }
                                }else {
                                    // Sliding re-entry always removes the union activities and
                                    // exits the stream, with no needDestroyLive check, unlike the
                                    // player branch.
                                    if (fromSlideReEntry) {
                                        FloatingApplication.getInstance().removeWhile(LiveUnionActivity::class.java)
                                        mUnionActivity.exitLiveReal()
                                        mUnionActivity.overridePendingTransition(0, 0)
                                        onStart.invoke(false)
                                        return@let
                                    }
                                    checkRoomDialog = CommDialog(this)
                                    checkRoomDialog?.showDialogComm({
                                        cancelCheckRoomDialog()
                                        if (LiveUnionLinkerManager.getInstance().mini) {
                                            EventBus.getDefault().post(
                                                DialogDismissEvent(DialogDismissEvent.DialogType.LIVE_LIAN_MAIN_INVITE)
                                            )
                                            FloatingApplication.getInstance().removeActivity(mUnionActivity)
                                            mUnionActivity.exitLiveReal()
                                        }else {
                                            // Outside mini mode with the default -1, confirming
                                            // closes nothing here and only calls onStart(false).
                                            if (-1L != unRoomId) {
                                                FloatingApplication.getInstance().removeWhile(LiveUnionActivity::class.java)
                                                mUnionActivity.exitLiveReal()
                                            }
                                        }
                                        onStart.invoke(false)
                                    }, content, null, cancelText, confirmText, title)
                                }
                            }
                        }
                    }else {
                        // No session of any kind was found, which is the only path in this
                        // function that reports true.
                        onStart.invoke(true)
                    }
                }
            }
        }
    }
}

/**
 * Fills in the title and button texts from resources. The text is chosen this way: currUserState 2
 * replaces even a non-empty content with voice_room_shut_enter_other; otherwise an empty content
 * becomes voice_room_quit_enter_other; any other content is kept.
 */
@JvmOverloads
fun Context.checkRoomState(unRoomId:Long = -1L, needDestroyRoom: Boolean = true, needDestroyLive:Boolean = true, fromSlideReEntry:Boolean = false, content:String, onStart:(onlyVerify:Boolean)->Unit = {}) {
    var text = content
    if (LiveVoiceLinkerManager.getInstance().currUserState == 2) {
        text = getString(R.string.voice_room_shut_enter_other)
    } else if (content.isEmpty()) {
        text = getString(R.string.voice_room_quit_enter_other)
    }
    checkRoomState(unRoomId, needDestroyRoom, needDestroyLive, fromSlideReEntry, text,
        getString(R.string.voice_room_enter_title),
        getString(R.string.voice_room_enter_quick),
        getString(R.string.voice_room_enter_wait),
        onStart)
}


/**
 * Closes the current session without a dialog and then calls onStart. onStart gets false only
 * while pushing a stream, and in that case nothing is closed. When the player or union activity
 * for an active stream is missing, the function returns without calling onStart.
 */
@JvmOverloads
fun Context.exitRoom(destroyRoom: Boolean = true, onStart:(onlyVerify:Boolean)->Unit = {}) {
    if (LiveVoiceManager.getInstance().inRoom) {
        val mActivity = FloatingApplication.getInstance().getActivity(
            LiveVoiceRoomActivity::class.java
        )
        val inRoom = mActivity != null && !mActivity.isFinishing
        //未进入直播间，可直接跳转
        if (LiveVoiceManager.getInstance().unRoomId == -1L) {
            if (FloatingApplication.getInstance().unRoomId != 0L && inRoom) {
                //处于语聊房
            }else {
                onStart.invoke(true)
                return
            }
        }
        cancelCheckRoomDialog()
        // With destroyRoom false, the session is left running but onStart(true) is still reported.
        if (destroyRoom) {
            if (inRoom) {
                mActivity?.exit()
            }else {
                //没有进入语聊房
                LiveVoiceManager.getInstance().onDestroyLiveVoice(this as? ComponentActivity)
            }
            if (this is UserInfoActivity) {
                this.finish()
            }
        }
        onStart.invoke(true)
    } else {
        if (FloatingApplication.getInstance().isLivePush) {
            //进入推流界面
            onStart.invoke(false)
        }else {
            if (FloatingApplication.getInstance().anchorUid != 0L) {
                val mOtherPlayerActivity =
                    FloatingApplication.getInstance()
                        .getActivity(LivePlayActivity::class.java)
                // Even with a non-zero anchorUid, the function stops silently here when no player
                // activity is registered.
                mOtherPlayerActivity ?: return
                if (destroyRoom) {
                    mOtherPlayerActivity.finish()
                }
                onStart.invoke(true)
            }else {
                if (FloatingApplication.getInstance().unLiveId != 0L) {
                    val mUnionActivity = FloatingApplication.getInstance().getActivity(LiveUnionActivity::class.java)
                    mUnionActivity ?: return
                    if (destroyRoom) {
                        mUnionActivity.finish()
                    }
                    onStart.invoke(true)
                }else {
                    onStart.invoke(true)
                }
            }
        }
    }
}

/**
 * Reports whether a voice room, push, watched stream or union broadcast is active, using the same
 * checks as exitRoom but without side effects.
 */
fun Context.isInTheRoom(): Boolean {
    if (LiveVoiceManager.getInstance().inRoom) {
        val mActivity = FloatingApplication.getInstance().getActivity(
            LiveVoiceRoomActivity::class.java
        )
        val inRoom = mActivity != null && !mActivity.isFinishing
        //未进入直播间，可直接跳转
        if (LiveVoiceManager.getInstance().unRoomId == -1L) {
            if (FloatingApplication.getInstance().unRoomId != 0L && inRoom) {
                //处于语聊房
            }else {
                return false
            }
        }
        //处于语聊房或语聊房设置界面
        return true
    } else {
        if (FloatingApplication.getInstance().isLivePush) {
            //处于推流界面
            return true
        }else {
            // When anchorUid is non-zero but no player activity exists, the union check is skipped
            // and the result falls through to false.
            if (FloatingApplication.getInstance().anchorUid != 0L) {
                val mOtherPlayerActivity =
                    FloatingApplication.getInstance()
                        .getActivity(LivePlayActivity::class.java)
                if (mOtherPlayerActivity != null) {
                    //处于直播界面
                    return true
                }
            }else {
                if (FloatingApplication.getInstance().unLiveId != 0L) {
                    val mUnionActivity = FloatingApplication.getInstance()
                        .getActivity(LiveUnionActivity::class.java)
                    if (mUnionActivity != null) {
                        //处于联播界面
                        return true
                    }
                }
            }
        }
    }
    return false
}

//语聊房创建缓存逻辑
fun Context?.resetRoomPrepare(clearRoomInfo: Boolean = false) {
    // A null receiver does nothing. Both preference keys are suffixed with the current user's uid,
    // so each account keeps its own cache.
    if (this == null) {
        return
    }
    AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.ROOM_PREPARE_START + UserManager.getInstance().myUid, false)
    // Clearing writes an empty string, which makes updateRoomPrepareInfo return early.
    if (clearRoomInfo) {
        AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid, "")
    }
}
fun Context?.saveRoomPrepareInfo() {
    if (this == null) {
        return
    }
    // A snapshot is written only while the start flag is true. resetRoomPrepare turns it off, and
    // this code never sets it.
    val finish = AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.ROOM_PREPARE_START + UserManager.getInstance().myUid, false)
    if (finish) {
        // The snapshot is taken from LiveVoiceManager's current fields, in the order the
        // MyRoomBasic constructor takes them.
        val myRoomPrepare = MyRoomBasic(
            LiveVoiceManager.getInstance().name,
            LiveVoiceManager.getInstance().coverUrl,
            LiveVoiceManager.getInstance().tagName,
            LiveVoiceManager.getInstance().unRoomId,
            LiveVoiceManager.getInstance().bgUrl)
        val toJson = GsonTools.toJson(myRoomPrepare)
        AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid, toJson)
    }
}
/**
 * Refreshes the cached snapshot from server room data only when a cache exists and belongs to the
 * same room. Example: cached unRoomId 5 and info.unRoomId 7 leaves the cache unchanged.
 */
fun Context?.updateRoomPrepareInfo(info: RoomInfo?) {
    if (info == null) {
        return
    }
    if (this == null) {
        return
    }
    var appInfoString = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid, "")
    if (appInfoString.isNullOrEmpty()) {
        return
    }
    try {
        val myRoomPrepare = GsonTools.fromJson(appInfoString, MyRoomBasic::class.java)
        if (myRoomPrepare != null && myRoomPrepare.unRoomId == info.unRoomId) {
            // Null name, cover, tag or background values are stored as empty strings, so the
            // cached JSON never holds null for them.
            val cacheRoomPrepare = MyRoomBasic(
                info.name ?: "",
                info.coverUrl ?: "",
                info.tag?.name ?: "",
                info.unRoomId,
                info.bgUrl ?: "")
            val toJson = GsonTools.toJson(cacheRoomPrepare)
            AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid, toJson)
        }
    }catch (e: Exception) {
        e.printStackTrace()
    }
}
