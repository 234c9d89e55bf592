/*
 * A ViewPager2 of center-cropped images fills the frame; setImageList swaps the item list and
 * rebinds, and start schedules turnPage, a runnable that advances one page and reposts itself
 * every delayMillis. Detaching from the window cancels the runnable and reattaching restarts it
 * with the stored delay, so the carousel pauses while off screen.
 */
package os.imlive.main.ui.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import os.imlive.main.ui.dynamic.entity.DynamicBanner

/**
 * 动态页顶部轮播：按间隔自动翻页，点击回调当前条目的数据。
 */
class DynamicBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val pager = ViewPager2(context)
    private var images: List<*> = emptyList<Any>()
    private var onBannerListener: ((Any?) -> Unit)? = null
    private var delayMillis = 0L

    private val turnPage = object : Runnable {
        override fun run() {
            if (images.size > 1) {
                // Wraps to the first page: with 3 images, page 2 goes to (2 + 1) % 3 = 0. With one
                // image or none the page stays, but the runnable keeps reposting.
                pager.currentItem = (pager.currentItem + 1) % images.size
            }
            postDelayed(this, delayMillis)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val iv = ImageView(parent.context)
                iv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                return object : RecyclerView.ViewHolder(iv) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val data = images[position]
                val iv = holder.itemView as ImageView
                // DynamicBanner items load from imgUrl; any other item, or a banner with a null
                // imgUrl, is handed to Glide as the model itself.
                Glide.with(iv).load((data as? DynamicBanner)?.imgUrl ?: data).into(iv)
                iv.setOnClickListener { onBannerListener?.invoke(data) }
            }

            override fun getItemCount(): Int = images.size
        }
    }

    fun setOnBannerListener(listener: (Any?) -> Unit) {
        onBannerListener = listener
    }

    fun setImageList(list: List<*>) {
        images = list
        pager.adapter?.notifyDataSetChanged()
    }

    /**
     * 每 delay 毫秒翻到下一页，最后一页之后回到第一页。
     */
    fun start(delay: Long) {
        // Removing first keeps a second start from running two chains at once; a delay of zero or
        // less only stops the timer.
        removeCallbacks(turnPage)
        delayMillis = delay
        if (delay > 0) postDelayed(turnPage, delay)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (delayMillis > 0) start(delayMillis)
    }
}
