/*
 * Turns activity notice payloads into changes to the device calendar. dealActivityNotice takes the
 * current foreground activity, switches to the UI thread and checks calendar access. If access is
 * missing, it shows a dialog whose confirm button asks for read and write calendar permissions.
 * Once permission holds, either the given callback runs or dealNotice reads the payload's extData
 * by type: type 1 adds calendar events and reports the new ids through MiscViewModel, and type 2
 * deletes events by id. Any other type does nothing.
 */
package os.imlive.main.ui.act

import android.Manifest
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.util.LogUtil.logInfo
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.ActivityNormalNotice
import os.imlive.main.data.im.payload.live.ActivityNormalNoticeBase
import os.imlive.main.data.im.payload.live.ActivityNormalNoticeDel
import os.imlive.main.kt.getString
import os.imlive.main.kt.isCalendarEnable
import os.imlive.main.kt.notNull
import os.imlive.main.kt.requestPermission
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.CalendarReminderUtils
import os.imlive.main.vm.MiscViewModel

object ActivityNoticeUtil {
    /**
     * 处理日历事件，增加只或清除
     */
    @JvmOverloads
    fun dealActivityNotice(base: ActivityNormalNoticeBase? = null, a: (() -> Unit)? = null) {
        // When the current activity is null or is not an AppCompatActivity, the call returns
        // quietly, so no dialog is shown and the calendar is not touched.
        val activity = FloatingApplication.getInstance().activity as? AppCompatActivity?
            ?: return
        ThreadUtils.runOnUiThread {
            if (activity.isCalendarEnable()) {
                // A non-null callback replaces dealNotice entirely, so base is ignored whenever a
                // callback is passed.
                a.notNull({ it() }, { dealNotice(activity, base) })
            } else {
                CommDialog.Builder(activity)
                    .setTitle(getString(R.string.remind))
                    .setContent("我们需要申请日历权限用于增加或移除高倍时刻日历提醒")
                    .setConfirmBtnText(getString(R.string.sure))
                    .setConfirmClickListener {
                        activity.requestPermission(
                            arrayOf(
                                Manifest.permission.READ_CALENDAR,
                                Manifest.permission.WRITE_CALENDAR,
                            ),
                        ) { success ->
                            if (success) {
                                // If the user denies the permission, the request is simply
                                // dropped: nothing is retried and the caller is not told.
                                a.notNull({ it() }, { dealNotice(activity, base) })
                            }
                        }
                    }
                    .build()
            }
        }
    }

    fun dealNotice(activity: AppCompatActivity, base: ActivityNormalNoticeBase?) {
        // A null base makes the whole permission flow end with no calendar change.
        base ?: return
        // The view model is obtained lazily and is only read when there are ids to report.
        val vm = activity.viewModels<MiscViewModel>()
        when (base.type) {
            // 活动推送
            1 -> {
                // If extData is malformed, parsing throws; runCatching turns that into null, so
                // the branch is skipped.
                runCatching {
                    Gson().fromJson<ActivityNormalNotice>(
                        base.extData,
                        object : TypeToken<ActivityNormalNotice>() {}.type,
                    )
                }.getOrNull()?.apply {
                    // noticeTime is passed divided by 60 with integer division, so 600 becomes 10
                    // and 90 becomes 1.
                    msgList?.map {
                        // 添加本地通知
                        val msgId = CalendarReminderUtils.addCalendarEvent(
                            activity,
                            it.title,
                            it.content,
                            it.startTime,
                            it.endTime,
                            (it.noticeTime / 60).toInt(),
                            it.loop,
                            it.loopType,
                            it.interval,
                        )
                        logInfo("添加日历事件 eventId = $msgId, 数据源 = $it")
                        // Each id is the lambda's result, and ids of zero or less are dropped
                        // before they are reported.
                        msgId
                    }?.filter { it > 0 }
                        ?.let {
                            if (it.isNotEmpty()) {
                                // The observer is empty, so the result of reporting the ids is not
                                // used here.
                                vm.value.activitySubEvent(base.actId, it).observe(activity) { }
                            }
                        }
                }
            }
            // 清除日历事件
            2 -> {
                runCatching {
                    Gson().fromJson<ActivityNormalNoticeDel>(
                        base.extData,
                        object : TypeToken<ActivityNormalNoticeDel>() {}.type,
                    )
                }.getOrNull()?.apply {
                    // Only non-empty, all-digit ids pass this filter, so "12" is deleted while ""
                    // or "12a" is skipped; the null check here is what the !! below relies on.
                    eventIds?.filter {
                        !it.isNullOrEmpty() && TextUtils.isDigitsOnly(it)
                    }?.forEach { id ->
                        CalendarReminderUtils.deleteCalendarEvent(activity, id!!.toLong())
                    }
                }
            }
        }
    }
}
