/*
 * Event data telling receivers which parts of the 1v1 flow to close: the 1v1 dialog, the match
 * dialog and the match activity. All three flags can be changed through setters after
 * construction.
 */
package os.imlive.main.ui.voice1v1.evenbus;

/**
 * 关闭1v1弹窗、匹配弹窗及匹配页的事件数据
 */
public final class BelovedCloseVo {
    public boolean isDismiss1V1Dialog;
    public boolean isDismissMatchDialog;
    public boolean isCloseMatchAty;

    public BelovedCloseVo(boolean isDismiss1V1Dialog, boolean isDismissMatchDialog, boolean isCloseMatchAty) {
        this.isDismiss1V1Dialog = isDismiss1V1Dialog;
        this.isDismissMatchDialog = isDismissMatchDialog;
        this.isCloseMatchAty = isCloseMatchAty;
    }

    /**
     * By default both dialogs are closed and the match activity stays open.
     */
    public BelovedCloseVo() {
        this(true, true, false);
    }

    /**
     * The match activity stays open.
     */
    public BelovedCloseVo(boolean isDismiss1V1Dialog, boolean isDismissMatchDialog) {
        this(isDismiss1V1Dialog, isDismissMatchDialog, false);
    }

    public final boolean isCloseMatchAty() {
        return isCloseMatchAty;
    }

    public final boolean isDismiss1V1Dialog() {
        return isDismiss1V1Dialog;
    }

    public final boolean isDismissMatchDialog() {
        return isDismissMatchDialog;
    }

    public final void setCloseMatchAty(boolean isCloseMatchAty) {
        this.isCloseMatchAty = isCloseMatchAty;
    }

    public final void setDismiss1V1Dialog(boolean isDismiss1V1Dialog) {
        this.isDismiss1V1Dialog = isDismiss1V1Dialog;
    }

    public final void setDismissMatchDialog(boolean isDismissMatchDialog) {
        this.isDismissMatchDialog = isDismissMatchDialog;
    }
}
