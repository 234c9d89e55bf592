/*
 * Formats an int as "#" followed by uppercase hex of at least two digits. For example, 255 becomes
 * "#FF" and 0xFF0000 becomes "#FF0000".
 */
package os.imlive.main.util;

public class ColorUtils {

    /**
     * Color转换成#加十六进制格式字符串（至少两位）
     */
    public static String RGB2String(int color) {
        return String.format("#%02X", color);
    }
}
