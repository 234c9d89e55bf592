package os.imlive.main.ui.widget.pickerview

import android.view.View
import os.imlive.main.R
import os.imlive.main.ui.widget.pickerview.adapter.ListWheelAdapter
import os.imlive.main.ui.widget.pickerview.view.WheelView

/**
 * A one-wheel picker over any choices, in the view's wheelView: [value] is the chosen index and
 * [getResultString] its text.
 */
class CommonWheelMain(view: View) {

    /** A choice: the value it stands for and the text the wheel shows. */
    interface IWheelData<T> {
        val data: T
        val text: String
    }

    /** A number with its unit, shown as "5分钟". */
    class A(override val data: Int, val unit: String) : IWheelData<Int> {
        override val text: String
            get() = "$data$unit"
    }

    private val wheelView: WheelView = view.findViewById(R.id.wheelView)
    private var texts: List<String> = emptyList()

    val value: Int
        get() = wheelView.currentItem

    fun <T> initPicker(list: List<IWheelData<T>>) {
        texts = list.map { it.text }
        wheelView.adapter = ListWheelAdapter(texts, texts.maxOfOrNull { it.length } ?: 0)
        wheelView.currentItem = 0
    }

    fun getResultString(): String = texts.getOrElse(value) { "" }
}
