/*
 * Binds recommended users to rows: avatar with a placeholder, name, and the add-friend button
 * through bindAddFriend, which MsgSearchFriendsAdapter also uses. map is keyed by data position,
 * so header rows are subtracted from the holder position before the lookup.
 */
package os.imlive.main.ui.msg.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util.GlideUtils
import os.imlive.main.R
import os.imlive.main.data.model.FriendRecommendUser

/**
 * 推荐好友：头像和名字；搜索页（TYPE_SEARCH）的行还有"加好友"，申请过的行显示"已申请"。
 * [map] 按位置记下已申请的 "uid:type"。
 */
class MsgRecomFriendsAdapter(layoutResId: Int, private val mrfvType: Int) :
    BaseQuickAdapter<FriendRecommendUser, BaseViewHolder>(layoutResId) {

    val map: MutableMap<Int, String> = HashMap()

    override fun convert(holder: BaseViewHolder, item: FriendRecommendUser) {
        GlideUtils.loadWithPlaceholderId(context, item.head ?: "", holder.getView<ImageView>(R.id.ivRecomHead), R.drawable.comm_head_round)
        holder.setText(R.id.tvRecomName, item.name ?: "")
        bindAddFriend(holder, map[holder.adapterPosition - headerLayoutCount], item.uid)
    }
}

/** The add-friend button of a row: "已申请" and off once the row's uid has been asked, else "加好友". */
internal fun bindAddFriend(holder: BaseViewHolder, entry: String?, uid: Long) {
    // The colon matters: uid 42 matches "42:1", but not "421:1".
    val asked = entry?.startsWith("$uid:") == true
    holder.setText(R.id.tvAddFriend, if (asked) R.string.msg_friend_applied else R.string.str_add_friend)
    // An asked row's button is disabled as well as relabelled.
    holder.getView<android.view.View>(R.id.tvAddFriend).isEnabled = !asked
}
