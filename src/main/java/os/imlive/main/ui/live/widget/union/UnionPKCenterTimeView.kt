/*
 * Shows a centred countdown badge for a guild PK at exactly 30, 20 and 10 seconds left, each with
 * its own looping PAG background. The constructor inflates the layout, loads three PAG files into
 * three PAGViews and starts them all playing, so they keep running while hidden. updateUI only
 * swaps the shared seconds image, reveals the matching PAG view and passes a hide block to
 * countDownCoroutines.
 */
package os.imlive.main.ui.live.widget.union

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.LogUtil
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import org.libpag.PAGTimeStretchMode
import org.libpag.PAGView
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines

/**
 * Des:公会pk结束时间，10，20，30秒的时候显示动画
 *
 */
class UnionPKCenterTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val pagViewBg30 by lazy { findViewById<PAGView>(R.id.pagViewBg30) }
    private val pagViewBg20 by lazy { findViewById<PAGView>(R.id.pagViewBg20) }
    private val pagViewBg10 by lazy { findViewById<PAGView>(R.id.pagViewBg10) }
    private val acivSeconds by lazy { findViewById<AppCompatImageView>(R.id.acivSeconds) }

    init {
        // This must run first, because every lazy view property above looks up its view in this
        // inflated layout and would find nothing before it.
        inflate(context, R.layout.view_union_pk_center_time, this)

        // 居中
        pagViewBg30.setScaleMode(PAGScaleMode.Zoom)
        pagViewBg20.setScaleMode(PAGScaleMode.Zoom)
        pagViewBg10.setScaleMode(PAGScaleMode.Zoom)

        // One nullable slot is reused by all three load blocks, and each block reassigns it before
        // testing for null.
        var file: PAGFile?
        // 30s
        file = PAGFile.Load(context.assets, "pag/union_pk_time_fire_red.pag")
            ?: PAGFile.Load("pag/union_pk_time_fire_red.pag")
        // Loading tries the asset manager first, then the same relative path as a file. When both
        // return null, the animation is skipped and that view stays empty.
        if (file == null) {
            LogUtil.e("PAG", "pag load error file = $file")
        } else {
            // None keeps the file's own timing rather than stretching it to the composition's
            // duration.
            file.setTimeStretchMode(PAGTimeStretchMode.None)
            // The composition takes the file's own width and height, so the Zoom mode set above
            // scales the whole animation uniformly into the view.
            val pageComposition = PAGComposition.Make(file.width(), file.height())
            pageComposition.addLayer(file)
            pagViewBg30.setComposition(pageComposition)
            // 设置pag动画重复,i说明：1是默认值，0是永不停止，>1时就是相应次数
            pagViewBg30.setRepeatCount(0)
            pagViewBg30.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationCancel(pagView: PAGView?) {

                }

                override fun onAnimationEnd(pagView: PAGView?) {

                }

                override fun onAnimationRepeat(pagView: PAGView?) {

                }

                override fun onAnimationStart(pagView: PAGView?) {

                }

                override fun onAnimationUpdate(pagView: PAGView?) {

                }
            })
            // Playback starts here even though no view is shown yet. With a repeat count of 0 the
            // animation keeps looping, so a view made visible later shows it partway through a
            // cycle.
            pagViewBg30.play()
        }

        // 20s
        file = PAGFile.Load(context.assets, "pag/union_pk_time_fire_blue.pag")
            ?: PAGFile.Load("pag/union_pk_time_fire_blue.pag")
        // These are the same steps as the 30-second block, using the blue file for pagViewBg20.
        if (file == null) {
            LogUtil.e("PAG", "pag load error file = $file")
        } else {
            file.setTimeStretchMode(PAGTimeStretchMode.None)
            val pageComposition = PAGComposition.Make(file.width(), file.height())
            pageComposition.addLayer(file)
            pagViewBg20.setComposition(pageComposition)
            // 设置pag动画重复,i说明：1是默认值，0是永不停止，>1时就是相应次数
            pagViewBg20.setRepeatCount(0)
            pagViewBg20.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationCancel(pagView: PAGView?) {

                }

                override fun onAnimationEnd(pagView: PAGView?) {

                }

                override fun onAnimationRepeat(pagView: PAGView?) {

                }

                override fun onAnimationStart(pagView: PAGView?) {

                }

                override fun onAnimationUpdate(pagView: PAGView?) {

                }
            })
            pagViewBg20.play()
        }

        // 10s
        file = PAGFile.Load(context.assets, "pag/union_pk_time_fire_yellow.pag")
            ?: PAGFile.Load("pag/union_pk_time_fire_yellow.pag")
        // These are the same steps again, using the yellow file for pagViewBg10.
        if (file == null) {
            LogUtil.e("PAG", "pag load error file = $file")
        } else {
            file.setTimeStretchMode(PAGTimeStretchMode.None)
            val pageComposition = PAGComposition.Make(file.width(), file.height())
            pageComposition.addLayer(file)
            pagViewBg10.setComposition(pageComposition)
            // 设置pag动画重复,i说明：1是默认值，0是永不停止，>1时就是相应次数
            pagViewBg10.setRepeatCount(0)
            pagViewBg10.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationCancel(pagView: PAGView?) {

                }

                override fun onAnimationEnd(pagView: PAGView?) {

                }

                override fun onAnimationRepeat(pagView: PAGView?) {

                }

                override fun onAnimationStart(pagView: PAGView?) {

                }

                override fun onAnimationUpdate(pagView: PAGView?) {

                }
            })
            pagViewBg10.play()
        }
    }

    /**
     * Only the exact values 10, 20 and 30 do anything, and any other time, such as 15 or 0, leaves
     * every view unchanged. Each branch sets the image before making it visible.
     */
    fun updateUI(time: Int) {
        if (time == 10) {
            acivSeconds.setImageResource(R.mipmap.ic_union_pk_center_time10)
            acivSeconds.visibility = View.VISIBLE
            pagViewBg10.visibility = View.VISIBLE
            // The block hides this background and the shared seconds image. Because acivSeconds is
            // shared, a block from an earlier call hides it too, whatever number it shows at that
            // moment.
            1.countDownCoroutines {
                pagViewBg10.visibility = View.GONE
                acivSeconds.visibility = View.GONE
            }
        } else if (time == 20) {
            acivSeconds.setImageResource(R.mipmap.ic_union_pk_center_time20)
            acivSeconds.visibility = View.VISIBLE
            pagViewBg20.visibility = View.VISIBLE
            1.countDownCoroutines {
                pagViewBg20.visibility = View.GONE
                acivSeconds.visibility = View.GONE
            }
        } else if (time == 30) {
            acivSeconds.setImageResource(R.mipmap.ic_union_pk_center_time30)
            acivSeconds.visibility = View.VISIBLE
            pagViewBg30.visibility = View.VISIBLE
            1.countDownCoroutines {
                pagViewBg30.visibility = View.GONE
                acivSeconds.visibility = View.GONE
            }
        }
    }
}
