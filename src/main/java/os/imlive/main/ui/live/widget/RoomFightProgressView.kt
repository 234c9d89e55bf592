/*
 * Shows a two-sided fight score: the bar gets both totals, the text views show them in thousands
 * format, and an animated flash is moved to the bar's split point. Construction draws a zero state
 * and starts an SVGA animation and an auto-playing WebP. updateUI drops stale updates by
 * timestamp. Detaching stops both animations and resets the ordering state.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.MalformedURLException
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.getDp2px
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater

class RoomFightProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val roomFightProgressBar: RoomFightProgressBar by lazy {
        findViewById(R.id.roomFightProgressBar)
    }
    private val actvRedScore: AppCompatTextView by lazy {
        findViewById(R.id.actvRedScore)
    }
    private val actvBlueScore: AppCompatTextView by lazy {
        findViewById(R.id.actvBlueScore)
    }
    private val svgaIvFight: SVGAImageView by lazy {
        findViewById(R.id.svgaIvFight)
    }
    private val sdvFightFlash: SimpleDraweeView by lazy {
        findViewById(R.id.sdvFightFlash)
    }
    private val viewToRule: View by lazy {
        findViewById(R.id.viewToRule)
    }
    private val svgaParser: SVGAParser by lazy {
        SVGAParser(context)
    }

    // 为 true 时，下一次 onSizeChanged 的宽度会被记录到 widthOnSizeChanged
    private var initNeedWidthOnSizeChanged: Boolean = false
    /**
     * Fallback bar width for updateFightFlashLayout; it stays 0 until a size change arrives while
     * the flag above is set.
     */
    private var widthOnSizeChanged: Int = 0

    /**
     * Timestamp of the last applied update; 0 means no ordering is in force, so the next update is
     * applied whatever its timestamp.
     */
    private var timestamp: Long = 0

    init {
        inflate(context, R.layout.view_room_fight_progress, this)
        initView()
    }

    private fun initView() {
        timestamp = 0
        viewToRule.setOnClickListener {
            context.startActivity(
                NoTitleWebViewActivity.newIntent(
                    context,
                    UrlConfig.getRoomFightRule()
                )
            )
        }

        val typeFace = Typeface.createFromAsset(context.assets, "fonts/DIN-BoldItalic.otf")
        actvRedScore.typeface = typeFace
        actvBlueScore.typeface = typeFace

        // Shows 0 to 0 without moving the flash, because the bar has no measured width during
        // construction; the flag set next lets the first onSizeChanged record one.
        updateUI(0, 0, 0, false)
        initNeedWidthOnSizeChanged = true

        startAnimFight()
        startAnimFightFlash()
    }

    // 雷霆对决大楼
    private fun startAnimFight() {
        try {
            svgaParser.decodeFromAssets(
                "svga/room_fight_fight.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onError() {}
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        activityValid(context) {
                            svgaIvFight.setImageDrawable(SVGADrawable(videoItem))
                            svgaIvFight.startAnimation()
                        }
                    }
                },
                null
            )
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    // 雷霆对决闪电
    private fun startAnimFightFlash() {
        val draweeControllerBuilder = Fresco.newDraweeControllerBuilder()
            .setUri("asset:///room_fight_fight_flash.webp")
        draweeControllerBuilder.setAutoPlayAnimations(true)
        val animatedDrawableController = draweeControllerBuilder.build()
        sdvFightFlash.controller = animatedDrawableController
    }

    private fun updateFightFlashLayout() {
        // Bar width used for placement: the bar's current width, else the width captured in
        // onSizeChanged, else the screen width minus 20dp.
        val layoutWidth = let {
            var w = roomFightProgressBar.width
            if (w <= 0) {
                w = widthOnSizeChanged
            }
            // 防止 onSizeChanged 因为什么恶魔原因没回调
            if (w <= 0) {
                w = DensityUtil.getScreenWidth() - getDp2px(20F).toInt()
            }
            w
        }
        val leftWidthRatio = roomFightProgressBar.leftWidthRatio
        val layoutParams = sdvFightFlash.layoutParams as LayoutParams
        // Puts the flash at the split point, shifted left by half of 12dp; e.g. width 1000px,
        // ratio 0.3 and getDp2px(12F) of 36 give 300 - 18 = 282px.
        layoutParams.marginStart = (layoutWidth * leftWidthRatio - getDp2px(12F) / 2).toInt()
        // -1 is ConstraintLayout's UNSET, so the end constraint is dropped and only the start
        // margin positions the flash.
        layoutParams.endToEnd = -1
        sdvFightFlash.layoutParams = layoutParams
    }

    private fun updateUIData(leftNum: Long, rightNum: Long, updateLayout: Boolean = true) {
        roomFightProgressBar.leftNum = leftNum
        roomFightProgressBar.rightNum = rightNum
        NumberFormater.thousandFormatNumber(leftNum.toDouble(), actvRedScore)
        NumberFormater.thousandFormatNumber(rightNum.toDouble(), actvBlueScore)
        if (updateLayout) {
            updateFightFlashLayout()
        }
    }

    private fun destroy() {
        svgaIvFight.stopAnimation(true)
        sdvFightFlash.clearAnimation()
        initNeedWidthOnSizeChanged = false
        timestamp = 0
    }

    /**
     * Only the first size change after init is stored; later resizes leave widthOnSizeChanged as
     * it was, and the bar's own width is preferred when non-zero.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (initNeedWidthOnSizeChanged) {
            widthOnSizeChanged = w
            initNeedWidthOnSizeChanged = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    fun updateUI(
        leftNum: Long, rightNum: Long, timestamp: Long,
        updateLayout: Boolean = true
    ) {
        // Non-positive timestamps always apply and reset ordering; positive ones apply only when
        // strictly newer. E.g. with 100 stored, 90 and 100 are dropped, 0 applies and resets, and
        // then 50 applies.
        if (timestamp <= 0) {
            this.timestamp = 0
            updateUIData(leftNum, rightNum, updateLayout)
        } else {
            if (timestamp > this.timestamp) {
                this.timestamp = timestamp
                updateUIData(leftNum, rightNum, updateLayout)
            }
        }
    }
}
