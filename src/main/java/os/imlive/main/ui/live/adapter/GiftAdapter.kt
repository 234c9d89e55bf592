/*
 * Binds the gift panel's grid of regular gifts, interaction gifts and props, with each item type
 * registered to its own layout. convert sends each item to one of three binders by its item type
 * and interaction flag. Every binder shows a "coming soon" placeholder for empty gifts; otherwise
 * it fills in the icon, name, price, tags and expiry views. The shared fields current and
 * giftNumIndex decide which cell gets the selection frame and which quantity badge it shows.
 * setCurrent is the way to change the selection, because it also refreshes the affected cells.
 */
package os.imlive.main.ui.live.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.util.DateUtils
import app.util.GlideUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.view.shape.drawable.StrokeGradientLRDrawable
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.Gift
import os.imlive.main.data.model.GiftType
import os.imlive.main.kt.colorGradient
import os.imlive.main.kt.dp
import os.imlive.main.kt.parseColor

/**
 * The adapter starts with no data. tabIndex == -2 turns on the owned-count badge in both
 * extra-info binders. fromLive must be true for the burst badge to appear at all.
 */
class GiftAdapter(
    private val mContext: Context,
    private val index: Int,
    private val tabIndex: Int, // 礼物栏位
    private val fromLive: Boolean, // 是否来自直播间
    private val giftSelectedListener: GiftSelectedListener,
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * Exposed as a plain field for Java callers, and used here for the transparent background
     * colour and the gold icon.
     */
    @JvmField
    val resources: Resources = mContext.resources
    /**
     * Assigned once in init with explicit bounds, because setCompoundDrawables draws nothing for a
     * drawable whose bounds are unset.
     */
    private val iconGold10: Drawable
    /**
     * -1 means no selection. Binders compare it with holder.adapterPosition, so it holds an
     * adapter position, not a data id.
     */
    private var current = -1 // 当前选中的位置
    /**
     * Indexes giftNumImageList and the isAllGift thresholds. setCurrent(-1) sets it to -1, and any
     * out-of-range value shows the x1 badge.
     */
    var giftNumIndex = 0 // 当前选中的礼物数量index

    fun getCurrent(): Int {
        return current
    }

    /**
     * Both the old and the new cell are notified, so one drops its frame and the other gains it.
     * For example, with current at 2, setCurrent(5) rebinds cells 2 and 5. setCurrent(-1) from 5
     * rebinds only 5 and also resets giftNumIndex.
     */
    fun setCurrent(position: Int) {
        val last = current
        current = position
        if (position == -1) {
            // 取消选中时重置数量index
            giftNumIndex = -1
        }
        if (last >= 0) {
            notifyItemChanged(last)
        }
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * Entries 0 to 7 are in the same order as the thresholds in isAllGift (1, 9, 19, 99, 199, 520,
     * 1314, 3344), and entry 8 is the "all" badge.
     */
    private val giftNumImageList = intArrayOf(
        R.mipmap.gift_num_x1, //x1
        R.mipmap.gift_num_x9, //x9
        R.mipmap.gift_num_x19, //x19
        R.mipmap.gift_num_x99, //x99
        R.mipmap.gift_num_x199, //x199
        R.mipmap.gift_num_x520, //x520
        R.mipmap.gift_num_x1314, //x1314
        R.mipmap.gift_num_x3344, //x3344
        R.mipmap.gift_num_all //x全部
    )
    /**
     * Nine entries, so valid giftNumIndex values are 0 to 8.
     */
    val giftNumSize = giftNumImageList.size

    /**
     * The bind path for regular gifts. Every view it sets is written in both branches where
     * needed, because a recycled holder may still show state from another item.
     */
    private fun bingGiftHolder(position: Int, holder: BaseViewHolder, gift: Gift) {
        if (gift.isEmpty()) {
            //显示礼物即将上线
            showWaitGroup(holder)
        } else {
            GlideUtils.preloadAndLoadHeadPhoto(
                FloatingApplication.getInstance(),
                gift.iconUrl,
                holder.getViewOrNull<AppCompatImageView>(R.id.gift_img)
            )
            // Stores the animation_fl view as gift_ll's tag, so the animation container can be
            // reached from gift_ll alone.
            holder.getViewOrNull<View>(R.id.gift_ll)?.tag = holder.getViewOrNull<View>(R.id.animation_fl)
            // 显示群组
            holder.getViewOrNull<View>(R.id.gift_content_ll)?.visibility = View.VISIBLE
            //隐藏即将上线
            holder.getViewOrNull<View>(R.id.gift_wait_fl)?.visibility = View.GONE
            //设置字符
            if (gift.price == 0) {
                holder.getViewOrNull<TextView>(R.id.gift_price_tv)?.text = "免费"
            } else {
                holder.getViewOrNull<TextView>(R.id.gift_price_tv)?.text = "${gift.price}钻石"
            }
            holder.getViewOrNull<TextView>(R.id.gift_name_tv)?.text = gift.name ?: ""
            // 锁icon
            holder.getViewOrNull<AppCompatImageView>(R.id.acivGiftNameLeftIcon)?.visibility =
                if (gift.isLock) View.VISIBLE else View.GONE
            // Badges, tags, the selection frame, the count and the countdown are handled
            // separately, so the prop path can reuse part of the pattern.
            setGiftExtraInfo(holder, position, gift)
        }
    }

    /**
     * Interaction gifts show the price as a bare number with the gold icon instead of a text
     * suffix. They also add the interaction description, and use the gradient stroke rather than
     * the frame when selected.
     */
    @SuppressLint("SetTextI18n")
    private fun bingGiftInteractionHolder(position: Int, holder: BaseViewHolder, gift: Gift) {
        if (gift.isEmpty()) {
            //显示礼物即将上线
            showWaitGroup(holder)
        } else {
            GlideUtils.preloadAndLoadHeadPhoto(
                FloatingApplication.getInstance(),
                gift.iconUrl,
                holder.getViewOrNull<AppCompatImageView>(R.id.gift_img)
            )
            holder.getViewOrNull<View>(R.id.gift_ll)?.tag = holder.getViewOrNull<View>(R.id.animation_fl)
            // 显示群组
            holder.getViewOrNull<View>(R.id.gift_content_ll)?.visibility = View.VISIBLE
            //隐藏即将上线
            holder.getViewOrNull<View>(R.id.gift_wait_fl)?.visibility = View.GONE
            //设置字符
            if (gift.price == 0) {
                // The compound drawable is cleared explicitly for free gifts. Otherwise a recycled
                // cell that last showed a paid gift would keep the gold icon.
                holder.getViewOrNull<TextView>(R.id.gift_price_tv)?.text = "免费"
                holder.getViewOrNull<TextView>(R.id.gift_price_tv)
                    ?.setCompoundDrawables(null, null, null, null)
            } else {
                holder.getViewOrNull<TextView>(R.id.gift_price_tv)?.text = gift.price.toString()
                holder.getViewOrNull<TextView>(R.id.gift_price_tv)
                    ?.setCompoundDrawables(iconGold10, null, null, null)
            }
            holder.getViewOrNull<TextView>(R.id.gift_name_tv)?.text = gift.name ?: ""
            // 锁icon
            holder.getViewOrNull<AppCompatImageView>(R.id.acivGiftNameLeftIcon)?.visibility =
                if (gift.isLock) View.VISIBLE else View.GONE
            holder.getViewOrNull<TextView>(R.id.tvGiftDesc)?.text = gift.interactionText
            // There is no setGiftExtraInfo call on this path, so the selection background is set
            // here directly.
            if (position == current) {
                holder.getViewOrNull<View>(R.id.gift_ll)?.background =
                    getStrokeGradientDrawable(1)
            } else {
                holder.getViewOrNull<View>(R.id.gift_ll)?.setBackgroundColor(resources.getColor(R.color.transparent))
            }
        }
    }

    /**
     * Props load propUrl and propName instead of the gift fields, and show a short expiry line
     * above the shared extra info.
     */
    private fun bingPropHolder(position: Int, holder: BaseViewHolder, gift: Gift) {
        if (gift.isEmpty()) {
            showWaitGroup(holder)
        } else {
            GlideUtils.preloadAndLoadHeadPhoto(
                FloatingApplication.getInstance(),
                gift.propUrl,
                holder.getViewOrNull<AppCompatImageView>(R.id.gift_img)
            )
            holder.getViewOrNull<View>(R.id.gift_ll)?.tag = holder.getViewOrNull<View>(R.id.animation_fl)
            // 显示群组
            holder.getViewOrNull<View>(R.id.gift_content_ll)?.visibility = View.VISIBLE
            //隐藏即将上线
            holder.getViewOrNull<View>(R.id.gift_wait_fl)?.visibility = View.GONE
            holder.getViewOrNull<TextView>(R.id.gift_name_tv)?.text = gift.propName
            // 锁icon
            holder.getViewOrNull<AppCompatImageView>(R.id.acivGiftNameLeftIcon)?.visibility =
                if (gift.isLock) View.VISIBLE else View.GONE

            // 是否显示过期时间
            if (gift.expireTime > 0) {
                // expireTime is passed with System.currentTimeMillis(), so both values are used on
                // the same millisecond clock.
                val diffTime = DateUtils.formatDiffShort(System.currentTimeMillis(), gift.expireTime)
                holder.getViewOrNull<TextView>(R.id.gift_expire_time_tv)?.text =
                    String.format("%s后过期", diffTime)
                holder.getViewOrNull<TextView>(R.id.gift_expire_time_tv)?.visibility = View.VISIBLE
                // The pink two-colour gradient is applied on every visible bind, after the text is
                // set.
                holder.getViewOrNull<TextView>(R.id.gift_expire_time_tv)?.colorGradient(
                    ContextCompat.getColor(mContext, R.color.color_FC81F3),
                    ContextCompat.getColor(mContext, R.color.color_FC65C1)
                )
            } else {
                // 隐藏时间显示
                holder.getViewOrNull<View>(R.id.gift_expire_time_tv)?.visibility = View.GONE
            }
            setPropExtraInfo(holder, position, gift)
        }
    }

    // 0：选中框背景；其它：渐变边框
    private fun getStrokeGradientDrawable(position: Int): Drawable? {
        // 0 gives the selection frame resource. Any other value builds a new left-to-right
        // gradient stroke drawable on each call.
        return if (position == 0) {
            ContextCompat.getDrawable(context, R.drawable.bg_select_gift_frame)
        } else {
            val colors = intArrayOf("#E072FB".parseColor(), "#A674FB".parseColor())
            StrokeGradientLRDrawable(colors, 16.dp().toFloat(), 1.5f.dp().toFloat())
        }
    }

    /**
     * Any item type can reach this method, but it is only called for regular gifts.
     */
    private fun setGiftExtraInfo(holder: BaseViewHolder, position: Int, gift: Gift) {

        // 礼物连击
        if (gift.bursts > 0 && fromLive) {
            // When the gift is selected, the burst icon gives way to the quantity badge. For
            // example, giftNumIndex 3 shows the x99 image, and -1 falls back to x1.
            if (position == current) { //当前选中背景图
                holder.getViewOrNull<View>(R.id.lian_img)?.visibility = View.GONE
                holder.getViewOrNull<View>(R.id.gift_num_img)?.visibility = View.VISIBLE
                val imgResourceId =
                    if (giftNumIndex > -1 && giftNumIndex < giftNumSize) giftNumImageList[giftNumIndex] else giftNumImageList[0]
                holder.getViewOrNull<AppCompatImageView>(R.id.gift_num_img)?.setImageResource(
                    imgResourceId
                )
            } else {
                holder.getViewOrNull<View>(R.id.lian_img)?.visibility = View.VISIBLE
                holder.getViewOrNull<View>(R.id.gift_num_img)?.visibility = View.GONE
            }
        } else {
            holder.getViewOrNull<View>(R.id.gift_num_img)?.visibility = View.GONE
            holder.getViewOrNull<View>(R.id.lian_img)?.visibility = View.GONE
        }
        // 隐藏标签
        holder.getViewOrNull<View>(R.id.gift_tag_tv)?.visibility = View.GONE
        holder.getViewOrNull<View>(R.id.gift_tag_vip_tv)?.visibility = View.GONE
        holder.getViewOrNull<View>(R.id.acivTrueLoveLevel)?.visibility = View.GONE

        // -1 means the level has no icon, so the vip and plain labels get their chance.
        val trueLoveIcon = inflateTrueLoveLevelIcon(gift.trueLoveLevel)
        if (trueLoveIcon != -1) {
            holder.getViewOrNull<AppCompatImageView>(R.id.acivTrueLoveLevel)?.apply {
                visibility = View.VISIBLE
                setImageResource(trueLoveIcon)
            }
        } else {
            if (!TextUtils.isEmpty(gift.vipLabel)) {
                // 设置vip标签
                holder.getViewOrNull<View>(R.id.gift_tag_vip_tv)?.visibility = View.VISIBLE //vip可见
                holder.getViewOrNull<TextView>(R.id.gift_tag_vip_tv)?.text = gift.vipLabel
            } else {
                if (!TextUtils.isEmpty(gift.label)) {
                    holder.getViewOrNull<View>(R.id.gift_tag_tv)?.visibility = View.VISIBLE //可见
                    holder.getViewOrNull<TextView>(R.id.gift_tag_tv)?.text = gift.label
                }
            }
        }


        // 选中，设置边框
        if (position == current) {
            holder.getViewOrNull<View>(R.id.gift_ll)?.background = getStrokeGradientDrawable(0)
            holder.getViewOrNull<View>(R.id.lian_img)?.visibility =
                View.GONE //当选中状态隐藏lian图标
        } else {
            // 未选中
            holder.getViewOrNull<View>(R.id.gift_ll)
                ?.setBackgroundColor(resources.getColor(R.color.transparent))
        }
        // On the -2 tab the badge shows gift.count, for example count 3 becomes "x3". The prop
        // path shows gift.num instead.
        if (tabIndex == -2) {
            holder.getViewOrNull<View>(R.id.tv_gift_num)?.visibility = View.VISIBLE
            holder.getViewOrNull<TextView>(R.id.tv_gift_num)?.text = "x${gift.count}"
        } else {
            holder.getViewOrNull<View>(R.id.tv_gift_num)?.visibility = View.GONE
        }
        //判断是否展示倒计时
        if (gift.expireTime > 0 && gift.expireTime != 4102415999000L) {
            // Uses the long format inside the localized str_time_expire template, while props use
            // the short format.
            val diffTime = DateUtils.formatDiffLong(System.currentTimeMillis(), gift.expireTime)
            holder.getViewOrNull<TextView>(R.id.tv_gift_expire_time)?.text =
                String.format(mContext.getString(R.string.str_time_expire), diffTime)
            holder.getViewOrNull<View>(R.id.tv_gift_expire_time)?.visibility = View.VISIBLE
        } else {
            // 隐藏时间显示
            holder.getViewOrNull<View>(R.id.tv_gift_expire_time)?.visibility = View.GONE
        }
    }

    /**
     * Props get no burst badge or true-love icon. The vip label still takes priority over the
     * plain label.
     */
    private fun setPropExtraInfo(holder: BaseViewHolder, position: Int, gift: Gift) {
        //先全部初始化设定为不可见
        holder.getViewOrNull<View>(R.id.gift_tag_tv)?.visibility = View.GONE
        holder.getViewOrNull<View>(R.id.gift_tag_vip_tv)?.visibility = View.GONE
        if (!TextUtils.isEmpty(gift.vipLabel)) {
            holder.getViewOrNull<View>(R.id.gift_tag_vip_tv)?.visibility = View.VISIBLE
            holder.getViewOrNull<TextView>(R.id.gift_tag_vip_tv)?.text = gift.vipLabel
        } else if (!TextUtils.isEmpty(gift.label)) {
            holder.getViewOrNull<View>(R.id.gift_tag_tv)?.visibility = View.VISIBLE
            holder.getViewOrNull<TextView>(R.id.gift_tag_tv)?.text = gift.label
        }

        // Props use the same frame drawable as regular gifts when selected.
        if (position == current) { //当前选中背景图
            holder.getViewOrNull<View>(R.id.gift_ll)?.background = getStrokeGradientDrawable(0)
        } else {
            holder.getViewOrNull<View>(R.id.gift_ll)
                ?.setBackgroundColor(resources.getColor(R.color.transparent))
        }
        if (tabIndex == -2) {
            holder.getViewOrNull<View>(R.id.tv_gift_num)?.visibility = View.VISIBLE
            holder.getViewOrNull<TextView>(R.id.tv_gift_num)?.text = "x${gift.num}"
        } else {
            holder.getViewOrNull<View>(R.id.tv_gift_num)?.visibility = View.GONE
        }

    }

    /**
     * 礼物即将上线
     */
    private fun showWaitGroup(holder: BaseViewHolder) {
        // 清除选中背景
        holder.getViewOrNull<View>(R.id.gift_ll)
            ?.setBackgroundColor(resources.getColor(R.color.transparent))
        // 隐藏群组
        holder.getViewOrNull<View>(R.id.gift_content_ll)?.setVisibility(View.GONE)
        //显示即将上线
        holder.getViewOrNull<View>(R.id.gift_wait_fl)?.setVisibility(View.VISIBLE)
    }

    /**
     * setHasStableIds(true) makes RecyclerView rely on this id. A positive gid is used if present,
     * otherwise propId. For example, gid 0 and propId 12 give 12. Every data item must be a Gift,
     * or the cast throws.
     */
    override fun getItemId(position: Int): Long {
        val gift: Gift = data[position] as Gift
        return if (gift.gid > 0) gift.gid else gift.propId
    }

    /**
     * Item type 1 goes to the prop binder. Among the other types, the isInteractionGift flag
     * decides between the interaction and regular binders.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val gift = item as Gift
        val itemType = item.itemType
        // adapterPosition is used so that comparing it with current matches the positions passed
        // to setCurrent.
        val position = holder.adapterPosition
        if (itemType == 1) {
            bingPropHolder(position, holder, gift)
        } else if (gift.isInteractionGift) {
            bingGiftInteractionHolder(position, holder, gift)
        } else {
            bingGiftHolder(position, holder, gift)
        }
    }

    /**
     * 真爱等级icon
     */
    private fun inflateTrueLoveLevelIcon(trueLoveLevel: Int): Int {
        // Only the listed levels have icons. Levels such as 6 or 8 return -1 and fall through to
        // the label tags.
        return when (trueLoveLevel) {
            1 -> R.mipmap.ic_truelove1_gift
            2 -> R.mipmap.ic_truelove2_gift
            3 -> R.mipmap.ic_truelove3_gift
            4 -> R.mipmap.ic_truelove4_gift
            5 -> R.mipmap.ic_truelove5_gift
            7 -> R.mipmap.ic_truelove7_gift
            10 -> R.mipmap.ic_truelove10_gift
            12 -> R.mipmap.ic_truelove12_gift
            15 -> R.mipmap.ic_truelove15_gift
            else -> -1
        }
    }

    /**
     * Returns true when myCount is below the quantity at giftNumIndex. For example, index 3 (99)
     * with myCount 50 gives true, and with 120 gives false. Index 8 and any unknown index always
     * give false.
     */
    fun isAllGift(giftNumIndex: Int, myCount: Long): Boolean {
        return when (giftNumIndex) {
            0 -> myCount < 1
            1 -> myCount < 9
            2 -> myCount < 19
            3 -> myCount < 99
            4 -> myCount < 199
            5 -> myCount < 520
            6 -> myCount < 1314
            7 -> myCount < 3344
            8 -> false
            else -> false
        }
    }

    /**
     * Callers receive the chosen gift with its tab, its position in the grid and the chosen
     * quantity index.
     */
    interface GiftSelectedListener {
        fun giftSelect(gift: Gift, tabIndex: Int, giftIndex: Int, numIndex: Int)
    }

    companion object {
        @JvmStatic
        fun shakeAnim(target: View) {
            val scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", 0.9f, 1.1f)
            scaleXAnimator.duration = 30
            val scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", 0.9f, 1.1f)
            scaleYAnimator.duration = 30
            val scaleXAnimator2 = ObjectAnimator.ofFloat(target, "scaleX", 1.1f, 0.95f)
            scaleXAnimator2.duration = 30
            val scaleYAnimator2 = ObjectAnimator.ofFloat(target, "scaleY", 1.1f, 0.95f)
            scaleYAnimator2.duration = 30
            val scaleXAnimator3 = ObjectAnimator.ofFloat(target, "scaleX", 0.95f, 1.0f)
            scaleXAnimator3.duration = 30
            val scaleYAnimator3 = ObjectAnimator.ofFloat(target, "scaleY", 0.95f, 1.0f)
            scaleYAnimator3.duration = 30
            val animatorSet = AnimatorSet()
            animatorSet.play(scaleXAnimator).with(scaleYAnimator)
            animatorSet.play(scaleXAnimator2).with(scaleYAnimator2).after(scaleYAnimator)
            animatorSet.play(scaleXAnimator3).with(scaleYAnimator3).after(scaleYAnimator2)
            // AnimatorSet.setDuration overrides every child's 30 ms with 90 ms, so the full shake
            // takes about 270 ms.
            animatorSet.setDuration(30 * 3.toLong())
            animatorSet.start()
        }
    }

    init {
        // The bounds are set from the drawable's minimum size, because setCompoundDrawables needs
        // them.
        iconGold10 = resources.getDrawable(R.drawable.icon_gold_10)
        iconGold10.setBounds(0, 0, iconGold10.minimumWidth, iconGold10.minimumHeight)
        // Registers a layout for each GiftType, so convert receives holders inflated from the
        // matching layout.
        addItemType(GiftType.GIFT, R.layout.list_item_gift)
        addItemType(GiftType.PROP, R.layout.list_item_prop)
        addItemType(GiftType.INTERACTION, R.layout.list_item_gift_interaction)
        // Must be paired with getItemId above; without those ids, stable-id mode would give
        // RecyclerView no usable identity for each item.
        setHasStableIds(true)
    }


}
