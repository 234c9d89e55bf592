/*
 * Shows one user slot in a PK top row: a head frame, round avatar, name, badge icon and a corner
 * icon chosen from an XML attribute. Assigning user redraws these views, and null resets them to
 * an empty slot. Tapping opens the user info dialog only while a user is set.
 */
package os.imlive.main.ui.live.widget.voice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.util.GlideUtils
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.main.R
import os.imlive.main.data.model.UserBase
import os.imlive.main.kt.load
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.loader.ImageLoader

@SuppressLint("Recycle")
class LiveVoicePkTopViewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Every assignment, including null or the same value, triggers a full redraw through
     * setUserInfo.
     */
    var user: UserBase? = null
        set(value) {
            field = value
            setUserInfo(value)
        }
    /**
     * 0 selects the MVP icon and any other value the charm icon; the setter loads it right away,
     * so the layout must already be inflated.
     */
    private var userRole = 0
        set(value) {
            field = value
            val res: Int = if (field == 0) {
                R.drawable.icon_fight_mvp;
            } else {
                R.drawable.icon_fight_charm;
            }
            ivType?.let { GlideUtils.loadResourceId(context, res, it) }
        }
    /**
     * Lazy, so the first lookup is cached; reading it before inflation would cache null for good.
     */
    private val ivType: ImageView? by lazy {
        findViewById<ImageView>(R.id.ivType)
    }

    init {
        // Must come before userRole is set, since its setter looks up ivType.
        inflate(context, R.layout.view_voice_linker_item_pk_top_user, this)

        // 根据xml配置，设置view的类型
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.LiveVoicePkTopViewItem)

        val styleType = ta.getInt(0, 0)
        userRole = styleType
        ta.recycle()
        setOnClickListener {
            user?.apply {
                (context as? FragmentActivity).showUserInfoDialog(uid, hideUser, avatar, name)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private fun setUserInfo(user: UserBase?) {
        // Skips all loading once the hosting activity is destroyed, leaving the views as they
        // were.
        if (context is Activity && (context as Activity).isDestroyed) {
            return
        }
        if (user?.headwearUrl.isNullOrEmpty()) {
            findViewById<SimpleDraweeView>(R.id.headFrameImg).visibility =
                INVISIBLE
        } else {
            findViewById<SimpleDraweeView>(R.id.headFrameImg).visibility = VISIBLE
            user?.headwearUrl?.let {
                findViewById<SimpleDraweeView>(R.id.headFrameImg)
                    .load(it)
            }
        }
        findViewById<ImageView>(R.id.headImg).visibility = VISIBLE
        ImageLoader.loadCircle(
            context,
            user?.avatar,
            findViewById<ImageView>(R.id.headImg),
            R.drawable.comm_head_round
        )
        // A null user or null name shows a fixed placeholder text.
        findViewById<TextView>(R.id.setNameTv).text = user?.name ?: "虚位以待"

        // iconUrl wins over vipTag: iconUrl empty with vipTag set shows vipTag, both set shows
        // iconUrl, and both empty or a null user hides the icon.
        if (user?.iconUrl.isNullOrEmpty() && !user?.vipTag.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.iconUrlImg).visibility = VISIBLE
            GlideUtils.loadWithFallback(
                context,
                user?.vipTag,
                findViewById<ImageView>(R.id.iconUrlImg)
            )
        } else if (user?.iconUrl.isNullOrEmpty().not()) {
            findViewById<ImageView>(R.id.iconUrlImg).visibility = VISIBLE
            GlideUtils.loadWithFallback(
                context,
                user?.iconUrl,
                findViewById<ImageView>(R.id.iconUrlImg)
            )
        } else {
            findViewById<ImageView>(R.id.iconUrlImg).visibility = GONE
        }
    }

}
