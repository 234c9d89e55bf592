/*
 * Gives the activity's default ViewModel factory on demand, reading it each time the function is
 * invoked.
 */
package os.imlive.main.ui.me.info.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FactoryLambda3(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
  override operator fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
