/*
 * Builds the web-page URL opened from an activity. The host is rewritten through ImageHostUtil,
 * then the current user, token and app version are added, device identifiers are added after the
 * agreement, and room fields are chosen by the concrete activity type. appendRoomInfoOutside runs
 * the same builder on the activity found before this one, so a page opened over a room still
 * carries that room's fields.
 */
package os.imlive.main.kt

import android.app.Activity
import android.util.Log

import os.imlive.main.FloatingApplication
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LivePushActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.util.AppUtil

import app.util.ImageHostUtil

@JvmOverloads
fun Activity.appendRoomInfo(
    h5Url: String?,
    parameter: String? = "",
    uid: Long = 0L,
    shortId: Long = 0L
): String {

    Log.e("ChangeHost", "before change web host : $h5Url")
    val sb = StringBuilder(ImageHostUtil.changeImageHost(h5Url))

    Log.e("ChangeHost", "after change web host : $sb")


    // Chooses the separator so the first pair starts a query or extends one: "a/b" becomes
    // "a/b?uid=…", and "a/b?x=1" becomes "a/b?x=1&uid=…".
    sb.append(if (sb.contains("?")) "&" else "?")

    sb.append("uid=")
        .append(if (uid <= 0) UserManager.getInstance().myUid else uid)
    sb.append("&shortId=")
        .append(if (shortId <= 0) UserManager.getInstance().myShortUid else shortId)
    sb.append("&token=")
        .append(UserManager.getInstance().myToken)
    sb.append("&version=")
        .append(AppUtil.getVersionName(this))
    sb.append("&app=")
        .append("plpl")

    // 设备标识只在用户同意协议后附加
    if (!AppConfigSharedPreferences.getAppInfoBoolean(
            this,
            AppConfigSharedPreferences.SHOW_AGREEMENT,
            true
        )
    ) {
        // The preference defaults to true when it is absent, so these three identifiers are left
        // out until SHOW_AGREEMENT has been stored as false.
        sb.append("&imei=")
            .append(BaseParam.ParamHolder.HOLDER.imei)
        sb.append("&oaid=")
            .append(BaseParam.ParamHolder.HOLDER.oaid)
        sb.append("&meid=")
            .append(BaseParam.ParamHolder.HOLDER.meid)
    }

    // Each branch appends its own room fields and yields the roomType tag. When fragment is null,
    // only the tag is added, and any other activity gets an empty roomType.
    val roomType = when(this) {
        is LiveVoiceRoomActivity -> {
            fragment?.apply {
                sb.append("&unRoomId=").append(getUnRoomId())
            }
            "ROOM"
        }
        is LivePlayActivity -> {
            fragment?.apply {
                sb.append("&tid=").append(getAnchorUid())
                sb.append("&lid=").append(getLiveId())
            }
            "LIVE"
        }
        is LivePushActivity -> {
            fragment?.apply {
                sb.append("&lid=").append(getLiveId())
            }
            "LIVE_PUSH"
        }
        is LiveUnionActivity -> {
            val liveUserId = LiveUnionManager.getInstance().liveUserId
            // tid is added only for a positive liveUserId, but unLiveId is always added for this
            // activity.
            if (liveUserId > 0L){
                sb.append("&tid=").append(liveUserId)
            }
            sb.append("&unLiveId=").append(LiveUnionManager.getInstance().lid)
            "ULIVE"
        }
        else -> ""
    }
    sb.append("&roomType=").append(roomType)

    // The parameter is appended verbatim with no separator, so callers must supply their own
    // leading "&", as in "&from=gift".
    if (!parameter.isNullOrEmpty()) {
        sb.append(parameter)
    }

    return sb.toString()
}

@JvmOverloads
fun Activity.appendRoomInfoOutside(
    h5Url: String?,
    parameter: String? = "",
    uid: Long = 0L,
    shortId: Long = 0L
): String {
    // Falls back to this activity when no previous one is found.
    val previousActivity =
        FloatingApplication.getInstance().findPreviousActivity(this::class.java) ?: this


    return previousActivity.appendRoomInfo(h5Url, parameter, uid, shortId)
}
