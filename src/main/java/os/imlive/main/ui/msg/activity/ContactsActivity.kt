/*
 * Shows the current user's contacts in three swipeable tabs titled friends, following and fans.
 * Tab titles and fragments are built lazily in matching order and passed together to
 * PropsTabAdapter. That adapter feeds the ViewPager, which the tab layout mirrors. initViews also
 * wires the back button and an add-friends button that launches AddContactsActivity.
 */
package os.imlive.main.ui.msg.activity

import android.content.Intent
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingScaleTabLayout
import os.imlive.main.R
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter
import os.imlive.main.ui.me.info.fragment.FanFollowListFragment
import os.imlive.main.ui.msg.fragment.FriendListFragment
import os.imlive.main.util.immersionBar
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import app.extras.putExtras

class ContactsActivity : BaseActivity() {

    private val acivBack: AppCompatImageView? by lazy { findViewById(R.id.acivBack) }
    private val acivAddFriends: AppCompatImageView? by lazy { findViewById(R.id.acivAddFriends) }
    private val tabContacts: SlidingScaleTabLayout? by lazy { findViewById(R.id.tabContacts) }
    private val pagerContacts: ViewPager? by lazy { findViewById(R.id.pagerContacts) }

    /**
     * The titles must keep the same order and count as mFragmentList, since the adapter is given
     * both lists for the same pages.
     */
    private val mTabTitles by lazy {
        arrayOf(
            os.imlive.main.kt.getString(R.string.friend),
            os.imlive.main.kt.getString(R.string.following),
            os.imlive.main.kt.getString(R.string.fans)
        )
    }
    /**
     * Both FanFollowListFragment pages use the signed-in user's uid. They differ by a first
     * argument of 0 or 1, and the second page passes one extra trailing flag.
     */
    private val mFragmentList: List<BaseFragment> by lazy {
        listOf(
            FriendListFragment(),
            FanFollowListFragment.newInstance(0, UserManager.getInstance().myUid, true, true),
            FanFollowListFragment.newInstance(1, UserManager.getInstance().myUid, true, false, true),
        )
    }
    private val adapter: PropsTabAdapter by lazy {
        PropsTabAdapter(supportFragmentManager, mTabTitles, mFragmentList)
    }

    override fun getLayoutID(): Int = R.layout.activity_contacts

    override fun initVariables(savedInstanceState: Bundle?) {

    }

    override fun initViews() {
        pagerContacts?.adapter = adapter
        // With three pages, a limit of 3 keeps every page alive when the user swipes between tabs.
        pagerContacts?.offscreenPageLimit = 3
        // This runs after the adapter is set because the tab layout builds its tabs from the
        // pager's pages.
        tabContacts?.setViewPager(pagerContacts)
        acivBack?.clickNoRepeat { finish() }
        acivAddFriends?.clickNoRepeat {
            val intent = Intent(this, AddContactsActivity::class.java)
            intent.putExtras("1" to 1)
            startActivity(intent)
        }
    }

    override fun loadData() {

    }

    override fun setStatusBar(@ColorInt color: Int, dark: Boolean) {
        immersionBar()
    }


}
