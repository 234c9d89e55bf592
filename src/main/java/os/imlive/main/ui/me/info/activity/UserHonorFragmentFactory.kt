/*
 * Creates a fresh UserHonorFragment through its newInstance factory each time it is invoked.
 */
package os.imlive.main.ui.me.info.activity

import os.imlive.main.ui.me.info.fragment.UserHonorFragment

object UserHonorFragmentFactory : Function0<UserHonorFragment> {
  override operator fun invoke(): UserHonorFragment {
    val fragment = UserHonorFragment.newInstance()
    return fragment
  }
}
