/*
 * Stand-in for the in-house start-up time statistics library (w.a.c, not served by any registry):
 * records named points with the time they were added; when a key's point "end" arrives, the
 * key's points go to the logger in the order they came.
 */
package w.a.c;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class a {

    public static final a a = new a();

    private int level;
    private Function1 logger;
    private final Map<String, List<w.a.c.b.a>> points = new LinkedHashMap<>();

    /** Log level; 0 records nothing. */
    public synchronized void d(int level) {
        this.level = level;
    }

    /** The logger that receives a finished key's points (a List of w.a.c.b.a). */
    public synchronized void c(Function1 logger) {
        this.logger = logger;
    }

    /** Adds a point under key; the value "end" closes the key and hands its points on. */
    public void a(String key, Object value) {
        List<w.a.c.b.a> done = null;
        Function1 out;
        synchronized (this) {
            if (level <= 0) return;
            List<w.a.c.b.a> list = points.get(key);
            if (list == null) {
                list = new ArrayList<>();
                points.put(key, list);
            }
            list.add(new w.a.c.b.a(key, value, System.currentTimeMillis()));
            if ("end".equals(String.valueOf(value))) {
                done = points.remove(key);
            }
            out = logger;
        }
        if (done != null && out != null) out.invoke(done);
    }
}
