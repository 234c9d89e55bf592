package os.imlive.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lorbevia.im.ImTestBroker;
import com.lorbevia.im.api.IMService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.UrlType;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.LoginResponse;
import os.imlive.main.data.model.SMSCode;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment;
import os.imlive.main.ui.home.HomeListsTest;
import os.imlive.main.ui.home.fragment.EntertainMainFragment;
import os.imlive.main.ui.msg.fragment.MsgFragmentFull;
import os.imlive.main.ui.my.fragment.MyFragment;
import os.imlive.main.ui.show.fragment.LiveListFragment;
import os.imlive.main.vm.LoginViewModel;

/**
 * The start: a user signs in by SMS through LoginViewModel against the backend stand-in (the IM
 * broker a real Moquette on loopback), whose starting state comes from a data file of this test's
 * own (backend/tabs-state.json), then the main screen opens with its five tabs, each tab showing
 * its page when tapped and filled from what the stand-in holds: the file's voice room, live and
 * union live, moment, and the message waiting for a new user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTabsTest {

    private ImTestBroker broker;
    private Backend backend;

    @Before
    public void start() throws Exception {
        HomeListsTest.online();
        // Signed out, whatever an earlier test in this JVM left.
        new UserRepo().deleteAll();
        UserManager.getInstance().reset();
        broker = new ImTestBroker();
        broker.startBroker();
        System.setProperty("backend.state", new File(getClass().getResource("/backend/tabs-state.json").toURI()).getPath());
        backend = Backend.start(0, broker.mqttUrl());
        System.clearProperty("backend.state");
        System.setProperty("imlive.backend.release", backend.url());
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
    }

    @After
    public void stop() {
        IMService.getInstance().exitApp(true);
        System.clearProperty("imlive.backend.release");
        ServiceFactory.getInstance().changeUrl(UrlType.RELEASE);
        backend.stop();
        broker.stop();
    }

    @Test
    public void signedInUserGetsFiveTabsFilledFromTheBackend() throws Exception {
        backend.state.categories.put(7, "才艺秀场");

        signInBySms("13800138000");
        // Changed on the server after the login answer: only what the tabs fetch can show it.
        State.User me = backend.state.users.get(UserManager.getInstance().getMyUid());
        me.name = "星河旅人";
        me.coin = 520;

        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup();
        MainActivity activity = controller.get();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(5, activity.mPagerVpr.getAdapter().getCount());

        int[] tabs = {R.id.lly_home, R.id.lly_voice, R.id.lly_dynamic, R.id.lly_msg, R.id.lly_my};
        Class<?>[] pages = {EntertainMainFragment.class, LiveListFragment.class, DynamicSquareFragment.class,
                MsgFragmentFull.class, MyFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(i, activity.mPagerVpr.getCurrentItem());
            Fragment page = resumedPage(activity);
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(page));
            assertNotNull(page.getView());

            if (page instanceof EntertainMainFragment) {
                // The stand-in's voice rooms.
                awaitText(page.getView(), "深夜电台");
            } else if (page instanceof LiveListFragment) {
                // The stand-in's live categories; the hot one lists the live and the union live.
                awaitText(page.getView(), "才艺秀场");
                HomeListsTest.clickText(page.getView(), "热门");
                awaitText(page.getView(), "晚安电台");
                awaitText(page.getView(), "星光车队");
            } else if (page instanceof DynamicSquareFragment) {
                awaitText(page.getView(), "树洞开门啦");
            } else if (page instanceof MsgFragmentFull) {
                // The message that waited for the new user, from one he does not follow: a greeting.
                awaitText(page.getView(), "有1个人和你打招呼");
            } else if (page instanceof MyFragment) {
                awaitText(page.getView(), "星河旅人");
                awaitText(page.getView(), "520");
            }
        }
        controller.pause().stop().destroy();

        // Another phone signs in: the me tab shows the new user, not the first.
        signInBySms("13900139000");
        long second = backend.state.users.values().stream().mapToLong(u -> u.shortId).max().getAsLong();
        activity = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        activity.findViewById(R.id.lly_my).performClick();
        awaitText(resumedPage(activity).getView(), "ID：" + second);
    }

    /** As the phone login screen does: ask for the code, then log in with it. */
    private void signInBySms(String phone) throws Exception {
        LoginViewModel login = new LoginViewModel();
        BaseResponse<SMSCode> sms = LiveDataAwait.await(login.sms("86", phone, ""));
        assertTrue(sms.succeed());

        Owner owner = new Owner();
        // The stand-in hands the code back as the SMS would bring it.
        String code = sms.getData().getSMSCode();
        login.smsLogin(owner, "86", phone, code, "", 0L);
        long end = System.currentTimeMillis() + 20000;
        LoginResponse state = null;
        while (System.currentTimeMillis() < end) {
            idle();
            state = login.getLoginState().getValue();
            if (state != null && state.getState() != 11) break;
            Thread.sleep(10);
        }
        assertNotNull(state);
        assertEquals(state.getMsg(), 1, state.getState());
        assertTrue(UserManager.getInstance().getMyUid() > 0);
    }

    private static Fragment resumedPage(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && f.getView().getParent() == activity.mPagerVpr) {
                return f;
            }
        }
        throw new AssertionError("no page shown");
    }

    public static void awaitText(View root, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (hasText(root, text)) return;
            Thread.sleep(20);
        }
        throw new AssertionError("\"" + text + "\" not shown");
    }

    private static boolean hasText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lifecycle the login screen gives the login call. */
    private static final class Owner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
