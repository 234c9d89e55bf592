/*
 * Shows a daily sign-in dialog built from a SignListInfo passed through the fragment arguments.
 * showSignResultDialog stores the data and shows the dialog. initData then reads it into
 * signListInfo and mData. initView turns each task into a tile, splits the tiles into two weighted
 * rows, wires the clicks and applies the skin last. Taps on the sign button go to
 * OnSignInListener. Dismissal goes to OnDismissListener, and the dismissNotified flag coordinates
 * onDismiss and onDestroy so that only onDismiss or onDestroy calls it.
 */
package os.imlive.main.ui.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.util.GlideUtils
import app.util.LogUtil.logErrorWithTag as loge
import cn.numeron.drawable.Shape
import cn.numeron.drawable.shape
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.kt.getDp
import os.imlive.main.kt.parseColor
import os.imlive.main.ui.widget.StrokeTextView
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.SkinUtils
import os.imlive.main.vm.BaseVM
import os.imlive.main.databinding.DialogSignNewBinding

class NewSignDialog : BaseDialog2<BaseVM, DialogSignNewBinding>() {
    private var signListInfo: os.imlive.main.data.model.SignListInfo?=null
    private var onSignInListener: OnSignInListener?=null
    /**
     * After initData this is never null; it is an empty list when there are no tasks.
     */
    var mData: List<os.imlive.main.data.model.SignListInfo.SignItemInfo>?=null
    private var onDismissListener: OnDismissListener?=null
    /**
     * Set by onDismiss so that onDestroy skips a second dismiss notification.
     */
    private var dismissNotified = false

    /** 换肤 */
    private fun changeSkin() {
        // Falls back to the default skin when there is no skin config or it has no sign skin.
        val signSkin = SkinUtils.getSkinConfig()?.signSkin ?: os.imlive.main.data.model.SignSkinX.Companion.`default`()
        GlideUtils.loadWithCallbacks(
            context,
            signSkin.mainBgImg,
            mViewBind.ivBg,
            0,
            0,
            {
                // flRoot is made visible inside the background load callback, so the dialog
                // appears together with its background image.
                mViewBind.flRoot.isVisible = true
            }
        )
        GlideUtils.loadDrawable(context, signSkin.mainBtnBgImg) {
            mViewBind.signTv.background = it
        }
    }

    /**
     * Adjusts, in place, the LayoutParams the LinearLayout created during addView. The inflated
     * view has none before that, so the cast fails if this runs first. Width 0 with a weight
     * shares the row width by weight.
     */
    private fun createHorizontalLayoutParam(
        childView: View, weight: Float
    ): LinearLayout.LayoutParams {
        val layoutParams: LinearLayout.LayoutParams =
            childView.getLayoutParams() as LinearLayout.LayoutParams
        layoutParams.marginEnd = DensityUtil.dp2px(5.5f)
        layoutParams.height = DensityUtil.dp2px(84)
        layoutParams.width = 0
        layoutParams.weight = weight
        return layoutParams
    }

    /**
     * Builds one tile. finishFlag 1 draws it dimmed with the signed mark, 2 draws it highlighted,
     * and any other value draws it normally.
     */
    private fun getSignItemView(data: os.imlive.main.data.model.SignListInfo.SignItemInfo): View {
        val view = View.inflate(activity, R.layout.layout_sign_item_new, null)
        val contentLayout = view.findViewById<RelativeLayout>(R.id.content_rl)
        val tvNum = view.findViewById<StrokeTextView>(R.id.tv_num)
        val ivImage = view.findViewById<AppCompatImageView>(R.id.iv_image)
        val ivSigned: ImageView = view.findViewById<AppCompatImageView>(R.id.iv_already_sign)
        val tvDay = view.findViewById<AppCompatTextView>(R.id.tv_day)
        val ivTips = view.findViewById<ImageView>(R.id.iv_tips)
        var itemTimeTextNormalColor = 0
        var itemTimeTextSelectedColor = 0
        var itemSelectedBgColor = 0
        var itemNormalBgColor = 0
        var itemNumTextColor = 0
        loge("signSkin", "signSkin = ${SkinUtils.getSkinConfig()?.signSkin}")
        val signSkin = SkinUtils.getSkinConfig()?.signSkin ?: os.imlive.main.data.model.SignSkinX.Companion.`default`()
        loge("signSkin", "signSkin = $signSkin")

        // Every tile reapplies the dialog background, button background and button text colour,
        // and changeSkin loads the background and button images again afterwards.
        GlideUtils.loadImage(context, signSkin.mainBgImg, mViewBind.ivBg)

        GlideUtils.loadDrawable(context, signSkin.mainBtnBgImg) {
            mViewBind.signTv.background = it
        }
        // Uses color_text_common when the skin's button colour cannot be used.
        mViewBind.signTv.setTextColor(
            signSkin.btnTextColor.parseColor(R.color.color_text_common)
        )

        itemTimeTextNormalColor = signSkin.itemTimeTextNormalColor.parseColor()
        itemTimeTextSelectedColor = signSkin.itemTimeTextSelectedColor.parseColor()
        itemSelectedBgColor = signSkin.itemSelectedBgColor.parseColor()
        itemNormalBgColor = signSkin.itemNormalBgColor.parseColor()

        itemNumTextColor = signSkin.itemNumTextColor.parseColor()

        GlideUtils.loadImage(
            requireContext(),
            signSkin.itemSignedImg,
            ivSigned
        )
        GlideUtils.loadImage(
            requireContext(),
            signSkin.itemQuestionImg,
            ivTips
        )
        tvNum.setColor(signSkin.itemNumShadowColor)
        // The normal time colour is set for every tile; only case 2 overrides it below.
        tvDay.setTextColor(itemTimeTextNormalColor)
        tvNum.setTextColor(itemNumTextColor)
        when (data.finishFlag) {
            1 -> {
                contentLayout.background = shape(Shape.RECTANGLE) {
                    solid(itemNormalBgColor)
                    corners(getDp(11))
                }
                // Alpha 0.4 applies to the whole content layout, so already-signed tiles look
                // faded.
                contentLayout.setAlpha(0.4f)
                ivSigned.visibility = View.VISIBLE
            }

            2 -> {
                tvDay.setTextColor(itemTimeTextSelectedColor)
                contentLayout.background = shape(Shape.RECTANGLE) {
                    solid(itemSelectedBgColor)
                    corners(getDp(11))
                }
                ivSigned.visibility = View.GONE
            }

            else -> {
                contentLayout.background = shape(Shape.RECTANGLE) {
                    solid(itemNormalBgColor)
                    corners(getDp(11))
                }
                ivSigned.visibility = View.GONE
            }
        }
        tvDay.text = data.name
        tvNum.text = data.description
        GlideUtils.loadWithFallback(
            FloatingApplication.getInstance(),
            data.icon,
            ivImage
        )

        // The awards popup anchors to the tile and opens only when the item has at least one
        // award.
        view.setOnClickListener(View.OnClickListener {
            if (data.awardsInfos.size == 0) {
                return@OnClickListener
            }
            SignTipsPopup(requireContext(), data).show(view)
        })
        return view
    }

    override fun initData() {
        super.initData()
        // The key must match the one used in showSignResultDialog. The nullable cast gives null
        // when the argument is missing.
        val dataSign = arguments?.getSerializable("data") as os.imlive.main.data.model.SignListInfo?
        signListInfo = dataSign
        // A null signListInfo, a null task list or an empty task list all give a fresh empty
        // ArrayList.
        mData =
            if (signListInfo == null || signListInfo!!.userSignTaskList == null
                || signListInfo!!.userSignTaskList.isEmpty()
            ) ArrayList() else dataSign!!.userSignTaskList
        // The dialog closes on back press and on touches outside its window.
        isCancelable = true
        setCanceledOnTouchOutside(true)
    }

    override fun initView() {
        if (mData != null) {
            // Indices 0–3 go to the top row and the rest to the bottom. With seven items the top
            // row has weights 1+1+1+1. The bottom row has items 4 and 5 at weight 1 and item 6 at
            // weight 2, so both rows total 4. With eight items, every tile gets weight 1.
            for ((index, signItemInfo) in mData!!.withIndex()) {
                val signItemView: View = getSignItemView(signItemInfo)
                // addView must come before createHorizontalLayoutParam so the child has
                // LinearLayout params to change.
                if (index < 4) {
                    mViewBind.llTop.addView(signItemView)
                    createHorizontalLayoutParam(signItemView, 1.0F)
                } else {
                    mViewBind.llBottom.addView(signItemView)
                    // With seven items the last one in the bottom row takes double width
                    createHorizontalLayoutParam(
                        signItemView,
                        if (index == 6 && mData!!.size == 7) 2.0f else 1.0f
                    )
                }
            }
        }
        // Tapping the backdrop dismisses the dialog. The empty listener makes clRoot clickable, so
        // taps on the panel stop there and do not dismiss.
        mViewBind.flRoot.setOnClickListener { dismiss() }
        mViewBind.clRoot.setOnClickListener { }
        mViewBind.signTv.setOnClickListener(View.OnClickListener {
            // Ignores rapid repeat taps so onSignIn is not fired twice.
            if (CommonUtils.isMultipleClicks())
                return@OnClickListener
            // Does nothing when no data was passed. Otherwise it hands this dialog and lid to the
            // listener.
            signListInfo?.apply {
                onSignInListener?.onSignIn(this@NewSignDialog, lid)
            }
        })

        // Runs after the tiles are built, setting the button and background images once more.
        changeSkin()
    }

    /**
     * MATCH_PARENT for both height and width makes the dialog window fill the screen.
     */
    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_sign_new

    /**
     * onDismissListener is called here only when onDismiss has not already reached it.
     */
    override fun onDestroy() {
        // Covers the case where the fragment is destroyed without onDismiss having run.
        if (!dismissNotified) onDismissListener?.onDismiss()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The flag is set before the listener runs, so the later onDestroy skips it.
        dismissNotified = true
        onDismissListener?.onDismiss()
        super.onDismiss(dialog)
    }

    interface OnSignInListener {
        fun onSignIn(dialog: BaseDialog, lid: Int)
    }

    fun setOnSignInListener(listener: OnSignInListener) {
        this.onSignInListener = listener
    }

    interface OnDismissListener{
        fun onDismiss()
    }

    fun setOnDismissListener(listener: OnDismissListener){
        this.onDismissListener = listener
    }
    companion object {
        /**
         * Shows the dialog at once, tagged with the class simple name, and returns it so the
         * caller can attach listeners.
         */
        fun showSignResultDialog(
            manager: FragmentManager, signInResult: os.imlive.main.data.model.SignListInfo
        ): NewSignDialog {
            val instance = NewSignDialog()
            val arguments = Bundle()
            arguments.putSerializable("data", signInResult)
            instance.setArguments(arguments)
            instance.show(manager, NewSignDialog::class.simpleName)
            return instance
        }
    }
}
