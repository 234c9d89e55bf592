package os.imlive.main.ui.me.info.dialog

import os.imlive.main.ui.widget.pickerview.CommonWheelMain

/** One choice of a wheel picker: the value handed back and the text shown, e.g. (0, "男"). */
class PickerItem(override val data: Int, override val text: String) : CommonWheelMain.IWheelData<Int>
