/*
 * Binds search results like the recommended-friends rows, reading avatar, name and uid from
 * userBase and setting the add-friend button through bindAddFriend with the entry map keeps for
 * this data position.
 */
package os.imlive.main.ui.msg.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util.GlideUtils
import os.imlive.main.R
import os.imlive.main.data.model.UserInfo

/**
 * 添加好友页的搜索结果：头像、名字和"加好友"；[map] 按位置记下已申请的 "uid:type"。
 */
class MsgSearchFriendsAdapter(layoutResId: Int) : BaseQuickAdapter<UserInfo, BaseViewHolder>(layoutResId) {

    val map: MutableMap<Int, String> = HashMap()

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val user = item.userBase
        GlideUtils.loadWithPlaceholderId(context, user?.avatar ?: "", holder.getView<ImageView>(R.id.ivRecomHead), R.drawable.comm_head_round)
        holder.setText(R.id.tvRecomName, user?.name ?: "")
        // A result without userBase is checked as uid 0.
        bindAddFriend(holder, map[holder.adapterPosition - headerLayoutCount], user?.uid ?: 0L)
    }
}
