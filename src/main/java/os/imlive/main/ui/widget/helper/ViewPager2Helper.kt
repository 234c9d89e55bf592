/*
 * Keeps a MagicIndicator in step with a ViewPager2. It does this by registering a page-change
 * callback that passes each scroll-state, scroll and selection event first to the indicator and
 * then to the optional extra callback.
 */
package os.imlive.main.ui.widget.helper

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPager2Helper {

    /**
     * 将[MagicIndicator]与[ViewPager2]绑定在一起, 简化绑定过程.
     */
    @JvmStatic
    fun bind(
        magicIndicator: MagicIndicator,
        viewPager: ViewPager2,
        callback: ViewPager2.OnPageChangeCallback? = null,
    ) {
        // A new callback is registered on every call and is never unregistered here. Binding the
        // same pager twice therefore sends each event to the indicator twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magicIndicator.onPageScrollStateChanged(state)
                callback?.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                callback?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                magicIndicator.onPageSelected(position)
                callback?.onPageSelected(position)
            }
        })
    }
}
