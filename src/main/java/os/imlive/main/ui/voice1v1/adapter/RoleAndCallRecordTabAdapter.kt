package os.imlive.main.ui.voice1v1.adapter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RoleAndCallRecordTabAdapter(fm: FragmentManager, private val mTabTitles: Array<String>, var fragmentList: List<Fragment>) : FragmentPagerAdapter(fm) {
    /**
     * Page count follows the titles, so fragmentList needs at least as many entries.
     */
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
     * Expects each page object to be a View whose tag holds an Int.
     */
    override fun getItemPosition(`object`: Any): Int {
        return (`object` as View).tag as Int
    }
}
