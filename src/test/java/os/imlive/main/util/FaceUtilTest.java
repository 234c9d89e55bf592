/*
 * Checks FaceUtil with the application context. getFaceText maps two numbers to a face's text and
 * gives an empty string for any position outside the panel. addSmileySpans leaves that text
 * unchanged.
 */
package os.imlive.main.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The face panel's faces are emoji text: a panel position gives its face, the text keeps it. */
@RunWith(RobolectricTestRunner.class)
public class FaceUtilTest {

    private final FaceUtil faceUtil = new FaceUtil(RuntimeEnvironment.getApplication());

    @Test
    public void panelPositionsGiveTheirFaceOrNothing() {
        assertEquals("\uD83D\uDE00", faceUtil.getFaceText(0, 0));
        assertEquals("\uD83D\uDC4D", faceUtil.getFaceText(1, 0));
        // A negative index, index 1000 and a first argument of 2 each give an empty string rather
        // than throwing.
        assertEquals("", faceUtil.getFaceText(0, -1));
        assertEquals("", faceUtil.getFaceText(0, 1000));
        assertEquals("", faceUtil.getFaceText(2, 0));
    }

    @Test
    public void insertedFaceStaysInTheText() {
        String text = "好" + faceUtil.getFaceText(1, 0);
        // Only the string content is compared, so any spans added do not change the characters.
        assertEquals(text, faceUtil.addSmileySpans(text).toString());
        // Null input gives empty text, not null.
        assertEquals("", faceUtil.addSmileySpans(null).toString());
    }
}
