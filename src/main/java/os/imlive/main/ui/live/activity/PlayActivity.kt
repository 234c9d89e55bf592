/*
 * Hosts one live room fragment inside a swipeable SlideView and builds its state from Intent
 * extras. Each newIntent variant puts the anchor and type, and some also add a gift function and
 * url, or an anchor list with a starting position. initVariables reads these back into mChoose,
 * anchor, type and anchorList. initViews shows the chosen room and gives the list to the slide
 * view through listener, whose reEntryRoom clears the current fragment before it shows the next
 * anchor. clearAll leaves currentFragment null, so getNowFragment needs a fragment to be attached.
 */
package os.imlive.main.ui.live.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import os.imlive.main.R
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.GiftFunctionInfo
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.fragment.BaseRoomFragment
import os.imlive.main.ui.live.widget.SlideView
import os.imlive.main.util.XStatusBarHelper

class PlayActivity : BaseActivity() {

    override fun getLayoutID() : Int {
        return R.layout.activity_play
    }

    companion object {
        @JvmField
        val TAG: String = PlayActivity::class.java.simpleName

        const val URL = "url"
        const val TYPE = "type"
        const val ANCHOR = "anchor"
        const val UNROOMID = "unRoomId"
        const val FUNCTION = "function"

        /**
         * Only the anchor and type are set here, so initVariables builds a one-element list from
         * the anchor.
         */
        @JvmStatic
        fun newIntent(
            context: Context?,
            anchor: Anchor?,
            type: Int = 1
        ): Intent {
            val intent = Intent(context, PlayActivity::class.java)
            intent.putExtra(ANCHOR, anchor)
            intent.putExtra(TYPE, type)
            return intent
        }

        @JvmStatic
        fun newIntent(
            context: Context?,
            anchor: Anchor?,
            giftFunctionInfo: GiftFunctionInfo?,
            url: String?,
            type: Int = 1
        ): Intent {
            val intent = Intent(context, PlayActivity::class.java)
            intent.putExtra(ANCHOR, anchor)
            intent.putExtra(TYPE, type)
            intent.putExtra(FUNCTION, giftFunctionInfo)
            intent.putExtra(URL, url)
            return intent
        }

        /**
         * The "position" and "anchorList" keys are literals here and in initVariables, so both
         * places must change together.
         */
        @JvmStatic
        fun newIntent(
            context: Context?,
            anchor: Anchor?,
            anchorList: ArrayList<Anchor>?,
            position: Int,
            type: Int = 1
        ): Intent {
            val intent = Intent(context, PlayActivity::class.java)
            intent.putExtra(ANCHOR, anchor)
            intent.putExtra(TYPE, type)
            intent.putExtra("position", position)
            intent.putParcelableArrayListExtra("anchorList", anchorList)
            return intent
        }
    }

    var currentFragment: BaseRoomFragment? = null// 当前展示的房间
    private val slide by lazy { findViewById<SlideView>(R.id.slide) }
    private val flContainer by lazy { findViewById<FrameLayout>(R.id.flContainer) }

    var anchor: Anchor? = null// 当前房主
    var anchorList = arrayListOf<Anchor>()// 房主列表
    var mChoose = 0
    var type = 0

    override fun initVariables(b: Bundle?) {
        // This defaults to 0 when no list was passed, which points at the single anchor added
        // below.
        mChoose = intent.getIntExtra("position", 0)
        anchor = intent.getParcelableExtra(ANCHOR)
        type = intent.getIntExtra(TYPE, 0)

        val mList: ArrayList<Anchor>? = intent.getParcelableArrayListExtra("anchorList")
        // Clearing first stops repeat calls from adding duplicates; if neither a list nor an
        // anchor arrives, the list stays empty and initViews uses the anchor path.
        anchorList.clear()
        if (mList != null) {
            anchorList.addAll(mList)
        } else if (anchor != null) {
            anchorList.add(anchor!!)
        }
    }

    override fun initViews() {

        if (anchorList.isNotEmpty()) {
            showLiveRoomContainer(anchorList[mChoose], type)
            slide?.init(flContainer, this, listener, mChoose, 0)
        } else {
            showLiveRoomContainer(anchor, type)
        }
    }

    override fun loadData() {
    }

    /**
     * size and getCover read anchorList by index, so SlideView positions must stay within 0 until
     * anchorList.size.
     */
    val listener = object : SlideView.SlideListener {
        override fun size(): Int = anchorList.size
        override fun getCover(position: Int): String = anchorList[position].live.rectangleCoverUrl
        override fun reLoad(position: Int) {
        }

        override fun priseClick() {
        }

        override fun slideLeftShow() {
        }

        override fun slideRightHide() {
        }

        override fun reEntryRoom(position: Int) {
            clearAll()
            val anchor = anchorList[position]
            // The activity's type field now follows the room being shown.
            type = anchor.live.type
            showLiveRoomContainer(anchor, anchor.live.type)
        }

        override fun pkRightClick() {
        }

        override fun isLoading() = false
    }

    //展示房间
    private fun showLiveRoomContainer(anchor: Anchor?, type: Int) {
        // This commits only when currentFragment is set. replace swaps out whatever flContainer
        // holds, and commitNow applies the change at once.
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (currentFragment != null) {
            ft.replace(R.id.flContainer, currentFragment!!)
            ft.commitNow()
        }
    }

    fun clearAll() {
        currentFragment?.clear()
        if (currentFragment != null) {
            // The removal runs synchronously, so the container is already empty when
            // currentFragment becomes null.
            supportFragmentManager.beginTransaction().remove(currentFragment!!).commitNow()
        }
        currentFragment = null
    }

    fun getNowFragment(): BaseRoomFragment {
        return currentFragment!!
    }

    override fun onBackPressed() {
        // clearAll runs after the superclass handles back and tears down the room that was shown.
        super.onBackPressed()
        clearAll()
    }

    override fun setStatusBar(color: Int, isDark: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    fun showVideo() {
        slide?.showVideo()
    }
}
