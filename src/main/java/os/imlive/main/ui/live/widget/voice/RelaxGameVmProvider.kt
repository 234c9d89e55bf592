/*
 * Returns the RelaxGameVM scoped to the hosting activity. The context must be a BaseActivity, or
 * the cast throws ClassCastException.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context

import androidx.lifecycle.ViewModelProvider

import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.vm.RelaxGameVM

class RelaxGameVmProvider(private val context: Context) : () -> RelaxGameVM {
    override fun invoke(): RelaxGameVM =
        ViewModelProvider(context as BaseActivity).get(RelaxGameVM::class.java)
}
