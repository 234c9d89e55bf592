/*
 * Sets a list decoration's divider to 4, with the second flag true, and a transparent color, so
 * items get spacing but no visible line.
 */
package os.imlive.main.ui.live.widget.voice

import com.drake.brv.DefaultDecoration

import os.imlive.main.R

object MasterSeatTagDivider : (DefaultDecoration) -> Unit {
    override fun invoke(divider: DefaultDecoration) {
        divider.setDivider(4, true)
        divider.setColorRes(R.color.transparent)
    }
}
