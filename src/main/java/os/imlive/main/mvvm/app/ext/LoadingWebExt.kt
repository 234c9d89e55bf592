/*
 * Holds a single process-wide slot for a coroutine Job, initially null.
 */
package os.imlive.main.mvvm.app.ext

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Job

var loadingJob: Job? = null

@JvmOverloads
fun AppCompatActivity.showLoadingAndStartTimer(cancelable: Boolean = false) {
}

fun cancelLoading() {
}
