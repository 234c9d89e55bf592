/*
 * Exercises the noble-level helpers on sample level strings, including null, empty and
 * out-of-range ones.
 */
package os.imlive.main.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Noble levels: none below vip1 below ... vip7; anything unknown counts as none. */
@RunWith(RobolectricTestRunner.class)
public class VipResourceUtilsTest {

    @Test
    public void onlyVip1ToVip7AreNobles() {
        assertTrue(VipResourceUtils.isVip("vip1"));
        assertTrue(VipResourceUtils.isVip("vip7"));
        assertFalse(VipResourceUtils.isVip("none"));
        assertFalse(VipResourceUtils.isVip(""));
        assertFalse(VipResourceUtils.isVip(null));
        // "vip8" lies past the top level, so it is rejected like an unknown string.
        assertFalse(VipResourceUtils.isVip("vip8"));
        assertEquals(0, VipResourceUtils.getVipWingResId("none"));
    }

    @Test
    public void roomStayLimitComparesLevels() {
        // The first level must be at or above the second; an exact match passes.
        assertTrue(VipResourceUtils.overOrEqualsLevel("vip3", "vip3"));
        assertTrue(VipResourceUtils.overOrEqualsLevel("vip5", "vip3"));
        assertFalse(VipResourceUtils.overOrEqualsLevel("vip2", "vip3"));
        assertFalse(VipResourceUtils.overOrEqualsLevel("none", "vip1"));
        // An empty requirement passes even for none, which is the lowest level.
        assertTrue(VipResourceUtils.overOrEqualsLevel("none", ""));
    }
}
