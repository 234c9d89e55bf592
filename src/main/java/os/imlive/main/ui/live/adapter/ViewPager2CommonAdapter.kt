/*
 * Serves a fixed list of fragments to a ViewPager2, one page per list entry in list order; an
 * empty list shows no pages.
 */
package os.imlive.main.ui.live.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 通用 ViewPager2 的 Fragment 适配器：按位置返回调用方给出的 Fragment
 */
class ViewPager2CommonAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Position runs from 0 to size minus 1, and the caller's own instance at that index is handed
     * back instead of a new fragment.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
