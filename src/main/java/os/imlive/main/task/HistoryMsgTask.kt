/*
 * Startup task that asks the current activity's ChatViewModel to fetch all contacts, but only for
 * a logged-in user (uid above zero) and while a per-version KV flag is false.
 */
package os.imlive.main.task

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.optimize.performance.launchstarter.task.MainTask

import os.imlive.main.FloatingApplication
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.KV
import os.imlive.main.util.AppUtil
import os.imlive.main.vm.ChatViewModel

import app.util.LogUtil

/**
 * Des:
 * 拉取联系人会话
 */
class HistoryMsgTask : MainTask() {

    companion object {
        /**
         * The key embeds the version code, so version 105 reads "historyMsg105"; a new app version
         * checks a different key from the one the previous version used.
         */
        val HistoryMsgKEY = "historyMsg${AppUtil.getVersionCode(FloatingApplication.getInstance())}"
    }

    override fun run() {
        if (UserManager.getInstance().getMyUid() > 0) {
            if (!KV.getBoolean(HistoryMsgKEY)) {
                val activity = FloatingApplication.getInstance().activity
                // Only an AppCompatActivity offers the viewModels extension used below; any other
                // current activity, or none, skips the fetch without logging.
                if (activity is AppCompatActivity) {
                    LogUtil.logInfoTagged(
                        "HistoryMsgTask",
                        "fetch history msg with app version: ${AppUtil.getVersionCode(FloatingApplication.getInstance())}, " +
                                "activity name: ${activity.javaClass.simpleName}"
                    )
                    activity.viewModels<ChatViewModel>().value.fetchAllContacts()
                }
            }
        }
    }
}
