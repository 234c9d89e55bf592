/*
 * Null-tolerant emptiness checks for collections; isNotEmpty is the exact negation of isEmpty.
 */
package os.imlive.main.util;

import java.util.Collection;

/**
 * A null collection counts as empty.
 */
public class EmptyUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
