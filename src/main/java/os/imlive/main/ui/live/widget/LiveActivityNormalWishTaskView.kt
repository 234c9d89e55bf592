/*
 * Shows a floating wish-list label "curNum/total" that is visible only while total is above zero.
 * Wish-task data comes from three places: the JSON extData of a pushed activity payload, a room
 * view-model request made for admins, or direct assignment. Each of these ends in initWishTask,
 * which refreshes the text and the visibility. Every visibility change is passed to a listener,
 * which createFloatView installs to show or dismiss its overlay; changes made before that call are
 * not replayed. Clicks open the task url, and a reusable web-view dialog shows activity urls until
 * the view is detached.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import os.imlive.main.R
import os.imlive.main.data.http.response.request
import os.imlive.main.data.im.payload.live.ActivityNormalBase
import os.imlive.main.data.model.ActivityNormalWishTask
import os.imlive.main.kt.createFloatView
import os.imlive.main.kt.getDp
import os.imlive.main.kt.notNull
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.dialog.CommonWebViewDialog
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.RoomViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import app.util.LogUtil
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class LiveActivityNormalWishTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defSyle: Int = 0
) : ConstraintLayout(context, attrs, defSyle) {
    /**
     * The lazy cast throws on first use if the view was inflated with a context that is not a
     * BaseActivity.
     */
    private val mContext by lazy { context as BaseActivity }
    private val tvWishTask: TextView? by lazy {
        findViewById<TextView>(R.id.tvWishTask)
    }
    /**
     * Scoped to the activity, so this is the same RoomViewModel instance the activity holds.
     */
    val vm: RoomViewModel by lazy { ViewModelProvider(mContext).get(RoomViewModel::class.java) }

    /**
     * Every assignment re-parses extData; a payload of any other type leaves wishTask unchanged.
     */
    var base: ActivityNormalBase? = null
        set(value) {
            field = value
            LogUtil.logInfoTagged("WISH_TASK", "base: $value")
            printExtData()

        }
    var activityDialog: CommonWebViewDialog? = null

    var wishTask: ActivityNormalWishTask? = null
        set(value) {
            field = value
            initWishTask()
        }

    private fun initWishTask() {
        wishTask?.let {
            // For example, curNum 2 and total 5 show "心愿单 2/5", while total 0 hides the view. A
            // null wishTask leaves the view as it was.
            changeVisible(it.total > 0)
            tvWishTask?.text = buildString {
                append("心愿单 ")
                append("${it.curNum}")
                append("/")
                append("${it.total}")
            }
        }
    }

    init {
        inflate(context, R.layout.view_live_activity_normal_wish_task, this)
        // The view stays hidden until a wish task with a positive total arrives.
        changeVisible(false)

        clickNoRepeat { clickWishTask() }
    }

    fun clickWishTask() {
        wishTask.notNull({
            PageRouter.jump(mContext, it.url)
        }, { LogUtil.logInfoTagged("WISH_TASK", "wishTask is null") })

    }

    private fun changeVisible(visible: Boolean) {
        this.visibility = if (visible) View.VISIBLE else View.GONE
        // The listener fires on every call, even when the visibility does not change.
        onWishTaskVisibleListener?.onVisibleChange(visible)
    }

    interface OnWishTaskVisibleListener {
        fun onVisibleChange(visible: Boolean)
    }

    var onWishTaskVisibleListener: OnWishTaskVisibleListener? = null

    fun createFloatView(): per.goweii.anylayer.overlay.OverlayLayer = mContext.createFloatView(this, { _, _ ->
        clickWishTask()
    }, 0, false, 1.0f, -0.76f, 1.0f, 0.0f, 1.0f, 1.0f, 0L, 1.0f, 1.0f, marginRight = getDp(10)).apply {
        // This replaces any listener set earlier, so only the most recently created overlay
        // follows the visibility.
        onWishTaskVisibleListener = object : OnWishTaskVisibleListener {
            override fun onVisibleChange(visible: Boolean) {
                if (visible) this@apply.show() else this@apply.dismiss()
            }
        }
    }

    // Only an activity of type 4 carries the wish task in its extData
    private fun printExtData() {
        base?.takeIf { it.type == 4 }?.let {
            // A null or malformed extData sets wishTask to null, which initWishTask ignores, so
            // the label keeps its last state.
            wishTask = it.extData?.run {
                runCatching {
                    Gson().fromJson(this,
                        ActivityNormalWishTask::class.java)
                }.getOrNull()

            }
        }
    }

    fun entryRoomAfterStartGame() {
        if (LiveVoiceManager.getInstance().isAdmin()) {
            // The response replaces wishTask, which refreshes the label through its setter.
            vm.getRoomWishTaskProgress().request(mContext) {
                wishTask = it
            }
        } else {
            // Non-admins never see the view here, whatever data it holds.
            changeVisible(false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    fun showActivityDialog(url: String?) {
        // The first call builds the dialog from the decoded url. Later calls dismiss the existing
        // dialog and reuse it, so their url only reaches it through judgeShow.
        val url1 = if (activityDialog != null) {
            activityDialog?.dismiss()
            url
        } else {
            try {
                URLDecoder.decode(url, "UTF-8").let {
                    activityDialog = CommonWebViewDialog(mContext, it)
                    url
                }
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                url
            }
        }
        try {
            // url1 is still the raw url here, so every call decodes it exactly once.
            activityDialog?.judgeShow(URLDecoder.decode(url1, "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    fun destroy() {
        // A second call does nothing, because the field is already null.
        activityDialog?.dismiss()
        activityDialog = null
    }


}
