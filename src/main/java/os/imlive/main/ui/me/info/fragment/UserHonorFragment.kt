/*
 * Shows the honor tab of a user profile screen: personal details, a gift wall, a medal wall and an
 * intimate-ranking entry. Data enters through updatuUserInfo, which stores the UserInfo and, once
 * the fragment has a fragment manager, takes tid from the user's uid and asks UserViewModel for
 * the gift wall and medal wall lists. Their LiveData results fill two adapters and two count
 * labels. onViewCreated sets up click listeners and lists, then replays any info stored before the
 * view existed. Clicks use the shared tid and stored rule text to open the medal wall or gift wall
 * screens, or to toggle a popup with the gift wall rule.
 */
package os.imlive.main.ui.me.info.fragment

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import java.lang.reflect.Modifier
import com.drake.brv.utils.grid; import com.drake.brv.utils.setup
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.GiftWallListBean
import os.imlive.main.data.model.UserInfo
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.live.dialog.createBaseDialog
import os.imlive.main.ui.me.info.activity.GiftWallActivity
import os.imlive.main.ui.me.info.activity.MedalWallActivity
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.ui.me.info.adapter.UserHonorGiftWallAdapter
import os.imlive.main.ui.me.info.adapter.UserHonorMedalWallAdapter
import os.imlive.main.ui.rank.activity.CloseRankActivity
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.ui.widget.UserVoiceView
import os.imlive.main.ui.widget.ViewPagerForScrollView
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.vm.UserViewModel
import os.imlive.framework.view.shape.widget.HTextView
import per.goweii.anylayer.Layer

class UserHonorFragment : BaseFragment(), View.OnClickListener {

    /**
     * One grid cell of personal info: a label string and its formatted value.
     */
    data class PersonalInfoBean(val key: String, val value: String)

    /**
     * These views are looked up lazily. A lazy property keeps whatever its first read returns,
     * null included, so each must first be read after the view exists.
     */
    private val userInfoLayout: ConstraintLayout? by lazy { view?.findViewById(R.id.userInfoLayout) }
    private val recycleView: RecyclerView? by lazy { view?.findViewById(R.id.personalInfoRV) }
    private val userVoiceView: UserVoiceView? by lazy { view?.findViewById(R.id.userVoiceView) }
    private val rvMedalWall: RecyclerView? by lazy { view?.findViewById(R.id.rv_medal_wall) }
    private val userHonorMedalWallAdapter: UserHonorMedalWallAdapter by lazy { UserHonorMedalWallAdapter() }
    private val rvGiftWall: RecyclerView? by lazy { view?.findViewById(R.id.rv_gift_wall) }
    private val userHonorGiftWallAdapter: UserHonorGiftWallAdapter by lazy { UserHonorGiftWallAdapter() }
    private val tvGiftWallLightedNum: AppCompatTextView? by lazy { view?.findViewById(R.id.tv_gift_wall_lighted_num) }
    private val clIntimateRanking: ConstraintLayout? by lazy { view?.findViewById(R.id.cl_intimate_ranking) }
    private val medalLayout: View? by lazy { this.view?.findViewById(R.id.medalLayout) }
    private val medalObtainNumTv: TextView? by lazy { this.view?.findViewById(R.id.medalObtainNumTv) }
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Uid of the user being shown. It stays 0 until a UserInfo with a userBase arrives, and is
     * then sent to both fetches and to every screen opened from here.
     */
    private var tid: Long = 0
    /**
     * Sent unchanged to the gift wall fetch. Nothing in this class reassigns it.
     */
    private var sortType: Int = 1
    /**
     * Filled from the gift wall response. The rule popup opens only while this is non-empty.
     */
    private var giftWallRule: String? = ""
    /**
     * Built on the first tap of the gift wall title, then reused for every later toggle.
     */
    private var popupLayerGiftWallHowLight: per.goweii.anylayer.popup.PopupLayer? = null
    /**
     * Null unless the host is a UserInfoActivity; in that case the pager registration in
     * onViewCreated is skipped.
     */
    private val viewPagerForScrollView by lazy {
        (activity as? UserInfoActivity)?.getViewPagerForScrollView()
    }
    private var host: AppCompatActivity? = null
    /**
     * Latest info received, so onViewCreated can render info that arrived before the view did.
     */
    private var userInfo: UserInfo? = null

    companion object {

        fun newInstance(): UserHonorFragment {
            val args = Bundle()
            val fragment =
                UserHonorFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = activity as? AppCompatActivity
    }

    override fun getLayoutID() = R.layout.fragment_user_honor

    override fun initVariables(bundle: Bundle?) {
    }

    override fun initViews(view: View) {
    }

    override fun loadData() {
    }

    override fun onPause() {
        super.onPause()
        // Stops any voice clip that is playing once the page leaves the foreground.
        userVoiceView?.stopPlay()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Registers this root view with the host pager at position 1.
        viewPagerForScrollView?.setObjectForPosition(view, 1)
        tvGiftWallLightedNum?.setOnClickListener(this)
        view.findViewById<View>(R.id.medalObtainNumTv).setOnClickListener(this)
        view.findViewById<View>(R.id.giftWallTitleTv).setOnClickListener(this)

        // Lists and listeners are set up before the stored info is replayed, so fetched lists land
        // in adapters already attached to their RecyclerViews.
        initRvCard()
        initRvMedalWall()
        initRvGiftWall()
        // Info that came before this view existed is shown now.
        userInfo?.let { updatuUserInfo(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun fetchGiftWallList() {
        // A null fragment manager means the fragment is not attached, so no request is made. Each
        // call adds a new observer tied to the fragment's lifecycle.
        if (this.fragmentManager == null) return
        userViewModel.fetchGiftWallList(sortType, tid).observe(
            this
        ) { response ->
            if (response.succeed()) {
                // Only a successful response with data changes anything. A failure leaves the
                // previous list and text as they were.
                response.data?.let {
                    it.infoList?.let { infoList ->
                        userHonorGiftWallAdapter.setList(
                            if (infoList.size > 8) infoList.subList(0, 8) else infoList
                        )
                    }

                    val template = FloatingApplication.getInstance().resources
                        .getString(R.string.user_gift_wall_lighted_num)
                    // Fills the template with the lit count and the full list size. If infoList is
                    // null, null is what gets formatted.
                    val formatStr = String.format(template, it.lightUpNum, it.infoList?.size)
                    val ssb = SpannableString(formatStr)
                    // Restyles the first 3 characters of the formatted text; setSpan needs the
                    // text to be at least 3 characters long.
                    ssb.setSpan(TypefaceSpan("sans"), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(AbsoluteSizeSpan(13, true), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvGiftWallLightedNum?.text = ssb

                    // Kept for the rule popup opened from the gift wall title.
                    giftWallRule = it.rule
                }
            }
        }
    }

    private fun fetchMedalWallList() {

        if (fragmentManager == null) {
            return
        }
        userViewModel
            .fetchMedalWallInfo(tid)
            .observe(
                this,
                { response ->
                    if (response.succeed() && response.data != null) {
                        val infoList = response.data!!.labelList
                        infoList?.let {
                            userHonorMedalWallAdapter.setList(it)
                        }

                        val template = os.imlive.main.kt.getString(R.string.str_obtain_num)
                        // A null label list counts as 0.
                        val formatStr = String.format(template, infoList?.size ?: 0)
                        val ssb = SpannableString(formatStr)
                        // Same styling as the gift count, but over the first 5 characters.
                        ssb.setSpan(TypefaceSpan("sans"), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        ssb.setSpan(AbsoluteSizeSpan(13, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        medalObtainNumTv?.text = ssb

                        val medalNum = response.data?.labelList?.size ?: 0
                        // The count text is still set for an empty list, but the section shows
                        // only with at least one medal. For example, 0 labels gives "GONE".
                        medalLayout?.visibility = if (medalNum > 0) View.VISIBLE else View.GONE
                    } else {
                        medalLayout?.visibility = View.GONE
                    }
                }
            )
    }

    private fun initRecycleView() {
        // Sets up a two-column list for PersonalInfoBean rows. A data class is never an interface,
        // so registration goes through typePool.
        recycleView?.let {
            // 两列网格
            it.grid(2)
            it.setup { val bindingAdapter = this
                // 注册个人资料条目的布局类型
                if (Modifier.isInterface(PersonalInfoBean::class.java.modifiers)) {
                    with(bindingAdapter) { PersonalInfoBean::class.java.addInterfaceType { R.layout.item_user_personal_info } }
                } else {
                    bindingAdapter.typePool.put(PersonalInfoBean::class.java) { R.layout.item_user_personal_info }
                }
                bindingAdapter.onBind { val holder = this
                    // Each row reads its model twice: the key into keyTv and the value into
                    // valueTv.
                    holder.findView<TextView>(R.id.keyTv).text = holder.getModel<PersonalInfoBean>().key
                    holder.findView<TextView>(R.id.valueTv).text = holder.getModel<PersonalInfoBean>().value
                }
            }
        }
    }

    private fun initRvCard() {
        // tid is read when the tap happens, so the ranking screen gets the most recently loaded
        // uid.
        clIntimateRanking?.setOnClickListener {
            val intent = Intent(context, CloseRankActivity::class.java)
            intent.putExtra("tid", tid)
            startActivity(intent)
        }
    }

    private fun initRvGiftWall() {
        // Three columns with zero spacing, which matches the cap of 8 items: two full rows and a
        // partial third.
        rvGiftWall?.layoutManager = GridLayoutManager(host, 3)
        rvGiftWall?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(0), 3))
        rvGiftWall?.adapter = userHonorGiftWallAdapter
        // Each gift cell is cast to GiftWallListBean and opens its preview dialog.
        userHonorGiftWallAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as GiftWallListBean
            showGiftWallPreviewDialog(item)
        }
    }

    private fun initRvMedalWall() {
        // Medals flow left to right in rows and wrap to a new row when one fills up, so badges of
        // any width can sit together.
        val layoutManager = FlexboxLayoutManager(host)
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.justifyContent = JustifyContent.FLEX_START
        rvMedalWall?.layoutManager = layoutManager
        rvMedalWall?.adapter = userHonorMedalWallAdapter
    }

    fun updatuUserInfo(userInfo: UserInfo) {
        // Stored before the attachment check, so a call made too early is still rendered later by
        // onViewCreated.
        this.userInfo = userInfo
        if (this.fragmentManager == null) {
            return
        }

        updatePersonalInfo(userInfo)
        // Without a userBase, tid keeps its earlier value and neither wall is fetched.
        userInfo.userBase?.let {
            tid = it.uid
            fetchGiftWallList()
            fetchMedalWallList()
        }
        // 密友排名入口（可由配置隐藏）
        if (!HideConfigUtil.getInstance().intimateListEntrance) {
            clIntimateRanking?.visibility = View.VISIBLE
            val listButtonId = listOf<Int>(R.id.intimate_ranking_head_img1, R.id.intimate_ranking_head_img2, R.id.intimate_ranking_head_img3)
            // Each of the three head slots is reset to the default image, then loaded only if a
            // matching top-3 head exists. With 2 heads, slots 1 and 2 are loaded and slot 3 keeps
            // the default.
            listButtonId.forEachIndexed { index, item ->
                val imageView = clIntimateRanking?.findViewById<AppCompatImageView>(item)
                imageView?.setImageResource(R.drawable.comm_head_round)
                if (index < userInfo.giftReceiveRankTop3Head.size) {
                    ImageLoader.loadCircle(
                        FloatingApplication.getInstance(),
                        userInfo.giftReceiveRankTop3Head[index],
                        imageView,
                        R.drawable.comm_head_round
                    )
                }
            }
        } else {
            clIntimateRanking?.visibility = View.GONE
        }
        this.userInfo = userInfo
    }

    private fun showGiftWallPreviewDialog(giftInfo: GiftWallListBean) {
        // A centred dialog. A missing name or description shows as empty text, the price is shown
        // as its toString, and the confirm button closes the dialog.
        host?.createBaseDialog(R.layout.dialog_gift_wall_preview, Gravity.CENTER, false) { layer, _ -> with(layer) {
            findViewById<AppCompatTextView>(R.id.tv_gift_name)?.text = giftInfo.giftName ?: ""
            findViewById<AppCompatTextView>(R.id.tv_gift_price)?.text = giftInfo.expensePrice.toString()
            findViewById<AppCompatTextView>(R.id.tv_gift_description)?.text = giftInfo.showTips ?: ""
            val giftIconIv = findViewById<AppCompatImageView>(R.id.iv_gift_icon)
            app.util.GlideUtils.loadPlainImage(FloatingApplication.getInstance(), giftInfo.giftIcon, giftIconIv)
            findViewById<HTextView>(R.id.tv_sure)?.setOnClickListener { dismiss() }
        } }
    }

    /**
     * Builds rows only for fields that have a value: a height or weight of 0 is skipped, and a
     * height of 170 becomes "170CM".
     */
    private fun updatePersonalInfo(userInfo: UserInfo) {
        val dataList = mutableListOf<PersonalInfoBean>()
        if (userInfo.userDetail.height != 0) {
            dataList.add(PersonalInfoBean(getString(R.string.str_user_info_height), "${userInfo.userDetail.height}CM"))
        }
        // The constellation is skipped when it is empty or contains the literal marker text.
        if (!TextUtils.isEmpty(userInfo.userDetail.constellation) && !userInfo.userDetail.constellation.orEmpty().contains("未知")) {
            dataList.add(PersonalInfoBean(getString(R.string.str_user_info_zodiac), userInfo.userDetail.constellation.orEmpty()))
        }
        if (userInfo.userDetail.weight != 0) {
            dataList.add(PersonalInfoBean(getString(R.string.str_user_info_weight), "${userInfo.userDetail.weight}KG"))
        }
        // Occupation and guild follow the same rule: an empty or null value adds no row.
        if (!TextUtils.isEmpty(userInfo.userDetail.vocation)) {
            dataList.add(PersonalInfoBean(getString(R.string.str_user_info_occupation), userInfo.userDetail.vocation.orEmpty()))
        }
        if (!TextUtils.isEmpty(userInfo.guildName)) {
            dataList.add(PersonalInfoBean(getString(R.string.str_user_info_guild), userInfo.guildName.orEmpty()))
        }
    }

    /**
     * Routes the three click targets registered in onViewCreated; any other id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.medalObtainNumTv -> {
                MedalWallActivity.start(requireContext(), tid)
            }
            R.id.giftWallTitleTv -> {
                // Nothing happens until a gift wall response has supplied a non-empty rule.
                if (!giftWallRule.isNullOrEmpty()) {
                    val hostActivity = host
                    // The popup is built once, anchored below the title and left-aligned. It
                    // closes on an outside touch and slides in and out from the top. Its bind
                    // callback writes the current giftWallRule each time it binds.
                    if (hostActivity != null && popupLayerGiftWallHowLight == null) {
                        val popupLayer = per.goweii.anylayer.AnyLayer.popup(hostActivity.findViewById<View>(R.id.giftWallTitleTv))
                        popupLayer.setAlign(per.goweii.anylayer.popup.PopupLayer.Align.Direction.VERTICAL, per.goweii.anylayer.popup.PopupLayer.Align.Horizontal.ALIGN_LEFT, per.goweii.anylayer.popup.PopupLayer.Align.Vertical.BELOW, true)
                        popupLayer.setOutsideTouchToDismiss(true)
                        popupLayer.setContentView(R.layout.popup_gift_wall_how_light)
                        popupLayer.setAnimator(object : Layer.AnimatorCreator {
                            override fun createInAnimator(content: View): Animator = per.goweii.anylayer.utils.AnimatorHelper.createTopInAnim(content)
                            override fun createOutAnimator(content: View): Animator = per.goweii.anylayer.utils.AnimatorHelper.createTopOutAnim(content)
                        })
                        popupLayerGiftWallHowLight = popupLayer.addDataBindCallback { layer ->
                            layer.requireViewById<AppCompatTextView>(R.id.tv_description).text = giftWallRule
                        } as per.goweii.anylayer.popup.PopupLayer
                    }
                    popupLayerGiftWallHowLight?.let {
                        // Each tap toggles the popup: a shown popup is dismissed, otherwise it is
                        // shown.
                        if (it.isShown()) it.dismiss() else it.show()
                    }
                }
            }
            R.id.tv_gift_wall_lighted_num -> {
                // Passes tid and the user's avatar, headwear and name. Each is null if no info or
                // userBase has arrived.
                GiftWallActivity.start(requireContext(), tid, userInfo?.userBase?.avatar, userInfo?.userBase?.headwearUrl, userInfo?.userBase?.name)
            }
            else -> {}
        }
    }
}
