package os.imlive.main.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Date strings read back as epoch milliseconds: 0 for one that does not fit its pattern, as dateStringtoLong gives. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void aDateThatDoesNotFitItsPatternGivesZero() {
        assertEquals(0, DateUtil.getTimeStamp("", "yyyy-MM-dd"));
        assertEquals(0, DateUtil.getDefaultTimeStamp("2024-05-01"));
        assertEquals(DateUtil.dateStringtoLong("2024-05-01"), DateUtil.getTimeStamp("2024-05-01", "yyyy-MM-dd"));
        assertEquals(DateUtil.dateStringtoLong("2024-05-01"), DateUtil.getDefaultTimeStamp("2024-05-01 00:00:00"));
    }
}
