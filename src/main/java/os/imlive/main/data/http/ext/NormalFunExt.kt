/*
 * Extension for an activity that fetches another user's info from the user view model, then uses
 * the live and room entries in that info to enter a live stream, a voice room, or both. The
 * activity serves as the context, the lifecycle owner and the view model store for the whole flow.
 */
package os.imlive.main.data.http.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.UserInfo
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.vm.UserViewModel

/**
 * Finds where userId is now and follows them in. The loading dialog closes on the answer; nothing
 * else happens if the request fails or returns no data. If both a live and a room are set, both
 * entries are started.
 */
fun AppCompatActivity.followEntryRoom(userId: Long, originType: EnterOriginType) {
    showLoadingExt("正在跟随进房")
    // The view model comes from a provider tied to this activity, so calls made from the same
    // activity share one UserViewModel instance.
    with(ViewModelProvider(this)[UserViewModel::class.java]) {
        fetchUserInfo(userId).observe(this@followEntryRoom) { response ->
            dismissLoadingExt()
            if (!response.succeed()) {
                return@observe
            }

            val userInfo = response.data
            userInfo?.run {
                // Either entry may be null. Each non-null entry is handled on its own, with the
                // live entry first and the room entry second.
                val liveInfo = userInfo.subScribeLiveInfo
                val roomInfo = userInfo.subScribeRoomInfo

                if (liveInfo != null) {
                    setCurrOriginInfo(EnterInfo(originType, userId))
                    // Type 2 enters by liveId through enterLiveUnion. Every other type enters by
                    // uuid through enterLivePlay, which also takes the activity as owner.
                    if (liveInfo.type == 2) {
                        EnterLiveUtils.enterLiveUnion(
                            context = this@followEntryRoom,
                            tid = liveInfo.liveId
                        )
                    } else {
                        EnterLiveUtils.enterLivePlay(
                            context = this@followEntryRoom,
                            owner = this@followEntryRoom,
                            tid = liveInfo.uuid
                        )
                    }
                }
                if (roomInfo != null) {
                    //跟随进房
                    setCurrOriginInfo(EnterInfo(originType, userId))
                    LiveVoiceRoomActivity.start(
                        context = this@followEntryRoom,
                        roomId = roomInfo.unRoomId
                    )
                }

            }
        }
    }
}
