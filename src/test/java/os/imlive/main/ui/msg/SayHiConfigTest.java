/*
 * Drives a user through the app's screens to the automatic greeting page, then checks what the
 * backend holds for that user. The user's uid is added to the backend's guild users first. The
 * test then taps the main screen's me tab, the settings button and the greeting entry in turn,
 * taking each screen from the one before through MsgFlow.follow. Saving an empty list must show
 * the empty-list toast. After a typed greeting is added, saving must store exactly one entry with
 * that content, and the switch must set enabled to true.
 */
package os.imlive.main.ui.msg;

import static org.junit.Assert.assertEquals;
import static os.imlive.main.ui.msg.MsgFlow.awaitText;
import static os.imlive.main.ui.msg.MsgFlow.tap;
import static os.imlive.main.ui.msg.MsgFlow.tapText;
import static os.imlive.main.ui.msg.MsgFlow.until;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.me.setting.activity.SayHiConfigActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;

/**
 * A guild anchor's automatic greetings, opened from the me tab's settings: saving nothing is
 * refused, a greeting typed in is added and saved, and the switch turns sending them on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SayHiConfigTest {

    /**
     * Built anew before each test and stopped after it; its backend and me fields give the server
     * state and the user's uid that the checks read.
     */
    private MsgFlow flow;

    @Before
    public void signIn() throws Exception {
        flow = new MsgFlow("13800000041");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    @Test
    public void aGreetingIsAddedSavedAndTurnedOn() throws Exception {
        // The state is locked on its own monitor, as config() does; the uid is added before any
        // screen opens, so the screens' first fetches already see it.
        synchronized (flow.backend.state) {
            flow.backend.state.guildUsers.add(flow.me.uid);
        }
        MainActivity main = flow.open(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication()));
        tap(main.findViewById(R.id.lly_my));
        // The settings icon is tapped only once it is shown and the app holds the user info;
        // until() waits for both.
        until(() -> main.findViewById(R.id.iv_setting) != null && main.findViewById(R.id.iv_setting).isShown()
                && FloatingApplication.getInstance().getUserInfo() != null);
        tap(main.findViewById(R.id.iv_setting));
        SettingActivity settings = flow.follow(main, SettingActivity.class);
        tapText(settings.getWindow().getDecorView(), settings.getString(R.string.setting_say_hi));
        SayHiConfigActivity page = flow.follow(settings, SayHiConfigActivity.class);
        awaitText(page, page.getString(R.string.say_hi_config_title));

        // No greeting has been added yet, so the save must be refused: the wait compares the
        // latest toast's text with say_hi_list_empty.
        tap(page.findViewById(R.id.tvSaveSayHi));
        until(() -> page.getString(R.string.say_hi_list_empty).equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) page.findViewById(R.id.etSayHi)).setText("欢迎来看我");
        // The typed text must show on the page before the second save, which awaitText waits for.
        tap(page.findViewById(R.id.tvAddSayHi));
        awaitText(page, "欢迎来看我");
        tap(page.findViewById(R.id.tvSaveSayHi));
        // The save reaches the backend on its own time, so config() is polled until the list holds
        // one entry before its content is read.
        until(() -> config().getAsJsonArray("list").size() == 1);
        assertEquals("欢迎来看我", config().getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());

        tap(page.findViewById(R.id.switchAutoSayHi));
        // Before any save, enabled is false in config()'s default, so true here can only come from
        // the switch tap.
        until(() -> config().get("enabled").getAsBoolean());
    }

    /** The greetings the stand-in keeps for the user. */
    private JsonObject config() {
        // deepCopy gives the caller its own tree, so it can read the JSON after the lock is
        // released while the backend keeps writing.
        synchronized (flow.backend.state) {
            JsonObject c = flow.backend.state.sayHi.get(flow.me.uid);
            if (c != null) return c.deepCopy();
            // With nothing stored for the uid, an empty list and enabled false are returned, so
            // callers need no null check; before the first save, list size reads 0 and the wait
            // keeps polling.
            JsonObject none = new JsonObject();
            none.add("list", new JsonArray());
            none.addProperty("enabled", false);
            return none;
        }
    }
}
