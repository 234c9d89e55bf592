/*
 * A card that inflates the chat share layout and shows one of two share styles from a
 * ChatShareInfo: type 0 is a room share with a hot value and a cover fixed at 221dp high, and type
 * 1 is a moment share whose cover is cropped and resized to its bitmap's aspect ratio. The lazy
 * view fields only resolve correctly after init has inflated the layout. Building the view also
 * loads a PAG animation from assets into the live view and starts it.
 */
package os.imlive.main.ui.msg.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import app.util.GlideUtils
import app.util.LogUtil
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.data.im.payload.chat.ChatShareInfo
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor

@SuppressLint("CustomViewStyleable")
class ChatShareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    val groupShareRoom by lazy { findViewById<Group>(R.id.groupShareRoom) }
    val tvShareRoomHotValue by lazy { findViewById<TextView>(R.id.tvShareRoomHotValue) }
    val pagLive by lazy { findViewById<PAGView>(R.id.pagLive) }
    val ivShareCover by lazy { findViewById<ImageView>(R.id.ivShareCover) }

    val groupShareDynamic by lazy { findViewById<Group>(R.id.groupShareDynamic) }


    /**
     * 分享内容
     */
    var shareInfo: ChatShareInfo? = null
        set(value) {
            field = value
            // Assigning null only stores it; the views keep whatever the last share showed.
            value?.let { info ->
                groupShareRoom?.visibility = if (info.shareType == 0) View.VISIBLE else View.GONE
                groupShareDynamic?.visibility = if (info.shareType == 1) View.VISIBLE else View.GONE
                // FIT_XY is the default for room covers; the moment branch replaces it with
                // CENTER_CROP.
                ivShareCover?.scaleType = ImageView.ScaleType.FIT_XY
                // The same params object is changed and assigned back so the new height takes
                // effect.
                val params = ivShareCover?.layoutParams
                if (info.shareType == 0) {
                    tvShareRoomHotValue?.text = "${info.hotValue}"
                    GlideUtils.loadWithFallback(context, info.coverUrl, ivShareCover)
                    params?.height = 221.dp()
                    ivShareCover?.layoutParams = params
                } else {
                    ivShareCover?.scaleType = ImageView.ScaleType.CENTER_CROP
                    GlideUtils.loadWithCompletion(
                        context,
                        info.momentVideoCover,
                        ivShareCover
                    ) {
                        // Runs once the moment cover has loaded and expects a BitmapDrawable.
                        // Example: a 1000x2000 bitmap at a density where 168dp is 504px gives
                        // 2000*504/1000 = 1008px high, using integer division.
                        val drawable = ivShareCover?.drawable as BitmapDrawable
                        // 按图片宽高比缩放到 168dp 宽
                        params?.height = drawable.bitmap.height * 168.dp() / drawable.bitmap.width
                        ivShareCover?.layoutParams = params
                    }
                }
            }
        }

    init {
        // Both the card and the inflated root are made transparent.
        this.setBackgroundColor(getResColor(R.color.transparent_color))
        View.inflate(context, R.layout.view_chat_share, this)
            .setBackgroundColor(getResColor(R.color.transparent_color))

        pagLive?.run {
            val pagPath = "pag/chat_share_room.pag"
            if (pagPath.isEmpty()) return@run
            // The asset manager is tried first, then the same string as a plain file path.
            var liveFile = PAGFile.Load(context.assets, pagPath)
            if (liveFile == null) {
                liveFile = PAGFile.Load(pagPath)
            }
            if (null == liveFile) {
                LogUtil.logInfoTagged("PAG", "pag load error file = $liveFile")
                return@run
            }
            // The composition takes the file's own size, so the file layer fills it exactly.
            val liveComposition = PAGComposition.Make(liveFile.width(), liveFile.height())
            liveFile.setTimeStretchMode(0)
            liveComposition.addLayer(liveFile)
            setComposition(liveComposition)
            setRepeatCount(0)
            addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(pagView: PAGView?) {}
                override fun onAnimationEnd(pagView: PAGView?) {}
                override fun onAnimationCancel(pagView: PAGView?) {}
                override fun onAnimationRepeat(pagView: PAGView?) {}
                override fun onAnimationUpdate(pagView: PAGView?) {}
            })

            // Playback starts at construction, before any share info is set.
            play()
        }
    }

}
