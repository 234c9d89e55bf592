/*
 * Shows a paged list of incoming cross-room fight invitations, each with the inviter's avatar,
 * name, gender, glamour label and win, loss and tie record, and lets the anchor accept or reject
 * each one. initView sets up the list adapter, pull-to-refresh, scroll-to-bottom paging and the
 * empty view. initData, refresh, a pull-to-refresh and every accept or reject reset page to 0 and
 * call request. request fetches one page from the view model, reports the invite count to the
 * optional IUIRefresh listener, then either replaces or appends the rows. The page, loading and
 * hasMore fields are shared by the scroll listener and request, and they keep only one next-page
 * load in flight at a time.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig

import app.util.GlideUtils

import os.imlive.main.R
import os.imlive.main.data.model.Gender
import os.imlive.main.data.model.InviteDetails
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.databinding.FragmentRoomCrossFightHappyInvitedBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.loadLabel
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.ui.live.dialog.RoomCrossFightHappyDialog
import os.imlive.main.vm.RoomCrossFightVM

class RoomCrossFightHappyInvitedFragment : BaseViewBindingFragment<RoomCrossFightVM, FragmentRoomCrossFightHappyInvitedBinding>() {
    companion object {
        /**
         * Arguments are an empty bundle, so the fragment takes no parameters.
         */
        fun newInstance(): RoomCrossFightHappyInvitedFragment {
            val fragment = RoomCrossFightHappyInvitedFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned by setup in initView and used by request to write rows, so it stays null until
     * initView has run.
     */
    private var bindingAdapter: BindingAdapter? = null
    /**
     * True when the last page came back full, which allows the scroll listener to request the next
     * page.
     */
    private var hasMore: Boolean = false
    private val limit: Int = 20
    /**
     * Zero-based page index; when it is 0 the next response replaces the list instead of appending
     * to it.
     */
    private var page = 0
    /**
     * Set before a request and cleared inside its callback, so next-page loads cannot overlap; a
     * reload from page 0 still goes ahead.
     */
    private var loading: Boolean = false
    /**
     * Optional listener that receives the total invite count after every load; if it is never set,
     * nothing is reported.
     */
    internal var iUIRefresh: RoomCrossFightHappyDialog.IUIRefresh? = null

    fun setIUIRefresh(iUIRefresh: RoomCrossFightHappyDialog.IUIRefresh) {
        this.iUIRefresh = iUIRefresh
    }

    override fun initData() {
        page = 0
        request()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.rvRoomCrossFightHappyAnchor.run {
            linear(RecyclerView.VERTICAL)
            divider {
                setDivider(24, true)
                setColorRes(R.color.transparent)
            }
            bindingAdapter = setup {

                //绑定数据
                addType<InviteDetails> { R.layout.item_room_cross_fight_happy_invited }
                onBind {
                    val inviteDetails: InviteDetails = getModel()

                    // 头像
                    val rivHead: ImageView = findView(R.id.rivHead)
                    GlideUtils.loadImage(
                        context,
                        inviteDetails.userInfo?.avatar,
                        rivHead
                    )

                    // 名字
                    val actvName: AppCompatTextView = findView(R.id.actvName)
                    actvName.text = inviteDetails.userInfo?.name

                    // 性别
                    val acivGender: AppCompatImageView = findView(R.id.acivGender)
                    // The female icon is used only when the gender string equals
                    // Gender.female.name. Any other value, including null, gets the male icon, and
                    // the visibility step below then hides it unless the value is exactly female
                    // or male.
                    acivGender.setImageResource(
                        if (Gender.female.name == inviteDetails.userInfo?.gender)
                            R.mipmap.ic_gender_female_light
                        else
                            R.mipmap.ic_gender_male_light
                    )
                    acivGender.setVisibility(
                        if (Gender.female.name == inviteDetails.userInfo?.gender ||
                            Gender.male.name == inviteDetails.userInfo?.gender
                        ) View.VISIBLE else View.GONE
                    )

                    // 标签
                    val labels = mutableListOf<LabelInfo>()
                    inviteDetails.userInfo?.glamourLabel?.let { labels.add(it) }
                    findView<RecyclerView>(R.id.rvLabel).loadLabel(labels)

                    // 赢
                    val actvWin: AppCompatTextView = findView(R.id.actvWin)
                    actvWin.text = (inviteDetails.grade?.win ?: 0).toString()
                    actvWin.fontDIN()

                    // 败
                    val actvLose: AppCompatTextView = findView(R.id.actvLose)
                    actvLose.text = (inviteDetails.grade?.lose ?: 0).toString()
                    actvLose.fontDIN()

                    // 平
                    val actvTie: AppCompatTextView = findView(R.id.actvTie)
                    actvTie.text = (inviteDetails.grade?.tie ?: 0).toString()
                    actvTie.fontDIN()
                }

                //拒绝邀请
                onClick(R.id.htvRefuse) {
                    val inviteDetails = getModel<InviteDetails>()
                    // Once the callback runs, the list reloads from page 0, so both the rows and
                    // the invite count reflect the answered invitation.
                    mViewModel.inviteReject(inviteDetails.pkId ?: "") {
                        //刷新邀请列表
                        page = 0
                        request()
                    }
                }

                //接受邀请
                onClick(R.id.htvAgree) {
                    val inviteDetails = getModel<InviteDetails>()
                    mViewModel.inviteAccept(inviteDetails.pkId ?: "") {
                        //刷新邀请列表
                        page = 0
                        request()
                    }
                }
            }
        }
        // Sets the empty layout used for the state layout; the onEmpty hook below restyles that
        // layout.
        StateConfig.emptyLayout = R.layout.empty_view

        mViewBind.smartRefreshLayout.setOnRefreshListener {
            page = 0
            request()
        }

        mViewBind.rvRoomCrossFightHappyAnchor.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads the next page only when scrolling stops at the bottom, no load is running
                // and the previous page was full. For example, after page 1 this moves to page 2,
                // which requests offset 2 * 20 = 40.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && mViewBind.rvRoomCrossFightHappyAnchor.isBottom()
                    && !loading && hasMore
                ) {
                    page += 1
                    request()
                }
            }
        })

        // Runs when the empty state is shown. It hides the refresh control, makes the background
        // transparent, and moves and recolours the tip text and image.
        mViewBind.stateLayout.onEmpty {
            findViewById<View>(R.id.empty_tv_refresh)?.visibility = View.GONE
            findViewById<View>(R.id.empty_ll)?.setBackgroundColor(
                R.color.transparent.getResColor()
            )
            val tvTips = findViewById<TextView>(R.id.empty_tv_tips)
            tvTips?.apply {
                text = "这里什么都没有～"
                setTextColor(R.color.color_99FFFFFF.getResColor())
                (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = 0.dp()
                }
            }
            findViewById<ImageView>(R.id.empty_iv_tips)?.apply {
                setImageResource(R.mipmap.ic_empty_view_plane_transparent)
                (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = 40.dp()
                }
            }
        }
    }

    fun refresh() {
        page = 0
        request()
    }

    fun request() {
        // Ignores a next-page call while another load is pending; a page 0 reload still runs, and
        // a response for a page that is no longer current is dropped. The flag is cleared only
        // inside the callback.
        if (loading && page != 0) return
        loading = true
        val requestPage = page
        // The offset is page * limit (page 0 gives 0, page 3 gives 60), and limit rows are
        // requested.
        mViewModel.inviteBoard(page * limit, limit) {
            runCatching {
                if (requestPage != page) return@runCatching
                // Cleared first, so an exception later in the block, which runCatching swallows,
                // cannot leave loading stuck on.
                loading = false

                // 刷新邀请
                iUIRefresh?.onInvitedCountChanged(it.inviteNum ?: 0)

                val list = it.inviteDetails ?: emptyList()
                // A full page means more may follow: 20 rows gives true and 19 gives false. A
                // final page of exactly 20 rows causes one more request, which returns fewer rows
                // and stops paging.
                hasMore = list.size > limit - 1
                // The first page replaces the models and picks the empty or content state; later
                // pages only append and leave the state layout unchanged.
                if (page == 0) {
                    bindingAdapter?.models = list
                    if (list.isEmpty()) {
                        mViewBind.stateLayout.showEmpty()
                    } else {
                        mViewBind.stateLayout.showContent()
                    }
                } else {
                    bindingAdapter?.addModels(list)
                }
                // Ends the pull-to-refresh animation after every page load, including loads
                // triggered by scrolling.
                mViewBind.smartRefreshLayout.finishRefresh()
            }
        }
    }
}
