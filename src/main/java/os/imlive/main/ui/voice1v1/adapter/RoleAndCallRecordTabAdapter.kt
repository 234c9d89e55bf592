/*
 * Feeds a ViewPager with fragments and tab titles from two parallel collections. The page count
 * follows mTabTitles, so fragmentList needs at least that many entries. getItemPosition reports
 * each fragment's current index, or POSITION_NONE once it is gone, so notifyDataSetChanged
 * repositions or drops pages after fragmentList is replaced.
 */
package os.imlive.main.ui.voice1v1.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class RoleAndCallRecordTabAdapter(fm: FragmentManager, private val mTabTitles: Array<String>, var fragmentList: List<Fragment>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return mTabTitles.size
    }

    override fun getItem(i: Int): Fragment {
        return fragmentList[i]
    }

    override fun getPageTitle(i: Int): CharSequence {
        return mTabTitles[i]
    }

    /**
     * Each page object is a Fragment; its position is its index in fragmentList.
     */
    override fun getItemPosition(`object`: Any): Int {
        val index = fragmentList.indexOf(`object`)
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }
}
