package os.imlive.main.ui.live.widget.voice

import androidx.recyclerview.widget.RecyclerView
import lib.list.adapter.utils.divider
import lib.list.adapter.utils.linear
import lib.list.adapter.utils.setup
import os.imlive.main.R

/**
 * Renders the tag list of the first mic seat into rvTag as a list of plain string items.
 */
class MasterSeatTagUpdate(
    private val rvTag: RecyclerView?,
    private val micList: List<VoiceLinkerItemBean>
) : () -> Unit {
    /**
     * micList must hold at least one entry, because index 0 throws on an empty list. A null rvTag
     * skips the whole setup and the data binding.
     */
    override fun invoke() {
        rvTag?.run {
            linear(0)
            divider(MasterSeatTagDecoration)
            setup {
                addType<String>(R.layout.item_user_tag_cross_fight)
                R(MasterSeatTagSetup)
            }
        }?.g0(micList[0].tagList)
    }
}
