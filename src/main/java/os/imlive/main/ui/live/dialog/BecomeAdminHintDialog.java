package os.imlive.main.ui.live.dialog;

import android.content.Context;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.ui.widget.dialog.CommDialog;

/**
 * Tells the viewer they were made a room admin: the pushed text with a single "我知道了" button
 * that closes it.
 */
public class BecomeAdminHintDialog extends CommDialog {

    public BecomeAdminHintDialog(Context context) {
        super(context);
    }

    /** Shows the text of a switch that is on; a switch that is off shows nothing. */
    public void judgeShow(LiveOnoff onoff) {
        if (onoff == null || !onoff.isOn()) {
            return;
        }
        showOneButtonDialog(onoff.getText(), getContext().getString(R.string.str_charm_know), "", null);
    }
}
