/*
 * Static helpers turn counts and scores into short display text, either returned as strings or
 * written into a pair of text views. In the pair, one view gets the scaled digits and the other
 * gets a unit such as "万", "亿", "W", "K" or "M", or is cleared. Most methods build a BigDecimal
 * from Double.toString(number), divide it by a power of ten and pass the double result to a
 * DecimalFormat. The pattern and rounding mode differ from method to method, so two
 * similar-looking methods can show different digits for the same input. No state is shared: each
 * call creates its own formatters, and format(long, String, String) and formatLiveHonour both end
 * in formatDouble.
 */
package os.imlive.main.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import os.imlive.main.R;

import app.util.FormatUtil;
import app.util.LogUtil;

public class NumberFormater {
    /**
     * The thresholds are doubles, so Double.toString on them gives exact decimal strings such as
     * "10000.0" for BigDecimal divisors. Dividing by a power of ten always terminates, so divide()
     * without a MathContext never throws here. THOUSAND_THOUSAND holds 10,000,000.
     */
    public final static double TEN_THOUSAND = 10000;
    public final static double THOUSAND = 1000;
    public final static double HUNDRED_THOUSAND = 100000;
    public final static double MILLION = 1000000;
    public final static double THOUSAND_THOUSAND = 10000000;
    public final static double HUNDRED_MILLION = 100000000;

    /**
     * Returns true only when the whole string is ASCII digits; for example "-1" and "1.5" give
     * false. Null and "" are rejected before the match, because "[0-9]*" would otherwise accept
     * the empty string.
     */
    public static boolean isNumeric(String str) {
        if (str != null && !str.equals("")) {
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher isNum = pattern.matcher(str);
            return isNum.matches();
        }
        return false;
    }


    public static void p(Object obj) {
        // Prefixing with "" lets a null argument log as "null" instead of throwing.
        LogUtil.logErrorWithTag("NumberFormater", "" + obj);
    }

    /**
     * Returns early when either view is null. Otherwise it shows raw digits below 10,000, and at
     * 10,000 and above it shows the ten_thousand string resource as the unit. "#.##" uses
     * DecimalFormat's default HALF_EVEN rounding: 15678 becomes 1.5678 and shows "1.57".
     */
    public static void countFormat(long number, TextView number_tv, TextView wan_tv) {
        if (number_tv == null || wan_tv == null) {
            return;
        }
        if (number < 10000) {
            wan_tv.setText("");
            number_tv.setText(number + "");
        } else {
            wan_tv.setText(R.string.ten_thousand);
            Double result = new BigDecimal(Double.toString(number)).divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue();
            DecimalFormat df = new DecimalFormat("#.##");
            number_tv.setText(df.format(result));
        }
    }

    /**
     * Neither view is null-checked. Both scaled branches cut digits with RoundingMode.DOWN and
     * keep exactly two decimals: 15678 shows "1.56" with "W", and 1234567 shows "1.23" with "M".
     * The switch to "M" happens at 1,000,000, so 999999 shows "99.99W".
     */
    public static void countFormatWAndM(long number, TextView number_tv, TextView wan_tv) {
        if (number < 10000) {
            wan_tv.setText("");
            number_tv.setText(number + "");
        } else if (number < 1000000) {
            wan_tv.setText("W");
            Double result = new BigDecimal(Double.toString(number)).divide(new BigDecimal(Double.toString(10000))).doubleValue();
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.DOWN);
            number_tv.setText(df.format(result));
        } else {
            wan_tv.setText("M");
            Double result = new BigDecimal(Double.toString(number)).divide(new BigDecimal(Double.toString(1000000))).doubleValue();
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.DOWN);
            number_tv.setText(df.format(result));
        }
    }

    /**
     * Works like countFormatWAndM but with steps of 1,000 and one truncated decimal. For example,
     * 1234 gives "1.2" with "K" and 999999 gives "999.9" with "K".
     */
    public static void countFormatKAndM(long number, TextView number_tv, TextView k_tv) {
        if (number < 1000) {
            k_tv.setText("");
            number_tv.setText(number + "");
        } else if (number < 1000000) {
            k_tv.setText("K");
            Double result = new BigDecimal(Double.toString(number)).divide(new BigDecimal(Double.toString(1000))).doubleValue();
            DecimalFormat df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.DOWN);
            number_tv.setText(df.format(result));
        } else {
            k_tv.setText("M");
            Double result = new BigDecimal(Double.toString(number)).divide(new BigDecimal(Double.toString(1000000))).doubleValue();
            DecimalFormat df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.DOWN);
            number_tv.setText(df.format(result));
        }
    }

    /**
     * The result is returned as a string with a lowercase "w" suffix. "#.00" always prints two
     * decimals, truncated, so 10000 gives "1.00w" and 12345 gives "1.23w".
     */
    public static String countFormatEnglish(long number) {
        Double result;
        BigDecimal b = new BigDecimal(Double.toString(number));
        if (number < 10000) {
            return number + "";
        }
        DecimalFormat df = new DecimalFormat("#.00");
        df.setRoundingMode(RoundingMode.DOWN);
        result = b.divide(new BigDecimal(Double.toString(10000))).doubleValue();
        return String.format("%sw", df.format(result));
    }


    /**
     * Same output as countFormat(long, TextView, TextView), but raw digits stay up to 99,999. For
     * example, 123456 shows "12.35" with the ten_thousand resource.
     */
    public static void countFormatOneHundredThousand(long number, TextView number_tv, TextView wan_tv) {
        if (number_tv == null || wan_tv == null) {
            return;
        }
        if (number < 100000) {
            wan_tv.setText("");
            number_tv.setText(number + "");
        } else {
            wan_tv.setText(R.string.ten_thousand);
            Double result = new BigDecimal(Double.toString(number)).divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue();
            DecimalFormat df = new DecimalFormat("#.##");
            number_tv.setText(df.format(result));
        }
    }

    /**
     * The 万 unit starts at MILLION, not at ten thousand, so values below 1,000,000 show raw
     * digits. At 2,345,678 the value is divided by TEN_THOUSAND to 234.5678 and shown as "234.57".
     * From HUNDRED_MILLION up, 123456789 shows "1.23" with 亿.
     */
    public static void countFormatLive(long number, AppCompatTextView number_tv, AppCompatTextView wan_tv) {
        DecimalFormat df = new DecimalFormat("#.##");
        BigDecimal d = new BigDecimal(Double.toString(number));
        if (d.doubleValue() >= HUNDRED_MILLION) {
            number_tv.setText(df.format(d.divide(new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            wan_tv.setText("亿");
        } else if (d.doubleValue() >= MILLION) {
            number_tv.setText(df.format(d.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            wan_tv.setText("万");
        } else {
            wan_tv.setText("");
            number_tv.setText(number + "");
        }
    }

    /**
     * All rounding here is DOWN. The 万 branch drops the fraction entirely ("#"), so 2,345,678
     * shows "234". Below a million the raw double is also truncated, so 999.9 shows "999".
     */
    public static void countFormatLiveDown(double number, AppCompatTextView number_tv, AppCompatTextView wan_tv) {
        if (number_tv == null || wan_tv == null) {
            return;
        }
        DecimalFormat df = new DecimalFormat("#.##");
        DecimalFormat bdf = new DecimalFormat("#");
        df.setRoundingMode(RoundingMode.DOWN);
        bdf.setRoundingMode(RoundingMode.DOWN);
        BigDecimal d = new BigDecimal(Double.toString(number));
        if (d.doubleValue() >= HUNDRED_MILLION) {
            number_tv.setText(df.format(d.divide(new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            wan_tv.setText("亿");
        } else if (d.doubleValue() >= MILLION) {
            number_tv.setText(bdf.format(d.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            wan_tv.setText("万");
        } else {
            wan_tv.setText("");
            number_tv.setText(bdf.format(number));
        }
    }

    public static String format(long number, String HUNDRED_MILLION, String TEN_THOUSAND) {
        return format2(number, HUNDRED_MILLION, TEN_THOUSAND);
    }

    public static String format2(long number, String HUNDRED_MILLION, String TEN_THOUSAND) {
        return formatDouble(number, HUNDRED_MILLION, TEN_THOUSAND);
    }

    /**
     * Returns a two-element array of digits and unit label for diamonds. 123456789 gives "1.2346"
     * ("#.####", HALF_EVEN) with "亿钻石". 2,345,678 gives "234.57" with "万钻石". Below a million,
     * negatives are clamped to "0".
     */
    public static String[] formats(long number) {
        DecimalFormat df = new DecimalFormat("#.####");
        DecimalFormat bdf = new DecimalFormat("#.##");
        BigDecimal d = new BigDecimal(Double.toString(number));
        String[] ret = new String[]{"0", "钻石"};
        if (d.doubleValue() >= HUNDRED_MILLION) {
            ret[0] = String.format("%s", df.format(d.divide(new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            ret[1] = "亿钻石";
        } else if (d.doubleValue() >= MILLION) {
            ret[0] = String.format("%s", bdf.format(d.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            ret[1] = "万钻石";
        } else {
            ret[0] = "" + (number < 0 ? 0 : number);
            ret[1] = "钻石";
        }
        return ret;
    }

    //亲密度
    public static String[] formatsHeartbeat(long number) {
        // Same structure and thresholds as formats, with intimacy labels in place of diamond
        // labels.
        DecimalFormat df = new DecimalFormat("#.####");
        DecimalFormat bdf = new DecimalFormat("#.##");
        BigDecimal d = new BigDecimal(Double.toString(number));
        String[] ret = new String[]{"0", "亲密度"};
        if (d.doubleValue() >= HUNDRED_MILLION) {
            ret[0] = String.format("%s", df.format(d.divide(new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            ret[1] = "亿亲密度";
        } else if (d.doubleValue() >= MILLION) {
            ret[0] = String.format("%s", bdf.format(d.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            ret[1] = "万亲密度";
        } else {
            ret[0] = "" + (number < 0 ? 0 : number);
            ret[1] = "亲密度";
        }
        return ret;
    }

    public static String format(long number) {
        return format(number, "亿", "万");
    }

    /**
     * Unlike formats, both scaled branches keep up to four decimals. Below a million it
     * concatenates the double itself, so 5 yields "5.0"; negatives yield "0".
     */
    public static String format(double number) {
        DecimalFormat df = new DecimalFormat("#.####");
        BigDecimal d = new BigDecimal(Double.toString(number));
        if (d.doubleValue() >= HUNDRED_MILLION) {
            return String.format("%s亿", df.format(d.divide(new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
        } else if (d.doubleValue() >= MILLION) {
            return String.format("%s万", df.format(d.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
        } else {
            return "" + (number < 0 ? 0 : number);
        }
    }

    //数字加千分位号
    public static void thousandFormatNumber(double number, TextView tv) {
        if (tv == null) {
            return;
        }

        // longValue drops any fraction, so 1234.9 shows as "1,234".
        String str = new Double(number).longValue() + "";
        // The digits are reversed so that the regex can group threes from the right. It inserts a
        // comma after each three digits that are followed by another digit. For example, 1234567
        // reverses to "7654321", becomes "765,432,1" and reverses back to "1,234,567". A trailing
        // "-" in the reversed text is never followed by a digit, so -1234 becomes "-1,234".
        Pattern pattern = Pattern.compile("(\\d{3})(?=\\d)");
        StringBuffer temp = new StringBuffer(str).reverse();
        String tem = pattern.matcher(temp.toString()).replaceAll("$1,");
        tv.setText(new StringBuffer(tem).reverse().toString());
    }

    public static void thousandFormatNumber(double number, AppCompatTextView tv) {
        if (tv == null) {
            return;
        }

        // Same digit-grouping steps as the TextView overload, including dropping the fraction
        // through longValue.
        String str = new Double(number).longValue() + "";
        Pattern pattern = Pattern.compile("(\\d{3})(?=\\d)");
        StringBuffer temp = new StringBuffer(str).reverse();
        String tem = pattern.matcher(temp.toString()).replaceAll("$1,");
        tv.setText(new StringBuffer(tem).reverse().toString());
    }

    /**
     * The caller-supplied pattern applies only at 10,000 and above, with the default HALF_EVEN
     * rounding. For example, 12345 with "0.0" gives "1.2W". Below that, "0" rounds to a whole
     * number, so 12.5 gives "12".
     */
    public static String countToMillion(double number, String formatStr) {
        DecimalFormat df = new DecimalFormat(formatStr);
        DecimalFormat bdf = new DecimalFormat("0");
        BigDecimal d = new BigDecimal(Double.toString(number));
        if (d.doubleValue() >= 10000) {
            return df.format(d.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()) + "W";
        } else {
            return "" + bdf.format(number);
        }
    }

    public static String countToMillion(double number) {
        return countToMillion(number, "0.0");
    }

	/**
	 * Puts digits and unit into one view, separated by a space. The unit comes from the
	 * ten_thousand resource via the given Context, which is used only for values of 10,000 and
	 * more.
	 */
	public static void countFormat(Context context, long number, TextView tv) {
		if (tv == null) {
			return;
		}
		if (number < 10000.0) {
			tv.setText(number+"");
		}else {
			Double result = new BigDecimal(Double.toString(number)).divide(new BigDecimal(Double.toString(10000.0))).doubleValue();
			DecimalFormat df = new DecimalFormat("#.##");
			tv.setText(df.format(result)+" "+context.getString(R.string.ten_thousand));
		}
	}

    /**
     * Besides setting text, this toggles the unit view's visibility. The unit view is GONE below a
     * million and VISIBLE with 亿 or 万 above. Callers that hide it elsewhere get it shown again
     * once a value reaches a million.
     */
    public static void format(long number, AppCompatTextView hundred_million_txt, AppCompatTextView ten_thousand_txt) {
        DecimalFormat df = new DecimalFormat("#.##");
        BigDecimal d = new BigDecimal(Double.toString(number));
        if (d.doubleValue() >= HUNDRED_MILLION) {
            hundred_million_txt.setText(df.format(d.divide(new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            ten_thousand_txt.setVisibility(View.VISIBLE);
            ten_thousand_txt.setText("亿");
        } else if (d.doubleValue() >= MILLION) {
            hundred_million_txt.setText(df.format(d.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            ten_thousand_txt.setVisibility(View.VISIBLE);
            ten_thousand_txt.setText("万");
        } else {
            ten_thousand_txt.setVisibility(View.GONE);
            hundred_million_txt.setText("" + (number < 0 ? 0 : number));
        }
    }

    /**
     * The 万 branch uses "#" with default HALF_EVEN rounding rather than DOWN, so 2,345,678 shows
     * "235". Below a million the double is rounded the same way.
     */
    public static void countForma2tLive(double number, AppCompatTextView hundred_million_txt, AppCompatTextView ten_thousand_txt) {
        DecimalFormat df = new DecimalFormat("#.##");
        DecimalFormat bdf = new DecimalFormat("#");
        BigDecimal d = new BigDecimal(Double.toString(number));
        if (d.doubleValue() >= HUNDRED_MILLION) {
            hundred_million_txt.setText(df.format(d.divide(new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            ten_thousand_txt.setText("亿");
        } else if (d.doubleValue() >= MILLION) {
            hundred_million_txt.setText(bdf.format(d.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            ten_thousand_txt.setText("万");
        } else {
            ten_thousand_txt.setText("");
            hundred_million_txt.setText(bdf.format(number));
        }
    }

    /**
     * Differs from the double overload only below a million, where the long prints unformatted
     * digits.
     */
    public static void countForma2tLive(long number, AppCompatTextView hundred_million_txt, AppCompatTextView ten_thousand_txt) {
        DecimalFormat df = new DecimalFormat("#.##");
        DecimalFormat bdf = new DecimalFormat("#");
        BigDecimal d = new BigDecimal(Double.toString(number));
        if (d.doubleValue() >= HUNDRED_MILLION) {
            hundred_million_txt.setText(df.format(d.divide(new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
            ten_thousand_txt.setText("亿");
        } else if (d.doubleValue() >= MILLION) {
            hundred_million_txt.setText(bdf.format(d.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
            ten_thousand_txt.setText("万");
        } else {
            ten_thousand_txt.setText("");
            hundred_million_txt.setText(number + "");
        }
    }

    /**
     * The caller chooses the unit suffix, which is appended with no space. For example, 12345 with
     * "w" gives "1.23w".
     */
    public static String countFormat(long number, String s) {
        if (number < 10000.0) {
            return "" + number;
        } else {
            Double result = new BigDecimal(Double.toString(number)).divide(new BigDecimal(Double.toString(10000.0))).doubleValue();
            DecimalFormat df = new DecimalFormat("#.##");
            return df.format(result) + s;
        }
	}

	/**
	 * 智能格式化
	 * @param number 数值
	 * @param isWan 是否展示万
	 */
    public static String countFormat(long number, boolean isComma, boolean isWan) {
        // The BigDecimal is built straight from the long, so it is exact.
        BigDecimal bigDecimal = new BigDecimal(number);
        Double result;
        String unit;

        if (number >= 10000L) {
            result = bigDecimal.divide(new BigDecimal(Double.toString(10000.0))).doubleValue();
            unit = "万";
        }else if (number >= 1000L) {
            if (isComma) {
                // In the thousands with isComma set, the value is not scaled; it is grouped with
                // the "#,###" pattern instead.
                return FormatUtil.formatDecimal(number, "#,###");
            } else {
                result = bigDecimal.divide(new BigDecimal(Double.toString(1000.0))).doubleValue();
                unit = "千";
            }
        }else {
            return "" + number;
        }

        // "#,###" prints no fraction digits and rounds HALF_EVEN. So 12345 (1.2345) gives "1" and
        // 15000 (1.5) gives "2" before the unit; with isWan false the unit is left off.
        DecimalFormat df = new DecimalFormat("#,###");
        return isWan ? df.format(result) + unit : df.format(result);
    }

    public static String countFormat(long number) {
        // Below 100,000 the result keeps two truncated decimals, for example "1.23万" for 12345.
        // Above that it keeps one, so 123456 gives "12.3万".
        BigDecimal b = new BigDecimal(Double.toString(number));
        if (number < 10000) {
            return number + "";
        }
        DecimalFormat df;
        if (number < 100000) {
            df = new DecimalFormat("#.##");
            df.setRoundingMode(RoundingMode.DOWN);
            return String.format("%s万", df.format(b.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
        }
        df = new DecimalFormat("#.#");
        df.setRoundingMode(RoundingMode.DOWN);
        return String.format("%s万", df.format(b.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
    }

	public static String formatAudienceContribution(double number) {
		DecimalFormat df;
		BigDecimal b1 = new BigDecimal(Double.toString(number));
		// Rounding down to scale 0 makes the length count only integer digits, plus a minus sign
		// if there is one. For example, 123456.7 gives "123456", length 6.
		int currentLen = String.valueOf(b1.setScale(0, BigDecimal.ROUND_DOWN)).length();
		// Four digits or fewer print the truncated integer. Five or six digits use one truncated
		// decimal: 123456 gives "12.3w". Seven or eight drop the fraction: 12345678 gives "1234w".
		// Nine or more switch to 亿: 123456789 gives "1.2亿".
		if (currentLen < 5) {
			return "" + (int) (number);
		} else if (currentLen < 7) {
			df = new DecimalFormat("#.#");
			df.setRoundingMode(RoundingMode.DOWN);
			return String.format("%sw", df.format(b1.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
		} else if (currentLen <= 8) {
			df = new DecimalFormat("0");
			df.setRoundingMode(RoundingMode.DOWN);
			return String.format("%sw", df.format(b1.divide(new BigDecimal(Double.toString(TEN_THOUSAND))).doubleValue()));
		} else {
			df = new DecimalFormat("#.#");
			df.setRoundingMode(RoundingMode.DOWN);
			return String.format("%s亿", df.format(b1.divide(new BigDecimal(Double.toString(HUNDRED_MILLION))).doubleValue()));
		}
    }

    /**
     * Formats values of 10,000 and more in units of ten thousand followed by TEN_THOUSAND;
     * HUNDRED_MILLION is not used.
     */
    public static String formatDouble(double number, String HUNDRED_MILLION, String TEN_THOUSAND) {
        BigDecimal b1 = new BigDecimal(Double.toString(number));
        // The parameters shadow the class constants of the same names, so the class name is needed
        // to reach the numeric thresholds. At 100,000 and above, intValue truncates, so 123456
        // gives "12" plus the unit.
        if (number >= NumberFormater.HUNDRED_THOUSAND) {
            return String.format("%s%s",
                    b1.divide(new BigDecimal(Double.toString(NumberFormater.TEN_THOUSAND))).intValue(),
                    TEN_THOUSAND);
        } else if (number < NumberFormater.HUNDRED_THOUSAND && number >= NumberFormater.TEN_THOUSAND) {
            // From 10,000 up to 99,999 one floored decimal is kept, so 12345 gives "1.2" plus the
            // unit. Below 10,000, negatives become 0 and fractions are dropped.
            return String.format("%s%s",
                    formatDecimal(b1.divide(new BigDecimal(Double.toString(NumberFormater.TEN_THOUSAND)))
                            .doubleValue()),
                    TEN_THOUSAND);
        } else {
            return "" + (int) ((number < 0 ? 0 : number));
        }
    }

    public static String formatDecimal(double d) {
		// FLOOR rounds toward negative infinity, so 1.99 gives "1.9" and -1.25 gives "-1.3".
		// Formatting follows the default locale's separators.
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(1);
		df.setGroupingSize(0);
		df.setRoundingMode(RoundingMode.FLOOR);
		return df.format(d);
    }

    public static void formatLiveHonour(double number, TextView honour_text) {
        if (honour_text == null) {
            return;
        }
        // Through formatDouble, 123456 shows "12W" and 12345 shows "1.2W". The "E" argument has no
        // effect on the output.
        String tmp = formatDouble(number, "E", "W");
        honour_text.setText(tmp);
    }

    // Kotlin callers pass Long scores, which Kotlin does not widen to double.
    public static void thousandFormatNumber(long number, TextView tv) {
        thousandFormatNumber((double) number, tv);
    }

    public static void thousandFormatNumber(long number, AppCompatTextView tv) {
        // The cast with an AppCompatTextView argument resolves to the more specific (double,
        // AppCompatTextView) overload.
        thousandFormatNumber((double) number, tv);
    }
}
