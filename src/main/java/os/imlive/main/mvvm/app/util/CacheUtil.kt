package os.imlive.main.mvvm.app.util

import os.imlive.main.FloatingApplication
import os.imlive.main.data.model.UserInfo
import os.imlive.main.data.model.manager.UserManager

object CacheUtil {

    /** The signed-in user's profile as last fetched, or null. */
    @JvmStatic
    fun getUser(): UserInfo? = FloatingApplication.mUserInfo

    /** Whether a user is signed in on this device. */
    @JvmStatic
    fun isLogin(): Boolean = UserManager.getInstance().user != null
}
