/*
 * Builds descriptors of the room the user is in from global state held by FloatingApplication,
 * LiveLinkerManager and LiveVoiceManager. createModuleAnchorInfo chooses the module by the type of
 * the activity that FloatingApplication holds, and copies one id into both of its id fields.
 * createModuleInfo instead checks stored ids in a fixed priority order. When asked for the current
 * context, it lets an active chat win over any room.
 */
@file:JvmName("ModuleInfoKt")

package os.imlive.main.data.model

import os.imlive.main.FloatingApplication
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LivePushActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager

fun createModuleAnchorInfo(): ModuleAnchorInfo {
    val activity = FloatingApplication.getInstance().activity
    var module = ""
    var unModuleId = 0L
    var unRoomId = 0L
    // A null activity or an unmatched activity type keeps the defaults of an empty module and zero
    // ids.
    if (activity != null) {
        if (activity is LivePlayActivity) {
            module = RoomModule.LIVE.name
            unModuleId = FloatingApplication.getInstance().anchorUid
            unRoomId = FloatingApplication.getInstance().anchorUid
        } else if (activity is LivePushActivity) {
            module = RoomModule.LIVE.name
            unModuleId = LiveLinkerManager.getInstance().anchorUid
            unRoomId = LiveLinkerManager.getInstance().anchorUid
        } else if (activity is LiveVoiceRoomActivity) {
            module = RoomModule.ROOM.name
            unModuleId = LiveVoiceManager.getInstance().unRoomId
            unRoomId = LiveVoiceManager.getInstance().unRoomId
        } else if (activity is LiveUnionActivity) {
            module = RoomModule.ULIVE.name
            unModuleId = FloatingApplication.getInstance().unLiveId
            unRoomId = FloatingApplication.getInstance().unLiveId
        }
    }
    return ModuleAnchorInfo(module, unModuleId, unRoomId)
}


/**
 * 房间信息
 */
@JvmOverloads
fun createModuleInfo(isCurrent: Boolean = false): ModuleInfo {
    var module = ""
    var unModuleId = 0L
    // Chat is considered only when isCurrent is true, so the default of false goes straight to the
    // room checks.
    if (isCurrent && FloatingApplication.getInstance().isChat) {
        module = RoomModule.CHAT.name
        unModuleId = FloatingApplication.getInstance().chatUid
    } else {
        //直播间
        val activity = FloatingApplication.getInstance().activity
        // Order matters here, so a positive anchorUid wins even when a voice room id is also set.
        // For example, anchorUid 5 and unRoomId 9 give LIVE with id 5.
        if (FloatingApplication.getInstance().anchorUid > 0) {
            module = RoomModule.LIVE.name
            unModuleId = FloatingApplication.getInstance().anchorUid
        } else if (activity is LivePushActivity && LiveLinkerManager.getInstance().anchorUid > 0) {//连麦的时候
            module = RoomModule.LIVE.name
            unModuleId = LiveLinkerManager.getInstance().anchorUid
        } else if (LiveVoiceManager.getInstance().unRoomId > 0) {
            //语聊房
            module = RoomModule.ROOM.name
            unModuleId = LiveVoiceManager.getInstance().unRoomId
        } else if (FloatingApplication.getInstance().unLiveId > 0) {
            //连线
            module = RoomModule.ULIVE.name
            unModuleId = FloatingApplication.getInstance().unLiveId
        }
    }
    return ModuleInfo(
        module,
        unModuleId
    )
}
