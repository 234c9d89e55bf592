// Stand-in for the Tencent Cloud CLS log producer SDK (renamed app.log.producer) class LogUtils: SDK set-up; the
// stand-in needs none.
package app.log.producer;

public class LogUtils {

    private LogUtils() {
    }

    public static void init() {
    }
}
