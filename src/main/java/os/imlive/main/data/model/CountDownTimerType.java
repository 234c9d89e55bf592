/*
 * Plain pair of an int type and a long time, set together in the constructor and left public and
 * mutable.
 */
package os.imlive.main.data.model;

public class CountDownTimerType {
    public int type;
    public long time;

    public CountDownTimerType(int type, long time) {
        this.type = type;
        this.time = time;
    }
}
