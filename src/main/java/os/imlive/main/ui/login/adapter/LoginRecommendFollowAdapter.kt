/*
 * Binds recommended anchors into login-screen rows with avatar, name, a live tag tinted by left
 * and right colors, and a follow toggle. The adapter keeps a map keyed by uid of anchors whose
 * toggle was clicked, and each bind reads that map to choose the visible group and the click
 * action. With type 1, clicks also report to the listener and refresh only that row; with other
 * types, clicks only edit the map and rebind every row. Type 1 rows with a positive liveId show an
 * animated playing badge.
 */
package os.imlive.main.ui.login.adapter

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGAParser

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.Anchor
import os.imlive.main.kt.illegalStringColor
import os.imlive.main.kt.leftToRightLG
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.setTypefaceAlibabaPuHuiTi

import app.util.GlideUtils

class LoginRecommendFollowAdapter(var type: Int = 0) : BaseQuickAdapter<Anchor, BaseViewHolder>(
    R.layout.item_login_recommend_follow
) {
    /**
     * Only the type 1 click handlers call this listener, so other types never report clicks.
     */
    private var mOnRecomFollowListener: RecommendFollowAdapter.OnRecomFollowListener? = null
    private val svgaParser: SVGAParser by lazy {
        SVGAParser(context)
    }
    fun setOnRecomFollowListener(onRecomFollowListener: RecommendFollowAdapter.OnRecomFollowListener){
        mOnRecomFollowListener = onRecomFollowListener
    }
    /**
     * Anchors without a userBase uid share the key 0L, so toggling one of them toggles all of
     * them.
     */
    var map = hashMapOf<Long,Anchor>()
    override fun convert(holder: BaseViewHolder, item: Anchor) {
        GlideUtils.loadWithFallback(context, item.userBase?.avatar ?: "", holder.getView<ImageView>(R.id.rivHead))
        val acivTagLeft = holder.getView<ImageView>(R.id.acivTagLeft)
        val acivTagRight = holder.getView<ImageView>(R.id.acivTagRight)
        // Both colors use the same fallback, so a tag missing either color still gets a consistent
        // tint and gradient.
        val customColor = item.live?.liveTagInfo?.colorLeft.illegalStringColor("#66A6FF")
        val customColor2 = item.live?.liveTagInfo?.colorRight.illegalStringColor("#66A6FF")
        val tagText = item.live?.liveTagInfo?.tagText ?: ""
        acivTagLeft.setColorFilter(customColor.parseColor())
        acivTagRight.setColorFilter(customColor2.parseColor())
        holder.getView<TextView>(R.id.actvTag).apply {
            this.text = tagText
            setTypefaceAlibabaPuHuiTi()
            leftToRightLG(this, customColor, customColor2)
        }
        holder.getView<TextView>(R.id.actvName).text = item.userBase?.name ?: ""
        val htvFollowed = holder.getView<HTextView>(R.id.htvFollowed)
        val gpFollowed = holder.getView<Group>(R.id.gpFollowed)
        val gpFollow = holder.getView<Group>(R.id.gpFollow)
        val htvFollow = holder.getView<HTextView>(R.id.htvFollow)
        val uid = item.userBase?.uid ?: 0L
        // Map membership means opposite things in the two modes: under type 1 it shows the follow
        // group, otherwise it shows the followed group.
        if(map.containsKey(uid)){
            if(type == 1){
                gpFollowed.visibility = View.GONE
                gpFollow.visibility = View.VISIBLE
                htvFollow.setOnClickListener {
                    map.remove(uid)
                    // adapterPosition is read at click time, so the refresh reaches the row's
                    // current position even after items have shifted.
                    notifyItemChanged(holder.adapterPosition)
                    mOnRecomFollowListener?.onFollow(true,uid)
                }
            }else{
                gpFollowed.visibility = View.VISIBLE
                gpFollow.visibility = View.GONE
                htvFollowed.setOnClickListener {
                    map.remove(uid)
                    // This rebinds every row, so any row with the same uid updates too.
                    notifyDataSetChanged()
                }
            }
        }else{
            if(type == 1){
                gpFollow.visibility = View.GONE
                gpFollowed.visibility = View.VISIBLE
                htvFollowed.setOnClickListener {
                    map[uid] = item
                    notifyItemChanged(holder.adapterPosition)
                    mOnRecomFollowListener?.onFollow(false,uid)
                }
            }else{
                gpFollow.visibility = View.VISIBLE
                gpFollowed.visibility = View.GONE
                htvFollow.setOnClickListener {
                    map[uid] = item
                    notifyDataSetChanged()
                }
            }
        }

        val hot_sv_live = holder.getView<SimpleDraweeView>(R.id.hot_sv_live)
        // A missing live or liveId counts as 0, so no badge is shown.
        if(type == 1 && (item.live?.liveId ?: 0) > 0){
            setWebpTab(Uri.parse("asset:///icon_playing.webp"),hot_sv_live)
        }else{
            // A recycled view may still carry the badge from an earlier row, so it is stopped and
            // hidden here.
            hot_sv_live.clearAnimation()
            hot_sv_live.visibility = View.GONE
        }
    }
    /**
     * The view is made visible here and given an autoplaying controller, so the animated webp
     * starts as soon as it loads.
     */
    private fun setWebpTab(uri:Uri,view: SimpleDraweeView) {
        view.visibility = View.VISIBLE
        val b = Fresco.newDraweeControllerBuilder().setUri(uri)
        b.setAutoPlayAnimations(true)
        val build = b.build()
        view.controller = build
    }
}
