package os.imlive.main.ui.live.dialog

import com.taobao.sophix.SophixManager
import com.blankj.utilcode.util.SnackbarUtils

private object RelaunchAppConfirmAction : () -> Unit {
    override fun invoke() {
        SnackbarUtils.dismiss()
        // SnackbarUtils.dismiss() runs first because killProcessSafely ends the process and nothing after it runs.
        SophixManager.getInstance().killProcessSafely()
    }
}
