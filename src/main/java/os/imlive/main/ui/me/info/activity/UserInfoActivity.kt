/*
 * Shows the profile page of the user whose id arrives in the "uid" extra, and works both as the
 * viewer's own page and as someone else's. initViews reads the extras, decides whether the page is
 * the viewer's own, and sets up the tag lists, the scroll and app-bar listeners and the three-page
 * pager. onResume refetches the profile every time, and handleUserInfoResponse fills the header,
 * chips, counts, photos and follow button from the result. Follow, friend and block actions go
 * through RelationViewModel; on success they change userInfo.relation in place and judgeFollow
 * redraws the button. userInfo, isSelf, covers and isShowFollowInto are shared by most methods and
 * only hold real data after the first successful response.
 */
package os.imlive.main.ui.me.info.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable
import kotlin.math.abs
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.AddFriendBean
import os.imlive.main.data.model.AuspiciousConfig
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.Gender
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.MessageEvent
import os.imlive.main.data.model.ReportType
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.UserDetail
import os.imlive.main.data.model.UserInfo
import os.imlive.main.data.model.UserInfoTag
import os.imlive.main.data.model.UserTag
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResourceToUri2
import os.imlive.main.kt.getString
import os.imlive.main.kt.gradientH
import os.imlive.main.kt.loadPlay
import os.imlive.main.kt.startAnimOnceUri
import os.imlive.main.kt.topToBottomLG
import os.imlive.main.mvvm.app.ext.setCompoundDrawable
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity
import os.imlive.main.ui.dynamic.fragment.DynamicFragment
import os.imlive.main.ui.dynamic.widget.DynamicFocusRefreshEvent
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter
import os.imlive.main.ui.me.info.dialog.ReportBlackDialog
import os.imlive.main.ui.me.info.fragment.UserHonorFragment
import os.imlive.main.ui.me.info.fragment.UserRelationFragment
import os.imlive.main.ui.msg.activity.ChatNewActivity
import os.imlive.main.ui.widget.AppBarStateChangeListener
import os.imlive.main.ui.widget.ChangedNestedScrollView
import os.imlive.main.ui.widget.PrettyNumberView
import os.imlive.main.ui.widget.RadiusCardView
import os.imlive.main.ui.widget.UserVoiceView
import os.imlive.main.ui.widget.ViewPagerForScrollView
import os.imlive.main.ui.widget.banner.UserPhotoViewPager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.MiscViewModel
import os.imlive.main.vm.RelationViewModel
import os.imlive.main.vm.UserViewModel
import app.util.FormatUtil
import app.util.GlideUtils
import app.util.LogUtil
import org.greenrobot.eventbus.EventBus

class UserInfoActivity : BaseActivity() {
    /**
     * Assigned inside initViews from the rvTag setup block, and setUserInfoTag writes its models.
     * A profile response handled before initViews has run would hit an uninitialized lateinit.
     */
    lateinit var tagAdapter: BindingAdapter
    /**
     * Every view below is found with findViewById on first access and then cached. The nullable
     * ones are always reached through safe calls, so a layout without that id leaves the feature
     * silently off.
     */
    private val moreImg: AppCompatImageView? by lazy {
        findViewById(R.id.more_img)
    }
    private val infoRefresh: SmartRefreshLayout? by lazy {
        findViewById(R.id.info_refresh)
    }
    private val backImg: AppCompatImageView? by lazy {
        findViewById(R.id.back_img)
    }
    private val bottomOperationLl: LinearLayout? by lazy {
        findViewById(R.id.bottom_operation_ll)
    }
    private val selfBottomOperationLl: LinearLayout? by lazy {
        findViewById(R.id.self_bottom_operation_ll)
    }
    private val photoAlbum: UserPhotoViewPager? by lazy {
        findViewById(R.id.photo_album)
    }
    private val myPageControlView: LinearLayout? by lazy {
        findViewById(R.id.myPageControlView)
    }
    private val userVoiceView: UserVoiceView? by lazy {
        findViewById(R.id.userVoiceView)
    }
    private val llFollowIntoPart2: LinearLayout? by lazy {
        findViewById(R.id.llFollowIntoPart2)
    }
    private val sdvFollowIntoPart2: SimpleDraweeView? by lazy {
        findViewById(R.id.sdvFollowIntoPart2)
    }
    private val contentFl: FrameLayout by lazy {
        findViewById(R.id.content_fl)
    }
    private val nameTv: AppCompatTextView? by lazy {
        findViewById(R.id.name_tv)
    }
    private val acivCornerLabel: AppCompatImageView? by lazy {
        findViewById(R.id.acivCornerLabel)
    }
    private val locationTv: AppCompatTextView? by lazy {
        findViewById(R.id.location_tv)
    }
    private val viewLine: View? by lazy {
        findViewById(R.id.view_line)
    }
    private val followCountTv: AppCompatTextView? by lazy {
        findViewById(R.id.follow_count_tv)
    }
    private val followCountUnitTv: AppCompatTextView? by lazy {
        findViewById(R.id.follow_count_unit_tv)
    }
    private val fansCountTv: AppCompatTextView? by lazy {
        findViewById(R.id.fans_count_tv)
    }
    private val fansCountUnitTv: AppCompatTextView? by lazy {
        findViewById(R.id.fans_count_unit_tv)
    }
    private val aboutTv: AppCompatTextView? by lazy {
        findViewById(R.id.about_tv)
    }
    private val followFm: FrameLayout? by lazy {
        findViewById(R.id.follow_fm)
    }
    private val followTv: AppCompatTextView? by lazy {
        findViewById(R.id.follow_tv)
    }
    private val inRoomView: ImageView? by lazy {
        findViewById(R.id.webp_inRoom)
    }
    private val prettyNumberView: PrettyNumberView? by lazy {
        findViewById(R.id.prettyNumberView)
    }
    private val rvTableList: RecyclerView? by lazy {
        findViewById(R.id.rv_table_list)
    }
    private val ivHead: CircleImageView? by lazy {
        findViewById(R.id.ivHead)
    }
    private val ivHeadwear: SimpleDraweeView? by lazy {
        findViewById(R.id.ivHeadwear)
    }
    /**
     * Title texts of the in-content tab bar; setCurrentTab styles them together with the iv_
     * marker images and the matching *Place copies.
     */
    private val tvHonor: AppCompatTextView by lazy {
        findViewById(R.id.tv_honor)
    }
    private val tvDynamic: AppCompatTextView by lazy {
        findViewById(R.id.tv_dynamic)
    }
    private val tvRelation: AppCompatTextView by lazy {
        findViewById(R.id.tv_relation)
    }
    private val ivHonor: SimpleDraweeView by lazy {
        findViewById(R.id.iv_honor)
    }
    private val ivDynamic: SimpleDraweeView by lazy {
        findViewById(R.id.iv_dynamic)
    }
    private val ivRelation: SimpleDraweeView by lazy {
        findViewById(R.id.iv_relation)
    }
    //-------仅用于滑动底部时显示的布局中-----开始
    private val tvHonorPlace: AppCompatTextView by lazy {
        findViewById(R.id.tv_honor_place)
    }
    private val tvDynamicPlace: AppCompatTextView by lazy {
        findViewById(R.id.tv_dynamic_place)
    }
    private val tvRelationPlace: AppCompatTextView by lazy {
        findViewById(R.id.tv_relation_place)
    }
    private val ivHonorPlace: SimpleDraweeView by lazy {
        findViewById(R.id.iv_honor_place)
    }
    private val ivDynamicPlace: SimpleDraweeView by lazy {
        findViewById(R.id.iv_dynamic_place)
    }
    private val ivRelationPlace: SimpleDraweeView by lazy {
        findViewById(R.id.iv_relation_place)
    }
    //-------仅用于滑动底部时显示的布局中-----结束
    private val vpHonorDynamic: ViewPagerForScrollView by lazy {
        // Hosts the dynamic, honor and relation fragments at positions 0, 1 and 2, in the order
        // initHonorDynamicTab adds them.
        findViewById(R.id.vp_honor_dynamic)
    }
    private val nameTvTitle: AppCompatTextView by lazy {
        findViewById(R.id.name_tv_title)
    }
    private val appBar: AppBarLayout by lazy {
        findViewById(R.id.app_bar)
    }
    private val collapsingToolbarLayout: CollapsingToolbarLayout by lazy {
        findViewById(R.id.collapsing_toolbar_layout)
    }
    private val changedNestedScrollView: ChangedNestedScrollView by lazy {
        findViewById(R.id.changed_scroll_view)
    }
    private val clHonorDynamicPlace: ConstraintLayout by lazy {
        findViewById(R.id.cl_honor_dynamic_place)
    }
    /**
     * Pinned copy of the tab bar. initCoordinatorLayoutScroll shows it once the scroll comes
     * within 20dp of clHonorDynamic's top.
     */
    private val cvHonorDynamicPlace: RadiusCardView by lazy {
        findViewById(R.id.cvHonorDynamicPlace)
    }
    /**
     * In-content tab bar. Its top edge is the reference point for both scroll thresholds in
     * initCoordinatorLayoutScroll.
     */
    private val clHonorDynamic: ConstraintLayout by lazy {
        findViewById(R.id.cl_honor_dynamic)
    }
    /**
     * Bottom spacer that judgeFollow makes visible once the bottom operation bar is decided.
     */
    private val viewSpaceBottom: View by lazy {
        findViewById(R.id.view_space_bottom)
    }
    private val svLayoutParams: FrameLayout.LayoutParams by lazy {
        changedNestedScrollView.layoutParams as FrameLayout.LayoutParams
    }
    /**
     * Header block whose alpha the app-bar offset listener lowers from 1 toward 0 as the bar
     * collapses.
     */
    private val userHeadLayout: RadiusCardView by lazy {
        findViewById(R.id.userHeadLayout)
    }
    /**
     * Divider hidden once the scroll position is within 40dp of the tab bar.
     */
    private val lineView: View by lazy {
        findViewById(R.id.lineView)
    }
    /**
     * Flexbox list of basic-info chips (gender, age, constellation and so on) built locally by
     * setUserInfoTag.
     */
    private val rvTag: RecyclerView by lazy {
        findViewById(R.id.rvTag)
    }
    /**
     * Flexbox list of server-supplied capsule tags from userInfo.tagNameList. Its adapter is not
     * kept in a field and is reached later through bindingAdapter.
     */
    private val rvUserTag: RecyclerView by lazy {
        findViewById(R.id.rvUserTag)
    }
    private val actvTitleUserTag: AppCompatTextView by lazy {
        findViewById(R.id.actvTitleUserTag)
    }
    /**
     * Loaded from assets in initVariables and applied to the count views in initHeadHolder. If it
     * is still null at that point, the views fall back to the default typeface.
     */
    private var mTypeface: Typeface? = null
    /**
     * Medal-label adapter created in initLabelView. Its item positions line up with the infos
     * list.
     */
    private var mAdapter: LabelInfoAdapter? = null

    companion object {
        /**
         * @param fromMessage 为true时点击私信直接关闭当前页
         */
        @JvmStatic
        fun start(context: Context, uid: Long, index: Int = -1, fromMessage: Boolean = false) {
            val intent = Intent(context, UserInfoActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("index", index)
            intent.putExtra("fromMessage", fromMessage)
            context.startActivity(intent)
        }
    }

    private var reportBlackDialog: ReportBlackDialog? = null//更多弹框
    private var commDialog: CommDialog? = null//拉黑取消拉黑确认弹框
    /**
     * Scroll distance at which the header starts fading. It is 0 until the first app-bar offset
     * callback computes it as 70% of the collapsible height, and viewTransparentSpace holds the
     * remaining 30%.
     */
    private var startTransparentSpace: Int = 0
    private var viewTransparentSpace: Int = 0
    /**
     * Id of the profile being shown, read from the intent in initViews. It is 0 when the extra is
     * missing. Other classes can read it, but only this activity can set it.
     */
    var uid: Long = 0
        private set
    /**
     * Tab to open on arrival: 0 dynamic, 1 honor, 2 relation, or -1 for none.
     */
    private var index = -1
    /**
     * Latest successful profile response. Relation actions mutate its relation object locally
     * instead of refetching it.
     */
    private var userInfo: UserInfo? = null
    /**
     * Photo URLs currently loaded in the banner. It is null until the first setPhoto, which is how
     * setPhoto tells a first load from an update.
     */
    private var covers: MutableList<String>? = null
    private val userViewModel: UserViewModel by viewModels()
    private val relationViewModel: RelationViewModel by viewModels()
    private val mMiscViewModel: MiscViewModel by viewModels()
    private var isSelf: Boolean = false//是否自己
    private var isShowFollowInto: Boolean = false//是否可进房间
    /**
     * Medal labels in the same order as mAdapter's items. The item click handler indexes it by
     * adapter position.
     */
    private var infos: MutableList<LabelInfo> = java.util.ArrayList()
    /**
     * Decided in initViews before userDynamicFragment is first touched. Because that fragment is
     * created lazily, it receives the final value.
     */
    private var needReleaseAllVideos: Boolean = true
    private val userHonorFragment: UserHonorFragment by lazy {
        UserHonorFragment()
    }
    /**
     * Created on first access with the current uid. initViews reads uid from the intent before
     * initHonorDynamicTab touches this fragment.
     */
    private val userDynamicFragment: DynamicFragment by lazy {
        DynamicFragment.newInstance(
            uid, false, false, false, needReleaseAllVideos
        )
    }
    private val userRelationFragment: UserRelationFragment by lazy {
        UserRelationFragment()
    }

    /**
     * When true, the chat button just finishes this page instead of opening a new chat screen.
     */
    private var fromMessage = false

    override fun initVariables(savedInstanceState: Bundle?) {
        // Typeface.createFromAsset throws if the font file is not in assets.
        mTypeface = Typeface.createFromAsset(assets, "fonts/DIN-AlternateBold.ttf")
    }

    /**
     * 初始化界面和基础数据信息
     */
    override fun initViews() {
        // A missing uid extra gives 0 and a missing index gives -1, the same defaults start()
        // uses.
        uid = intent.getLongExtra("uid", 0L)
        index = intent.getIntExtra("index", -1)

        //不是从语音房进入时需要释放视频资源
        val preActivity = FloatingApplication.getInstance().findPreviousActivity(UserInfoActivity::class.java)
        // Videos are kept only when the activity found before this one is a LiveVoiceRoomActivity.
        // Any other predecessor, or none, makes the dynamic page release them.
        needReleaseAllVideos = preActivity !is LiveVoiceRoomActivity
        fromMessage = intent.getBooleanExtra("fromMessage", false)
        // Pull-to-refresh simply refetches the whole profile; handleUserInfoResponse ends the
        // refresh animation.
        infoRefresh?.setOnRefreshListener {
            freshData()
        }
        // The order here matters. judgeSelf must set isSelf before the tag title below reads it,
        // and initHonorDynamicTab must attach the pager adapter before setCurrentTab jumps to the
        // requested index.
        initLabelView()
        initHeadHolder()
        judgeSelf()
        initCoordinatorLayout()
        initHonorDynamicTab()
        // Any index other than -1 is passed straight to the pager, on top of the tab 0 selection
        // that initHonorDynamicTab already made.
        if (index != -1) {
            //跳转到指定Tab
            setCurrentTab(index, true)
        }
        rvTag.run {
            // Chips flow left to right and wrap onto new rows, aligned to the start.
            layoutManager =
                FlexboxLayoutManager(this@UserInfoActivity).apply {
                    flexWrap = FlexWrap.WRAP
                    flexDirection = FlexDirection.ROW
                    alignItems = AlignItems.STRETCH
                    justifyContent = JustifyContent.FLEX_START
                }
            // setup returns the BindingAdapter, which is kept in tagAdapter so setUserInfoTag can
            // replace its models later.
            tagAdapter = setup {
                addType<UserInfoTag>(R.layout.item_user_info_tag)
                onBind {
                    val tag = getModel<UserInfoTag>()
                    val tvTag = findView<TextView>(R.id.tvTag)
                    tvTag.text = tag.tagName
                    // A resID of 0 means the chip has no icon. The gender chip is the reverse
                    // case: empty text and an icon only.
                    val icon = if (tag.resID != 0) ContextCompat.getDrawable(this@UserInfoActivity, tag.resID) else null
                    tvTag.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                }
            }
        }
        // Depends on isSelf, which judgeSelf has already set a few lines above.
        actvTitleUserTag.text = if (isSelf) "我的标签" else "TA的标签"
        rvUserTag.run {
            layoutManager =
                FlexboxLayoutManager(this@UserInfoActivity).apply {
                    flexWrap = FlexWrap.WRAP
                    flexDirection = FlexDirection.ROW
                    alignItems = AlignItems.STRETCH
                    justifyContent = JustifyContent.FLEX_START
                }
            // This adapter is not stored in a field; handleUserInfoResponse reaches it through
            // rvUserTag.bindingAdapter.
            setup {
                addType<UserTag> { R.layout.old_item_common_capsule_tag }
                onBind {
                    when (_data) {
                        is UserTag -> {
                            val userTag = _data as UserTag
                            // A tag with a null or empty name has its text view set to gone, while
                            // its colors are still applied below.
                            setGone(R.id.tvItem, userTag.name.isNullOrEmpty())
                            setText(R.id.tvItem, userTag.name ?: "")
                            val model = userTag.mode
                            // With no mode, the item keeps whatever colors its layout already has.
                            model?.let {
                                val vGradient = findView<View>(R.id.vGradient)
                                // Type 0 fills the background with solidColor, or transparent when
                                // that is null. Any other type lays a transparent base and then
                                // draws a horizontal gradient from colorsList over it.
                                if (userTag.type == 0) {
                                    //纯色
                                    setColor(
                                        vGradient,
                                        model.solidColor ?: "#00FFFFFF",
                                        floatArrayOf(
                                            8.dp().toFloat(),
                                            8.dp().toFloat(),
                                            8.dp().toFloat(),
                                            8.dp().toFloat(),
                                            8.dp().toFloat(),
                                            8.dp().toFloat(),
                                            8.dp().toFloat(),
                                            8.dp().toFloat()
                                        ),
                                        0,
                                        null
                                    )
                                } else {
                                    setColor(
                                        vGradient,
                                        "#00FFFFFF",
                                        floatArrayOf(
                                            8.dp().toFloat(),
                                            8.dp().toFloat(),
                                            8.dp().toFloat(),
                                            8.dp().toFloat(),
                                            8.dp().toFloat(),
                                            8.dp().toFloat(),
                                            8.dp().toFloat(),
                                            8.dp().toFloat()
                                        ),
                                        0,
                                        null
                                    )
                                    vGradient.gradientH(model.colorsList)
                                }
                                // An empty text color becomes #FE76FF, and an empty border color
                                // then falls back to the text color. Both writes go into the
                                // model, so later rebinds of the same item see the filled-in
                                // values.
                                if (model.textColor!!.isEmpty()) {
                                    model.textColor = "#FE76FF"
                                }
                                if (model.borderColor!!.isEmpty()) {
                                    model.borderColor = model.textColor
                                }
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // cannot parse, and that applies to both textColor and
                                // borderColor.
                                setTextColor(
                                    R.id.tvItem,
                                    Color.parseColor(model.textColor)
                                )
                                // Same call as the fill above, except it passes 1 and the parsed
                                // border color where the fill calls pass 0 and null. This gives
                                // the outer frame a transparent fill with a border.
                                setColor(
                                    R.id.frameLayout,
                                    "#00FFFFFF",
                                    floatArrayOf(
                                        8.dp().toFloat(),
                                        8.dp().toFloat(),
                                        8.dp().toFloat(),
                                        8.dp().toFloat(),
                                        8.dp().toFloat(),
                                        8.dp().toFloat(),
                                        8.dp().toFloat(),
                                        8.dp().toFloat()
                                    ),
                                    1,
                                    Color.parseColor(model.borderColor)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_user_info
    }

    override fun loadData() {

    }

    override fun setStatusBar(color: Int, isTopStatusBar: Boolean) {
        // Ignores both arguments and makes the status bar immersive so the header can draw behind
        // it.
        XStatusBarHelper.immersiveStatusBar(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops voice-intro playback whenever the page leaves the foreground.
        userVoiceView?.stopPlay()
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so changes made in UserInfoEditActivity or elsewhere show
        // when the user returns here.
        getUserInfo()
    }

    override fun onDestroy() {
        // The banner countdown is stopped inside a try so a failure there cannot skip
        // super.onDestroy().
        try {
            photoAlbum?.stopCountDown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Returns the pager only while the activity is alive; once it is finishing or destroyed,
     * callers get null.
     */
    fun getViewPagerForScrollView(): ViewPagerForScrollView? {
        if (!isDestroyed && !isFinishing) {
            return vpHonorDynamic
        }
        return null
    }

    /**
     * ButterKnife routes clicks on these listed ids to onViewClicked. The when below dispatches
     * purely on view.id.
     */
    @OnClick(
        R.id.publish_fm,
        R.id.back_img,
        R.id.more_img,
        R.id.follow_fm,
        R.id.chat_fm,
        R.id.edit_fm
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.publish_fm -> {//发布动态
                PublishDynamicActivity.startForResult(this)
            }
            R.id.back_img -> {
                finish()
            }
            R.id.more_img -> {
                // Nothing happens until a profile has loaded. On your own page this opens the
                // editor; on someone else's it opens the report/block dialog.
                userInfo?.run {
                    if (isSelf) {
                        //个人主页，跳转编辑界面
                        val intent = Intent(this@UserInfoActivity, UserInfoEditActivity::class.java)
                        intent.putExtra("userInfo", userInfo)
                        startActivity(intent)
                    } else {
                        // run is inline, so this return leaves onViewClicked entirely when the
                        // relation is missing.
                        if (relation == null) return
                        // The dialog is created once and reused; each opening passes it fresh
                        // relation flags.
                        if (reportBlackDialog == null) {
                            reportBlackDialog = ReportBlackDialog(this@UserInfoActivity, blackReportListener)
                        }
                        reportBlackDialog?.showDialogComm(
                            relation.follow(),
                            relation.black(),
                            relation.isFriend,
                            relation.fan()
                        )
                    }
                }
            }
            R.id.follow_fm -> {//关注按钮
                // The action is chosen from the button's current text, which judgeFollow sets.
                // "Follow" and "follow back" add a follow, "following" and "mutual" cancel it, and
                // any other text does nothing.
                userInfo?.run {
                    val text = followTv?.text
                    if (text == getString(R.string.user_follow) || text == getString(R.string.user_follow_callback)) {
                        addFollow()
                    } else if (text == getString(R.string.user_follow_succeed) || text == getString(R.string.user_follow_mutual)) {
                        cancelFollow()
                    }
                }
            }
            R.id.chat_fm -> {//私信按钮
                userInfo?.run {
                    // When opened from a message screen, finishing replaces opening a second chat;
                    // the return leaves onViewClicked.
                    if (fromMessage) {
                        finish()
                        return
                    }
                    val user = userBase
                    val chatUser = ChatUser()
                    user?.run {
                        chatUser.id = uid
                        chatUser.name = name
                        chatUser.avatar = avatar
                        chatUser.gender = gender
                        if (headwearUrl != null) {
                            chatUser.headwearUrl = headwearUrl
                        }
                        chatUser.vipLevel = vipLevel
                        chatUser.age = age
                    }
                    // Treated as not followed when no relation is present.
                    chatUser.isFollow = userInfo?.relation?.follow() ?: false
                    startActivity(ChatNewActivity.newIntent(this@UserInfoActivity, chatUser, true))
                }
            }
            R.id.edit_fm -> {
                //编辑个人信息
                val intent = Intent(this@UserInfoActivity, UserInfoEditActivity::class.java)
                // userInfo is passed as is, so the editor can receive null if no profile has
                // loaded yet.
                intent.putExtra("userInfo", userInfo)
                startActivity(intent)
            }
            // Tab indices follow the fragment order in initHonorDynamicTab: 0 dynamic, 1 honor, 2
            // relation. The *_place ids belong to the pinned copy of the tab bar.
            R.id.iv_honor, R.id.tv_honor, R.id.iv_honor_place, R.id.tv_honor_place -> {
                setCurrentTab(1, true)
            }
            R.id.iv_relation, R.id.tv_relation, R.id.iv_relation_place, R.id.tv_relation_place -> {
                setCurrentTab(2, true)
            }
            R.id.iv_dynamic, R.id.tv_dynamic, R.id.iv_dynamic_place, R.id.tv_dynamic_place -> {
                setCurrentTab(0, true)
            }
            // The argument 1 opens the fans page and 0 opens the following page, per
            // jumpToContact's parameter doc.
            R.id.fans_count_tv, R.id.fans_count_unit_tv, R.id.tv_fans -> {
                //跳转粉丝列表
                jumpToContact(1)
            }
            R.id.follow_count_tv, R.id.follow_count_unit_tv, R.id.tv_follow -> {
                //跳转关注列表
                jumpToContact(0)
            }
            R.id.webp_inRoom -> {
                run {
                    userInfo?.run {
                        // A live broadcast takes priority over a chat room. Both paths record
                        // FOLLOW_ENTER with the shown user's uid before entering.
                        if (subScribeLiveInfo != null) {
                            setCurrOriginInfo(
                                EnterInfo(EnterOriginType.FOLLOW_ENTER, userInfo?.userBase?.uid ?: 0L)
                            )
                            // Type 2 opens the multi-guest room by liveId, and the return then
                            // skips the ordinary play entry below.
                            if (userInfo?.subScribeLiveInfo?.type == 2) {
                                //是多人连麦直播间
                                EnterLiveUtils.enterLiveUnion(
                                    this@UserInfoActivity,
                                    userInfo?.subScribeLiveInfo?.liveId ?: 0L
                                )
                                return
                            }
                            // Any other live type enters by uuid, falling back to 0 when it is
                            // missing.
                            EnterLiveUtils.enterLivePlay(
                                this@UserInfoActivity, this@UserInfoActivity,
                                userInfo?.subScribeLiveInfo?.uuid ?: 0L
                            )
                        } else if (subScribeRoomInfo != null) {
                            setCurrOriginInfo(
                                EnterInfo(EnterOriginType.FOLLOW_ENTER, userInfo?.userBase?.uid ?: 0L)
                            )
                            /*进入闲聊房间*/
                            LiveVoiceRoomActivity.start(
                                this@UserInfoActivity,
                                subScribeRoomInfo?.unRoomId ?: 0L
                            )
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    //=========================================================================
    // Private Methods
    //=========================================================================

    private fun freshData() {
        getUserInfo()
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        // Each call observes a new LiveData owned by this activity, and its result always goes to
        // handleUserInfoResponse. It is called from onResume and from pull-to-refresh.
        userViewModel.fetchUserInfo(uid).observe(this) { response ->
            handleUserInfoResponse(response)
        }
    }

    /**
     * 记录访问
     */
    private fun visitRecord() {
        // Records that the current user viewed this profile. The result is checked but nothing
        // depends on it. judgeSelf calls this only for other users' pages.
        userViewModel.visitRecord(uid).observe(this) { response ->
            response.succeed()
        }
    }

    /**
     * 设置勋章标签
     */
    private fun setLabelData(userBase: UserBase) {
        // A null medal list leaves both infos and the adapter showing the previous labels.
        if (userBase.medalLables != null) {
            infos = userBase.medalLables
            mAdapter?.setList(userBase.medalLables)
        }
    }

    /**
     * 设置基础信息
     */
    private fun setUserBaseInfo(
        shortId: Long?,
        liangNum: Long?,
        name: String?,
        avatar: String?,
        gender: String?,
        age: Int?,
        icon: String?,
        ip: String?,
        config: AuspiciousConfig?,
        cornerLabelUrl: String?,
    ) {
        // A missing pretty number or short id is passed as an empty string.
        prettyNumberView?.setIdInfo(liangNum?.toString() ?: "", shortId?.toString() ?: "", config)

        nameTv?.text = name ?: ""
        // The corner label shows only when its URL is non-empty, and it is loaded at a fixed 15dp
        // height.
        if (!TextUtils.isEmpty(cornerLabelUrl)) {
            acivCornerLabel?.visibility = View.VISIBLE
            GlideUtils.loadWithFixedHeight(
                this@UserInfoActivity, cornerLabelUrl,
                15.dp(), acivCornerLabel
            )
        } else {
            acivCornerLabel?.visibility = View.GONE
        }
        nameTvTitle.text = name ?: ""
        val isFemale = gender == Gender.female.name
        // The location text and its divider are shown or hidden together, based on whether ip is
        // empty.
        if (!TextUtils.isEmpty(ip)) {
            locationTv?.visibility = View.VISIBLE
            viewLine?.visibility = View.VISIBLE
            locationTv?.text = ip
        } else {
            locationTv?.visibility = View.GONE
            viewLine?.visibility = View.GONE
        }
    }

    private fun setUserInfoTag(baseUser: UserBase) {
        // Chips are added in a fixed order: gender, age, constellation, vocation, height, weight,
        // guild, tagged 0 to 6. Empty or non-positive values are skipped. Everything except gender
        // and age is read from userInfo, so userInfo must already hold the new response.
        val tags = mutableListOf<UserInfoTag>()
        //性别
        val resGender = when {
            // Male or female picks an icon; any other gender value gives 0, and then no chip is
            // added.
            Gender.male.name == baseUser.gender -> R.mipmap.ic_male_user_tag
            Gender.female.name == baseUser.gender -> R.mipmap.ic_female_user_tag
            else -> 0
        }
        if (resGender != 0) {
            tags.add(
                UserInfoTag("", 0, resGender)
            )
        }
        //年龄
        if (baseUser.age > 0) {
            tags.add(
                UserInfoTag(baseUser.age.toString() + "岁", 1)
            )
        }
        //星座
        if (userInfo?.userDetail?.constellation?.isNotEmpty() == true) {
            // The zodiac symbol from FormatUtil goes before the constellation name, separated by a
            // space.
            tags.add(
                UserInfoTag(
                    FormatUtil.getZodiacSymbol(
                        userInfo?.userDetail?.constellation
                    ) + " " + userInfo?.userDetail?.constellation, 2
                )
            )
        }
        //行业
        if (userInfo?.userDetail?.vocation?.isNotEmpty() == true) {
            tags.add(
                UserInfoTag(userInfo?.userDetail?.vocation.toString(), 3)
            )
        }
        //身高
        if ((userInfo?.userDetail?.height ?: 0) > 0) {
            tags.add(
                UserInfoTag(
                    "身高" + userInfo?.userDetail?.height.toString() + "cm", 4
                )
            )
        }
        //体重
        if ((userInfo?.userDetail?.weight ?: 0) > 0) {
            tags.add(
                UserInfoTag(
                    "体重" + userInfo?.userDetail?.weight.toString() + "kg", 5
                )
            )
        }
        //公会
        if (userInfo?.guildName?.isNotEmpty() == true) {
            tags.add(
                UserInfoTag(userInfo?.guildName.toString(), 6, R.mipmap.ic_guild_user_tag)
            )
        }
        tagAdapter.models = tags
        // The whole chip row is hidden when no chip qualified.
        rvTag.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 设置粉丝关注数、进房入口和语音信息
     */
    private fun setExtInfo() {
        val fansCount = userInfo?.fansCount ?: 0L
        // Missing counts show as 0. NumberFormater splits each count between a number view and a
        // unit view.
        NumberFormater.countFormat(fansCount, fansCountTv, fansCountUnitTv)//粉丝
        val followCount = userInfo?.followCount ?: 0L
        NumberFormater.countFormat(followCount, followCountTv, followCountUnitTv)//关注
        //处于直播间里面才显示该图标
        var show: Boolean
        // The in-room icon needs all three: isSubscribe true, a live or a voice room present, and
        // a page that is not your own.
        if (userInfo?.userBase?.isSubscribe == true) {
            show =
                (userInfo?.subScribeLiveInfo != null || userInfo?.subScribeRoomInfo != null) && !isSelf
        } else {
            show = false
        }
        if (show) {
            // The animated webp is loaded only when the icon goes from hidden to shown, so
            // repeated refreshes do not restart it.
            if (inRoomView?.visibility != View.VISIBLE) {
                inRoomView?.visibility = View.VISIBLE
                GlideUtils.loadWebpResourceIntoView(
                    this@UserInfoActivity,
                    inRoomView,
                    R.mipmap.step_on_room
                )
            }
            // Kept for setFollowPart2Status, which shows the second room entry near the pinned tab
            // bar only when this is true.
            isShowFollowInto = true
        } else {
            inRoomView?.visibility = View.GONE
            isShowFollowInto = false
        }
        loadVoice()
    }

    private fun loadVoice() {
        val user: UserDetail? = userInfo?.userDetail
        // A null detail or an empty voiceUrl hides the voice view and skips setVoiceData.
        val hasVoice = user?.voiceUrl?.isNotEmpty() ?: false
        userVoiceView?.visibility = if (hasVoice) View.VISIBLE else View.GONE
        if (!hasVoice) return
        user?.let {
            userVoiceView?.setVoiceData(it.voiceUrl, it.voiceDuration)
        }
    }

    /**
     * 根据滚动位置显示或隐藏进房入口
     *
     * @param needShow 是否需要显示
     */
    private fun setFollowPart2Status(needShow: Boolean) {
        // Hidden unless a room entry exists and the scroll has passed the tab-bar threshold.
        // loadPlay runs only on the change from hidden to visible.
        if (!isShowFollowInto || !needShow) {
            llFollowIntoPart2?.visibility = View.GONE
        } else {
            if (llFollowIntoPart2?.visibility != View.VISIBLE) {
                llFollowIntoPart2?.visibility = View.VISIBLE
                sdvFollowIntoPart2.loadPlay()
            }
        }
    }

    //初始化自己
    private fun judgeSelf() {
        // With no logged-in user, isSelf stays false, the more icon is not changed and no visit is
        // recorded.
        val user = UserManager.getInstance().user
        user?.apply {
            isSelf = uid == this@UserInfoActivity.uid
            moreImg?.setImageResource(if (isSelf) R.mipmap.ic_more_edit_shadow else R.mipmap.ic_more_shadow)
            if (isSelf) {
                // On your own page the header is filled at once from the locally stored user,
                // before the network response arrives. The country value goes into the ip slot.
                setUserBaseInfo(
                    shortId,
                    liangNum,
                    name,
                    avatar,
                    gender,
                    age,
                    levelIcon,
                    country,
                    null,
                    null
                )
            } else {
                visitRecord()
            }
        }
    }

    /**
     * 判断是否已关注
     */
    private fun judgeFollow() {
        // Your own page shows the self bottom bar and hides the follow button. Another user's page
        // shows the follow and chat bar and a labelled follow button.
        if (isSelf) {
            //个人主页
            followFm?.visibility = View.GONE
            selfBottomOperationLl?.visibility = View.VISIBLE
        } else {
            bottomOperationLl?.visibility = View.VISIBLE//编辑和私信
            followFm?.visibility = View.VISIBLE//关注按钮
            val follow: Int
            if (userInfo?.relation != null) {
                // Label mapping: followed and a fan gives "mutual", followed only gives
                // "following", a fan only gives "follow back", and neither gives "follow".
                follow = if (userInfo?.relation?.follow() == true) {
                    if (userInfo?.relation?.fan() == true) {
                        R.string.user_follow_mutual
                    } else {
                        R.string.user_follow_succeed
                    }
                } else {
                    if (userInfo?.relation?.fan() == true) {
                        R.string.user_follow_callback
                    } else {
                        R.string.user_follow
                    }
                }
                followTv?.setText(follow)
            } else {
                // With no relation, the state counts as "follow" but the button text is left
                // unchanged.
                follow = R.string.user_follow
            }
            // Only the plain "follow" state marks the button selected and gives it the add icon;
            // every other state clears the icon.
            followFm?.isSelected = R.string.user_follow == follow
            if (R.string.user_follow == follow) {
                followTv?.setCompoundDrawable(R.mipmap.ic_addfollow_user)
            } else {
                followTv?.setCompoundDrawable()
            }
        }
        viewSpaceBottom.visibility = View.VISIBLE
    }

    /**
     * 头部轮播事件
     */
    private fun initHeadHolder() {
        photoAlbum?.setOnBannerListener { obj: Any? ->
            if (covers != null && covers!!.size > 0) {
                val intent = Intent(this@UserInfoActivity, AlbumListActivity::class.java)
                intent.putExtra("name", userInfo?.userBase?.name)
                intent.putExtra("url", obj as String?)
                intent.putExtra("list", covers as Serializable)
                startActivity(intent)
            }
        }
        //更改字体样式
        fansCountTv?.typeface = mTypeface
        fansCountUnitTv?.typeface = mTypeface
        followCountTv?.typeface = mTypeface
    }

    /**
     * Handles choices from ReportBlackDialog. Every callback dismisses that dialog before acting.
     */
    private val blackReportListener = object : ReportBlackDialog.BlackReportListener {
        override fun reportOperation() {
            reportBlackDialog?.dismiss()//点击举报
            showProfileReportDialog()
        }

        override fun cancelBlackOperation() {
            reportBlackDialog?.dismiss()
            //取消拉黑操作
            if (commDialog == null) {
                commDialog = CommDialog(this@UserInfoActivity)
            }
            // The first lambda runs when the user confirms. It closes the confirmation, sends the
            // unblock request and passes the result to handleBlacklist.
            commDialog?.showDialogComm(
                {
                    commDialog?.dismiss()
                    relationViewModel.black(false, uid).observe(this@UserInfoActivity) {
                        handleBlacklist(false, it)
                    }
                },
                R.string.remove_black, null,
                R.string.cancel,
                R.string.remove_black, R.string.remind
            )
        }

        override fun pullBlackOperation() {
            reportBlackDialog?.dismiss()
            //拉黑操作
            if (commDialog == null) {
                commDialog = CommDialog(this@UserInfoActivity)
            }
            commDialog?.showDialogComm(
                {
                    commDialog?.dismiss()
                    // The block request and, for friends, the friend removal below are sent one
                    // after the other without waiting for each other.
                    relationViewModel.black(true, uid).observe(this@UserInfoActivity) {
                        handleBlacklist(true, it)
                    }
                    if (userInfo?.relation?.isFriend == true) {
                        delFriend()
                    }
                },
                if (userInfo?.relation?.isFriend == true) {
                    R.string.add_black_tip_1
                } else {
                    R.string.add_black_tip
                }, null,
                R.string.cancel,
                R.string.add_black, R.string.remind
            )

        }

        override fun unFollowOperation() {
            reportBlackDialog?.dismiss()//取消关注
            cancelFollow()
        }

        override fun friendOperation(isFriend: Boolean) {
            reportBlackDialog?.dismiss()//加好友或者删好友
            // isFriend is the current state, so true removes the friend and false sends a friend
            // request.
            if (isFriend) delFriend() else addFriend()
        }

        override fun followOperation() {
            reportBlackDialog?.dismiss()//添加关注
            addFollow()
        }
    }

    /**
     *
     * @param type 0.关注，1.粉丝
     */
    private fun jumpToContact(type: Int) {
        val intent = Intent(this@UserInfoActivity, FanFollowListActivity::class.java)
        // The fan or follow list is opened for the shown uid, and isSelf is passed along.
        intent.putExtra("uid", uid)
        intent.putExtra("position", type)
        intent.putExtra("isSelf", isSelf)
        startActivity(intent)
    }

    private fun setPhoto(coversList: MutableList<String>?) {
        // A null or empty list becomes a new empty list, which is also written back into
        // userInfo's detail.
        var list = coversList
        if (list == null || list.size == 0) {
            list = mutableListOf<String>()
        }
        userInfo?.userDetail?.covers = list

        // On the first load the banner is always filled and starts auto-scrolling every 6000 ms.
        if (covers == null) {
            covers = list
            photoAlbum?.stopCountDown()
            photoAlbum?.setImageList(covers, myPageControlView)
            //每隔6秒滚动
            photoAlbum?.start(6000)
        } else {
            // Later loads rebuild the banner only if the size or any URL differs. Example: [a, b]
            // to [a, c] rebuilds, while [a, b] to [a, b] leaves the running banner and its timer
            // alone.
            var isUpdate = true
            if (covers!!.size == list.size) {
                isUpdate = false
                for (index in 0 until covers!!.size) {
                    if (covers!![index] != list.get(index)) {
                        isUpdate = true
                    }
                }
            }
            if (isUpdate) {
                // covers becomes a fresh copy, so later comparisons run against what the banner
                // was actually given.
                covers = mutableListOf()
                covers!!.addAll(list)
                photoAlbum?.stopCountDown()
                photoAlbum?.setImageList(covers, myPageControlView)
                //每隔6秒滚动
                photoAlbum?.start(6000)
            }
        }

    }

    /**
     * 跳转举报
     */
    private fun showProfileReportDialog() {
        // Reports the shown user as type user; the id falls back to 0 when no profile is loaded.
        goReport(
            "tid" to (userInfo?.userBase?.uid ?: 0L),
            "type" to ReportType.user
        )
    }

    /**
     *
     * 删除好友
     */
    private fun delFriend() {
        relationViewModel.delFriend(uid).observe(this) {
            friendOperationBack(it, false)
        }
    }

    /**
     *
     * 添加好友
     */
    private fun addFriend() {
        relationViewModel.addFriend(uid).observe(this) {
            friendOperationBack(it, true)
        }
    }

    /**
     *
     * 取消关注
     */
    private fun cancelFollow() {
        relationViewModel.follow(false, uid).observe(this) {
            followOperationBack(it, false)
        }
    }

    /**
     *
     * 添加关注
     */
    private fun addFollow() {
        relationViewModel.follow(true, uid).observe(this) {
            followOperationBack(it, true)
        }
    }

    /**
     * A null response is ignored. On success, adding marks the relation as friends only when
     * data.type is 2, and otherwise just shows the returned tips; removing always clears the flag.
     * On failure the server message is shown.
     */
    private fun friendOperationBack(response: BaseResponse<AddFriendBean>?, add: Boolean) {
        if (response == null) return
        if (response.succeed()) {
            if (add) {
                if (response.data.type == 2) {
                    //已成为好友
                    userInfo?.relation?.isFriend = true
                }
                FloatingApplication.getInstance().showToast(response.data.tips)
            } else {
                FloatingApplication.getInstance().showToast(R.string.str_add_friend_4.getString())
                userInfo?.relation?.isFriend = false
            }
        } else {
            FloatingApplication.getInstance().showToast(response.msg)
        }
    }

    /**
     * On success the local follow flag is updated and the button redrawn. Two events are then
     * posted: a MessageEvent with code 4, index 1 for follow or 0 for unfollow and the shown uid,
     * plus a DynamicFocusRefreshEvent.
     */
    private fun followOperationBack(baseInfoGsonResponse: BaseResponse<*>, follow: Boolean) {
        if (baseInfoGsonResponse.succeed()) {
            FloatingApplication.getInstance().showToast(
                if (follow) R.string.user_follow_succeed.getString() else
                    R.string.user_unfollow_succeed.getString()
            )
            userInfo?.relation?.setFollow(follow)
            judgeFollow()
            val messageEvent = MessageEvent()
            messageEvent.setMessageEventCode(4)
            messageEvent.setIndex(if (follow) 1 else 0)
            messageEvent.setMessageEventObject(userInfo?.userBase?.uid)
            EventBus.getDefault().post(messageEvent)
            EventBus.getDefault().post(DynamicFocusRefreshEvent(uid, follow))
        } else {
            FloatingApplication.getInstance().showToast(baseInfoGsonResponse.msg)
        }
    }

    /**
     * 统一处理用户信息响应
     */
    private fun handleUserInfoResponse(response: BaseResponse<UserInfo>) {
        // Responses that arrive after the page started finishing are dropped before they touch any
        // view.
        if (isFinishing || isDestroyed) {
            return
        }
        // The refresh animation ends before the success check, so it also stops when the request
        // fails.
        infoRefresh?.finishRefresh()
        if (response.succeed()) {
            userInfo = response.data //数据存储
            userInfo?.let {
                userHonorFragment.updatuUserInfo(it)
            }
            userInfo?.userBase?.run {
                // Age is converted with toInt before being passed, and a missing ipBelong is
                // passed as an empty string, which hides the location.
                setUserBaseInfo(shortId, liangNum, name, avatar, gender, age.toInt(), levelIcon, userInfo?.userDetail?.ipBelong ?: "", liangConfig, cornerLabelUrl)
                setExtInfo()

                setLabelData(this)
                setUserInfoTag(this)
            }
            // A null tag list is treated as empty, which hides both the title and the list.
            val tagNameList = userInfo?.tagNameList ?: emptyList<UserTag>()
            rvUserTag.bindingAdapter.models = tagNameList
            if (tagNameList.isEmpty()) {
                actvTitleUserTag.visibility = View.GONE
                rvUserTag.visibility = View.GONE
            } else {
                actvTitleUserTag.visibility = View.VISIBLE
                rvUserTag.visibility = View.VISIBLE
            }
            //保存用户信息
            FloatingApplication.getInstance().setUserInfo(userInfo)
            val userDetail = userInfo?.userDetail
            // A missing detail or an empty bio shows the placeholder string.
            if (userDetail != null && !TextUtils.isEmpty(userDetail.bio)) {
                aboutTv?.text = userDetail.bio//展示个人简介
            } else {
                aboutTv?.text = getString(R.string.bio_empty)
            }
            val hasHeadwear = (userInfo?.userBase?.headwearUrl?.length
                ?: 0) > 0
            // A non-empty headwear URL moves the collapsed title name down to a 59dp top margin.
            // The margin is only set in this case.
            if (hasHeadwear) {
                //有头饰
                val p: ConstraintLayout.LayoutParams
                if (nameTvTitle.layoutParams is ConstraintLayout.LayoutParams) {
                    p = nameTvTitle.layoutParams as ConstraintLayout.LayoutParams
                    p.topMargin = 59.dp()
                }
            }
            GlideUtils.loadCircleHeadPhoto(this, userInfo?.userBase?.avatar, ivHead)
            GlideUtils.loadCircleHeadPhoto(this, userInfo?.userBase?.headwearUrl, ivHeadwear)
            // The photos are set before judgeFollow redraws the follow state from the new
            // relation.
            setPhoto(userDetail?.covers)
            judgeFollow()//是否已经关注
        } else {
            FloatingApplication.getInstance().showToast(response.msg)
        }
    }

    /**
     * 拉黑或取消拉黑结果
     *
     * @param black 是否拉黑
     */
    private fun handleBlacklist(black: Boolean, response: BaseResponse<*>) {
        // On success the local block flag is updated. Blocking also clears the local follow flag,
        // redraws the button and posts the same code-4 unfollow event as followOperationBack. The
        // server message is shown whether the call succeeded or failed.
        if (response.succeed()) {
            userInfo?.relation?.setBlack(black)
            if (black) {
                //拉黑取消了关注
                userInfo?.relation?.setFollow(false)
                judgeFollow()
                val event = MessageEvent()
                event.setMessageEventCode(4)
                event.setIndex(0)
                event.setMessageEventObject(userInfo?.userBase?.uid)
                EventBus.getDefault().post(event)
            }
        }
        FloatingApplication.getInstance().showToast(response.msg)
    }

    /**
     * 设置当前的顶部Tab类型
     * 主要限制是按钮的状态
     *
     * @param position 标记
     */
    private fun setCurrentTab(position: Int, isSmooth: Boolean) {
        // With isSmooth the pager is moved as well. When onPageSelected calls back in with the
        // current page, ViewPager does not dispatch onPageSelected again for the item already
        // selected, so the round trip stops.
        if (isSmooth) vpHonorDynamic.setCurrentItem(position)

        // Each branch styles the real and the pinned tab bars the same way. The chosen tab is bold
        // at 18dp with a two-color gradient, and the others are regular at 16dp with the same
        // start and end color. Positions other than 0, 1 and 2 change no styling.
        when (position) {
            0 -> {
                //类型选择：动态
                tvDynamic.apply {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_selected_main_tab_top))
                    topToBottomLG("#FE76FF", "#FFFFFF")
                }
                tvDynamicPlace.apply {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_selected_main_tab_top))
                    topToBottomLG("#FE76FF", "#FFFFFF")
                }
                tvHonor.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_unselected_main_tab_top))
                    topToBottomLG("#99FFFFFF", "#99FFFFFF")
                }
                tvHonorPlace.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_unselected_main_tab_top))
                    topToBottomLG("#99FFFFFF", "#99FFFFFF")
                }
                tvRelation.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_unselected_main_tab_top))
                    topToBottomLG("#99FFFFFF", "#99FFFFFF")
                }
                tvRelationPlace.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_unselected_main_tab_top))
                    topToBottomLG("#99FFFFFF", "#99FFFFFF")
                }
                // The marker under the selected tab plays its animation once; the other markers
                // are INVISIBLE so the row keeps its layout.
                ivDynamic.visibility = View.VISIBLE
                ivDynamic.startAnimOnceUri(getResourceToUri2(R.mipmap.ic_selected_main_tab_top))
                ivHonor.visibility = View.INVISIBLE
                ivRelation.visibility = View.INVISIBLE
                ivDynamicPlace.visibility = View.VISIBLE
                ivDynamicPlace.startAnimOnceUri(getResourceToUri2(R.mipmap.ic_selected_main_tab_top))
                ivHonorPlace.visibility = View.INVISIBLE
                ivRelationPlace.visibility = View.INVISIBLE
            }
            1 -> {
                //类型选择：荣誉
                tvDynamic.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_unselected_main_tab_top))
                    topToBottomLG("#99FFFFFF", "#99FFFFFF")
                }
                tvDynamicPlace.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_unselected_main_tab_top))
                    topToBottomLG("#99FFFFFF", "#99FFFFFF")
                }
                tvHonor.apply {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_selected_main_tab_top))
                    topToBottomLG("#FE76FF", "#FFFFFF")
                }
                tvHonorPlace.apply {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_selected_main_tab_top))
                    topToBottomLG("#FE76FF", "#FFFFFF")
                }
                tvRelation.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_unselected_main_tab_top))
                    topToBottomLG("#99FFFFFF", "#99FFFFFF")
                }
                tvRelationPlace.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_unselected_main_tab_top))
                    topToBottomLG("#99FFFFFF", "#99FFFFFF")
                }
                ivDynamic.visibility = View.INVISIBLE
                ivHonor.visibility = View.VISIBLE
                ivHonor.startAnimOnceUri(getResourceToUri2(R.mipmap.ic_selected_main_tab_top))
                ivRelation.visibility = View.INVISIBLE
                ivDynamicPlace.visibility = View.INVISIBLE
                ivHonorPlace.visibility = View.VISIBLE
                ivHonorPlace.startAnimOnceUri(getResourceToUri2(R.mipmap.ic_selected_main_tab_top))
                ivRelationPlace.visibility = View.INVISIBLE
            }
            2 -> {
                //类型选择：关系
                tvDynamic.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_unselected_main_tab_top))
                    topToBottomLG("#99FFFFFF", "#99FFFFFF")
                }
                tvDynamicPlace.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_unselected_main_tab_top))
                    topToBottomLG("#99FFFFFF", "#99FFFFFF")
                }
                tvHonor.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_unselected_main_tab_top))
                    topToBottomLG("#99FFFFFF", "#99FFFFFF")
                }
                tvHonorPlace.apply {
                    typeface = Typeface.DEFAULT
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_unselected_main_tab_top))
                    topToBottomLG("#99FFFFFF", "#99FFFFFF")
                }
                tvRelation.apply {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_selected_main_tab_top))
                    topToBottomLG("#FE76FF", "#FFFFFF")
                }
                tvRelationPlace.apply {
                    typeface = Typeface.DEFAULT_BOLD
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    setTextColor(ContextCompat.getColor(this@UserInfoActivity, R.color.color_selected_main_tab_top))
                    topToBottomLG("#FE76FF", "#FFFFFF")
                }
                ivDynamic.visibility = View.INVISIBLE
                ivHonor.visibility = View.INVISIBLE
                ivRelation.visibility = View.VISIBLE
                ivRelation.startAnimOnceUri(getResourceToUri2(R.mipmap.ic_selected_main_tab_top))
                ivDynamicPlace.visibility = View.INVISIBLE
                ivHonorPlace.visibility = View.INVISIBLE
                ivRelationPlace.visibility = View.VISIBLE
                ivRelationPlace.startAnimOnceUri(getResourceToUri2(R.mipmap.ic_selected_main_tab_top))
            }
        }
    }

    /**
     * 上拉到一定位置显示预览头部
     */
    private fun initCoordinatorLayout() {
        // Every scroll of the nested scroll view forwards its new vertical position to
        // initCoordinatorLayoutScroll.
        changedNestedScrollView.setListener { x, y, oldX, oldY ->
            initCoordinatorLayoutScroll(y)
        }
        appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onOffsetChanged(offset: Int) {
                // Computed once, on the first callback, once the bar has a height. Example: a
                // 600px bar with a 200px minimum gives fullSpace 400, so fading starts at 280 and
                // spans 120.
                if (startTransparentSpace == 0) {
                    val fullSpace = appBar.height - collapsingToolbarLayout.minimumHeight
                    startTransparentSpace = (fullSpace * 0.7).toInt()
                    viewTransparentSpace = fullSpace - startTransparentSpace
                }
                // Continuing the example, an offset of -340 gives height 60 and alpha 0.5, so the
                // header shows at half opacity. An offset of -100 keeps it fully opaque.
                if (abs(offset) >= startTransparentSpace) {
                    //计算需要缩小的值
                    val height = abs(offset) - startTransparentSpace
                    //计算透明值
                    val alpha = height.toFloat() / viewTransparentSpace
                    userHeadLayout.alpha = 1 - alpha
                } else {
                    userHeadLayout.alpha = 1f
                }
            }

            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: AppBarStateChangeListener.State,
                verticalOffset: Int
            ) {
                LogUtil.logDebugWithTag(
                    "onStateChanged", "state.name=" + state.name + ",offset=" + verticalOffset
                )
                // Pull-to-refresh is enabled only when the bar is fully expanded. The title name
                // shows only when the bar is fully collapsed, when the page indicator is hidden.
                when (state) {
                    AppBarStateChangeListener.State.EXPANDED -> {
                        //滑动展开
                        infoRefresh?.isEnabled = true
                        nameTvTitle.visibility = View.GONE
                        myPageControlView?.visibility = View.VISIBLE
                    }
                    AppBarStateChangeListener.State.COLLAPSED -> {
                        //滑动收缩
                        infoRefresh?.isEnabled = false
                        nameTvTitle.visibility = View.VISIBLE
                        myPageControlView?.visibility = View.GONE
                    }
                    else -> {
                        //中间状态
                        infoRefresh?.isEnabled = false
                        nameTvTitle.visibility = View.GONE
                        myPageControlView?.visibility = View.VISIBLE
                    }
                }
            }

        })
    }

    /**
     * 初始化荣誉动态tab:
     */
    private fun initHonorDynamicTab() {
        // A limit of 3 keeps all three pages alive while switching between them.
        vpHonorDynamic.offscreenPageLimit = 3
        vpHonorDynamic.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // The pager's height is recalculated for the newly selected page before the tab
                // styling changes.
                vpHonorDynamic.resetHeight(position)
                setCurrentTab(position, true)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The order of these adds fixes the tab indices used by setCurrentTab and the click
        // handlers.
        val fragments = mutableListOf<Fragment>()
        fragments.add(userDynamicFragment)
        fragments.add(userHonorFragment)
        fragments.add(userRelationFragment)
        val pagerAdapter =
            PropsTabAdapter(supportFragmentManager, fragments)
        vpHonorDynamic.adapter = pagerAdapter
        vpHonorDynamic.resetHeight(0)
        setCurrentTab(0, true)
    }

    /**
     * 初始化标签列表，点击跳转对应页面
     */
    private fun initLabelView() {
        mAdapter = LabelInfoAdapter(this)
        // The clicked label's icon URL is compared with the vip, rich, platform and glamour labels
        // in that order, and the first match wins. A match opens the VIP page or the web page for
        // level 1, 2 or 3; no match does nothing.
        mAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            //跳转到相应大页
            val iconUrl = infos[position].iconUrl
            if (iconUrl == userInfo?.userBase?.vipLabel?.iconUrl) {
                //vip大页
                startActivity(
                    Intent(
                        this@UserInfoActivity, VipActivity::class.java
                    )
                )
            } else if (iconUrl == userInfo?.userBase?.richLabel?.iconUrl) {
                //richLabel
                startActivity(
                    NoTitleWebViewActivity.newIntent(this@UserInfoActivity, UrlConfig.getLevel(1))
                )
            } else if (iconUrl == userInfo?.userBase?.platformLabel?.iconUrl) {
                //platformLabel
                startActivity(
                    NoTitleWebViewActivity.newIntent(this@UserInfoActivity, UrlConfig.getLevel(2))
                )
            } else if (iconUrl == userInfo?.userBase?.glamourLabel?.iconUrl) {
                //glamourLabel
                startActivity(
                    NoTitleWebViewActivity.newIntent(this@UserInfoActivity, UrlConfig.getLevel(3))
                )
            }
        }
        // infos is still empty at this point; setLabelData fills it and the adapter once a profile
        // arrives.
        mAdapter?.addData(infos)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvTableList?.layoutManager = layoutManager
        rvTableList?.setAdapter(mAdapter)
    }

    private fun initCoordinatorLayoutScroll(y: Int) {
        // The tab bar pins once the scroll comes within 20dp of clHonorDynamic's top. The real bar
        // turns INVISIBLE rather than GONE, so the content below it does not shift. Example: top
        // 800px at density 3 pins from y = 740.
        if (y >= clHonorDynamic.top - DensityUtil.dp2px(20)) {
            cvHonorDynamicPlace.visibility = View.VISIBLE
            clHonorDynamic.visibility = View.INVISIBLE
            setFollowPart2Status(true)
        } else {
            cvHonorDynamicPlace.visibility = View.GONE
            clHonorDynamic.visibility = View.VISIBLE
            setFollowPart2Status(false)
        }
        // The divider uses a larger 40dp margin, so with the same numbers it hides from y = 680,
        // before the bar pins.
        val y2 = clHonorDynamic.top - DensityUtil.dp2px(40)
        LogUtil.logErrorWithTag("onScrollChanged", "scrollY=$y, y2=$y2")
        if (y >= y2) {
            lineView.visibility = View.INVISIBLE
        } else {
            lineView.visibility = View.VISIBLE
        }
    }

}
