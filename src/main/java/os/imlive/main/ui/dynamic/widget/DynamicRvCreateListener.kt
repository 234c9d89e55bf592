/*
 * Configures each newly created list item by its layout type, wiring the nested views that type
 * contains. Banner items get a click handler that records the banner origin and then routes to the
 * banner URL. Footer items need nothing more. Image and video items, and any other type, fall
 * through after their own setup to the shared user and label lists. The activity passed in is used
 * both for navigation and to tell whether the list lives on the detail screen.
 */
package os.imlive.main.ui.dynamic.widget

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import os.imlive.main.R
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.UserBase
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.main.ui.dynamic.entity.DynamicBanner
import os.imlive.main.ui.dynamic.widget.player.JZMediaAliyun
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRv
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.util.DensityUtil

class DynamicRvCreateListener(private val context: AppCompatActivity) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        when (viewType) {
            //动态轮播
            R.layout.item_dynamic_banner -> {
                // The click data is cast to DynamicBanner, so the banner view must only hold
                // DynamicBanner items.
                holder.findView<DynamicBannerView>(R.id.bannerViewPager)
                    .setOnBannerListener { data ->
                        setCurrOriginInfo(EnterInfo(EnterOriginType.DYNAMIC_BANNER))
                        PageRouter.jump(context, (data as DynamicBanner).url)
                    }
                // Banner items skip the rvUser and rvLabel setup below, which they presumably
                // lack.
                return
            }
            //图片list
            R.layout.item_moment_image -> holder.findView<RecyclerView>(R.id.rvMomentImage).run {
                    setup {
                        addType<String>(R.layout.item_moment_photo)
                        onBind {
                            val iv = (itemView as ImageView)
                            // Views are recycled, so the non-first branch must reset the margin to
                            // zero. Otherwise a view that once showed the first image would keep
                            // its 15dp left inset in another slot.
                            if(modelPosition == 0){
                                val lp = iv.layoutParams as ViewGroup.MarginLayoutParams
                                lp.setMargins(DensityUtil.dp2px(15), 0, 0, 0)
                            }else{
                                val lp = iv.layoutParams as ViewGroup.MarginLayoutParams
                                lp.setMargins(0, 0, 0, 0)
                            }
                            // getModel() here is the image URL string registered by
                            // addType<String>, drawn with 5dp rounded corners.
                            GlideUtils.loadWithRoundedAndPlaceholder(iv.context, getModel(), iv, com.blankj.utilcode.util.SizeUtils.dp2px(5f))
                        }
                    }
                // With nested scrolling off, this inner list does not pass its scroll to the outer
                // list.
                isNestedScrollingEnabled = false
                addItemDecoration(
                    GridItemDecoration(
                        DensityUtil.dp2px(5),
                        3
                    )
                )
            }
            R.layout.item_moment_video -> holder.findView<JzvdStdRv>(R.id.ivVideoPreview).run {
                // The player is set up with empty source and title and JZMediaAliyun as its media
                // class, so the view is usable before any moment is bound.
                setUp("", "", 0, JZMediaAliyun::class.java)
                posterImageView?.let {
                    GlideUtils.loadWithFallback(this@DynamicRvCreateListener.context, "", it)
                }
                // isAtList is true on every screen except DynamicDetailActivity.
                isAtList = this@DynamicRvCreateListener.context is DynamicDetailActivity == false
            }
            R.layout.foot_view_binding -> {
                // Footers have none of the nested lists below.
                return
            }
        }
        //用户维度
        val rvUser = holder.findView<RecyclerView>(R.id.rvUser)
        rvUser.addItemDecoration(
            GridItemDecoration(
                DensityUtil.dp2px(4),
                3
            )
        )
        rvUser.linear(RecyclerView.HORIZONTAL)
            .setup {
                addType<UserBase>(R.layout.item_common_user_new)
            }
        // Labels scroll horizontally and bind LabelInfo items; unlike rvUser, no spacing
        // decoration is added here.
        holder.findView<RecyclerView>(R.id.rvLabel)
            .linear(RecyclerView.HORIZONTAL).setup {
                addType<LabelInfo>(R.layout.item_label_binding)
            }
    }
}
