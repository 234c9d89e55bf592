/*
 * Stand-in for the in-house start-up time statistics library (w.a.c.b.a): one recorded point,
 * its key, value and the time it was added (b()).
 */
package w.a.c.b;

public final class a {

    private final String key;
    private final Object value;
    private final long time;

    public a(String key, Object value, long time) {
        this.key = key;
        this.value = value;
        this.time = time;
    }

    /** The time the point was added, in milliseconds. */
    public long b() {
        return time;
    }

    @Override
    public String toString() {
        return key + ": " + value;
    }
}
