/*
 * Checks which rows the manage menus build and where each tap goes, using an activity built by
 * Robolectric. The anchor dialog's items() follows the power and status objects it was given, so
 * changing the status after construction changes the next list. The shown rows are then clicked in
 * order and recorded through the listener. The admin dialog's case shows that default powers and
 * status leave two rows.
 */
package os.imlive.main.ui.live.dialog;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.ManagePowerInfo;
import os.imlive.main.data.model.ManageStatusInfo;

/** The manage menu on a user's card: rows follow the viewer's powers and the user's state, and ProfileDialog dispatches them by text. */
@RunWith(RobolectricTestRunner.class)
public class AnchorManageUserDialogTest {

    @Test
    public void rowsFollowPowersAndStateAndMemberManageGoesToItsOwnCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Forbid-talk, admin and admin-manage are allowed but kick is not, so the expected list
        // has no kick row and ends with the member-manage row.
        ManagePowerInfo power = new ManagePowerInfo();
        power.setForbidTalk(true);
        power.setAdmin(true);
        power.setKick(false);
        power.setAdminManage(true);
        ManageStatusInfo status = new ManageStatusInfo();
        // A user already silenced gets the cancel-forbid-talk row, and one not blacklisted gets
        // add-black.
        status.setForbidTalk(true);
        status.setBlack(false);
        AnchorManageUserDialog dialog = new AnchorManageUserDialog(activity, power, status);

        assertEquals(Arrays.asList(activity.getString(R.string.cancel_forbid_talk), activity.getString(R.string.set_admin),
                        activity.getString(R.string.add_black), activity.getString(R.string.report), activity.getString(R.string.member_manage)),
                dialog.items());

        // The card updates the shared status after a request; the next opening shows it.
        status.setAdmin(true);
        // The status object the dialog already holds is changed, and items() picks up the change
        // without the dialog being rebuilt.
        status.setBlack(true);
        assertEquals(activity.getString(R.string.cancel_admin), dialog.items().get(1));
        assertEquals(activity.getString(R.string.remove_black), dialog.items().get(2));

        // onItemClick records the row's text and onMemberManageClick records "member", so the
        // expected list shows which callback each row reached.
        List<String> calls = new ArrayList<>();
        dialog.setUserManageListener(new AnchorManageUserDialog.UserManageListener() {
            @Override
            public void onMemberManageClick() {
                calls.add("member");
            }

            @Override
            public void onItemClick(String item) {
                calls.add(item);
            }
        });
        // showNow attaches the dialog at once, so its rows exist for the loop below.
        dialog.showNow(activity.getSupportFragmentManager(), "");
        ViewGroup content = dialog.getDialog().findViewById(android.R.id.content);
        // The rows are taken as the children of the first view under the dialog's content frame.
        LinearLayout rows = (LinearLayout) content.getChildAt(0);
        // The last row is "取消", which only closes the menu.
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).performClick();
        }
        // The 取消 row adds nothing, and the member-manage row appears as "member" rather than as
        // its text.
        assertEquals(Arrays.asList(activity.getString(R.string.cancel_forbid_talk), activity.getString(R.string.cancel_admin),
                activity.getString(R.string.remove_black), activity.getString(R.string.report), "member"), calls);
    }

    @Test
    public void adminMenuWithoutPowersOffersOnlyBlackAndReport() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // With default-constructed powers and status, the expected list is only add-black followed
        // by report.
        AdminManageUserDialog dialog = new AdminManageUserDialog(activity, new ManagePowerInfo(), new ManageStatusInfo());
        assertEquals(Arrays.asList(activity.getString(R.string.add_black), activity.getString(R.string.report)), dialog.items());
    }
}
