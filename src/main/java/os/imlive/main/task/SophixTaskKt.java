/*
 * Queries for a new hot-fix patch through SophixManager, first tagging the request with the
 * signed-in user's ID when there is one.
 */
package os.imlive.main.task;

import com.taobao.sophix.SophixManager;

import os.imlive.main.data.model.manager.UserManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class SophixTaskKt {

  public static final long INTERVAL = 1000 * 60;

  public static final void queryNewPatch(SophixManager manager) {
    Intrinsics.checkNotNullParameter(manager, "<this>");
    long uid = UserManager.getInstance().getMyUid();
    // Only positive IDs are tagged; with 0 the query still runs, just without setTags.
    if (uid > 0L) {
      String[] array = new String[]{String.valueOf(uid)};
      manager.setTags(CollectionsKt.mutableListOf(array));
    }
    manager.queryAndLoadNewPatch();
  }
}
