/*
 * Shows one user's gift wall. The activity reads the target id, avatar, headwear and name from the
 * launching intent. It then requests the wall from UserService and fills a four-column grid and
 * two styled counters. The rule text from the response is kept in giftWallRule, so the tips popup
 * can show it later; until a request succeeds, the popup text stays empty. Tapping a cell opens a
 * preview dialog for that gift. Callers should launch the activity through start so that the extra
 * keys match those read in initView.
 */
package os.imlive.main.ui.me.info.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.GiftWallListParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.UserService
import os.imlive.main.data.model.GiftWallInfo
import os.imlive.main.data.model.GiftWallListBean
import os.imlive.main.databinding.ActivityGiftWallBinding
import os.imlive.main.databinding.ItemGiftWallLayoutBinding
import os.imlive.main.kt.getString
import os.imlive.main.kt.loadNoHolder
import os.imlive.main.loader.ImageLoader
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity
import os.imlive.main.ui.live.dialog.createBaseDialog
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BaseVM
import app.util.GlideUtils
import per.goweii.anylayer.utils.AnimatorHelper

class GiftWallActivity : BaseViewBindingActivity<BaseVM, ActivityGiftWallBinding>() {

    /**
     * Id of the user whose wall is shown. It is 0 when the launching intent carried no tid extra,
     * and it is sent unchanged in the request.
     */
    var tid: Long = 0
    /**
     * Set only by a successful fetch and read by the tips popup's bind callback each time that
     * popup binds its content.
     */
    private var giftWallRule = ""

    override fun initView(savedInstanceState: Bundle?) {
        tid = intent.getLongExtra("tid", 0)
        var head = intent.getStringExtra("head")
        var headwearUrl = intent.getStringExtra("headwearUrl")
        var name = intent.getStringExtra("name")

        GlideUtils.loadPlainImage(this, head, mViewBind.ivHead)
        mViewBind.ivHeadwear.loadNoHolder(headwearUrl)
        mViewBind.userNameTv.text = name

        mViewBind.closeIv.setOnClickListener {
            finish()
        }
        mViewBind.tipsIv.setOnClickListener {
            showPopup()
        }
        // The request starts after the header views are filled, so the avatar, headwear and name
        // appear even if the fetch never succeeds.
        fetchGiftWallList()
    }

    override fun setStatusBar(statusBarColor: Int, isDark: Boolean) = XStatusBarHelper.immersiveStatusBar(this)

    /**
     * Observes the request with the activity as lifecycle owner, so updates stop once it is
     * destroyed. Responses that do not report success are dropped and leave the grid and counters
     * untouched.
     */
    private fun fetchGiftWallList() {
        fetchGiftWallList(tid).observe(this) {
            if (!it.succeed()) return@observe
            val data = it.data as GiftWallInfo

            giftWallRule = data.rule
            initRecycle(data.infoList)

            val allNumFormat = R.string.str_gift_obtain_all_num.getString()
            val allNum = String.format(allNumFormat, data.lightUpNum)

            // Colors and resizes everything except the first four and last four characters of the
            // formatted text. For example, a 12-character string gets the color and 21sp size on
            // characters 4 to 7. setSpan needs start not past end, so the formatted text must be
            // at least eight characters long.
            val allNumText = SpannableString(allNum).apply {
                val orangeColorSpan = ForegroundColorSpan(Color.parseColor("#F7D08D")) //橙色
                val sizeSpan = AbsoluteSizeSpan(21,true) //字号21
                setSpan(orangeColorSpan, 4, length - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(sizeSpan, 4, length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            mViewBind.giftNumTv.text=allNumText

            val obtainNumFormat = R.string.str_gift_obtain_num.getString()
            val obtainNum = String.format(obtainNumFormat, data.lightUpNum, data.infoList.size)

            val obtainNumText = SpannableString(obtainNum).apply {
                val grayColorSpan = ForegroundColorSpan(Color.parseColor("#9E9DA0")) //灰色
                // Grays only as many trailing characters as the total has digits. With 36 gifts,
                // the last two characters are colored, which matches the total only when the
                // format ends with the list size.
                setSpan(grayColorSpan, length - data.infoList.size.toString().length, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }

            mViewBind.obtainNumTv.text=obtainNumText
        }
    }

    private fun initRecycle(items: MutableList<GiftWallListBean>) {
        // Four-column grid. The models are assigned after setup, so each successful fetch replaces
        // the whole list.
        mViewBind.giftWallRV.grid(4).setup {
            addType<GiftWallListBean>(R.layout.item_gift_wall_layout)

            onBind {
                var gift = getModel<GiftWallListBean>()
                var viewBinding = getBinding<ItemGiftWallLayoutBinding>()
                viewBinding.tvGiftName.text = gift.giftName
                // Lit gifts get the colored icon and the lit background. Below the standard, they
                // still show the grey obtained/standard pair; for example, 3 of 10 shows "3/" and
                // "10". Otherwise the standard view is hidden and the count reads "x3".
                if (gift.lightUp) {
                    ImageLoader.load(this@GiftWallActivity, gift.giftIcon, viewBinding.labelIv, null)
                    if (gift.obtainNum < gift.lightUpStandard) {
                        viewBinding.tvGiftCountStandard.visibility = View.VISIBLE
                        viewBinding.tvGiftCountObtain.text = gift.obtainNum.toString() + "/"
                        viewBinding.tvGiftCountObtain.setTextColor(Color.parseColor("#A4A4A4"))
                        viewBinding.tvGiftCountStandard.text = gift.lightUpStandard.toString()
                        viewBinding.tvGiftCountStandard.setTextColor(Color.parseColor("#A4A4A4"))
                    } else {
                        // Visibility and colors are set in every branch because item views are
                        // reused and would otherwise keep the previous gift's state.
                        viewBinding.tvGiftCountStandard.visibility = View.GONE
                        viewBinding.tvGiftCountObtain.text = "x" + gift.obtainNum
                        viewBinding.tvGiftCountObtain.setTextColor(Color.parseColor("#B290B9"))
                    }
                    viewBinding.giftBgLayout.setBackgroundResource(R.mipmap.ic_wall_item_bg)
                } else {
                    // Unlit gifts always get a black-and-white icon and the progress pair,
                    // whatever the counts are.
                    ImageLoader.loadBlackWhite(this@GiftWallActivity, gift.giftIcon, viewBinding.labelIv, null)
                    viewBinding.tvGiftCountStandard.visibility = View.VISIBLE
                    viewBinding.tvGiftCountObtain.text = gift.obtainNum.toString() + "/"
                    viewBinding.tvGiftCountObtain.setTextColor(Color.parseColor("#A4A4A4"))
                    viewBinding.tvGiftCountStandard.text = gift.lightUpStandard.toString()
                    viewBinding.tvGiftCountStandard.setTextColor(Color.parseColor("#A4A4A4"))
                    viewBinding.giftBgLayout.setBackgroundResource(R.mipmap.ic_wall_item_not_bg)
                }

            }
            // getModel here resolves the model of the tapped cell, so the preview shows that gift.
            R.id.giftLayout.onFastClick { showGiftWallPreviewDialog(getModel()) }
        }.models = items
    }

    /**
     * A null name or description falls back to empty text. Each view lookup is null-safe, so a
     * missing id only skips that field. The icon is loaded with the application context rather
     * than the activity.
     */
    fun showGiftWallPreviewDialog(bean: GiftWallListBean) {
        createBaseDialog(R.layout.dialog_gift_wall_preview, 17, false) { layer, _ -> with(layer) {
            findViewById<AppCompatTextView>(R.id.tv_gift_name)?.text = bean.giftName ?: ""
            findViewById<AppCompatTextView>(R.id.tv_gift_price)?.text = bean.expensePrice.toString()
            findViewById<AppCompatTextView>(R.id.tv_gift_description)?.text = bean.showTips ?: ""
            GlideUtils.loadPlainImage(FloatingApplication.getInstance(), bean.giftIcon, findViewById<AppCompatImageView>(R.id.iv_gift_icon))
            findViewById<HTextView>(R.id.tv_sure)?.setOnClickListener { dismiss() }
        } }
    }

    /**
     * Anchors the how-to-light popup below giftNumTv, centered horizontally and dismissed by
     * touches outside it, sliding in and out from the top. The rule text is written from
     * giftWallRule whenever the content binds.
     */
    private fun showPopup() {
        val popupLayer = per.goweii.anylayer.AnyLayer.popup(mViewBind.giftNumTv)
            .apply {
                setAlign(per.goweii.anylayer.popup.PopupLayer.Align.Direction.VERTICAL, per.goweii.anylayer.popup.PopupLayer.Align.Horizontal.CENTER, per.goweii.anylayer.popup.PopupLayer.Align.Vertical.BELOW, true)
                setOutsideTouchToDismiss(true)
                setContentView(R.layout.popup_gift_wall_how_light)
                setAnimator(object : per.goweii.anylayer.Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator = AnimatorHelper.createTopInAnim(target)
                    override fun createOutAnimator(target: View): Animator = AnimatorHelper.createTopOutAnim(target)
                })
            }
            .addDataBindCallback {
                it.requireViewById<AppCompatTextView>(R.id.tv_description).text = giftWallRule

            }
        if (popupLayer.isShown) {
            popupLayer.dismiss()
        } else {
            popupLayer.show()
        }

    }

    companion object {
        /**
         * The uid argument is stored under the "tid" key that initView reads, and null strings are
         * passed through as they are.
         */
        fun start(
            context: Context,
            uid: Long,
            head: String?,
            headwearUrl: String?,
            name: String?
        ) {
            Intent(context, GiftWallActivity::class.java).apply {
                putExtra("tid", uid)
                putExtra("head", head)
                putExtra("headwearUrl", headwearUrl)
                putExtra("name", name)
                context.startActivity(this)
            }
        }
    }

    /**
     * Wraps GiftWallListParam(1, tid) in BaseParam and returns the service's LiveData. The
     * no-argument overload above is the only caller shown, and it subscribes to the result.
     */
    private fun fetchGiftWallList(tid: Long): LiveData<BaseResponse<GiftWallInfo>> {
        return ServiceFactory.create(UserService::class.java).fetchGiftWallList2(
            BaseParam(
                GiftWallListParam(
                    1,
                    tid
                )
            )
        )
    }
}
