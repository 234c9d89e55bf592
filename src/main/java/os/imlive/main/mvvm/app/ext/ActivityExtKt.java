/*
 * Checks whether an activity is one of the given screens by comparing its fully qualified runtime
 * class name with each string given.
 */
package os.imlive.main.mvvm.app.ext;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityExtKt {
    /**
     * Returns false at the first match and true when nothing matches, so an empty list gives true.
     */
    public static final boolean isNotInPage(Activity activity, String... targetClzName) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(targetClzName, "targetClzName");
        for (String clzName : targetClzName) {
            if (Intrinsics.areEqual(activity.getClass().getName(), clzName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans every name even after a match; it returns true if any name matches and false for an
     * empty list, the exact inverse of isNotInPage.
     */
    public static final boolean isSamePage(Activity activity, String... targetClzName) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(targetClzName, "targetClzName");
        boolean matched = false;
        for (String clzName : targetClzName) {
            if (Intrinsics.areEqual(activity.getClass().getName(), clzName)) {
                matched = true;
            }
        }
        return matched;
    }
}
