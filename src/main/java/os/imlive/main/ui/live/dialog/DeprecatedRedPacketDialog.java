package os.imlive.main.ui.live.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * The former red-packet dialog, kept for the rooms that still hold a reference to it. The room
 * tells it when the viewer has followed the anchor, so its follow step counts as done.
 */
public class DeprecatedRedPacketDialog extends DialogFragment {

    public boolean followed;

    public void setFollowStatus() {
        followed = true;
    }
}
