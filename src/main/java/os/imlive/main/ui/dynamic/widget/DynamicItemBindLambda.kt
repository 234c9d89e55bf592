/*
 * Full bind callback for the dynamic feed adapter, dispatched on the holder's view type, which is
 * a layout resource id. The footer binds nothing and the banner gets a list. Every other type is
 * treated as a Moment: image or video content is bound first, then the shared header, like, time,
 * location, reply-user and label rows. Because holders are recycled, each conditional view has its
 * visibility set on both branches, so no state from a previous item survives. The payload callback
 * in DynamicItemPayloadLambda refreshes a subset of these same views without a full rebind.
 */
package os.imlive.main.ui.dynamic.widget

import org.libpag.PAGView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.IPlayer
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isLike
import os.imlive.main.kt.isLongPicture
import os.imlive.main.mvvm.app.ext.setCompoundDrawable
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.widget.player.JZMediaAliyun
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRv
import os.imlive.main.ui.widget.ExpandableTextView
import os.imlive.main.util.FaceUtil
import os.imlive.main.util.JzvdStdRvUtils

import app.util.DateUtils
import app.util.GlideUtils

/**
 * targetPosition is both passed to video clicks and used as a switch: when it is null the location
 * label stays hidden. onlyShowFocus is only forwarded to MomentVideoClickUi.
 */
class DynamicItemBindLambda(
    private val showFollow: Boolean,
    private val adapter: BindingAdapter,
    private val targetPosition: Int?,
    private val context: AppCompatActivity,
    private val onlyShowFocus: Boolean,
) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        when (holder.itemViewType) {
            // The footer layout has nothing to bind.
            R.layout.foot_view_binding -> {

            }

            R.layout.item_dynamic_banner -> {
                // The banner row's data must be a List, or this cast throws. The list is handed to
                // the banner view and the banner is started.
                val list = holder._data as List<*>
                val bannerViewPager = holder.findView<DynamicBannerView>(R.id.bannerViewPager)
                bannerViewPager.setImageList(list)
                bannerViewPager.start(5000)
            }

            else -> {
                // Any view type other than footer or banner must carry a Moment, or this cast
                // throws ClassCastException.
                val moment = holder._data as Moment
                when (holder.itemViewType) {
                    R.layout.item_moment_image -> {
                        // A null picUrls becomes an empty list, which makes isOneImage false, so
                        // the grid is shown with no models.
                        val imgList = moment.picUrls ?: listOf()
                        val isOneImage =
                            imgList.size == 1
                        val rvImg = holder.findView<RecyclerView>(R.id.rvMomentImage)
                        val ivImg = holder.findView<ImageView>(R.id.ivMomentImage)
                        val ivContainerImg = holder.findView<ConstraintLayout>(R.id.clIvMomentImage)
                        val longPicture = holder.findView<HTextView>(R.id.tvLongPicture)
                        ivImg.isVisible = isOneImage
                        ivContainerImg.isVisible = isOneImage
                        rvImg.isVisible = !isOneImage
                        // Two or more images go to the nested grid. Its click handler is
                        // registered again on every bind with the current image list, so a preview
                        // always opens the list of the item being shown.
                        if (!isOneImage) {
                            rvImg.bindingAdapter
                                .onClick(*intArrayOf(R.id.clParent), block = DynamicPicPreviewClick(imgList, context))
                            rvImg.bindingAdapter
                                .models = imgList
                        } else {
                            //判断是否是长图
                            context.isLongPicture(
                                longPicture,
                                moment.picUrls?.get(0) ?: ""
                            )
                        }

                    }

                    R.layout.item_moment_video -> {
                        val ivVideo = holder.findView<View>(R.id.ivVideoPreview)
                        // The layout must provide a JzvdStdRv under this id, or the cast throws.
                        val jzVideoPlayerStandard = ivVideo as JzvdStdRv
                        jzVideoPlayerStandard.setUp(
                            moment.videoUrl, "",
                            0, JZMediaAliyun::class.java
                        )
                        //根据阿里云视频分辨率动态调整视频size
                        run {
                            moment.videoCoverHeight?.let {
                                if (it != 0 && moment.videoCoverWidth != null && moment.videoCoverWidth != 0) {
                                    JzvdStdRvUtils.changeViewSize(
                                        context,
                                        moment.videoCoverHeight ?: 0,
                                        moment.videoCoverWidth ?: 0,
                                        jzVideoPlayerStandard
                                    )
                                    return@run
                                }
                            }
                            //分辨率不存在，则网络加载响应分辨率
                            (if (moment.videoCover.isNullOrEmpty()) moment.videoUrl
                            else moment.videoCover)?.let {
                                JzvdStdRvUtils.changeViewSize(
                                    context,
                                    it,
                                    jzVideoPlayerStandard
                                )
                            }
                        }
                        // The poster follows the same rule, using the cover, else the video URL.
                        jzVideoPlayerStandard.posterImageView?.let {
                            GlideUtils.loadImage(
                                context,
                                if (moment.videoCover.isNullOrEmpty()) moment.videoUrl else moment.videoCover,
                                it
                            )
                        }
                        // A zero duration hides the label. Seconds are turned into milliseconds
                        // for Date, and hours are printed only for an hour or more.
                        if (moment.videoSeconds != 0) {
                            jzVideoPlayerStandard.currentTimeTextView.visibility = View.VISIBLE
                            var time = moment.videoSeconds.toLong()
                            time *= 1000
                            val totalTime: String =
                                SimpleDateFormat(if (time >= 3600000L) "H:mm:ss" else "mm:ss").apply {
                                    timeZone = TimeZone.getTimeZone("UTC")
                                }.format(Date(time))
                            jzVideoPlayerStandard.currentTimeTextView.text = totalTime
                        } else {
                            jzVideoPlayerStandard.currentTimeTextView.visibility = View.GONE
                        }
                        jzVideoPlayerStandard.mScaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
                        // Any activity other than DynamicDetailActivity counts as list mode.
                        jzVideoPlayerStandard.isAtList = context !is DynamicDetailActivity
                        // The click UI gets the holder and position so that video taps can act on
                        // this row.
                        jzVideoPlayerStandard.clickUi = (
                            MomentVideoClickUi(
                                context,
                                moment,
                                targetPosition,
                                holder,
                                onlyShowFocus
                            )
                        )
                    }
                }
                holder.findView<TextView>(R.id.tvName)
                    .setVipColor(
                        moment.userInfo?.vipLevel ?: "none",
                        defaultColor = R.color.color_text_common,
                    )
                holder.findView<TextView>(R.id.tvReplyCount)
                    .setTextColor(getResColor(R.color.color_text_common_light4))
                holder.findView<TextView>(R.id.tvReplyCount)
                    .setCompoundDrawable(left = R.mipmap.icon_reply)
                holder.findView<ExpandableTextView>(R.id.tvContent).run {
                    // Empty content hides the text view, but the text is still set so the view
                    // never keeps a previous item's content.
                    isVisible = moment.content.isNotEmpty()
                    setText(FaceUtil(context).addSmileySpans(moment.content))
                }

                // The live-ring animation is loaded only for users in a room. Otherwise the view
                // is just hidden.
                holder.findView<ImageView>(R.id.ivDynamicLiveCircleApng).run {
                    isVisible = moment.inRoom
                    if (moment.inRoom) {
                        GlideUtils.loadWebpResourceIntoView(context, this, R.mipmap.ic_living_dynamic)
                    }
                }

                // Headwear shows only when the URL is non-empty and the user is not live, so it
                // never overlaps the live ring.
                holder.findView<View>(R.id.ivHeadwear).isVisible =
                    (moment.userInfo?.run {
                        headwearUrl != null && headwearUrl.isNotEmpty()
                    } ?: false) && moment.inRoom.not()
                holder.findView<UserFollowView>(R.id.tvFollow)
                    .changeFocus(moment, showFollow)

                // The adapter and the model position are passed so the like widget can refer back
                // to this item in the list.
                Triple(
                    holder.findView<ImageView>(R.id.ivLike),
                    holder.findView<PAGView>(R.id.pagViewLike),
                    holder.findView<TextView>(R.id.tvLikeCount)
                ).isLike(moment.like, moment.likeActive, adapter, holder.modelPosition)
                holder.findView<TextView>(R.id.tvTime)
                    .run {
                        text = DateUtils.formatRecent(moment.createTime)
                        setTextColor(getResColor(R.color.color_text_common_light4))
                    }
                //根据ipBelong选择显示位置
                (if (!moment.ipBelong.isNullOrEmpty()) {
                    holder.findView<View>(R.id.tvLocal).isVisible = targetPosition != null
                    holder.findView<TextView>(R.id.tvLocal).text = moment.ipBelong.toString()
                } else {
                    holder.findView<TextView>(R.id.tvLocal).isVisible = false
                })
                holder.findView<TextView>(R.id.tvLocal)
                    .setTextColor(getResColor(R.color.color_text_common_light4))
                // A dynamicLikeHide value of 1 makes the like icon and count INVISIBLE, which
                // keeps their layout space. Any other value makes both visible again.
                when (SwitchConfig.get().dynamicLikeHide) {
                    1 -> {
                        holder.findView<ImageView>(R.id.ivLike).visibility = View.INVISIBLE
                        holder.findView<TextView>(R.id.tvLikeCount).visibility =
                            View.INVISIBLE
                    }
                    else -> {
                        holder.findView<ImageView>(R.id.ivLike).visibility = View.VISIBLE
                        holder.findView<TextView>(R.id.tvLikeCount).visibility = View.VISIBLE
                    }
                }

                //Dynamic 最新评论用户
                val rvUser = holder.findView<RecyclerView>(R.id.rvUser)
                val useList = moment.replyUserInfos
                // When there are no reply users, the list is hidden and its models are left
                // unchanged.
                val hasUser = !useList.isNullOrEmpty()
                rvUser.isVisible = hasUser
                if (hasUser) {
                    rvUser.bindingAdapter
                        .models = useList
                }

                //Vip标签
                val label = holder.findView<RecyclerView>(R.id.rvLabel)
                val hasLabelVip = moment.userInfo?.vipLabel != null
                val hasLabelLevel = !moment.userInfo?.anchorLevelInfo?.levelIcon.isNullOrEmpty()

                // The level icon is added before the VIP label, so it appears first.
                val labelList: ArrayList<LabelInfo> = ArrayList()

                if (hasLabelLevel) {
                    // The 32 and 60 are passed to LabelInfo as they stand.
                    labelList.add(
                        LabelInfo(
                            moment.userInfo?.anchorLevelInfo?.levelIcon,
                            32,
                            60
                        )
                    )
                }
                if (hasLabelVip) {
                    moment.userInfo?.vipLabel?.let { vipLabel ->
                        labelList.add(vipLabel)
                    }
                }
                // Models are always reset, even to an empty list, so no labels from a recycled row
                // remain.
                label.bindingAdapter
                    .models = labelList
                // The label row is shown when either label exists.
                label.isVisible = hasLabelVip or hasLabelLevel
            }
        }
    }
}
