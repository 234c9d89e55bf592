/*
 * Shows a bottom sheet of expressions for one module type and sends the tapped expression to the
 * matching room. `onCreate` sets up the window and then calls `initList`. `initList` observes the
 * category request; for each category it builds a child fragment for the `ViewPager`, then builds
 * the icon tab strip with `initIndicator`. All child fragments share one `listener`. It applies a
 * noble check and the `canClick` gate, then passes the tap to one of three send helpers. Each
 * helper observes a one-shot result, resets `canClick` at once or after a cooldown, and dismisses
 * the dialog. `mContext` is cast to both `ViewModelStoreOwner` and `LifecycleOwner`, so the
 * constructor context must implement both.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import java.util.ArrayList
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.ColumnConfig
import os.imlive.main.data.http.param.ExpressClass
import os.imlive.main.data.http.param.ExpressionNew
import os.imlive.main.ui.live.adapter.ExpressionClassAdapter
import os.imlive.main.ui.live.adapter.ExpressionItemAdapter
import os.imlive.main.ui.live.fragment.ExpressionChildFragment
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.activity.VipActivity
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.ExpressionViewModel
import app.util.GlideUtils
import app.util.ToastUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * `moduleType` picks the category list and the send route; "LIVE", "ROOM" and "ULIVE" each send,
 * and any other value only resets `canClick`.
 */
class SendExpressionDialog(
    context: Context,
    private var moduleType: String,
    uLiveType: Long
) : Dialog(context, R.style.TranDialogStyle) {
    private var mContext: Context = context
    /**
     * The lookup is lazy, so it only succeeds once `setContentView` in `onCreate` has run;
     * `findViewById` returns a platform type, which is why later uses need `?.` or `!!`.
     */
    private val mViewPager by lazy { findViewById<ViewPager>(R.id.vp_content) }

    /**
     * Shared by `listener` and the three send helpers; it is false while a request is pending and
     * during the cooldown after a successful send.
     */
    private var canClick = true


    /**
     * `ViewModelProvider.get` returns the instance held by the host's store, so this dialog shares
     * it with anything else in that owner that asks for `ExpressionViewModel`.
     */
    private val expressionViewModel: ExpressionViewModel by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(ExpressionViewModel::class.java)
    }


    /**
     * Builds one icon tab per entry in `list`; it must receive the same configs, in the same
     * order, that produced the pager pages, so that tab i maps to page i.
     */
    private fun initIndicator(list: List<ColumnConfig>) {
        val indicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        //初始化CommonNavigator
        val navigator = CommonNavigator(mContext)
        //设置适配器
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            //设置导航指示器的颜色、间距、圆角
            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                // Draws a filled rounded block behind the selected title; zero padding makes it
                // match the title view's size.
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = Color.parseColor("#24263E")
                indicator.horizontalPadding = 0
                indicator.verticalPadding = 0
                indicator.roundRadius = DensityUtil.dp2px(6).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                //CommonPagerTitleView是自定义标题视图，显示图标
                val titleView = CommonPagerTitleView(context)
                //执行标题的图片布局，设置图片内容及布局参数
                val icon = ImageView(context)
                icon.adjustViewBounds = true
                GlideUtils.loadWithFallback(context, list[index].iconUrl, icon)
                // The icon is a 30dp square with 8dp side margins and a 6dp top margin inside the
                // title view.
                val layoutParams = FrameLayout.LayoutParams(DensityUtil.dp2px(30), DensityUtil.dp2px(30))
                layoutParams.setMargins(
                    DensityUtil.dp2px(8),
                    DensityUtil.dp2px(6),
                    DensityUtil.dp2px(8),
                    0
                );
                //设置标题视图布局，包含：图片，设置图片与左、上、右，间距
                titleView.setContentView(icon, layoutParams)

                //设置标题视图点击监听事件
                titleView.setOnClickListener {
                    // Tapping a tab only moves the pager; the indicator follows through the `bind`
                    // call below.
                    mViewPager!!.currentItem = index
                }
                return titleView

            }
        }
        // `ViewPagerHelper.bind` forwards the pager's scroll and selection events so the indicator
        // highlights the current page.
        indicator.navigator = navigator

        //绑定mViewPager
        ViewPagerHelper.bind(indicator, mViewPager)

    }

    private fun initList() {
        // The observer stays attached for the host's lifecycle, and each successful emission
        // rebuilds the adapter and the tabs from scratch.
        expressionViewModel.getClassExpression(moduleType).observe(mContext as LifecycleOwner, Observer {
            if (it.succeed()) {
                val mData = it.data as ExpressClass
                val columnList = ArrayList<String>()
                val columnVpData = ArrayList<ExpressionChildFragment>()
                // Titles and fragments are added in the same loop, so titles, pages and tabs share
                // indexes.
                mData.columnConfigs.forEach { item ->
                    columnList.add(item.columnName)
                    val expressionChildFrament = ExpressionChildFragment(
                        mContext, item.columnId, item.nobleLimit, false
                    )
                    // This first access creates the lazy `listener`, and every fragment receives
                    // the same instance.
                    expressionChildFrament.listener = listener
                    columnVpData.add(expressionChildFrament)
                }
                mViewPager?.adapter = ExpressionClassAdapter(
                    columnList, columnVpData
                )
                // Setting the limit to the column count keeps every page alive; for example, 4
                // columns give a limit of 4, so no page fragment is destroyed while the user
                // swipes.
                mViewPager?.offscreenPageLimit = columnList.size
                initIndicator(mData.columnConfigs)

            }
        })
    }

    private val listener by lazy {
        object: ExpressionItemAdapter.OnClickListener {
            override fun onClickExpression(
                expression: ExpressionNew,
                position: Int,
                dynamicTime: Long
            ) {

                val userInfo = FloatingApplication.getInstance().getUserInfo()
                var userBase = userInfo?.getUserBase()

                // The check blocks only when the expression requires noble status and the VIP
                // level equals "none" or ""; if `userBase` is null, both comparisons are false and
                // the send goes ahead.
                if (expression.nobleLimit && (userBase?.getVipLevel() == "none" || userBase?.getVipLevel() == "")) {
                    // Offers a button that opens `VipActivity`; the method returns before
                    // `canClick` is touched, so no cooldown starts.
                    CommDialog.Builder(mContext)
                        .setShowMultiButton(false)
                        .setTitle("提示")
                        .setContent("您目前还不是贵族身份")
                        .setConfirmBtnText("了解贵族")
                        .setConfirmClickListener {
                            var intent =
                                Intent(mContext, VipActivity::class.java)
                            mContext.startActivity(intent)
                        }.build()
                    return
                }

                // canClick is cleared when a send starts and restored if it fails, so failed sends
                // never start the cooldown.
                if (!canClick) {
                    ToastUtils.showToast("别发送太快啦")
                    return
                }
                // Clearing the flag before the request goes out rejects a second tap while the
                // first is pending; the `else` branch restores it when the module type has no
                // route.
                canClick = false
                // The target id is read from the matching manager singleton at tap time, and
                // `expression.dynamicTime` becomes the cooldown length.
                when (moduleType) {
                    "LIVE" -> { // 直播
                        sendExpressionLive(
                            expression.expressionId,
                            LiveLinkerManager.instance.anchorUid,
                            expression.dynamicTime
                        )
                    }
                    "ROOM" -> { // 语音房
                        sendExpressionRoom(
                            expression.expressionId,
                            LiveVoiceManager.instance.unRoomId,
                            expression.dynamicTime
                        )
                    }
                    "ULIVE" -> { // 联盟
                        sendExpressionULive(
                            expression.expressionId,
                            LiveUnionManager.instance.lid,
                            expression.dynamicTime
                        )
                    }
                    else -> canClick = true
                }
            }
        }
    }


    /*---------------------------------------------------------------------------网络请求---------------------------------------------------------------------------*/

    // 发送直播表情
    private fun sendExpressionLive(id: Long, mUid: Long, delayMillis: Long) {
        val liveData = expressionViewModel.sendExpressionLive(id, mUid)
        liveData.observe(mContext as LifecycleOwner, Observer {
            // Removing the observers right away means only the first result is handled, and later
            // emissions from this `LiveData` are ignored.
            liveData.removeObservers(mContext as LifecycleOwner)
            if (!it.succeed()) {
                canClick = true
                ToastUtils.showToast(it.msg)
            } else {
                //成功后禁止按钮点击
                canClick = false
                // `Handler()` uses the current thread's looper, which is the main thread inside a
                // `LiveData` observer; for example, with a `dynamicTime` of 3000, any tap within 3
                // seconds of a success gets the "too fast" toast.
                Handler().postDelayed({
                    canClick = true
                }, delayMillis)
            }
            // The dialog closes on both success and failure; the delayed reset still runs after
            // dismissal, but it only affects this instance, and a new dialog starts with
            // `canClick` true.
            if (isShowing) dismiss()
        })
    }

    // 发送语音房表情
    private fun sendExpressionRoom(id: Long, mRoomId: Long, delayMillis: Long) {
        // Voice-room sends also pass the user's current seat index from `LiveVoiceLinkerManager`.
        val liveData = expressionViewModel.sendExpressionRoom(
            id,
            LiveVoiceLinkerManager.instance.getMySeatIndex(),
            mRoomId
        )
        liveData.observe(mContext as LifecycleOwner, Observer {
            liveData.removeObservers(mContext as LifecycleOwner)
            if (!it.succeed()) {
                canClick = true
                ToastUtils.showToast(it.msg)
            } else {
                //成功后禁止按钮点击
                canClick = false
                Handler().postDelayed({
                    canClick = true
                }, delayMillis)
            }
            if (isShowing) dismiss()
        })
    }

    // 可加入联盟的直播表情,发送表情
    private fun sendExpressionULive(id: Long, lid: Long, delayMillis: Long) {
        // Union sends are addressed by `lid` and follow the same result handling as the other two
        // helpers.
        val liveData = expressionViewModel.sendExpressionULive(id, lid)
        liveData.observe(mContext as LifecycleOwner, Observer {
            liveData.removeObservers(mContext as LifecycleOwner)
            if (!it.succeed()) {
                canClick = true
                ToastUtils.showToast(it.msg)
            } else {
                //成功后禁止按钮点击
                canClick = false
                Handler().postDelayed({
                    canClick = true
                }, delayMillis)
            }
            if (isShowing) dismiss()
        })
    }

    /**
     * `setContentView` must come before `initList`, because the lazy `mViewPager` and the
     * indicator lookup depend on the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_send_expression)
        val window = window
        val wl = window?.attributes
        wl?.width = WindowManager.LayoutParams.MATCH_PARENT
        wl?.height = WindowManager.LayoutParams.WRAP_CONTENT
        wl?.gravity = Gravity.BOTTOM
        wl?.windowAnimations = R.style.BottomAnim
        // Zero decor padding and a transparent background let the full-width bottom layout reach
        // the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.attributes = wl
        initList()
    }
}
