/*
 * Drives a change of the bound phone number from settings through the safety check to the bind
 * screen, with a fresh signed-in Backend per test. The test first sends a code to the new number
 * and reads it from the backend's smsCodes. It then submits a different code, which must be
 * refused, and resubmits the real one, which must move the user's identity from the old number to
 * the new one. Finally it reopens the account page to confirm the shown number.
 */
package os.imlive.main.ui.me.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static os.imlive.main.ui.me.setting.SettingsFlow.follow;
import static os.imlive.main.ui.me.setting.SettingsFlow.settings;
import static os.imlive.main.ui.me.setting.SettingsFlow.tap;
import static os.imlive.main.ui.me.setting.SettingsFlow.until;

import android.os.Looper;
import android.view.View;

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
import os.imlive.main.data.http.SignedIn;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.me.setting.activity.AccountChildActivity;
import os.imlive.main.ui.me.setting.activity.AccountSafeActivity;
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;

/**
 * Changing the bound number, from the account page: a code sent to the new number (after the captcha), a wrong code
 * refused with the stand-in's word, the right one moving the account to the new number, which the page then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BindPhoneTest {

    private Backend backend;
    private State.User me;

    @Before
    public void signIn() throws Exception {
        backend = SignedIn.start("bind-phone-test");
        me = backend.state.users.get(UserManager.getInstance().getMyUid());
        me.phone = "13800000001";
        me.phoneAreaCode = "86";
        // Registers the old number as this user's identity, so the test can later check that the
        // user was removed from it.
        backend.state.identities.computeIfAbsent("phone:86:13800000001", k -> new java.util.ArrayList<>()).add(me.uid);
    }

    @After
    public void stop() {
        shadowOf(Looper.getMainLooper()).idle();
        SignedIn.stop(backend);
    }

    @Test
    public void theBoundNumberIsChangedWithTheCodeSentToTheNewOne() throws Exception {
        SettingActivity page = settings(backend);
        AccountChildActivity account = account(page);
        tap(firstRow(account));
        AccountSafeActivity safe = follow(account, AccountSafeActivity.class);
        until(() -> safe.isSafe());
        tap(safe.findViewById(R.id.account_safe_btn));
        BindPhoneActivity bind = follow(safe, BindPhoneActivity.class);

        bind.phoneEt.setText("13900000002");
        tap(bind.sendPhoneSmsTv);
        // The code is stored under the new number's identity key once the send request has been
        // handled.
        until(() -> backend.state.smsCodes.containsKey("phone:86:13900000002"));
        String code = backend.state.smsCodes.get("phone:86:13900000002");
        // Picks a code guaranteed to differ from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        bind.smsCodeEt.setText(code.equals("000000") ? "111111" : "000000");
        tap(bind.sureBtn);
        until(() -> bind.actvVerifyCodeError.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", bind.actvVerifyCodeError.getText().toString());

        bind.smsCodeEt.setText(code);
        tap(bind.sureBtn);
        // The screen closes only after the backend accepts the right code.
        until(bind::isFinishing);
        assertEquals("13900000002", me.phone);
        assertTrue(backend.state.identities.get("phone:86:13900000002").contains(me.uid));
        assertFalse(backend.state.identities.get("phone:86:13800000001").contains(me.uid));

        // Back on the settings screen, the account page shows the new number.
        View row = firstRow(account(page));
        assertTrue(SettingsFlow.hasText(row, "139****0002"));
    }

    /**
     * Returns only once all four rows are laid out, so callers can read rows directly.
     */
    private static AccountChildActivity account(SettingActivity page) throws InterruptedException {
        tap(page.findViewById(R.id.account_ll));
        AccountChildActivity account = follow(page, AccountChildActivity.class);
        RecyclerView rows = account.findViewById(R.id.rv_content);
        until(() -> rows.getChildCount() == 4);
        return account;
    }

    private static View firstRow(AccountChildActivity account) {
        // Returns null if the list has no children yet.
        return ((RecyclerView) account.findViewById(R.id.rv_content)).getChildAt(0);
    }
}
