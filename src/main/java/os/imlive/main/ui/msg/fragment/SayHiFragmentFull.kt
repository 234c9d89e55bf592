/*
 * Full-screen say-hi list that supplies its layout and builds instances with the arguments the
 * base class reads.
 */
package os.imlive.main.ui.msg.fragment

import android.os.Bundle

import os.imlive.main.R

class SayHiFragmentFull: SayHiFragmentBase() {
    override fun getLayoutID(): Int {
        return R.layout.activity_msg_list_say_hi
    }

    companion object {
        /**
         * These keys must match the ones read in SayHiFragmentBase.onCreate. Missing keys read as
         * false.
         */
        fun newInstance(fromLive: Boolean = false, autoSayHi: Boolean = false): SayHiFragmentFull {
            val args = Bundle().apply {
                putBoolean("fromLive", fromLive)
                putBoolean("autoSayHi", autoSayHi)
            }
            return SayHiFragmentFull().apply { arguments = args }
        }
    }
}
