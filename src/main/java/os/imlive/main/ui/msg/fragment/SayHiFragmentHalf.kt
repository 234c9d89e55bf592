/*
 * Shows the say-hi list as a dialog anchored to the bottom of the screen. onCreate applies the
 * no-title BottomDialog style before the dialog is built. onActivityCreated runs after super has
 * set up the dialog, then makes its window full width, pins it to the bottom and removes the dim
 * behind it.
 */
package os.imlive.main.ui.msg.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import os.imlive.main.R

class SayHiFragmentHalf : SayHiFragmentBase() {
    
    override fun getLayoutID() = R.layout.fragment_msg_list_say_hi_half
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.0f)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置Dialog的样式
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }
    
    companion object {
        /**
         * [fromLive] 是否来自直播间
         * [autoSayHi] 是否自动打招呼
         */
        fun newInstance(fromLive: Boolean = false, autoSayHi: Boolean = false): SayHiFragmentHalf {
            // Both flags go into the arguments bundle under the keys fromLive and autoSayHi, so
            // Android restores them when it recreates the fragment.
            val bundle = Bundle().apply {
                putBoolean("fromLive", fromLive)
                putBoolean("autoSayHi", autoSayHi)
            }
            return SayHiFragmentHalf().apply { arguments = bundle }
        }
    }
}
