package os.imlive.main.ui.live.widget.voice

import com.drake.brv.DefaultDecoration

import os.imlive.main.R

object MasterSeatTagDivider : (DefaultDecoration) -> Unit {
    override fun invoke(divider: DefaultDecoration) {
        divider.j(4, true)
        divider.i(R.color.transparent)
    }
}
