/*
 * Builds the anchor's menu entries for a user card. The member-manage entry goes to its own
 * listener callback, and every other entry goes on as its displayed string.
 */
package os.imlive.main.ui.live.dialog;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.ManagePowerInfo;
import os.imlive.main.data.model.ManageStatusInfo;

/**
 * The anchor's manage menu on a user's card: forbid talk, set/cancel admin and kick (with those powers), black, report, and member management when the anchor may view the member lists.
 */
public class AnchorManageUserDialog extends ManageUserMenuDialog {

    public UserManageListener userManageListener;

    public AnchorManageUserDialog(FragmentActivity host, ManagePowerInfo powerInfo, ManageStatusInfo statusInfo) {
        super(host, powerInfo, statusInfo);
    }

    public void setUserManageListener(UserManageListener listener) {
        userManageListener = listener;
    }

    @Override
    List<String> items() {
        // The order shown is: forbid, admin, kick when allowed, black, report, and member manage
        // last, only when isAdminManage is set.
        List<String> items = new ArrayList<>();
        addForbidItem(items);
        addAdminItem(items);
        if (mPowerInfo.isKick()) {
            items.add(mHost.getString(R.string.kicked_out));
        }
        addBlackItem(items);
        items.add(mHost.getString(R.string.report));
        if (mPowerInfo.isAdminManage()) {
            items.add(mHost.getString(R.string.member_manage));
        }
        return items;
    }

    @Override
    boolean onSpecialItemClick(String item) {
        // Entries are matched by their displayed string. Both sides read the same resource, so the
        // labels stay in step across languages.
        if (!item.equals(mHost.getString(R.string.member_manage))) {
            return false;
        }
        if (userManageListener != null) {
            userManageListener.onMemberManageClick();
        }
        // Returns true even when no listener is set, so the entry counts as handled although
        // nothing happens.
        return true;
    }

    @Override
    void onItemClick(String item) {
        // A null listener drops the entry silently.
        if (userManageListener != null) {
            userManageListener.onItemClick(item);
        }
    }

    public interface UserManageListener {
        void onMemberManageClick();

        void onItemClick(String item);
    }
}
