/*
 * Shows an anchor's profile as a bottom dialog in a live room, loaded by live id and target id.
 * onCreate styles the window, inflates the layout, wires clicks and gets view models from the host
 * activity, then asks UnionLiveViewModel for the anchor info. On success fillProfile fills the
 * views, the follow state, the VIP background and the contribution ranking. Follow taps go through
 * RelationViewModel, and a successful result updates the icon, `followed`, the LiveUnionManager
 * flag and the optional listener. The constructor's context must be a FragmentActivity, and the
 * lazy views must not be touched before setContentView.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.Gender
import os.imlive.main.data.model.ManagePowerInfo
import os.imlive.main.data.model.ManageStatusInfo
import os.imlive.main.data.model.ReportType
import os.imlive.main.data.model.UnionAnchorInfo
import os.imlive.main.data.model.UserBase
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.loader.ImageLoader
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.ui.live.adapter.AnchorContributionAdapter
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.widget.union.UnionProfileHeadView
import os.imlive.main.ui.me.info.activity.goReport
import os.imlive.main.ui.widget.PrettyNumberView
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.util.NumberFormater
import os.imlive.main.util.VipResourceUtils
import os.imlive.main.vm.LiveUserViewModel
import os.imlive.main.vm.RelationViewModel
import os.imlive.main.vm.UnionLiveViewModel

import app.util.GlideUtils

/**
 * @Description 主播信息
 */
class AnchorProfileDialog(context: Context, var mLiveId: Long, var mTid: Long)
    : Dialog(context, R.style.BottomDialog), View.OnClickListener {

    /**
     * Each view is looked up by findViewById on first access and then cached, so the first access
     * must come after setContentView in onCreate, or null is cached.
     */
    private val mRlyMain by lazy { findViewById<RelativeLayout>(R.id.rly_main) }
    private val mContentLl by lazy { findViewById<LinearLayoutCompat>(R.id.content_ll) }
    private val mTvReport by lazy { findViewById<TextView>(R.id.tv_report) }
    private val mProfileIvAvatar by lazy { findViewById<AppCompatImageView>(R.id.profile_iv_avatar) }
    private val mProfileTvUsername by lazy { findViewById<AppCompatTextView>(R.id.profile_tv_username) }
    private val mIvGenderImg by lazy { findViewById<TextView>(R.id.iv_gender_img) }
    private val mProfileTvUid by lazy { findViewById<PrettyNumberView>(R.id.profile_tv_uid) }
    private val mTvUnion by lazy { findViewById<TextView>(R.id.tv_union) }
    private val mProfileTvCity by lazy { findViewById<AppCompatTextView>(R.id.profile_tv_city) }
    private val mTvFans by lazy { findViewById<AppCompatTextView>(R.id.tv_fans) }
    private val mTvWealthNum by lazy { findViewById<TextView>(R.id.tv_wealth_num) }
    private val mTvCharmNum by lazy { findViewById<TextView>(R.id.tv_charm_num) }
    private val mIvVip by lazy { findViewById<AppCompatImageView>(R.id.iv_vip) }
    private val mProfileTvBio by lazy { findViewById<AppCompatTextView>(R.id.profile_tv_bio) }
    private val acivFollow by lazy { findViewById<AppCompatImageView>(R.id.acivFollow) }
    private val mTvContribution by lazy { findViewById<TextView>(R.id.tv_contribution) }
    private val mRvContributionList by lazy { findViewById<RecyclerView>(R.id.rv_contribution_list) }
    private val mVipBgImg by lazy { findViewById<AppCompatImageView>(R.id.vip_bg_img) }
    private val mIvAvatarBorder by lazy { findViewById<AppCompatImageView>(R.id.iv_avatar_border) }
    private val mIvHeadwear by lazy { findViewById<AppCompatImageView>(R.id.iv_headwear) }
    private val mFlDismiss by lazy { findViewById<FrameLayout>(R.id.fl_dismiss) }
    private val mLlContribution by lazy { findViewById<LinearLayout>(R.id.ll_contribution) }
    /**
     * Set from the relation's black flag in fillProfile.
     */
    private var mBlack = false
    /**
     * Current follow state: fillProfile sets it from the relation, followResponse updates it after
     * a successful change, and onClick passes it to follow to choose the direction.
     */
    private var followed = false
    var mContext: Context = context
    /**
     * The cast throws at construction if the context is not a FragmentActivity; the host owns the
     * view models and is the lifecycle owner for every observer here.
     */
    private var mHost: FragmentActivity=context as FragmentActivity
    private lateinit var mRelationViewModel: RelationViewModel
    private lateinit var mLiveUserViewModel: LiveUserViewModel
    /**
     * Optional; when it is null, follow changes are simply not reported.
     */
    private var listener: onProfileOnClickListener?=null
    private var isForbid = false

    var hasForbid = false
    /**
     * Both are replaced with default instances in fillProfile when still null, and the status gets
     * its black flag from the relation there.
     */
    var managePowerInfo: ManagePowerInfo?=null
    var manageStatusInfo: ManageStatusInfo?=null
    // 主播数据
    var unionAnchorInfo: UnionAnchorInfo?=null
    var mUserBase: UserBase?=null
    private lateinit var mUnionLiveViewModel: UnionLiveViewModel
    private lateinit var adapter: AnchorContributionAdapter


    /**
     * Stores the info in `unionAnchorInfo` first because setVip later reads its rank list size
     * from that field.
     */
    private fun fillProfile(unionAnchorInfo: UnionAnchorInfo) {
        // Returns early if the layout gave no username view.
        if (mProfileTvUsername == null) return
        this.unionAnchorInfo = unionAnchorInfo
        val user = unionAnchorInfo.user
        mUserBase = user
        val userDetail = unionAnchorInfo.detail
        //是否是自己是否拉黑
        val relation = unionAnchorInfo.relation
        mBlack = relation != null && relation.black()
        mProfileTvUsername.text = if (mUserBase?.name == null) "" else mUserBase?.name
        mTvWealthNum.text = "Lv." + mUserBase?.richLevel
        mTvCharmNum.text = ("Lv." + mUserBase?.glamourLevel)
        val gender = mUserBase?.gender
        // Only an exact match with the female enum name shows the lady icon; any other value, null
        // included, shows the man icon.
        mIvGenderImg.setBackgroundResource(if (Gender.female.name == gender) R.mipmap.lady_icon else R.mipmap.man_icon)
        // A missing pretty number or short id is passed as the string "0".
        mProfileTvUid.setIdInfo((mUserBase?.liangNum ?: 0L).toString(), (mUserBase?.shortId ?: 0L).toString(), mUserBase?.liangConfig)
        mProfileTvBio.text = if (!TextUtils.isEmpty(userDetail.bio)) userDetail.bio else ""
        // An empty or null location falls back to the default location string.
        mProfileTvCity.text = if (TextUtils.isEmpty(userDetail.location)) {
            mContext.getString(R.string.location_default)
        } else {
            userDetail.location
        }
        mTvUnion.text = String.format("公会: %d", unionAnchorInfo.guildId)
        // With a headwear URL the headwear replaces the avatar border; without one the headwear is
        // made INVISIBLE, keeping its space, and the border is left as it was.
        if (!TextUtils.isEmpty(mUserBase?.headwearUrl)) {
            mIvHeadwear.visibility = View.VISIBLE
            mIvAvatarBorder.visibility = View.GONE
            GlideUtils.loadWithFallback(FloatingApplication.getInstance(), mUserBase?.headwearUrl, mIvHeadwear)
        } else {
            mIvHeadwear.visibility = View.INVISIBLE
        }
        // With no VIP image nothing is loaded, so the view keeps whatever it showed before.
        if (!TextUtils.isEmpty(mUserBase?.vipImage)) {
            GlideUtils.loadWithFallback(FloatingApplication.getInstance(), mUserBase?.vipImage, mIvVip)
        }
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mUserBase?.avatar, mProfileIvAvatar, R.drawable.comm_head_round)
        val isOneself = Gender.male.toString() == mUserBase?.gender
        followed = relation != null && relation.follow()
        mTvFans.text = "粉丝：" + unionAnchorInfo.fansCount
        setRelation(followed)
        setVip(unionAnchorInfo.user.vipLevel)
        if (managePowerInfo == null) {
            managePowerInfo = ManagePowerInfo()
        }
        if (manageStatusInfo == null) {
            manageStatusInfo = ManageStatusInfo()
        }
        manageStatusInfo?.setBlack(relation != null && relation.black())

        // Shows the summed hot value through NumberFormater.format2 with the given unit suffixes,
        // in the DIN font.
        mTvContribution.text = NumberFormater.format2(unionAnchorInfo.hotValueSum, "E", "W")
        mTvContribution.fontDIN()
        mRvContributionList.layoutManager = LinearLayoutManager(mContext)
        adapter = AnchorContributionAdapter()

        // A null rank list counts as empty. The top three entries go to the header view and only
        // the rest go to the adapter, e.g. five entries put indexes 0–2 in the header and
        // subList(3, 5), entries 3 and 4, in the list.
        val rankList = unionAnchorInfo.rankList ?: emptyList()
        val headView = UnionProfileHeadView(mHost)
        when (rankList.size) {
            0 -> {
                headView.updateUI()
                adapter.setList(emptyList())
            }
            1 -> {
                headView.updateUI(rankList[0])
                adapter.setList(emptyList())
            }
            2 -> {
                headView.updateUI(rankList[0], rankList[1])
                adapter.setList(emptyList())
            }
            3 -> {
                headView.updateUI(rankList[0], rankList[1], rankList[2])
                adapter.setList(emptyList())
            }
            else -> {
                headView.updateUI(rankList[0], rankList[1], rankList[2])
                adapter.setList(rankList.subList(3, rankList.size))
            }
        }
        adapter.run {
            // The header is added in every case, so an empty ranking still shows it.
            addHeaderView(headView)
        }
        // When this config flag is true, the list and its container are hidden, but the adapter is
        // still attached below.
        if (HideConfigUtil.getInstance().unionContributeInfoVal) {
            mRvContributionList.visibility = View.GONE
            mLlContribution.visibility = View.GONE
        }
        mRvContributionList.adapter = adapter
    }

    /**
     * `isFollow` is the current state and the request sends its inverse, so a followed anchor gets
     * an unfollow (false). The observer is bound to the host's lifecycle.
     */
    private fun follow(isFollow: Boolean) {
        mRelationViewModel.follow(!isFollow, mTid).observe(mHost) {
            followResponse(!isFollow, it)
        }
    }

    /**
     * 关注结果
     */
    private fun followResponse(isFollow: Boolean, response: BaseResponse<*>) {
        // On success the listener, icon, `followed` and LiveUnionManager.liveFollowed take the new
        // state, with a toast only for a follow; on failure only the message is shown and the
        // state is unchanged.
        val isSucceed = response.succeed()
        if (isSucceed) {
            if (listener != null) {
                listener?.isFollow(isFollow)
            }
            setRelation(isFollow)
            if (isFollow) {
                FloatingApplication.getInstance().showToast(response.msg)
            }
            followed = isFollow
            LiveUnionManager.getInstance().liveFollowed = followed
        } else {
            FloatingApplication.getInstance().showToast(response.msg)
        }
    }

    /**
     * 初始化事件监听
     */
    private fun initEvent() {
        mTvReport.setOnClickListener(this)
        mProfileIvAvatar.setOnClickListener(this)
        acivFollow.setOnClickListener(this)
        mFlDismiss.setOnClickListener(this)
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // Unless mUserBase was set before the dialog is shown, it is null here and the round
        // placeholder appears until fillProfile loads the real avatar.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mUserBase?.avatar, mProfileIvAvatar, R.drawable.comm_head_round)
    }

    private fun initViewModel() {
        // All three come from the activity's ViewModelProvider, so they are shared with the
        // activity rather than owned by this dialog.
        mLiveUserViewModel = ViewModelProvider(mHost).get(LiveUserViewModel::class.java)
        mRelationViewModel = ViewModelProvider(mHost).get(RelationViewModel::class.java)
        mUnionLiveViewModel = ViewModelProvider(mHost).get(UnionLiveViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full width, content height, pinned to the bottom with no dim and a transparent
        // background, so only the layout's own drawing shows.
        window?.run {
            decorView.background = null
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            setDimAmount(0f)
            setBackgroundDrawableResource(R.color.Transparent)
            decorView.setPadding(0, 0, 0, 0)
        }
        // Must come before initView and initEvent, which touch the lazily found views.
        setContentView(R.layout.dialog_anchor_profile)
        setCanceledOnTouchOutside(true)
        initView()
        initEvent()
        // Must run before the fetch below, which uses mUnionLiveViewModel.
        initViewModel()
        mUnionLiveViewModel.fetchAnchorInfo(mLiveId, mTid, 1).observe(mHost) {
            if (it.succeed()) {
                // A successful response with null data is ignored, leaving the dialog unfilled.
                val anchorInfo = it.data as UnionAnchorInfo?
                if (anchorInfo != null) {
                    fillProfile(anchorInfo)
                }
            } else {
                FloatingApplication.getInstance().showToast(it.msg)
            }
        }
    }

    /**
     * The listener is only called after a follow change succeeds.
     */
    fun setProfileOnClickListener(listener: onProfileOnClickListener) {
        this.listener = listener
    }

    /**
     * `fLiked` chooses between the followed and follow icons.
     */
    private fun setRelation(fLiked: Boolean) {
        acivFollow.setImageResource(if (fLiked) R.mipmap.ic_union_profile_followed else R.mipmap.ic_union_profile_follow)
    }

    private fun setVip(vipLevel: String?) {
        // Only vip3 to vip7 get a background; any other level, null included, makes the background
        // view INVISIBLE.
        if (vipLevel != null && (vipLevel == "vip3" || vipLevel == "vip4" || vipLevel == "vip5" || vipLevel == "vip6" || vipLevel == "vip7")) {
            mVipBgImg.visibility = View.VISIBLE
            // The cast assumes content_ll sits inside a FrameLayout.
            val layoutParams: FrameLayout.LayoutParams = mContentLl.layoutParams as FrameLayout.LayoutParams
            val size = unionAnchorInfo?.rankList?.size ?: 0
            // With ranking entries the anchor variant of the background is used and the content
            // sits 5dp from the top, otherwise the plain variant with 12dp.
            if (size > 0) {
                VipResourceUtils.setAnchorVipProfileBg(vipLevel, mVipBgImg)
                layoutParams.topMargin = DensityUtil.dp2px(5)
                mContentLl.layoutParams = layoutParams
            } else {
                VipResourceUtils.setVipProfileBg(vipLevel, mVipBgImg)
                layoutParams.topMargin = DensityUtil.dp2px(12)
                mContentLl.layoutParams = layoutParams
            }
        } else {
            mVipBgImg.visibility = View.INVISIBLE
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_report -> {
                // Opens the report screen for this target id with the live report type.
                mHost.goReport(
                    "tid" to mTid,
                    "type" to ReportType.live
                )
            }
            R.id.profile_iv_avatar -> {
                // Opens the user screen with the loaded user if there is one, otherwise by target
                // id alone, then closes the dialog.
                val userBase = mUserBase
                if (userBase == null) {
                    mHost.jumpUserInfoActivity(mTid)
                } else {
                    mHost.jumpUserInfoActivity(userBase)
                }
                dismiss()
            }
            // Passes the current state, which follow inverts.
            R.id.acivFollow -> follow(followed)
            R.id.fl_dismiss -> dismiss()
            else -> {

            }
        }
    }

    /**
     * Gets the new follow state after a successful change.
     */
    interface onProfileOnClickListener {
        // 是否已关注
        fun isFollow(isFollow :Boolean )
    }

}
