/*
 * A compound card view that loads one user's card data for a uid and renders the profile summary
 * and latest moment. `req` asks the activity-scoped `RelationViewModel` for the data and observes
 * the result. On success it stores `cardInfo`, calls `initView` and reports true to the listener.
 * A missing payload or a failed request reports false. The host context must be an
 * `AppCompatActivity`, and taps on the avatar or the moment area open `UserInfoActivity` for the
 * card's uid.
 */
package os.imlive.main.ui.msg.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.extras.putExtras
import app.ext.clickWithDelay
import com.drake.brv.utils.setup
import app.util.GlideUtils
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HConstraintLayout
import os.imlive.main.R
import os.imlive.main.data.model.CardRelation
import os.imlive.main.data.model.ChatCardInfo
import os.imlive.main.kt.dp
import os.imlive.main.kt.notNull
import os.imlive.main.kt.previewMomentVideo
import os.imlive.main.kt.urlPreview
import os.imlive.main.mvvm.app.ext.isNotNull
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.widget.UserGenderView
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RelationViewModel

class ChatCardInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned only after a successful load in `req`, so avatar taps made before that do nothing.
     */
    var cardInfo: ChatCardInfo? = null
    var onLoadResultLoader: OnLoadResultListener? = null

    /**
     * The cast throws `ClassCastException` on first use if the view sits in a context that is not
     * an `AppCompatActivity`.
     */
    private val mContext: AppCompatActivity by lazy { context as AppCompatActivity }
    /**
     * Each view is looked up on first access, after `init` has inflated the layout, and an id
     * absent from the layout yields null and is skipped.
     */
    private val ivHead1: ImageView? by lazy { findViewById(R.id.ivHead1) }
    private val vipLabelIv: AppCompatImageView? by lazy { findViewById(R.id.vipLabelIv) }
    private val genderView: UserGenderView? by lazy { findViewById(R.id.genderView) }
    private val tvConstellation: AppCompatTextView? by lazy { findViewById(R.id.tvConstellation) }
    private val tvCity: TextView? by lazy { findViewById(R.id.tvCity) }
    private val tvLine: TextView? by lazy { findViewById(R.id.tvLine) }
    private val rvRelation: RecyclerView? by lazy { findViewById(R.id.rvRelation) }
    private val tvDynamicText: TextView? by lazy { findViewById(R.id.tvDynamicText) }
    private val rvDynamicImage: RecyclerView? by lazy { findViewById(R.id.rvDynamicImage) }
    private val clDynamic: HConstraintLayout? by lazy { findViewById(R.id.clDynamic) }
    private val ivDynamicVideo: ImageView? by lazy { findViewById(R.id.ivDynamicVideo) }
    private val ivDynamicVideoPlay: ImageView? by lazy { findViewById(R.id.ivDynamicVideoPlay) }
    private val clMedia: ConstraintLayout? by lazy { findViewById(R.id.clMedia) }
    /**
     * Scoped to the hosting activity, so every card view in that activity shares one
     * `RelationViewModel` instance.
     */
    private val vm: RelationViewModel by lazy { ViewModelProvider(mContext).get(RelationViewModel::class.java) }


    init {
        // Inflation must come before `initClick`, because `initClick` triggers the first `ivHead1`
        // lookup.
        inflate(context, R.layout.view_chat_card_info, this)
        initClick()
    }

    /**
     * A missing user falls back to uid 0, and the index extra is 1 for moment taps and 0 for
     * avatar taps.
     */
    private fun clickToUserDynamic(info: ChatCardInfo, isClickImg: Boolean = true) {
        val uid = info.fullUser?.userBase?.uid ?: 0L
        mContext.apply {
            startActivity(Intent(this, UserInfoActivity::class.java).apply {
                putExtras("uid" to uid, "index" to if (isClickImg) 1 else 0)
            })
        }
    }

    private fun initClick() {
        ivHead1?.clickWithDelay {
            cardInfo?.let {
                clickToUserDynamic(it, false)
            }
        }
    }


    /**
     * Shows at most four thumbnails in 55dp squares with 5dp end margins; for example, six urls
     * bind only the first four cells.
     */
    private fun initDynamicImageRecyclerView(moment: Moment) {
        rvDynamicImage?.apply {
            visibility = View.VISIBLE
            setup {
                addType<String> { R.layout.item_moment_detail_image }
                onBind {
                    val iv = findView<RoundImageView>(R.id.iv)
                    val rlp= ConstraintLayout.LayoutParams(
                        55.dp(),
                        55.dp()
                    )
                    iv.layoutParams =rlp
                    val clParent = findView<ConstraintLayout>(R.id.clParent)
                    val clp = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    clp.marginEnd=5.dp()
                    clParent.layoutParams = clp
                    // The preview receives the whole `picUrls` list with the tapped
                    // `modelPosition`, so it opens at that image.
                    clParent.clickWithDelay {
                        moment.picUrls?.let {
                            it.urlPreview(
                                this.modelPosition,
                                findView(R.id.clParent),
                                mContext
                            )
                        }

                    }

                }
            }.models = moment.picUrls?.let { it.take(4.coerceAtMost(it.size)) }
        }
    }

    private fun initRelationRecycleView(list: List<CardRelation>) {
        // Each relation renders its `tag` image into a 40x15dp cell with a 5dp gap.
        rvRelation?.setup {
            addType<CardRelation> { R.layout.item_simple_image }
            onBind {
                val iv = findView<ImageView>(R.id.img)
                GlideUtils.loadImage(iv.context, getModel<CardRelation>().tag, iv)
                val lp=ConstraintLayout.LayoutParams(
                    40.dp(),
                    15.dp()
                )
                lp.marginEnd=5.dp()
                iv.layoutParams=lp
            }
        }?.models = list
    }

    /**
     * Fills every section from `info`, hiding each section whose data is null or empty so stale
     * content from an earlier load does not show.
     */
    internal fun initView(info: ChatCardInfo) {
        GlideUtils.loadCircleCrop(mContext, info.fullUser?.userBase?.avatar ?: "", ivHead1)
        vipLabelIv?.let {
            val url = info.fullUser?.userBase?.vipLabel?.iconUrl
            if (url.isNullOrEmpty()) it.visibility = View.GONE
            else {
                it.visibility = View.VISIBLE
                GlideUtils.loadFixedHeight(
                    mContext,
                    url,
                    DensityUtil.dp2px(32),
                    DensityUtil.dp2px(14),
                    it,
                    false
                )
            }
        }
        genderView?.let {
            // A missing age becomes 0, which still sets the text "0" but hides the age display.
            val age = info.fullUser?.userBase?.age ?: 0L
            it.setAge(age.toString())
            it.setShowAge(age > 0)
            val gender = info.fullUser?.userBase?.gender
            it.setGender(gender)
            it.hideViewIfGenderInvalid(gender)
        }
        val constellation = info.fullUser?.userDetail?.constellation
        tvConstellation?.let {
            it.visibility = if (constellation.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.text =constellation
        }
        val location = info.fullUser?.userDetail?.location
        tvCity?.text = location
        tvCity?.visibility = if (location.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The separator is visible only when both city and constellation are visible, so it must
        // run after both visibilities are set.
        tvLine?.visibility =
            if (tvCity?.visibility == View.VISIBLE && tvConstellation?.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        if (info.relations.isNotNull()) {
            rvRelation?.visibility = View.VISIBLE
            initRelationRecycleView(info.relations!!)
        } else rvRelation?.visibility = View.GONE



        // Pictures and video are tracked separately; a moment with neither counts as having no
        // media.
        val dynamicArr = info.moment?.picUrls
        val isDynamicImg = !dynamicArr.isNullOrEmpty()

        val dynamicVideoUrl = info.moment?.videoUrl
        val isDynamicVideo = !dynamicVideoUrl.isNullOrEmpty()

        // The placeholder prompt appears only when there is no media, and any non-empty moment
        // content replaces it. With pictures but no content the string stays empty and the text
        // view is hidden.
        var dynamicStr =
            if (!isDynamicImg && !isDynamicVideo) "对方暂未发布过动态，快邀请TA分享下生活吧" else ""
        if (!info.moment?.content.isNullOrEmpty())
            dynamicStr = info.moment?.content!!
        tvDynamicText?.let {
            it.text = dynamicStr
            it.visibility = if (dynamicStr.isEmpty()) View.GONE else View.VISIBLE
        }
        // The picture branch and the video branch can both show `clMedia`; the video branch hides
        // it only when there are also no pictures, so it never undoes the picture branch.
        if (isDynamicImg) {
            clMedia?.visibility = View.VISIBLE
            initDynamicImageRecyclerView(info.moment!!)
        } else clMedia?.visibility = View.GONE
        if (isDynamicVideo) {
            clMedia?.visibility = View.VISIBLE
            GlideUtils.loadWithLiveFallback(mContext, dynamicVideoUrl, ivDynamicVideo)
            ivDynamicVideo?.visibility = View.VISIBLE
            ivDynamicVideoPlay?.visibility = View.VISIBLE
            // Plays the moment's video for the card owner's uid, or uid 0 if the user is missing.
            ivDynamicVideo?.clickWithDelay {
                info.moment?.previewMomentVideo(
                    mContext,
                    false,
                    info.fullUser?.userBase?.uid ?: 0L
                )
            }
        } else if (!isDynamicImg) clMedia?.visibility = View.GONE
        // The whole moment block opens the user page with index 1.
        clDynamic?.clickWithDelay { clickToUserDynamic(info) }

    }


    /**
     * Does nothing when no listener has been set.
     */
    internal fun loadResult(f: Boolean) {
        onLoadResultLoader?.onLoadResult(f, this)
    }

    /**
     * Each successful emission re-renders the card and notifies the listener again.
     */
    fun req(uid: Long) {
        vm.getCardInfo(uid).observe(mContext) {
            if (it.isSucces) {
                it.data.cardInfo.notNull({ cardInfo ->
                    cardInfo.moment?.userInfo = cardInfo.fullUser?.userBase
                    // Stores the data first so avatar taps work, then renders, then reports
                    // success.
                    cardInfo.let { this.cardInfo = cardInfo;initView(it);loadResult(true) }
                }, {
                    loadResult(false)
                })
            } else {
                loadResult(false)
            }
        }
    }

    fun setOnLoadResultListener(l: OnLoadResultListener) {
        onLoadResultLoader = l
    }

    /**
     * The listener gets both the outcome and this view, so one listener can serve several cards.
     */
    interface OnLoadResultListener {
        fun onLoadResult(isLoadSuccess: Boolean, view: ChatCardInfoView)
    }


}
