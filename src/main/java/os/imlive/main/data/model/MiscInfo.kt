/*
 * Chooses which main tab to open from a server setting and passes its position to a callback. If
 * there is no usable activity, the callback gets 0 at once. Otherwise the request goes through a
 * MiscViewModel scoped to the activity, and the reply is observed on the activity's lifecycle.
 */
package os.imlive.main.data.model

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import os.imlive.main.vm.MiscViewModel

fun ComponentActivity?.requestDefaultMainTab(defaultMainTab: (Int) -> Unit = { }) {
    // The viewModels delegate and the observer both need a live activity, so a null, finishing or
    // destroyed one skips the request.
    if (this == null || isFinishing || isDestroyed) {
        defaultMainTab(0)
        return
    }
    val miscViewModel: MiscViewModel by viewModels()
    miscViewModel.defaultMainTab().observe(this) { res ->
        // Maps the server tab id to the main tab position, defaulting to the first tab
        var position = 0
        // A failed reply, missing data, an empty tabId or an unlisted id such as "6-1" leaves
        // position at 0; "3-1" gives 2.
        if (res.succeed() && res.data != null && !res.data?.tabId.isNullOrEmpty()) {
            when (res.data?.tabId) {
                "1-1" -> position = 0
                "2-1" -> position = 1
                "3-1" -> position = 2
                "4-1" -> position = 3
                "5-1" -> position = 4
            }
        }
        // The callback is invoked inside the observer, so it runs only after the reply arrives.
        defaultMainTab(position)
    }
}
