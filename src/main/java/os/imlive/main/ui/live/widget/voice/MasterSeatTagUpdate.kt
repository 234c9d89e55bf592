/*
 * Sets up rvTag as a linear list of String tags with a divider and binder, then shows the first
 * mic entry's tagList in it; when rvTag is null nothing happens, otherwise micList must not be
 * empty.
 */
package os.imlive.main.ui.live.widget.voice

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import os.imlive.main.R

class MasterSeatTagUpdate(
    private val rvTag: RecyclerView?,
    private val micList: List<VoiceLinkerItemBean>
) : () -> Unit {
    override fun invoke() {
        rvTag?.run {
            linear(0)
            divider(MasterSeatTagDivider)
            setup {
                addType<String>(R.layout.item_user_tag_cross_fight)
                onBind(MasterSeatTagViewHolderBinder)
            }
        }?.models = micList[0].tagList
    }
}
