package os.imlive.main.ui.me.setting.activity;

import os.imlive.main.data.http.param.UpdatePrivacyParam;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the switch state onto the param: open sends heartbeatLine 1, closed sends 0.
 */
public final class PrivacyActivity$updateHeartbeatLineState$1 extends Lambda implements Function1 {
    public final boolean $isOpen;

    public PrivacyActivity$updateHeartbeatLineState$1(boolean z) {
        super(1);
        this.$isOpen = z;
    }

    @Override
    public Object invoke(Object obj) {
        // A generic argument that is not an UpdatePrivacyParam fails here with ClassCastException.
        invoke((UpdatePrivacyParam) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(UpdatePrivacyParam $receiver) {
        $receiver.setHeartbeatLine(this.$isOpen ? 1 : 0);
    }
}
