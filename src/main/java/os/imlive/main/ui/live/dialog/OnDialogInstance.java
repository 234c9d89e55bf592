package os.imlive.main.ui.live.dialog;

import x.a.a.f.a;

/**
 * Single-method callback that passes an a instance to its implementer.
 */
public interface OnDialogInstance {
    void setInstance(a instance);
}
