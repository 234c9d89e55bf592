/*
 * Keeps a set of named on/off flags for live-room features in the KV store, under the key
 * FileName, as one map from flag name to Boolean. Each change reads the whole map, applies the
 * edit and writes the map back. Callers query flags through the invoke operators, which fall back
 * to a default for names that were never stored. Simple mode bundles several flags: the dialog
 * switches them together, stores the SpeedMode flag and posts an EventBus event so listeners can
 * react.
 */
package os.imlive.main.ui.live.util

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.util.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.requestPermissionWithTips
import os.imlive.main.mvvm.app.ext.showCommDialog

object ProcessControl {
    const val TAG = "ProcessControl"
    const val FileName = "ProcessControl"
    const val SpeedMode = "SpeedMode"

    /**
     * Each constant's toString() name is the key stored in the map, so renaming a constant orphans
     * its saved value.
     */
    enum class ConfigName {
        MicHeadwear,// 麦位头像框
        MicSeatValue,// 麦位心动值
        MicVoiceAnim,// 麦位声波动画
        GiftAnim,// 礼物特效
        ROOM_SEAT_CROWN,// 麦位王冠头饰
        CarAnim,// 进房特效
        BubbleAnim,// 屏幕气泡特效
        EmotionAnim,// 表情回应（麦位台词）
        SelectAnim,// 麦位站立选中效果
        ROOM_MIC_LIST_CHANGE,// 麦位列表变更通知
        ROOM_SEAT_VALUE,// 查询麦位心动信息
    }

    /**
     * Runs on first use of the object and seeds every listed flag as true, except GiftAnim... no,
     * all eleven, with cover=false, so values a user already saved survive each process start.
     */
    init {
        changeConfig(ConfigName.MicSeatValue.toString(), true, false)
        changeConfig(ConfigName.MicHeadwear.toString(), true, false)
        changeConfig(ConfigName.MicVoiceAnim.toString(), true, false)
        changeConfig(ConfigName.GiftAnim.toString(), true, false)
        changeConfig(ConfigName.CarAnim.toString(), true, false)
        changeConfig(ConfigName.BubbleAnim.toString(), true, false)
        changeConfig(ConfigName.EmotionAnim.toString(), true, false)
        changeConfig(ConfigName.ROOM_MIC_LIST_CHANGE.toString(), true, false)
        changeConfig(ConfigName.ROOM_SEAT_VALUE.toString(), true, false)
        changeConfig(ConfigName.SelectAnim.toString(), true, false)
        changeConfig(ConfigName.ROOM_SEAT_CROWN.toString(), true, false)
    }

    /**
     * Read-modify-write: the block edits a fresh copy from getConfigList(), and only the edited
     * copy is saved. Two overlapping calls can overwrite each other's change.
     */
    private fun doWithConfigList(block: (MutableMap<String, Boolean>) -> Unit) {
        val list = getConfigList()
        block(list)
        KV.setString(FileName, list.toString())
    }
    // 切换规则开关
    // cover 为 true 时覆盖已有设定，否则仅在尚未设定时写入
    fun changeConfig(processName: String, isEnable: Boolean = true, cover: Boolean = true) {
        doWithConfigList {
            // Example: if the map holds GiftAnim=true, changeConfig("GiftAnim", false, false)
            // leaves it true, while the default cover=true sets it to false.
            if (cover) {
                it[processName] = isEnable
            } else if (!it.containsKey(processName)) {
                it[processName] = isEnable
            }
        }
    }

    fun changeSpeedModeDialog(context: FragmentActivity) {
        // Uses the private String overload with default false, so a device that never chose simple
        // mode sees it as off.
        val isOn = this(SpeedMode, false)
        // The negative button acts only when simple mode is on, so its label is the confirm text
        // in that state.
        val btnText = if (isOn) { "确认关闭" } else { "暂时不用" }
        context.showCommDialog(
            title = if (isOn) {
                "您要关闭简洁模式吗"
            } else {
                "开启后将关闭：麦位心动值、麦位头像框、麦位声波动画、麦位皇冠头饰"
            },
            message = if (isOn) { "" } else {
                "如您在房间中感觉到卡顿，可开启简洁模式，将大大提高您的体验"
            },
            positiveButtonText = if (isOn) {
                "暂时不用"
            } else {
                "确认开启"
            },
            positiveAction = {
                if (!isOn) {
                    // speedMode(true) turns off six seat-related flags. GiftAnim, CarAnim,
                    // BubbleAnim, SelectAnim and ROOM_MIC_LIST_CHANGE keep their values. The flags
                    // are saved before the event is posted, so listeners that query flags read the
                    // new values.
                    speedMode(true)
                    changeConfig(SpeedMode, true)
                    EventBus.getDefault().post(CommonEvent(EventType.SpeedMode, true))
                }
            },
            negativeButtonText = btnText,
            negativeAction = {
                if (isOn) {
                    speedMode(false)
                    changeConfig(SpeedMode, false)
                    EventBus.getDefault().post(CommonEvent(EventType.SpeedMode, false))
                }
            },
            customAction = {
                it.tvTitle.textSize = 16f
                it.tvContent.textSize = 12f
                it.tvContent.visibility = if (isOn) {
                    // The message is empty when simple mode is on, so the content view is hidden.
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        )
    }

    /**
     * A missing value or any parse failure gives an empty map, and every flag then falls back to
     * its caller's default.
     */
    fun getConfigList(): MutableMap<String, Boolean> {
        val data = KV.getString(FileName)
        val type = object : TypeToken<Map<String, Boolean>>() {}.type
        val map = runCatching { Gson().fromJson<MutableMap<String, Boolean>>(data, type) }.getOrNull()
        return map ?: mutableMapOf()
    }

    /**
     * Converts each stored entry into a row object for list display.
     */
    fun getConfigToRv(): List<ProcessControlConfig> {
        return getConfigList().map {
            ProcessControlConfig(it.key, it.value)
        }
    }

    // 按配置名查询开关，未配置时返回 defaultReturn
    @JvmOverloads
    operator fun invoke(processName: ConfigName, defaultReturn: Boolean = true): Boolean {
        return this(processName.toString(), defaultReturn)
    }

    /**
     * Runs the block at once on the calling thread, and only when the flag reads true (default
     * true).
     */
    fun invokeAsync(processName: ConfigName, block: () -> Unit) {
        val flag = invoke(processName)
        if (flag) {
            block.invoke()
        }
    }

    // 显示浮窗
    fun showFloatingWindow(context: AppCompatActivity) {
        // The overlay permission is requested first, and the service starts only if it is granted.
        if (controller()) {
            context.requestPermissionWithTips(arrayOf(Manifest.permission.SYSTEM_ALERT_WINDOW)) { granted ->
                if (granted) {
                    val intent = Intent()
                    // Targets the service by an explicit package and class name.
                    intent.component = ComponentName("os.imlive.main", "os.imlive.main.ui.live.util.FloatingWindowService")
                    context.startService(intent)
                }
            }
        }
    }

    // 简洁模式
    fun speedMode(enable: Boolean) {
        // 麦位心动值
        changeConfig(ConfigName.MicSeatValue.toString(), !enable)
        // 麦位头像框
        changeConfig(ConfigName.MicHeadwear.toString(), !enable)
        // 麦位声波动画
        changeConfig(ConfigName.MicVoiceAnim.toString(), !enable)
        // 表情回应（麦位台词）
        changeConfig(ConfigName.EmotionAnim.toString(), !enable)
        // 查询麦位心动值
        changeConfig(ConfigName.ROOM_SEAT_VALUE.toString(), !enable)
        // 麦位王冠头饰
        changeConfig(ConfigName.ROOM_SEAT_CROWN.toString(), !enable)
    }

    private operator fun invoke(processName: String, defaultReturn: Boolean = true): Boolean {
        if (controller()) {
            // A stored value wins over defaultReturn. Every lookup is logged with its key and
            // result.
            val isConfig = getConfigList()[processName] ?: defaultReturn
            LogUtil.logInfoTagged(TAG, "invoke key=$processName, value=$isConfig")
            return isConfig
        } else {
            return true
        }
    }

    /**
     * When this returns false, every flag query returns true and the floating window is not shown.
     */
    private fun controller() = true
}
