/*
 * Single callback that hands its implementer a DialogLayer instance.
 */
package os.imlive.main.ui.live.dialog;

import per.goweii.anylayer.dialog.DialogLayer;

public interface OnDialogInstance {
    void setInstance(DialogLayer instance);
}
