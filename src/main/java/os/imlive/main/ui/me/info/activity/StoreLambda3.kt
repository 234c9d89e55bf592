/*
 * Supplies the activity's ViewModelStore lazily, fetching it from the activity on every
 * invocation.
 */
package os.imlive.main.ui.me.info.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreLambda3(private val activity: ComponentActivity) : Function0<ViewModelStore> {
  override operator fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
