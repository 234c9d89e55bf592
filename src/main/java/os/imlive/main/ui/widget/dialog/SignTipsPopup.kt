/*
 * Shows a full-screen popup for one sign-in reward, filled in from the given sign item and then
 * restyled from the sign skin. Construction inflates the layout, looks up the views, then runs
 * updateUI, which fills text and images for the reward type and ends by calling changeSkin.
 * addView builds the icon grid when a box holds several awards. Tapping the OK button or the
 * content view dismisses the popup, and show places it in the center of the anchor's window.
 */
package os.imlive.main.ui.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.GlideUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.SignListInfo
import os.imlive.main.data.model.SignSkinX
import os.imlive.main.kt.getString
import os.imlive.main.kt.parseColor
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.SkinUtils

/**
 * @description 签到弹窗
 */
class SignTipsPopup(val context: Context, private val mData: SignListInfo.SignItemInfo) :
    PopupWindow(context) {

    // The content view must be set before the views below are looked up in it
    init {
        // With both sizes set to match parent, the inflated layout covers the whole window, so a
        // tap anywhere on it reaches the content view's click listener set below.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        val view = View.inflate(context, R.layout.dialog_sign_tips, null)
        contentView = view
        setBackgroundDrawable(null)
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
    }

    private val titleTv: TextView = contentView.findViewById(R.id.titleTv)
    private val tips1Tv: TextView = contentView.findViewById(R.id.tips1Tv)
    private val tips2Tv: TextView = contentView.findViewById(R.id.tips2Tv)
    private val acceptTv: TextView = contentView.findViewById(R.id.acceptTv)
    private val okTv: AppCompatTextView = contentView.findViewById(R.id.tv_ok)
    private val flRoot: FrameLayout = contentView.findViewById(R.id.flRoot)
    private val clBg: ConstraintLayout = contentView.findViewById(R.id.clBg)
    private val ivBg: ImageView = contentView.findViewById(R.id.ivBg)
    private val ivImage: AppCompatImageView = contentView.findViewById(R.id.iv_image)
    private val singleRewardLl: LinearLayout = contentView.findViewById(R.id.single_reward_ll)
    private val multipleRewardsLl: LinearLayout = contentView.findViewById(R.id.multiple_rewards_ll)
    private val llTop: LinearLayout = contentView.findViewById(R.id.ll_top)
    private val llBottom: LinearLayout = contentView.findViewById(R.id.ll_bottom)

    /**
     * This block must come after the field declarations, because updateUI reads those view fields
     * and Kotlin runs initializers in the order they are declared.
     */
    init {
        updateUI()
        contentView.run {
            findViewById<View>(R.id.tv_ok)?.setOnClickListener {
                dismiss()
            }
            setOnClickListener {
                dismiss()
            }
            findViewById<View>(R.id.acceptTv)?.setOnClickListener {
            }
        }
    }

    /**
     * Lays out one 50dp square icon per award, up to eight. Indexes 0 to 3 go in the top row and 4
     * to 7 in the bottom row, so 6 awards give 4 icons on top and 2 below.
     */
    private fun addView() {

        var newDatas = mData.awardsInfos
        // Lists longer than eight are cut to their first eight, and the cut list is written back
        // to mData, so the caller's sign item changes as well.
        if (newDatas.size > 8) {
            newDatas = newDatas.subList(0, 8)
            mData.awardsInfos = newDatas
        }
        newDatas.size.let {
            for (i in 0 until it) {
                val view = AppCompatImageView(context).apply {
                    adjustViewBounds = true
                    if (i < 4) {
                        llTop.addView(this)
                    } else {
                        llBottom.addView(this)
                    }
                    (layoutParams as LinearLayout.LayoutParams).apply {
                        marginStart = DensityUtil.dp2px(2.0f)
                        marginEnd = DensityUtil.dp2px(2.0f)
                        height = DensityUtil.dp2px(50)
                        width = DensityUtil.dp2px(50)
                    }
                }
                val data = newDatas[i]
                GlideUtils.loadWithFallback(FloatingApplication.getInstance(), data.icon, view)
            }
        }
    }

    /**
     * Uses the configured sign skin, or SignSkinX.default() when there is no config or no sign
     * skin.
     */
    private fun changeSkin() {
        val skin = SkinUtils.getSkinConfig()?.signSkin ?: SignSkinX.default()
        GlideUtils.loadWithCallbacks(
            context,
            skin.alertBgImg,
            ivBg,
            0,
            0
        ) {
            // flRoot is made visible only inside the callback passed to the background image load,
            // not right away.
            flRoot.visibility = View.VISIBLE
        }
        GlideUtils.loadDrawable(context, skin.alertBtnBgImg, {
            okTv.background = it
        })
        // The title and first tip use the theme color, the second tip and the accept text use the
        // description color, and the OK button uses the button color.
        titleTv.setTextColor(skin.themeTextColor.parseColor(R.color.signln_tips_text))
        tips1Tv.setTextColor(skin.themeTextColor.parseColor(R.color.signln_tips_text))
        tips2Tv.setTextColor(skin.descTextColor.parseColor("#80353434"))
        acceptTv.setTextColor(skin.descTextColor.parseColor(R.color.main_text_color_50))
        okTv.setTextColor(skin.btnTextColor.parseColor(R.color.white))
    }

    private fun updateUI() {
        // This is the first award, or null when the list is empty. The non-box branches then set a
        // null title and pass a null icon.
        val data = mData.awardsInfos.getOrNull(0)
        // A rewardType that matches none of the branches leaves the layout's default content, and
        // only the skin is applied.
        when (mData.rewardType) {
            "BOX" -> {
                titleTv.text = R.string.str_sign_award_title_5.getString()
                tips1Tv.visibility = View.VISIBLE
                // A box with no awards shows just the title and first tip, and loads no icon. One
                // award fills the single image, and two or more switch to the multi-row grid.
                if (mData.awardsInfos.size > 0) {
                    if (mData.awardsInfos.size == 1) {
                        tips2Tv.visibility = View.GONE
                        GlideUtils.loadWithFallback(
                            FloatingApplication.getInstance(),
                            data?.icon,
                            ivImage
                        )
                    } else {
                        singleRewardLl.visibility = View.GONE
                        multipleRewardsLl.visibility = View.VISIBLE
                        addView()
                    }
                }
            }
            "CAR" -> {
                titleTv.text = data?.name
                tips2Tv.text = mData.rewardIntro
                GlideUtils.loadWithFallback(FloatingApplication.getInstance(), data?.icon, ivImage)
            }
            "JEWEL" -> {
                titleTv.text = data?.name
                tips2Tv.text = mData.rewardIntro
                GlideUtils.loadWithFallback(FloatingApplication.getInstance(), data?.icon, ivImage)
            }
            "HEADWEAR" -> {
                titleTv.text = data?.name
                tips2Tv.text = mData.rewardIntro
                GlideUtils.loadWithFallback(FloatingApplication.getInstance(), data?.icon, ivImage)
            }
            "GIFT" -> {
                titleTv.text = data?.name
                tips2Tv.text = mData.rewardIntro
                GlideUtils.loadWithFallback(FloatingApplication.getInstance(), data?.icon, ivImage)
            }

        }
        // Runs after every branch, so the skin colors and backgrounds are applied whatever the
        // reward type.
        changeSkin()
    }

    /**
     * Centers the popup with no offset in the window that the given view belongs to.
     */
    fun show(view: View) {
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }
}
