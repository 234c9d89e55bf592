package os.imlive.main.ui.live.dialog

import com.taobao.sophix.SophixManager
import os.imlive.main.task.queryNewPatch

private object PatchLoadingAction : () -> Unit {
    override fun invoke() {
        // Calls queryNewPatch on the shared SophixManager instance.
        SophixManager.getInstance().queryNewPatch()
    }
}
