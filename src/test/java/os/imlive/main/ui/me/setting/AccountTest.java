/*
 * Walks the account pages opened from settings, using the shared helpers from SettingsFlow, while
 * a fresh signed-in Backend per test holds the data. One test checks that the bound phone is shown
 * masked and that the safety check leads on to rebinding. The other goes through every step of
 * cancelling the account, then calls the one-click login directly with the same token and expects
 * a different uid back.
 */
package os.imlive.main.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.me.setting.SettingsFlow.follow;
import static os.imlive.main.ui.me.setting.SettingsFlow.settings;
import static os.imlive.main.ui.me.setting.SettingsFlow.tap;
import static os.imlive.main.ui.me.setting.SettingsFlow.text;
import static os.imlive.main.ui.me.setting.SettingsFlow.until;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.State;
import os.imlive.main.R;
import os.imlive.main.data.http.LiveDataAwait;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.QuickLoginParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LoginService;
import os.imlive.main.data.model.LoginData;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.me.setting.activity.AccountChildActivity;
import os.imlive.main.ui.me.setting.activity.AccountSafeActivity;
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.main.ui.me.setting.activity.LogoutActivity;
import os.imlive.main.ui.me.setting.activity.LogoutSucceedActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;
import os.imlive.main.vm.LoginViewModel;

/**
 * Account and safety, from the settings screen: the bound phone shown masked, the safety check that
 * lets the user change it; and cancelling the account, after which the stand-in signs no one in to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountTest {

    /**
     * Used both to sign in and, after cancelling, to try the same one-click login again.
     */
    private static final String TOKEN = "account-test";

    private Backend backend;
    private State.User me;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start(TOKEN);
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
        // The phone must be set before any screen opens, since the account row shows it as soon as
        // it loads.
        me.phone = "13800000001";
        me.phoneAreaCode = "86";
    }

    @After
    public void stop() {
        // Lets queued main-thread work run out while the backend is still up.
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.stop(backend);
    }

    @Test
    public void theBoundPhoneIsShownMaskedAndTheSafetyCheckLetsItBeChanged() throws Exception {
        AccountChildActivity account = account(settings(backend));
        RecyclerView rows = account.findViewById(R.id.rv_content);
        // Four rows means the account list has loaded; row 0 is the phone row, and the mask keeps
        // the first three and last four digits, so 13800000001 shows as 138****0001.
        until(() -> rows.getChildCount() == 4);
        assertTrue(SettingsFlow.hasText(rows.getChildAt(0), "138****0001"));

        tap(rows.getChildAt(0));
        AccountSafeActivity safe = follow(account, AccountSafeActivity.class);
        assertEquals("138****0001", text(safe, R.id.phone_tv));
        // The safety check's answer decides where the button leads.
        until(() -> safe.isSafe());
        tap(safe.findViewById(R.id.account_safe_btn));
        follow(safe, BindPhoneActivity.class);
        assertTrue(safe.isFinishing());
    }

    @Test
    public void aCancelledAccountCannotBeSignedInAgain() throws Exception {
        // With diamonds left, the page must list exactly one remaining property and warn about it.
        me.diamond = 30;
        AccountChildActivity account = account(settings(backend));
        RecyclerView rows = account.findViewById(R.id.rv_content);
        until(() -> rows.getChildCount() == 4);
        // Row 2 is the account-cancel entry.
        tap(rows.getChildAt(2));
        LogoutActivity logout = follow(account, LogoutActivity.class);

        // The diamonds left are listed before the confirmation.
        until(() -> logout.list.size() == 1);
        tap(logout.findViewById(R.id.next_tv));
        // The steps go in a fixed order: next shows the warning section, the checkbox plus agree
        // shows the final section, and the logout button stays disabled until llCheckNew is
        // tapped.
        assertEquals(View.VISIBLE, logout.contentLl4.getVisibility());
        until(() -> SettingsFlow.hasText(logout.rvProperty, "钻石未清空"));
        ((CheckBox) logout.findViewById(R.id.ck_view)).setChecked(true);
        tap(logout.btAgree);
        assertEquals(View.VISIBLE, logout.contentLl2.getVisibility());
        assertFalse(logout.btLogout.isEnabled());
        tap(logout.findViewById(R.id.llCheckNew));
        assertTrue(logout.btLogout.isEnabled());
        tap(logout.btLogout);

        LogoutSucceedActivity done = followWhenStarted(logout, LogoutSucceedActivity.class);
        // After cancelling, the app holds no signed-in session.
        assertFalse(new LoginViewModel().isLogin());
        tap(done.findViewById(R.id.bt_understand));
        follow(done, LoginActivity.class);

        // The same one-click sign-in no longer reaches the cancelled account.
        BaseResponse<LoginData> again = LiveDataAwait.await(ServiceFactory.create(LoginService.class)
                .quickLogin(new BaseParam<>(new QuickLoginParam(null, TOKEN, null, 0))));
        // The login still succeeds but must yield a different uid, so the cancelled account is no
        // longer reached.
        assertTrue(again.succeed());
        assertNotEquals(me.uid, again.getData().getFullUser().getUser().getUid());
    }

    private static AccountChildActivity account(SettingActivity page) {
        tap(page.findViewById(R.id.account_ll));
        return follow(page, AccountChildActivity.class);
    }

    /**
     * The next screen starts only after an asynchronous reply, so the wait for the current one to
     * finish comes before looking for the started activity.
     */
    private static <T extends android.app.Activity> T followWhenStarted(android.app.Activity from, Class<T> type)
            throws InterruptedException {
        until(() -> from.isFinishing());
        return follow(from, type);
    }
}
