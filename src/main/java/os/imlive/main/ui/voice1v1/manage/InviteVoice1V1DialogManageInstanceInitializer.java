/*
 * Factory given to the lazy delegate in InviteVoice1V1DialogManage. Its invoke() builds a new
 * manager, and the delegate calls it once, on the first getInstance().
 */
package os.imlive.main.ui.voice1v1.manage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InviteVoice1V1DialogManageInstanceInitializer extends Lambda<InviteVoice1V1DialogManage> implements Function0<InviteVoice1V1DialogManage> {

    /**
     * Holds no state, so one shared instance serves as the factory.
     */
    public static final InviteVoice1V1DialogManageInstanceInitializer INSTANCE = new InviteVoice1V1DialogManageInstanceInitializer();

    public InviteVoice1V1DialogManageInstanceInitializer() {
        super(0);
    }

    @Override
    public final InviteVoice1V1DialogManage invoke() {
        return new InviteVoice1V1DialogManage();
    }
}
