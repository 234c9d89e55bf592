// Stand-in for the DigitalUnion device id SDK (cn.shuzilm.core.Main): the device id comes from DigitalUnion's
// service, which the stand-in does not reach, so a query answers with no id (an empty string), on a worker thread,
// as a failed query does.
package cn.shuzilm.core;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Main {
    private static final Map<String, String> CONFIG = new HashMap<>();
    private static String apiKey;

    private Main() {
    }

    public static void init(Context context, String key) {
        Log.i("shuzilm", "init");
        apiKey = key;
    }

    public static void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    public static void getQueryID(Context context, String channel, String message, int mode, Listener listener) {
        if (listener == null) return;
        new Thread(() -> listener.handler(""), "shuzilm-query").start();
    }
}
