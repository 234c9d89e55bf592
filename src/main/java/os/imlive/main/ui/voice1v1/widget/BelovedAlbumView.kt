/*
 * Shows the about text and up to four photos from a HeartbeatLineInfo, using views from the layout
 * inflated in init. Assigning heartbeatLineInfo fills the views, and tapping a photo opens a
 * preview of the whole photo list. BelovedInsufficientEvent states drive an alpha animation on the
 * view itself.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setup
import app.util.GlideUtils
import os.imlive.main.R
import os.imlive.main.data.model.HeartbeatLineInfo
import os.imlive.main.kt.alphaGoneAnim
import os.imlive.main.kt.dp
import os.imlive.main.kt.urlPreview
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_DEFAULT
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_REMIND
import os.imlive.main.ui.voice1v1.evenbus.BelovedInsufficientEvent

class BelovedAlbumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val rvAlbum by lazy { findViewById<RecyclerView>(R.id.rvAlbum) }

    private val tvText by lazy { findViewById<TextView>(R.id.tvText) }

    /**
     * The hosting context must be an AppCompatActivity; the cast happens on first use, when Glide
     * loads or a preview opens.
     */
    private val activity by lazy { context as AppCompatActivity }

    init {
        View.inflate(context, R.layout.view_beloved_album, this)
    }

    var heartbeatLineInfo: HeartbeatLineInfo? = null
        set(value) {
            field = value
            value?.let { initView(it) }
        }

    private fun initView(info: HeartbeatLineInfo) {
        tvText?.apply {
            text = info.about
            visibility = if (info.about.isNotEmpty()) View.VISIBLE else View.GONE
        }

        rvAlbum?.setup {
            addType<String>(R.layout.item_moment_detail_image)
            onBind {
                GlideUtils.loadImage(activity, getModel<String>(), findView<ImageView>(R.id.iv))
                val clParent = findView<ConstraintLayout>(R.id.clParent)
                // Each cell is forced to 56dp square with an 8dp end margin, overriding the item
                // layout's own size.
                clParent.layoutParams = ConstraintLayout.LayoutParams(56.dp(), 56.dp()).apply {
                    marginEnd = 8.dp()
                }
            }
            onClick(R.id.clParent) {
                // The preview receives the full list, so the adapter position indexes into it
                // directly.
                info.photoList?.urlPreview(adapterPosition, findView<View>(R.id.clParent), activity)
            }
        }?.models = info.photoList?.take(info.photoList.size.coerceAtMost(4))
        rvAlbum?.visibility =
            if (info.photoList.isNullOrEmpty()) View.GONE else View.VISIBLE

    }

    fun onBelovedInsufficientEvent(e: BelovedInsufficientEvent) {
        // Default passes false and remind passes true to alphaGoneAnim; any other state is
        // ignored.
        when (e.state) {
            BELOVED_STATE_DEFAULT -> {
                alphaGoneAnim(this, false)
            }
            BELOVED_STATE_REMIND -> {
                alphaGoneAnim(this, true) {

                }
            }
        }
    }
}
