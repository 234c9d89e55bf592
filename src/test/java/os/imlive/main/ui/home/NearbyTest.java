/*
 * Checks the nearby and follow lists against a test backend signed in as `me`. Each test adds
 * users, lives, positions or follows to the backend before it shows a page. Helpers poll the main
 * looper in 20 ms steps for up to 15 s, either to wait for text, for a dialog or for a view to be
 * laid out, or to tap as a user would. The static onScreen flag makes find skip views that lie
 * left of or beyond the screen width, such as pager pages beside the shown one. Tests turn the
 * flag on for pages and off inside dialogs, and stop resets it.
 */
package os.imlive.main.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.location.LocationUtils;
import os.imlive.main.ui.home.fragment.EntertainMainFragment;
import os.imlive.main.ui.show.fragment.LiveListFragment;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * People nearby: the home page's nearby tab lists the other users, and its filter keeps the women
 * alone; the live tab's nearby page lists the lives, the nearest anchor first; its follow page shows
 * the pinned follows over the followed users.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NearbyTest {

    /**
     * Started in signIn and stopped in stop; each test seeds it before showing a page.
     */
    private Backend backend;
    /**
     * The backend's record of the signed-in user. Tests write its follows and position directly.
     */
    private State.User me;

    @Before
    public void signIn() throws Exception {
        HomeListsTest.online();
        backend = SignedIn.start("nearby-test");
        // The uid comes from UserManager, which knows it only once SignedIn.start has returned.
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
    }

    @After
    public void stop() {
        // onScreen is static, so it is cleared here so that the next test starts with find
        // unrestricted.
        onScreen = false;
        SignedIn.stop(backend);
    }

    private static View show(Fragment page) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity.getWindow().getDecorView();
    }

    /**
     * Creates a backend user keyed by phone and sets the name and gender that the lists show and
     * filter on.
     */
    private State.User user(String phone, String name, String gender) {
        State.User u = backend.state.createUser(phone);
        u.name = name;
        u.gender = gender;
        return u;
    }

    @Test
    public void theNearbyTabListsThePeopleAndItsFilterKeepsTheWomen() throws Exception {
        user("phone:86:41", "小芳", "female");
        user("phone:86:42", "大壮", "male");

        View root = show(EntertainMainFragment.Companion.newInstance());
        // Screen-only search keeps text on neighbouring pager pages from matching.
        onScreen = true;
        awaitText(root, "附近");
        clickText(root, "附近");
        awaitText(root, "小芳");
        awaitText(root, "大壮");
        // With no banner over the list, the filter sits in the top bar.
        View filter = openFilter(root);
        // Turned off while working in the filter sheet, so its views are judged without the
        // screen-bounds check.
        onScreen = false;
        clickText(filter, "女");
        clickText(filter, "确定");
        onScreen = true;
        // Waits until the male user drops out, then checks that the female user remains.
        awaitGone(root, "大壮");
        assertTrue(has(root, "小芳"));
    }

    /** Waits for the filter in the top bar, taps it and answers its sheet. */
    private View openFilter(View root) throws Exception {
        View filterIcon = root.findViewById(R.id.nearbyFilterIv);
        long end = System.currentTimeMillis() + 15000;
        // Polls until the filter icon is actually shown; the tap below would do nothing on a
        // hidden icon.
        while (!filterIcon.isShown()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no filter shown");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        filterIcon.performClick();
        // Returns the decor view of the first showing dialog, which is the filter sheet.
        return shownDialog();
    }

    @Test
    public void theFilterSheetNamesItsGroupsAndMarksTheChosenOption() throws Exception {
        View root = show(EntertainMainFragment.Companion.newInstance());
        onScreen = true;
        awaitText(root, "附近");
        clickText(root, "附近");
        View filter = openFilter(root);
        onScreen = false;
        clickText(filter, "女");
        assertTrue(has(filter, "性别"));
        assertTrue(has(filter, "排序"));
        // The chosen option reads apart from the others.
        TextView female = (TextView) find(filter, "女"), male = (TextView) find(filter, "男");
        // Only the text colour is compared: the chosen option must differ from the one left
        // unchosen.
        assertTrue(female.getCurrentTextColor() != male.getCurrentTextColor());
    }

    @Test
    public void theLiveTabsNearbyPageListsTheNearestAnchorFirst() throws Exception {
        State.User far = user("phone:86:43", "远方主播", "female");
        State.User near = user("phone:86:44", "隔壁主播", "female");
        backend.state.startLive(far, "远方的歌", 2);
        backend.state.startLive(near, "楼下聊天", 3);
        // Positions are {latitude, longitude} by uid. The near anchor is 0.01° off in each
        // coordinate, while the far one is 8.67° and 5.07° off.
        backend.state.positions.put(me.uid, new double[]{31.23, 121.47});
        backend.state.positions.put(near.uid, new double[]{31.24, 121.48});
        backend.state.positions.put(far.uid, new double[]{39.90, 116.40});

        View root = show(LiveListFragment.newInstance());
        // The page turned to: the anchors on screen, the nearest first.
        onScreen = true;
        awaitText(root, "附近");
        clickText(root, "附近");
        awaitText(root, "隔壁主播");
        awaitText(root, "远方主播");
        int[] nearAt = new int[2], farAt = new int[2];
        find(root, "隔壁主播").getLocationOnScreen(nearAt);
        find(root, "远方主播").getLocationOnScreen(farAt);
        // Reading order: the near name must sit higher on screen, or on the same row and further
        // left.
        assertTrue(nearAt[1] < farAt[1] || (nearAt[1] == farAt[1] && nearAt[0] < farAt[0]));
    }

    @Test
    public void theNearbyPageTellsTheServerThePhonesFixWhenNoAddressIsFound() throws Exception {
        // Location is allowed and the phone has a network fix; the geocoder finds no address for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With permissions granted, the network provider enabled and a simulated fix, the location
        // job has a position to send.
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);

        View root = show(LiveListFragment.newInstance());
        onScreen = true;
        awaitText(root, "附近");
        clickText(root, "附近");
        long end = System.currentTimeMillis() + 15000;
        // Polls until the backend has recorded a position for `me`, which shows the fix reached
        // the server.
        while (backend.state.positions.get(me.uid) == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no location sent");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A tolerance of 1e-9 means the coordinates must arrive unchanged.
        assertEquals(31.23, backend.state.positions.get(me.uid)[0], 1e-9);
        assertEquals(121.47, backend.state.positions.get(me.uid)[1], 1e-9);
    }

    @Test
    public void aClosedLiveListScreenIsNotKeptForTheNextOnesLocation() throws Exception {
        // The live list shown on a screen the user then closes; its page takes the location job.
        org.robolectric.android.controller.ActivityController<AppCompatActivity> first =
                Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Half a second of idling lets the page start its location work before the screen is
        // destroyed.
        first.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, LiveListFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        first.pause().stop().destroy();
        // The next screen's location job checks permissions and geocodes with no closed screen.
        AppCompatActivity next = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Reads the private mContext of the LocationUtils instance through reflection, because it
        // has no getter.
        java.lang.reflect.Field held = LocationUtils.class.getDeclaredField("mContext");
        held.setAccessible(true);
        // getInstance is given the new activity; the test then checks which context the helper
        // holds.
        LocationUtils helper = LocationUtils.getInstance(next);
        Object context = held.get(helper);
        // Let go, as the page does once its fix is sent, so that a later test starts without it.
        helper.startLocation();
        helper.cleareAddressCallback();
        // Fails only if the held context is an activity that has been destroyed.
        assertFalse(context instanceof android.app.Activity && ((android.app.Activity) context).isDestroyed());
    }

    @Test
    public void theFollowPageShowsThePinnedFollowAndOpensHisPage() throws Exception {
        State.User pinned = user("phone:86:45", "置顶主播", "female");
        State.User other = user("phone:86:46", "普通主播", "male");
        me.follows.add(pinned.uid);
        me.follows.add(other.uid);
        // Pinning is stored per user in followTops; the pinned anchor must also be followed to
        // appear.
        backend.state.followTops(me).add(pinned.uid);

        View root = show(LiveListFragment.newInstance());
        onScreen = true;
        awaitText(root, "普通主播");
        // The strip over the followed users holds the pinned one, on screen.
        View strip = root.findViewById(R.id.rvFollowTop);
        awaitText(strip, "置顶主播");
        View cell = find(strip, "置顶主播");
        long end = System.currentTimeMillis() + 15000;
        // Waits until the cell has a non-zero height and is shown, so the tap lands on a laid-out
        // view.
        while (cell.getHeight() == 0 || !cell.isShown()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the pinned follow is not shown");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        clickText(strip, "置顶主播");
        // The intent is recorded on the activity that hosts the strip.
        android.content.Intent opened = shadowOf((android.app.Activity) strip.getContext()).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The profile is opened with the anchor's uid as the "uid" long extra.
        assertEquals(pinned.uid, opened.getLongExtra("uid", 0));
    }

    @Test
    public void pinningAFollowUnfollowedMeanwhileIsRefused() throws Exception {
        State.User gone = user("phone:86:47", "取关主播", "female");
        me.follows.add(gone.uid);

        // The main screen's live tab (the pin dialog opens over the app's own screen).
        os.imlive.main.ui.MainActivity main = Robolectric.buildActivity(os.imlive.main.ui.MainActivity.class,
                os.imlive.main.ui.MainActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        View root = main.getWindow().getDecorView();
        onScreen = true;
        // The tab takes no tap within a moment of the last: tapped until its follow page shows.
        long end = System.currentTimeMillis() + 15000;
        // Taps the tab again every 400 ms until the follow page lists the followed anchor, because
        // the tab ignores taps that come too soon after the last one.
        while (!has(root, "取关主播")) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the live tab's follow page is not shown");
            main.findViewById(R.id.lly_voice).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Thread.sleep(20);
        }
        // The strip's add cell opens the pin dialog; its search lists the followed anchors.
        View strip = root.findViewById(R.id.rvFollowTop);
        View[] add = new View[1];
        end = System.currentTimeMillis() + 15000;
        // Waits until the add cell exists, is shown and has height.
        while ((add[0] = strip.findViewById(R.id.acivAdd)) == null || !add[0].isShown() || add[0].getHeight() == 0) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no add cell shown");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View cell = add[0];
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        // Idling before the tap follows the same user timing that clickText keeps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        cell.performClick();
        end = System.currentTimeMillis() + 15000;
        androidx.fragment.app.DialogFragment pin;
        // Polls until the pin dialog fragment is attached and its dialog is showing.
        while ((pin = pinDialog(main)) == null
                || pin.getDialog() == null || !pin.getDialog().isShowing()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no pin dialog shown");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View dialog = pin.getDialog().getWindow().getDecorView();
        onScreen = false;
        ((TextView) dialog.findViewById(R.id.etSearch)).setText("取关");
        awaitText(dialog, "取关主播");
        // Meanwhile he unfollowed the anchor on another phone: the pin is refused with the server's word.
        me.follows.remove(gone.uid);
        clickText(dialog, "取关主播");
        end = System.currentTimeMillis() + 15000;
        // Polls for the server's refusal text to arrive as the latest toast.
        while (!"请先关注".equals(ShadowToast.getTextOfLatestToast())) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no refusal shown");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The refused pin must leave the backend's pinned list without the anchor.
        assertFalse(backend.state.followTops(me).contains(gone.uid));
    }

    /**
     * Returns the first FollowTopAddDialog among the activity's fragments, or null while none is
     * attached.
     */
    private static androidx.fragment.app.DialogFragment pinDialog(AppCompatActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof os.imlive.main.ui.home.dialog.FollowTopAddDialog) return (androidx.fragment.app.DialogFragment) f;
        }
        return null;
    }

    /** Taps the view that takes the clicks on the shown text, as a user does. */
    private static void clickText(View root, String text) {
        // Climbs from the matching text view to the first ancestor with a click listener.
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        // A user's tap comes a moment after the screen shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Half a second of idling comes first, so views that ignore taps right after they appear
        // accept this one.
        v.performClick();
    }

    /**
     * Polls for the first dialog that is showing and returns its decor view; fails after 15 s.
     */
    private static View shownDialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) return d.getWindow().getDecorView();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog shown");
    }

    /**
     * Fails if the text is not found within 15 s; the main looper is idled on every pass so that
     * network results and layout can land.
     */
    private static void awaitText(View root, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!has(root, text)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("\"" + text + "\" not shown");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * The mirror of awaitText: waits for the text to disappear.
     */
    private static void awaitGone(View root, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (has(root, text)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("\"" + text + "\" still shown");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Honours onScreen through find.
     */
    private static boolean has(View root, String text) {
        return find(root, text) != null;
    }

    /** Whether find looks only at views within the screen (not at a pager's pages beside it). */
    private static boolean onScreen;

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // At w360dp on xhdpi the width is 720 px. A view at x = 720, such as the next pager page,
        // is skipped along with its whole subtree. Only the x coordinate is checked.
        if (onScreen && (at[0] < 0 || at[0] >= view.getResources().getDisplayMetrics().widthPixels)) return null;
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
