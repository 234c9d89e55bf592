package os.imlive.main.ui.live.dialog;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.ManagePowerInfo;
import os.imlive.main.data.model.ManageStatusInfo;

/**
 * The manage menu on a user's card in a voice room: forbid talk, set/cancel admin and kick out of the room (with those powers), black and report.
 */
public class RoomAdminManageUserDialog extends ManageUserMenuDialog {

    public UserManageListener userManageListener;

    public RoomAdminManageUserDialog(FragmentActivity host, ManagePowerInfo powerInfo, ManageStatusInfo statusInfo) {
        super(host, powerInfo, statusInfo);
    }

    public void setUserManageListener(UserManageListener listener) {
        userManageListener = listener;
    }

    @Override
    List<String> items() {
        List<String> items = new ArrayList<>();
        addForbidItem(items);
        addAdminItem(items);
        if (mPowerInfo.isKick()) {
            items.add(mHost.getString(R.string.kicked_out_room));
        }
        addBlackItem(items);
        items.add(mHost.getString(R.string.report));
        return items;
    }

    @Override
    void onItemClick(String item) {
        if (userManageListener != null) {
            userManageListener.onItemClick(item);
        }
    }

    public interface UserManageListener {
        void onItemClick(String item);
    }
}
