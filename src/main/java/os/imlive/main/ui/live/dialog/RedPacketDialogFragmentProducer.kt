/*
 * Wraps a fragment as a producer that returns that same fragment on every call.
 */
package os.imlive.main.ui.live.dialog

import androidx.fragment.app.Fragment

class RedPacketDialogFragmentProducer(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
