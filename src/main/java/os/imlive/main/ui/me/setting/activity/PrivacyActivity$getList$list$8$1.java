package os.imlive.main.ui.me.setting.activity;

import os.imlive.main.data.repository.AppConfigSharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback with no arguments. On invoke it resets the agreement flags and then logs out through
 * the activity.
 */
public final class PrivacyActivity$getList$list$8$1 extends Lambda implements Function0 {
    public final PrivacyActivity $activity;

    public PrivacyActivity$getList$list$8$1(PrivacyActivity privacyActivity) {
        super(0);
        this.$activity = privacyActivity;
    }

    @Override
    public Object invoke() {
        resetAgreementAndLogout();
        return Unit.INSTANCE;
    }

    /**
     * Both flags are written before logout() runs, so they are already stored whatever logout does
     * afterwards.
     */
    public final void resetAgreementAndLogout() {
        AppConfigSharedPreferences.setAppInfoBoolean(this.$activity, AppConfigSharedPreferences.SHOW_AGREEMENT, true);
        AppConfigSharedPreferences.setAppInfoBoolean(this.$activity, AppConfigSharedPreferences.IS_AGREE, false);
        this.$activity.logout();
    }
}
