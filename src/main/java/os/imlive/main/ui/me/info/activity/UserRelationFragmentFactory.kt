/*
 * Builds a new UserRelationFragment via newInstance on every call.
 */
package os.imlive.main.ui.me.info.activity

import os.imlive.main.ui.me.info.fragment.UserRelationFragment

object UserRelationFragmentFactory : Function0<UserRelationFragment> {
  override operator fun invoke(): UserRelationFragment {
    return UserRelationFragment.newInstance()
  }
}
