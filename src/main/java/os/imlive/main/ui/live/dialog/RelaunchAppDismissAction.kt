package os.imlive.main.ui.live.dialog

import l.d.a.a.g_2

private object RelaunchAppDismissAction : () -> Unit {
    override fun invoke() {
        // Makes the same g_2.a() call as the confirm action but leaves the process running.
        g_2.a()
    }
}
