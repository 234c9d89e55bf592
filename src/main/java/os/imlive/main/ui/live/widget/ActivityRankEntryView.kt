package os.imlive.main.ui.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import os.imlive.main.data.im.payload.live.ActivityNormalBase
import os.imlive.main.data.im.payload.live.ActivityRankEntryIM
import os.imlive.main.ui.PageRouter

/**
 * The room's entry to an activity's ranking (activity messages of type 5): the activity's icon
 * (the hot icon while the room is first) and the room's place, "第N名", or "未上榜" when it is
 * not ranked or below maxRank; a tap opens the ranking page (popUrl).
 */
class ActivityRankEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconIv = ImageView(context)
    private val rankTv = TextView(context)
    var info: ActivityRankEntryIM? = null
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (28 * resources.displayMetrics.density).toInt()
        addView(iconIv, LayoutParams(size, size))
        rankTv.setTextColor(Color.WHITE)
        rankTv.textSize = 11f
        addView(rankTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        visibility = GONE
        setOnClickListener {
            val url = info?.popUrl
            val activity = context as? FragmentActivity
            if (!url.isNullOrEmpty() && activity != null) {
                PageRouter.jump(activity, url)
            }
        }
    }

    /** Reads the rank entry from the message's extData; a message without one hides the entry. */
    fun update(base: ActivityNormalBase) {
        val entry = base.extData?.let { runCatching { Gson().fromJson(it, ActivityRankEntryIM::class.java) }.getOrNull() }
        info = entry
        if (entry == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        rankTv.text = rankText(entry)
        val icon = if (entry.rank == 1L && !entry.hotAppLiveIcon.isNullOrEmpty()) entry.hotAppLiveIcon else entry.appLiveIcon
        if (!icon.isNullOrEmpty()) {
            Glide.with(this).load(icon).into(iconIv)
        }
    }

    companion object {
        fun rankText(entry: ActivityRankEntryIM): String =
            if (entry.rank <= 0 || (entry.maxRank > 0 && entry.rank > entry.maxRank)) "未上榜" else "第${entry.rank}名"
    }
}
