/*
 * Wraps URLEncoder and URLDecoder with UTF-8 and adds a check for percent escapes. Encoding goes
 * through the shared UrlCodec instance and turns null into an empty string. decode returns the
 * input unchanged when it is malformed.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class UrlUtils {
    public static final UrlCodec companion = new UrlCodec();

    public static final String encode(String str) {
        return companion.encodeUrl(str);
    }

    public static final boolean isEncoded(String str) {
        return companion.hasEncodedSequence(str);
    }

    /**
     * A malformed escape such as a trailing "%4" makes URLDecoder throw IllegalArgumentException,
     * and the input is returned unchanged. "+" decodes to a space.
     */
    public static final String decode(String str) {
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return str;
        }
    }

    public static final class UrlCodec {
        /**
         * URLEncoder uses form encoding, so a space becomes "+" and "/" becomes "%2F".
         */
        public final String encodeUrl(String keyword) {
            String encode;
            if (keyword == null) {
                return "";
            }
            try {
                encode = URLEncoder.encode(keyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                encode = keyword;
            }
            if (encode != null) {
                return encode;
            }
            return keyword;
        }


        /**
         * Decides on the first '%' that has two characters after it: "a%41" gives true, while
         * "%zz%41" gives false, because the search stops at that first candidate. A '%' among the
         * last two characters is skipped. A null input throws NullPointerException.
         */
        public final boolean hasEncodedSequence(String str) {
            int index = 0;
            int length = str.length();
            boolean found = false;
            while (index < length) {
                char ch = str.charAt(index);
                if (ch != '%' || index + 2 >= str.length()) {
                    index++;
                } else {
                    char first = str.charAt(index + 1);
                    char second = str.charAt(index + 2);
                    return isHexDigit(first) && isHexDigit(second);
                }
            }
            return found;
        }
        /**
         * Accepts only ASCII 0-9, a-f and A-F.
         */
        public final boolean isHexDigit(char ch) {
            char zero = '0';
            boolean isHex = true;
            if (!((zero <= ch && '9' >= ch) || ('a' <= ch && 'f' >= ch))) {
                if (!('A' <= ch && 'F' >= ch)) {
                    isHex = false;
                }
            }
            return isHex;
        }

    }

}
