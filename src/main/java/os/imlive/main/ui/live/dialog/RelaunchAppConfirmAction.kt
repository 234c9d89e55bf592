package os.imlive.main.ui.live.dialog

import com.taobao.sophix.SophixManager
import l.d.a.a.g_2

private object RelaunchAppConfirmAction : () -> Unit {
    override fun invoke() {
        g_2.a()
        // g_2.a() runs first because killProcessSafely ends the process and nothing after it runs.
        SophixManager.getInstance().killProcessSafely()
    }
}
