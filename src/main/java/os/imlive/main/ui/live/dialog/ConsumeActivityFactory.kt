/*
 * Returns the activity's default ViewModelProvider.Factory on each call, used as the factory
 * producer for the consume ViewModelLazy.
 */
package os.imlive.main.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ConsumeActivityFactory(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
