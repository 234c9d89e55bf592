/*
 * Shows one tag string per row by setting it on the row's text view.
 */
package os.imlive.main.ui.live.widget.voice

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R

/**
 * Tags of the master seat (seat 0), one text item each.
 */
class VoiceRoomTagAdapter(tagList: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_tag_cross_fight, tagList) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // A row layout without that id yields null here, so the row stays blank instead of
        // throwing.
        holder.getViewOrNull<TextView>(R.id.text)?.text = item
    }
}
