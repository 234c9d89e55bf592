package os.imlive.main.ui.me.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static os.imlive.main.ui.me.MeTab.tap;
import static os.imlive.main.ui.me.MeTab.until;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.State;
import os.imlive.main.R;
import os.imlive.main.ui.me.MeTab;

/**
 * Real-name verification from the "me" tab: the form takes a name and an 18-character id number,
 * sends them for a face check, and shows that the face check did not pass (its stand-in has no
 * camera); the identity stays unconfirmed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RealNameTest {

    private MeTab tab;

    @Before
    public void signIn() throws Exception {
        // A user with a bound phone goes to the form (one without is asked to bind one first).
        tab = MeTab.open("real-name-test", me -> {
            me.phone = "13800138001";
            me.phoneAreaCode = "86";
        });
    }

    @After
    public void stop() {
        tab.close();
    }

    @Test
    public void theFormIsSentAndTheFaceCheckDoesNotPass() {
        tab.listEntry(R.string.real_name_auth);
        RealNameActivity form = tab.next(RealNameActivity.class);
        until(() -> String.valueOf(((TextView) form.findViewById(R.id.phone_tv)).getText()).startsWith("138"));
        View submit = form.findViewById(R.id.submit_tv);

        ((TextView) form.findViewById(R.id.name_et)).setText("张三");
        ((TextView) form.findViewById(R.id.user_id_et)).setText("1101051949");
        // An id number that is too short cannot be sent.
        assertFalse(submit.isEnabled());
        ((TextView) form.findViewById(R.id.user_id_et)).setText("11010519491231002X");
        tap(submit);

        State.Profile mine = tab.backend.state.profile(tab.me());
        until(() -> "11010519491231002X".equals(mine.cardNum));
        assertEquals("张三", mine.cardName);
        TextView error = form.findViewById(R.id.tv_error);
        until(() -> error.isShown() && String.valueOf(error.getText()).contains("人脸认证失败"));
        assertEquals(0, mine.authStatus);
        assertTrue(!form.isFinishing());
    }
}
