/*
 * Waits 100 ms without blocking, then asks the PK view to show its frame.
 */
package os.imlive.main.ui.live.widget

import kotlinx.coroutines.delay

suspend fun LiveUnionVideoPkView.pk30Seconds() {
    delay(100)
    showPkFrame()
}
