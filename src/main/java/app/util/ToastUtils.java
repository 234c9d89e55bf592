package app.util;

public class ToastUtils {
    /**
     * Callers pass the full message text. This method takes no duration argument.
     */
    public static void showLongToast(String text) {
    }
}
