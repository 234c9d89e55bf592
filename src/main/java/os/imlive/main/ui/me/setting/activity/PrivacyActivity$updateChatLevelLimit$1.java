package os.imlive.main.ui.me.setting.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that does nothing. It captures no state, so a single shared INSTANCE is used.
 */
public final class PrivacyActivity$updateChatLevelLimit$1 extends Lambda implements Function0 {
    public static final PrivacyActivity$updateChatLevelLimit$1 INSTANCE = new PrivacyActivity$updateChatLevelLimit$1();

    public PrivacyActivity$updateChatLevelLimit$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }
}
