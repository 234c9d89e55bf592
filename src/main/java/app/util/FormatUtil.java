/*
 * Formatting helpers: uppercase hex for bytes, decimal formatting with a caller's pattern, a
 * zodiac sign name from a month and day, that name's Unicode symbol, and an emptiness test that
 * also counts the text "null" as empty.
 */
package app.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;

public class FormatUtil {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    static {
        new DecimalFormat("###,###,###,##0.00");
    }

    public static String toHexString(byte[] bytes) {
        int i = 0;
        // Each byte gives two characters, high nibble first: byte -1 (0xFF) gives "FF" and 0x0A
        // gives "0A".
        char[] chars = new char[(bytes.length << 1)];
        for (int j = 0; j < bytes.length; j++) {
            chars[i] = HEX_DIGITS[(bytes[j] >>> 4) & 15];
            i++;
            chars[i] = HEX_DIGITS[bytes[j] & 15];
            i++;
        }
        return new String(chars);
    }

    public static String formatDecimal(double origin, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(origin);
    }

    public static String getConstellation(int month, int day) {
        String[] constellationArray = {"魔羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
        // Each entry is the first day in that month that belongs to the next sign; the names start
        // with the sign shown as ♑.
        int[] constellationEdgeDay = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        if (month <= 0 || day <= 0 || month > 12 || day > 31) {
            return "猴年马月座";
        }
        // March 21 is not below its edge of 21, so the index is 3 % 12 = 3 (♈); March 20 gives
        // index 2 (♓). December 22 gives 12 % 12 = 0 and wraps to ♑.
        return constellationArray[day < constellationEdgeDay[month + -1] ? month - 1 : month % 12];
    }

    public static String getZodiacSymbol(String constellation) {
        if (TextUtils.isEmpty(constellation)) {
            return "";
        }
        // Matching is by substring, so full names and short forms both work, and two spellings are
        // accepted for ♑.
        if (constellation.contains("魔羯") || constellation.contains("魔蝎")) {
            return "♑";
        }
        if (constellation.contains("水瓶")) {
            return "♒";
        }
        if (constellation.contains("双鱼")) {
            return "♓";
        }
        if (constellation.contains("白羊")) {
            return "♈";
        }
        if (constellation.contains("金牛")) {
            return "♉";
        }
        if (constellation.contains("双子")) {
            return "♊";
        }
        if (constellation.contains("巨蟹")) {
            return "♋";
        }
        if (constellation.contains("狮子")) {
            return "♌";
        }
        if (constellation.contains("处女")) {
            return "♍";
        }
        if (constellation.contains("天秤")) {
            return "♎";
        }
        if (constellation.contains("天蝎")) {
            return "♏";
        }
        if (constellation.contains("射手")) {
            return "♐";
        }
        return "";
    }

    public static boolean isEmptyOrNull(@Nullable String str) {
        boolean isEmpty, isNullText;
        if (str == null) {
            isEmpty = true;
        } else {
            isEmpty = 0 == str.length();
        }
        // Only the exact lowercase "null" counts; "NULL", whitespace-only text and " null" are not
        // treated as empty.
        isNullText = "null".equals(str);

        return isEmpty || isNullText;
    }
}
