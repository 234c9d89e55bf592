// Stand-in for StateLayout (com.drake.statelayout.StateConfig): the layouts every StateLayout uses unless
// it sets its own.
package com.drake.statelayout

import android.view.View
import androidx.annotation.LayoutRes

object StateConfig {
    @LayoutRes
    @JvmStatic
    var emptyLayout: Int = View.NO_ID
}
