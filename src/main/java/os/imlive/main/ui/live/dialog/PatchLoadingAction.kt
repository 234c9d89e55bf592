/*
 * A function object that, when invoked, passes the SophixManager instance to
 * SophixTaskKt.queryNewPatch.
 */
package os.imlive.main.ui.live.dialog

import com.taobao.sophix.SophixManager
import os.imlive.main.task.SophixTaskKt

private object PatchLoadingAction : () -> Unit {
    override fun invoke() {
        SophixTaskKt.queryNewPatch(SophixManager.getInstance())
    }
}
