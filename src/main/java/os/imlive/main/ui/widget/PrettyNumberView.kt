/*
 * Shows a user's pretty number in a styled badge alongside or instead of the plain short ID, and
 * copies the IDs when tapped. Attributes read in init, or calls to setIdInfo, fill number and
 * shortId. updateVisible then decides which parts show. Assigning numberConfig restyles the badge
 * background, icon and text colour through updateResource.
 */
package os.imlive.main.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.util.DrawableUtil
import app.util.GlideUtils
import app.util.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.AuspiciousConfig
import os.imlive.main.kt.copyUid
import kotlin.text.toLongOrNull

/**
 * 靓号、uid展示，默认展示uid
 */
class PrettyNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr){

    /**
     * These lookups resolve lazily on first use, which is after init has inflated the layout into
     * this view.
     */
    private val tvLiangNumber by lazy { findViewById<TextView>(R.id.tvLiangNumber) }
    private val llLiangNumber by lazy { findViewById<LinearLayout>(R.id.llLiangNumber) }
    private val ivIcon by lazy { findViewById<ImageView>(R.id.ivIcon) }
    private val tvShortId by lazy { findViewById<TextView>(R.id.tvShortId) }
    private val ivCopy by lazy { findViewById<ImageView>(R.id.ivCopy) }
    private val tvCopy by lazy { findViewById<TextView>(R.id.tvCopy) }
    private val emptyView by lazy { findViewById<View>(R.id.empty_view) }
    /**
     * Assigning number or shortId directly does not refresh the display; setIdInfo or another path
     * into updateVisible must follow.
     */
    var number:String = ""
    var shortId:String = ""
    var shortIdPrefix:String = "ID："

    // 设置ID颜色，需要手动解析
    var shortIdColor:String = ""
        set(value) {
            field = value
            if (value.isNotEmpty()) tvShortId?.setTextColor(Color.parseColor(value))
        }

    // 设置shortId的字号
    var shortIdTvSize = 10f
        set(value) {
            field = value
            // A size of 0 is ignored, so the text keeps its current size.
            if (value != 0f) tvShortId?.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }


    // 靓号配置，设置后更新靓号资源
    var numberConfig: AuspiciousConfig? = null
        set(value) {
            field = value
            // A null config changes nothing, so the previous badge styling stays in place.
            value?.let { updateResource(it.bgUrl, it.iconUrl, it.color) }
        }

    // 是否显示复制
    var showCopy: Boolean = false
        set(value) {
            field = value
            // The next updateVisible call recomputes ivCopy from showIvCopy && showCopy, so this
            // VISIBLE does not persist when showIvCopy is false.
            ivCopy?.visibility = if (value) View.VISIBLE else View.GONE
        }

    // 靓号与ID同时显示
    var showTogether: Boolean = false
        set(value) {
            field = value
            updateVisible()
        }

    // 点击控件是否复制
    var canCopy: Boolean = true
        set(value) {
            field = value
            // Clicks are also gated by canCopy inside the listener set in init.
            isClickable = value
        }

    // 是否是房间
    var isRoom:Boolean = false

    // 是否用图标显示复制
    private var showIvCopy:Boolean = false

    // 更新资源的封装
    private fun updateResource(frameImg:String?, iconImg:String?, numberTextColor: String?) {
        llLiangNumber?.let {
            DrawableUtil.loadDrawableAsync(it.context, frameImg) { drawable ->
                it.background = drawable
            }
        }
        ivIcon?.let {
            val icon = iconImg?.trim() ?: ""
            // A null or blank URL hides the icon but still passes the empty string to the loader.
            it.isVisible = icon.isNotEmpty()
            GlideUtils.loadWithFallback(it.context, icon, it)
        }
        try {
            // Only a "#" followed by six characters is used as given: "#00FF00" works, while
            // "#0F0" or "red" falls back to "#FFF000". A value like "#GGGGGG" passes that check
            // but makes parseColor throw, so the catch applies the default.
            tvLiangNumber?.setTextColor(getRealTextColor(numberTextColor,"#FFF000"))
        }catch (e:IllegalArgumentException){
            tvLiangNumber?.setTextColor(getRealTextColor("#FFF000", ""))
            LogUtil.logError("靓号文字颜色：不支持解析此颜色值:${numberTextColor}")
        }
    }

    // 设置靓号、ID显示
    @SuppressLint("SetTextI18n")
    private fun updateVisible() {
        // "0" counts as having no pretty number, the same as an empty string.
        val isNumberVisible = number.isNotEmpty() && number != "0"
        llLiangNumber?.isVisible = isNumberVisible
        tvLiangNumber?.text = number
        tvShortId?.let {
            // The ID is hidden only when a pretty number shows and showTogether is false. For
            // example, number "888" with showTogether false shows only the badge.
            it.isVisible = !(isNumberVisible && !showTogether)
            it.text = "$shortIdPrefix$shortId"
        }
        // The spacer appears only when both the badge and the ID are visible.
        emptyView?.isVisible = llLiangNumber?.isVisible == true && tvShortId?.isVisible == true

        // 文字复制按钮
        tvCopy?.isVisible = !showIvCopy && showCopy

        // 图标复制按钮
        ivCopy?.isVisible = showIvCopy && showCopy
    }

    // 设置靓号、ID及靓号配置
    fun setIdInfo(n:String, id:String, config:AuspiciousConfig?) {
        this.number = n
        this.shortId = id
        // The config setter restyles the badge before the visibility refresh below.
        this.numberConfig = config
        updateVisible()
    }

    // 解析靓号文字颜色，无效时使用默认颜色
    private fun getRealTextColor(numberTextColor:String?, defaultColor:String):Int {
        return if (numberTextColor.isNullOrEmpty()) {
            Color.parseColor(defaultColor)
        } else if (!numberTextColor.startsWith("#") || numberTextColor.length != 7) {
            Color.parseColor(defaultColor)
        } else {
            Color.parseColor(numberTextColor)
        }
    }

    /**
     * The showCopy and showTogether setters run updateVisible before showIvCopy and the prefix are
     * read, so the final updateVisible call settles the state.
     */
    init {
        View.inflate(context, R.layout.view_pretty_number, this)
        context.obtainStyledAttributes(attrs, R.styleable.PrettyNumberView).apply {
            number = getString(R.styleable.PrettyNumberView_psNumber)?:""
            shortId = getString(R.styleable.PrettyNumberView_psShortId)?:""
            showCopy = getBoolean(R.styleable.PrettyNumberView_psShowCopy, false)
            showTogether = getBoolean(R.styleable.PrettyNumberView_psShowTogether, false)
            isRoom = getBoolean(R.styleable.PrettyNumberView_psIsRoom, false)
            showIvCopy = getBoolean(R.styleable.PrettyNumberView_psShowIvCopy, false)

            // 设置ID的颜色
            shortIdColor = getString(R.styleable.PrettyNumberView_psShortIdColor)?:"#8B8B8E"
            shortIdTvSize = getFloat(R.styleable.PrettyNumberView_psShortIdTvSize, 10f)


            // 显示ID前缀文字
            shortIdPrefix = getString(R.styleable.PrettyNumberView_psShortIdPrefix)?:"ID："
            recycle()
        }

        updateVisible()
        setOnClickListener {
            if (canCopy) {
                // IDs that are not numeric reach copyUid as null. The label passed depends on
                // isRoom.
                context.copyUid(shortId.toLongOrNull(), number.toLongOrNull(), false, if (isRoom)"房间ID" else "UID")
            }
        }
    }

}
