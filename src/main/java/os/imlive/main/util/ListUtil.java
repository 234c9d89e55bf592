/*
 * Computes one-way list differences by equals, keeping input order and duplicates; listContain
 * returns true for an absent element, so a true result means keep it.
 */
package os.imlive.main.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    //获取两个list的新增的或者少的元素
    //结果为被减数AddList的相对减数removeList的新增或者减少的元素
    public static <E> List<E> getAddedList(List<E> addDList, List<E> removeList) {
        List<E> addList = new ArrayList<>();
        for (int i = 0; i < addDList.size(); i++) {
            // Keeps addDList items missing from removeList: [a, b, c] against [b] gives [a, c]; a
            // null or empty removeList keeps everything.
            if (listContain(removeList, addDList.get(i))) {
                addList.add(addDList.get(i));
            }
        }
        return addList;
    }

    public static <E> List<E> getReducedList(List<E> addDList, List<E> removeList) {
        List<E> reducedList = new ArrayList<>();
        for (int i = 0; i < removeList.size(); i++) {
            // Mirror of getAddedList: keeps removeList items missing from addDList.
            if (listContain(addDList, removeList.get(i))) {
                reducedList.add(removeList.get(i));
            }
        }
        return reducedList;
    }

    //元素不在list中（或list、元素为null）时返回true
    public static <E> boolean listContain(List<E> l, E t) {
        // A null element is treated as absent and is therefore always kept.
        if (l == null || t == null) {
            return true;
        }
        if (l.isEmpty()) {
            return true;
        }
        // Linear scan per call, so both diff methods cost size times size.
        for (E t1 : l) {
            if (t.equals(t1)) {
                return false;
            }
        }
        return true;
    }
}
