package os.imlive.main.util;

import java.math.BigDecimal;

/**
 * Prices come from the server in fen (1/100 yuan).
 */
public class StringUtils {

    /** The price in yuan, without trailing zeros: 990 gives "9.9", 1000 gives "10". */
    public static String getMoney(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
