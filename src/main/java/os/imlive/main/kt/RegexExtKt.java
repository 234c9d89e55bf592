/*
 * True only when the whole string is letters, then "://", then non-whitespace; null gives false.
 */
package os.imlive.main.kt;

import kotlin.text.Regex;

public final class RegexExtKt {

    public static final boolean isUrlLegal(String str) {
        if (str == null) {
            return false;
        } else {
            return new Regex("[a-zA-Z]+://\\S*").matches(str);
        }
    }

}
