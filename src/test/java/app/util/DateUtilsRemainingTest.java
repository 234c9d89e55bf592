/*
 * Checks DateUtils.formatRemaining against now plus fixed offsets, and DateUtils.formatDuration on
 * day counts.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The remaining-time and period texts the prop and car lists show. */
public class DateUtilsRemainingTest {

    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    @Test
    public void remainingRoundsDaysUpOnlyPast23Hours() {
        long now = System.currentTimeMillis();
        // One day and 23.5 hours shows 2天 while one day and 6 hours shows 1天; a time already past
        // shows 小于1分钟.
        assertEquals("2天", DateUtils.formatRemaining(now + DAY + 23 * HOUR + 30 * 60 * 1000L));
        assertEquals("1天", DateUtils.formatRemaining(now + DAY + 6 * HOUR));
        assertEquals("5小时", DateUtils.formatRemaining(now + 5 * HOUR + 10 * 60 * 1000L));
        assertEquals("小于1分钟", DateUtils.formatRemaining(now - HOUR));
    }

    @Test
    public void periodInDaysTurnsToYearsFrom365() {
        assertEquals("30天", DateUtils.formatDuration(30));
        // 400 / 365 ≈ 1.096, shown to one decimal as 1.1年.
        assertEquals("1.1年", DateUtils.formatDuration(400));
        assertEquals("不足1天", DateUtils.formatDuration(0));
    }
}
