/*
 * Replaces the tag list adapter's models with the first mic entry's tagList and ignores its
 * argument.
 */
package os.imlive.main.ui.live.widget.voice

import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.bindingAdapter

class MasterSeatTagUpdater(
    private val rvTag: RecyclerView?,
    private val micList: List<VoiceLinkerItemBean>
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // micList must not be empty, or indexing [0] throws.
        rvTag?.bindingAdapter?.models = micList[0].tagList
    }
}
