/*
 * Robolectric tests of VoiceLinkerItemBean's seat checks, each asserted both true and false on
 * seats built by one helper.
 */
package os.imlive.main.ui.live.widget.voice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.data.model.UserBase;

/** The seat rules a voice room seat is shown and clicked by. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLinkerItemBeanTest {

    /**
     * A null uid leaves the seat without a user; any other value, 0 included, gives it a UserBase
     * holding that uid.
     */
    private static VoiceLinkerItemBean seat(int index, Long uid) {
        VoiceLinkerItemBean bean = new VoiceLinkerItemBean();
        bean.setIndex(index);
        if (uid != null) {
            UserBase user = new UserBase();
            user.setUid(uid);
            bean.setUser(user);
        }
        return bean;
    }

    @Test
    public void seatWithoutRealUserIsEmpty() {
        assertTrue(seat(1, null).isNoneSeat());
        // A uid of 0 counts as no user.
        assertTrue(seat(1, 0L).isNoneSeat());
        assertFalse(seat(1, 42L).isNoneSeat());
    }

    @Test
    public void lockAndMuteFlagsAreSeparate() {
        VoiceLinkerItemBean bean = seat(3, null);
        // forbid and mute are set one at a time, each to 1, to show that each check reads only its
        // own field.
        bean.setForbid(1);
        assertTrue(bean.isLockSeat());
        assertFalse(bean.isCloseMikeSeat());
        bean.setForbid(0);
        bean.setMute(1);
        assertFalse(bean.isLockSeat());
        assertTrue(bean.isCloseMikeSeat());
    }

    @Test
    public void onlySeatZeroIsTheAnchorSeatAndAdminRoleMakesAManager() {
        assertTrue(seat(0, null).isAnchorSeat());
        assertFalse(seat(1, null).isAnchorSeat());
        VoiceLinkerItemBean bean = seat(2, 7L);
        assertFalse(bean.isManager());
        // getUser() is non-null here because the seat was built with uid 7; changing the role
        // alone turns the check from false to true.
        bean.getUser().setRole("ADMIN");
        assertTrue(bean.isManager());
    }
}
