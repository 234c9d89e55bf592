/*
 * Shows a paged picker of chat expressions. On construction it inflates its layout, asks the
 * expression view model for the "CHAT" class list, and, when the result succeeds, builds one child
 * fragment per column config, hands them to the ViewPager, and builds an icon tab strip bound to
 * that pager. The host context is cast to both ViewModelStoreOwner and LifecycleOwner, so it must
 * be both. The click listener is copied into fragments only when they are built, so only a
 * listener set before the observed result arrives reaches them.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import os.imlive.main.R
import os.imlive.main.data.http.param.ColumnConfig
import os.imlive.main.data.http.param.ExpressClass
import os.imlive.main.ui.live.adapter.ExpressionClassAdapter
import os.imlive.main.ui.live.adapter.ExpressionItemAdapter
import os.imlive.main.ui.live.fragment.ExpressionChildFragment
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.ExpressionViewModel

import app.util.GlideUtils

/**
 * PackageName: os.imlive.main.ui.live.dialog
 */
class SendExpressionView : LinearLayout {

    var mContext: Context? = null
    //vp
    var mViewPager: ViewPager? = null
    var position: Int = 0

    /**
     * Created on first use, which is initList during construction; the provider returns the same
     * instance to other callers using the same owner.
     */
    private val expressionViewModel by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(ExpressionViewModel::class.java)
    }

    /**
     * Stays null until setListener; fragments built while it is null keep a null listener.
     */
    private var listener: ExpressionItemAdapter.OnClickListener? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.dialog_send_expression_chat, this)
        mViewPager = findViewById(R.id.vp_content)
        // Runs last so the pager is already found before the observer can use it.
        initList()
    }

    private fun initList() {
        // Every successful emission rebuilds the adapter and the tab strip; a failed result leaves
        // the pager as it was.
        expressionViewModel.getClassExpression("CHAT").observe(mContext as LifecycleOwner, Observer {
            if (it.succeed()) {
                val data = it.data as ExpressClass
                val json = mutableListOf<String>()
                val fragmentList = mutableListOf<ExpressionChildFragment>()
                // Icon URLs and fragments are added in the same order, so page i, tab i and column
                // config i match; three configs give three pages and three tabs.
                data.columnConfigs.forEach { columnConfig ->
                    json.add(columnConfig.iconUrl)
                    val fragment = ExpressionChildFragment(
                        mContext,
                        columnConfig.columnId,
                        columnConfig.nobleLimit,
                        false
                    )
                    fragment.listener = listener
                    fragmentList.add(fragment)
                }
                mViewPager?.adapter = ExpressionClassAdapter(json, fragmentList)
                // A limit equal to the page count keeps every page alive once created; with zero
                // configs ViewPager falls back to its minimum of 1.
                mViewPager?.offscreenPageLimit = json.size
                initIndicator(data.columnConfigs)
            }
        })
    }

    private fun initIndicator(list: MutableList<ColumnConfig>) {
        val magicIndicator = findViewById<View>(R.id.magic_indicator) as MagicIndicator
        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Reads the same list the pages were built from, so tab count equals page count.
                return list.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val imageView = ImageView(context)
                imageView.adjustViewBounds = true
                GlideUtils.loadWithFallback(context, list[index].iconUrl, imageView)
                // Each tab is a 30dp square icon with 8dp side margins and a 6dp top margin.
                val layoutParams = FrameLayout.LayoutParams(
                    DensityUtil.dp2px(30),
                    DensityUtil.dp2px(30)
                )
                layoutParams.setMargins(
                    DensityUtil.dp2px(8),
                    DensityUtil.dp2px(6),
                    DensityUtil.dp2px(8),
                    0
                )
                commonPagerTitleView.setContentView(imageView, layoutParams)
                commonPagerTitleView.setOnClickListener {
                    // Tapping a tab selects the page with the same index; the bound helper then
                    // moves the highlight.
                    mViewPager!!.currentItem = index
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val wrapPagerIndicator = WrapPagerIndicator(context)
                // Translucent white fill drawn behind the selected tab; zero padding keeps it to
                // the tab bounds, with 4dp rounded corners.
                wrapPagerIndicator.fillColor = Color.parseColor("#1AFFFFFF")
                wrapPagerIndicator.horizontalPadding = 0
                wrapPagerIndicator.verticalPadding = 0
                wrapPagerIndicator.setRoundRadius(DensityUtil.dp2px(4).toFloat())
                return wrapPagerIndicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // Forwards pager scroll and selection events to the indicator so the highlight follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager)
    }

    /**
     * Affects only fragments created after this call.
     */
    fun setListener(listener: ExpressionItemAdapter.OnClickListener) {
        this.listener = listener
    }

}
