/*
 * Shows a paged list of RoomCrossFightAnchorResp rows, each with an avatar, name, gender icon,
 * label, win/lose/tie counts and an invite/cancel button pair. Pages come from
 * RoomCrossFightVM.anchorList through request(), which initData, pull-to-refresh and scrolling to
 * the bottom all call; the loading, hasMore and page fields keep those callers from overlapping.
 * Invite and cancel call the view model, then post a RoomBottomMenu event on the default EventBus
 * with the new menu state. Each invite wait counts down on the row model, and countDowns tracks
 * the running job so it can be stopped.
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
import app.util.GlideUtils
import app.util.LogUtil
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Job
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.Gender
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.RoomCrossFightAnchorResp
import os.imlive.main.data.model.RoomCrossFightMenuState
import os.imlive.main.data.model.RoomCrossFightMenuType
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.FragmentRoomCrossFightHappyAnchorBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.loadLabel
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.RoomCrossFightVM

/**
 * Rows and countdowns are built in initView; initData loads the first page, so initView must run
 * first or request has no adapter to fill.
 */
class RoomCrossFightHappyAnchorFragment : BaseViewBindingFragment<RoomCrossFightVM, FragmentRoomCrossFightHappyAnchorBinding>() {
    /**
     * Passed unchanged to anchorList as its first argument; 0 when the fragment has no arguments.
     */
    private val type: Int by lazy { arguments?.getInt("type") ?: 0 }
    /**
     * Together with waitInviteDuration, this seeds the countdown of one row whose invite was
     * already pending when the fragment was created; 0L and 0 are the defaults when the arguments
     * lack them.
     */
    private val waitInviteUnRoomId by lazy { arguments?.getLong("waitInviteUnRoomId") ?: 0L }
    private val waitInviteDuration by lazy { arguments?.getInt("waitInviteDuration") ?: 0 }//等待侧邀请倒计时时长
    /**
     * Set once and never reset, so a later refresh that rebinds the same unRoomId does not restart
     * the argument duration.
     */
    private var waitInviteApplied = false
    private var bindingAdapter: BindingAdapter? = null
    // Each row model's running countdown, so a rebind or a cancel stops the one already running.
    private val countDowns = java.util.IdentityHashMap<RoomCrossFightAnchorResp, Job>()

    /**
     * loading blocks a second request while one is in flight; page is zero-based and the offset
     * sent is page * limit, so page 2 asks from offset 40.
     */
    private var loading = false
    private var hasMore = false
    private var page = 0
    private val limit = 20

    companion object {
        /**
         * The bundle keys must match the ones the lazy fields read, or those fields fall back to
         * their defaults.
         */
        fun newInstance(type: Int, waitInviteUnRoomId: Long, waitInviteDuration: Int): RoomCrossFightHappyAnchorFragment {
            val fragment = RoomCrossFightHappyAnchorFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putLong("waitInviteUnRoomId", waitInviteUnRoomId)
            bundle.putInt("waitInviteDuration", waitInviteDuration)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.rvRoomCrossFightHappyAnchor.linear(RecyclerView.VERTICAL)
        // A transparent divider, so only spacing separates the rows.
        mViewBind.rvRoomCrossFightHappyAnchor.divider {
            setDivider(24, true)
            setColorRes(R.color.transparent)
        }
        // The returned adapter is kept so request can set or append models and resetCountdownZero
        // can rebind them.
        bindingAdapter = mViewBind.rvRoomCrossFightHappyAnchor.setup {
            addType<RoomCrossFightAnchorResp>(R.layout.item_room_cross_fight_happy_anchor)
            onBind {
                val item = getModel<RoomCrossFightAnchorResp>()

                GlideUtils.loadImage(context, item.userInfo?.avatar, findView<ImageView>(R.id.rivHead))
                findView<AppCompatTextView>(R.id.actvName).apply {
                    text = item.userInfo?.name
                }
                findView<AppCompatImageView>(R.id.acivGender).apply {
                    // The female icon is chosen only for an exact female match, and any other
                    // value gets the male icon. The next line hides the icon unless the value
                    // matches one of the two names, so a null or unknown gender shows nothing.
                    setImageResource(if (Gender.female.name == item.userInfo?.gender) R.mipmap.ic_gender_female_light else R.mipmap.ic_gender_male_light)
                    visibility = if (Gender.female.name == item.userInfo?.gender || Gender.male.name == item.userInfo?.gender) View.VISIBLE else View.GONE
                }
                // The label list holds at most the glamour label and is empty when there is none.
                findView<RecyclerView>(R.id.rvLabel).loadLabel(arrayListOf<LabelInfo>().apply {
                    item.userInfo?.glamourLabel?.let { add(it) }
                })
                findView<AppCompatTextView>(R.id.actvWin).apply {
                    // A missing grade shows 0 for all three counts.
                    text = (item.grade?.win ?: 0).toString()
                    fontDIN()
                }
                findView<AppCompatTextView>(R.id.actvLose).apply {
                    text = (item.grade?.lose ?: 0).toString()
                    fontDIN()
                }
                findView<AppCompatTextView>(R.id.actvTie).apply {
                    text = (item.grade?.tie ?: 0).toString()
                    fontDIN()
                }
                val htvCancel = findView<HTextView>(R.id.htvCancel)
                val htvInvite = findView<HTextView>(R.id.htvInvite)
                LogUtil.logInfo("anchorWaitInvitetime" + waitInviteUnRoomId + " == " + waitInviteDuration + " --" + item.unRoomId)
                // The first bind of the row whose unRoomId matches the pending invite passed in
                // the arguments takes over its remaining wait time; later binds keep the model's
                // own seconds. A duration of 0 or less leaves the row alone.
                if (!waitInviteApplied && item.unRoomId == waitInviteUnRoomId && waitInviteDuration > 0) {
                    waitInviteApplied = true
                    item.countDownSeconds = waitInviteDuration
                }
                // countDownSeconds lives on the model and onTick writes each value back. A
                // recycled or rebound row therefore restarts from the seconds left, not from the
                // full duration. A countdown touches the row's views only while the row still
                // shows its model.
                countDowns.remove(item)?.cancel()
                if (item.countDownSeconds > 0) {
                    htvCancel.visibility = View.VISIBLE
                    htvCancel.text = "取消${item.countDownSeconds}s"
                    htvInvite.visibility = View.GONE
                    // The job is stored under this model so a later bind, a cancel click or
                    // resetCountdownZero can stop it.
                    countDowns[item] = countDownCoroutines(item.countDownSeconds, onTick = { count, _ ->
                        if (getModelOrNull<Any>() === item) htvCancel.text = "取消${count}s"
                        item.countDownSeconds = count
                    }, onFinish = {
                        item.countDownSeconds = 0
                        if (getModelOrNull<Any>() === item) {
                            htvCancel.text = "取消"
                            htvInvite.visibility = View.VISIBLE
                        }
                    })
                } else {
                    htvCancel.visibility = View.GONE
                    htvCancel.text = "取消"
                    htvInvite.visibility = View.VISIBLE
                }
            }
            // The views and the model are reset only inside the inviteCancel callback. Until it
            // runs, the countdown keeps ticking and the cancel button stays visible.
            onClick(R.id.htvCancel) {
                val item = getModel<RoomCrossFightAnchorResp>()
                // The bottom menu returns to the DEFAULT state before the row switches back to its
                // invite button.
                mViewModel.inviteCancel(false) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(CommonEvent(EventType.RoomBottomMenu, RoomCrossFightMenuState(RoomCrossFightMenuType.DEFAULT)))
                    findView<View>(R.id.htvInvite).visibility = View.VISIBLE
                    findView<HTextView>(R.id.htvCancel).apply {
                        visibility = View.GONE
                        text = "取消"
                    }
                    item.countDownSeconds = 0
                    countDowns.remove(item)?.cancel()
                }
            }
            // After invite returns, the row shows the cancel button and starts a countdown. The
            // same unRoomId and duration go out in the INVITE menu event.
            onClick(R.id.htvInvite) {
                val item = getModel<RoomCrossFightAnchorResp>()
                mViewModel.invite(LiveVoiceManager.instance.unRoomId, item.userInfo?.uid ?: 0L, item.unRoomId) {
                    // A null waitInviteDuration from the response falls back to 5 * 60 = 300
                    // seconds, so the button first reads 取消300s.
                    var duration = (it.waitInviteDuration ?: 5 * 60)
                    org.greenrobot.eventbus.EventBus.getDefault().post(CommonEvent(EventType.RoomBottomMenu, RoomCrossFightMenuState(RoomCrossFightMenuType.INVITE, waitInviteUnRoomId = item.unRoomId, waitInviteDuration = duration)))
                    val htvInvite = findView<HTextView>(R.id.htvInvite)
                    htvInvite.visibility = View.GONE
                    findView<HTextView>(R.id.htvCancel).run {
                        text = "取消${duration}s"
                        visibility = View.VISIBLE
                        item.countDownSeconds = duration
                        // Any earlier job for this model is cancelled first, so only one countdown
                        // writes its seconds.
                        countDowns.remove(item)?.cancel()
                        countDowns[item] = countDownCoroutines(duration, onTick = { count, _ ->
                            if (getModelOrNull<Any>() === item) this.text = "取消${count}s"
                            item.countDownSeconds = count
                        }, onFinish = {
                            item.countDownSeconds = 0
                            if (getModelOrNull<Any>() === item) {
                                this.text = "取消"
                                htvInvite.visibility = View.VISIBLE
                            }
                        })
                    }
                }
            }
        }
        // StateConfig is a shared library setting, not one tied to this fragment, so the
        // assignment also holds for any state layout that reads it later.
        com.drake.statelayout.StateConfig.emptyLayout = R.layout.empty_view
        // The listener resets page to 0 so the reply replaces the whole list instead of appending
        // to it.
        mViewBind.smartRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh restarts from the first page, unless a load is still in flight.
            if (loading) {
                mViewBind.smartRefreshLayout.finishRefresh()
                return@setOnRefreshListener
            }
            page = 0
            request()
        }
        mViewBind.rvRoomCrossFightHappyAnchor.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page loads only when scrolling stops at the bottom, nothing is loading,
                // and the last page came back full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && mViewBind.rvRoomCrossFightHappyAnchor.isBottom()
                    && loading.not()
                    && hasMore
                ) {
                    // Increments before the call, so the offset moves forward by limit; for
                    // example, page 1 requests from offset 20.
                    page++
                    request()
                }
            }
        })
        // Restyles the shared empty layout for this list: no refresh button, a transparent
        // background, a tip text with no top margin, and an image 40dp from the top.
        mViewBind.stateLayout.onEmpty {
            findViewById<View>(R.id.empty_tv_refresh)?.visibility = View.GONE
            findViewById<View>(R.id.empty_ll)?.setBackgroundColor(getResColor(R.color.transparent))
            findViewById<TextView>(R.id.empty_tv_tips)?.apply {
                text = "这里什么都没有～"
                setTextColor(getResColor(R.color.color_99FFFFFF))
                (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = 0.dp()
            }
            findViewById<ImageView>(R.id.empty_iv_tips)?.apply {
                setImageResource(R.mipmap.ic_empty_view_plane_transparent)
                (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = 40.dp()
            }
        }
    }

    fun request() {
        // Set before the asynchronous call and cleared only inside its callback, so scrolling and
        // refreshing cannot start a second load in the meantime.
        if (loading) return
        loading = true

        mViewModel.anchorList(type, limit, page * limit) {
            // runCatching drops any exception thrown while updating the views, and finishRefresh
            // is then skipped for that reply.
            runCatching {
                loading = false
                // A full page means more may follow: 20 rows gives true, 19 gives false. A last
                // page of exactly 20 rows costs one more empty request.
                hasMore = it.size > limit - 1
                // Only the first page replaces the models and switches between the empty and
                // content states; later pages are appended, even when empty.
                if (page == 0) {
                    bindingAdapter?.models = it
                    if (it.isEmpty()) {
                        mViewBind.stateLayout.showEmpty()
                    } else {
                        mViewBind.stateLayout.showContent()
                    }
                } else {
                    bindingAdapter?.addModels(it)
                }
                mViewBind.smartRefreshLayout.finishRefresh()
            }
        }
    }

    /**
     * Stops and zeroes every row's countdown and reassigns the models so all rows rebind with the
     * invite button showing.
     */
    fun resetCountdownZero() {
        // Jobs are cancelled before the map is cleared, so none keeps writing seconds into a model
        // after the reset.
        countDowns.values.forEach { it.cancel() }
        countDowns.clear()
        // With no adapter the list is empty, and assigning it back to the null adapter does
        // nothing.
        val list = bindingAdapter?.models as? List<RoomCrossFightAnchorResp> ?: emptyList<RoomCrossFightAnchorResp>()
        list.forEach {
            it.countDownSeconds = 0
        }
        bindingAdapter?.models = list
    }

    override fun initData() {
        // Starts from the first page, so the reply replaces whatever models the adapter holds.
        page = 0
        request()
    }

}
