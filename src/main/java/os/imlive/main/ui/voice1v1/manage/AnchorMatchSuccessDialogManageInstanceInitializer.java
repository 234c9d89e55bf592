/*
 * Factory handed to the lazy delegate in AnchorMatchSuccessDialogManage. The delegate calls
 * invoke() once, on the first getInstance(), and each call of invoke() builds a new manager.
 */
package os.imlive.main.ui.voice1v1.manage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnchorMatchSuccessDialogManageInstanceInitializer extends Lambda<AnchorMatchSuccessDialogManage> implements Function0<AnchorMatchSuccessDialogManage> {

    /**
     * Stateless, so one shared instance serves as the factory.
     */
    public static final AnchorMatchSuccessDialogManageInstanceInitializer INSTANCE = new AnchorMatchSuccessDialogManageInstanceInitializer();

    public AnchorMatchSuccessDialogManageInstanceInitializer() {
        super(0);
    }

    @Override
    public final AnchorMatchSuccessDialogManage invoke() {
        return new AnchorMatchSuccessDialogManage();
    }
}
