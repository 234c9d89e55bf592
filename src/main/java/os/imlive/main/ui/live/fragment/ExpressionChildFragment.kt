/*
 * Loads one column's expressions through ExpressionViewModel, splits them into pages of ten and
 * shows each page as a BaseExpressionFragment in a ViewPager2, with an optional dot indicator. The
 * init block inflates the layout and calls initList. Each successful result refills list, sets
 * mPageSize, rebuilds the indicator and then calls initFragments. mContext is cast both to
 * ViewModelStoreOwner and to AppCompatActivity, so it must be both.
 */
package os.imlive.main.ui.live.fragment

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import app.util.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.http.param.ExpressionInfo
import os.imlive.main.data.http.param.ExpressionNew
import os.imlive.main.ui.live.adapter.ViewPager2CommonAdapter
import os.imlive.main.ui.live.adapter.ExpressionItemAdapter
import os.imlive.main.ui.widget.banner.PageControl
import os.imlive.main.vm.ExpressionViewModel
import kotlin.math.ceil

class ExpressionChildFragment(
    var mContext: Context?,
    columnId: Long,
    nobleLimit: Boolean,
    private val isShowPageControl:Boolean = true
) : LinearLayout(mContext),
    PageControl.OnPageControlListener {
    var index:Int = 0

    /**
     * Computed as ceil(list.size / 10), so 23 expressions give 3 pages.
     */
    var mPageSize = 0//页数
    var expressionViewModel: ExpressionViewModel? = null
    private val fragments by lazy { ArrayList<BaseExpressionFragment>() }
    var pageControl: PageControl? = null
    private var mViewPager: ViewPager2? = null
    private var mLlPageControl: LinearLayout? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    val list = ArrayList<ExpressionNew>()
    var listener: ExpressionItemAdapter.OnClickListener? = null
    var columnId: Long? = columnId
    var nobleLimit: Boolean? = nobleLimit

    init {
        LayoutInflater.from(mContext).inflate(R.layout.fragment_expression_child, this, true)
        mViewPager = findViewById(R.id.view_pager)
        mLlPageControl = findViewById(R.id.ll_page_control)

        // Throws ClassCastException if mContext is not a ViewModelStoreOwner.
        expressionViewModel = ViewModelProvider(mContext as ViewModelStoreOwner).get(ExpressionViewModel::class.java)
        initList()
    }

    private fun initFragments() {
        var fragment: BaseExpressionFragment?
        fragments.clear()
        (0 until mPageSize).forEach {
            val data = arrayListOf<ExpressionNew>()
            (0 until 10).forEach { indes ->
                if (it * 10 + indes >= list.size) return@forEach
                val index = it * 10 + indes
                data.add(list[index])
            }
            // Without a listener the fragment is null and no page is added. If listener is still
            // unset when data arrives, the pager gets an empty adapter.
            fragment = listener?.let { listener ->
                BaseExpressionFragment().newIntent(data, listener)
            }
            fragment?.let { fragm -> fragments.add(fragm) }
        }
        // The let only guards null. A non-null context that is not an AppCompatActivity throws
        // here.
        val appCompatActivity = mContext?.let { mContext as AppCompatActivity }
        mViewPager?.adapter = appCompatActivity?.let { activity ->
            ViewPager2CommonAdapter(
                activity.supportFragmentManager,
                activity.lifecycle,
                fragments
            )
        }

        // Drops the previous callback first, so repeated results do not stack callbacks on the
        // pager.
        pageChangeCallback?.let { mViewPager?.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (isShowPageControl) {
                    // While scrolling, position is the leftmost visible page, so the indicator
                    // follows it.
                    pageControl?.moveToPosition(position)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        }
        pageChangeCallback?.let { mViewPager?.registerOnPageChangeCallback(it) }


    }

    private fun initList() {
        columnId?.let {
            // The activity is the lifecycle owner, so every later emission rebuilds the list,
            // indicator and pages.
            expressionViewModel?.getListExpression(it)?.observe(mContext as AppCompatActivity, { re ->
                if (re.succeed()) {
                    list.clear()
                    list.addAll((re.data as ExpressionInfo).configList)

                    // Dividing by 10.0 keeps the partial last page, so 23 gives 3 and not 2. An
                    // empty list gives 0 pages.
                    mPageSize = ceil(list.size / 10.0).toInt()
                    if (isShowPageControl){
                        mLlPageControl?.visibility = View.VISIBLE
                        // Removes the old indicator before any new one is added. With one page or
                        // none, no indicator is created.
                        mLlPageControl?.removeAllViews()
                        pageControl = null
                        if (mPageSize > 1) {
                            pageControl = PageControl(mContext, mPageSize, Color.WHITE, 6)
                            pageControl?.setOnPageControlListener(this@ExpressionChildFragment)
                            mLlPageControl?.addView(pageControl)
                        }
                    }else{
                        mLlPageControl?.visibility = View.GONE
                    }
                    initFragments()
                } else {
                    // On failure only the message is shown; the previous list and pages stay.
                    ToastUtils.showToast(re.msg)
                }
            })
        }
    }

    /**
     * Indicator callbacks are received but ignored.
     */
    override fun onPageControl(any: Any) {
    }
}
