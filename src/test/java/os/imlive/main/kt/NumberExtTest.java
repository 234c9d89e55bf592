/*
 * Calls the Kotlin helpers through NumberExtCallsKt and checks their edge cases: bounds and null
 * for sizeIn, membership for notIn and notInList, and which AnchorSlide slidePosition picks for an
 * Anchor. The tests run as plain JUnit, using models built by the two private factories.
 */
package os.imlive.main.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.UserBase;

/** The index and membership rules of the kt number helpers, through their Kotlin call forms. */
public class NumberExtTest {

    @Test
    public void sizeInHoldsOnlyForAnIndexInsideTheList() {
        List<String> list = Arrays.asList("a", "b", "c");
        assertTrue(NumberExtCallsKt.sizeIn(list, 0));
        assertTrue(NumberExtCallsKt.sizeIn(list, 2));
        assertFalse(NumberExtCallsKt.sizeIn(list, 3));
        // Index 3 equals the size and -1 is negative, so both are false. A null list also gives
        // false rather than an exception.
        assertFalse(NumberExtCallsKt.sizeIn(list, -1));
        assertFalse(NumberExtCallsKt.sizeIn(null, 0));
    }

    @Test
    public void notInIsTheNegationOfContains() {
        List<Long> uids = Arrays.asList(1L, 2L);
        assertFalse(NumberExtCallsKt.notIn(2L, uids));
        assertTrue(NumberExtCallsKt.notInList(3L, uids));
        // A null value is not contained in an empty list, so notIn is true.
        assertTrue(NumberExtCallsKt.notIn(null, Collections.<Long>emptyList()));
    }

    @Test
    public void slidePositionMatchesUidAloneForType1AndLiveAndUidForType2() {
        Anchor anchor = anchor(7L, 70L);
        AnchorSlide otherLive = slide(2, 7L, 71L);
        AnchorSlide sameLive = slide(2, 7L, 70L);
        AnchorSlide sameUser = slide(1, 7L, 0L);
        AnchorSlide unknownType = slide(3, 7L, 70L);

        // otherLive is type 2 with live 71 against the anchor's 70, so it fails. sameLive matches
        // uid 7 and live 70 at index 1, and the first match wins over sameUser.
        assertEquals(1, NumberExtCallsKt.slidePosition(Arrays.asList(otherLive, sameLive, sameUser), anchor));
        // Type 3 matches nothing and otherLive fails, so sameUser, which is type 1 and matches on
        // uid alone, is found at index 2.
        assertEquals(2, NumberExtCallsKt.slidePosition(Arrays.asList(unknownType, otherLive, sameUser), anchor));
        assertEquals(-1, NumberExtCallsKt.slidePosition(Arrays.asList(unknownType, otherLive), anchor));
        // An Anchor with no user and no live matches no slide, and a null list gives -1.
        assertEquals(-1, NumberExtCallsKt.slidePosition(Collections.singletonList(sameLive), new Anchor()));
        assertEquals(-1, NumberExtCallsKt.slidePosition(null, anchor));
    }

    private static Anchor anchor(long uid, long liveId) {
        UserBase userBase = new UserBase();
        userBase.setUid(uid);
        Live live = new Live();
        live.setLiveId(liveId);
        Anchor anchor = new Anchor();
        anchor.setUserBase(userBase);
        anchor.setLive(live);
        return anchor;
    }

    private static AnchorSlide slide(int type, long uid, long lid) {
        AnchorSlide slide = new AnchorSlide();
        slide.setType(type);
        slide.setUid(uid);
        slide.setLid(lid);
        return slide;
    }
}
