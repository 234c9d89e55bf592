package os.imlive.main.ui.live.dialog

import com.blankj.utilcode.util.SnackbarUtils

private object RelaunchAppDismissAction : () -> Unit {
    override fun invoke() {
        // Makes the same SnackbarUtils.dismiss() call as the confirm action but leaves the process running.
        SnackbarUtils.dismiss()
    }
}
