/*
 * Small predicates for numbers and collections, plus a search that finds where an anchor sits in a
 * list of slide entries.
 */
package os.imlive.main.kt;

import java.util.Collection;
import java.util.List;

import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.UserBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NumberExtKt {

    /**
     * Runs block only for values above zero; 0 and negatives are skipped.
     */
    public static final void ifPositive(int receiver, Function1<? super Integer, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        if (ifPositive(receiver)) {
            block.invoke(Integer.valueOf(receiver));
        }
    }

    public static final boolean ifPositive(int value) {
        return value > 0;
    }

    public static final <T> boolean notIn(T receiver, Collection<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return !list.contains(receiver);
    }

    /**
     * True when index is a valid position: for size 3, indexes 0 to 2 pass, while 3, -1 or a null
     * collection fail.
     */
    public static final <T> boolean sizeIn(Collection<? extends T> collection, int index) {
        if (collection != null && collection.size() > index && index >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first matching index or -1. Type 2 entries must match both the live id and the
     * user id, and type 1 entries only the user id; other types never match. An anchor without a
     * live yields -1 even for type 1 entries, and null entries are skipped.
     */
    public static final int slidePosition(List<AnchorSlide> list, Anchor anchor) {
        if (list == null || anchor == null || anchor.getLive() == null) {
            return -1;
        }
        int size = list.size();
        for (int index = 0; index < size; index++) {
            AnchorSlide it = list.get(index);
            if (it == null) {
                continue;
            }
            if (it.getType() == 2) {
                Live live = anchor.getLive();
                if (live != null && it.getLid() == live.getLiveId()) {
                    UserBase userBase = anchor.getUserBase();
                    if (userBase != null && it.getUid() == userBase.getUid()) {
                        return index;
                    }
                }
            }
            if (it.getType() == 1) {
                UserBase userBase = anchor.getUserBase();
                if (userBase != null && it.getUid() == userBase.getUid()) {
                    return index;
                }
            }
        }
        return -1;
    }

}
