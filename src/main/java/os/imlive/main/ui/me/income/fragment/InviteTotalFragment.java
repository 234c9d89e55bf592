/*
 * Invite list for tab 1, which requests "ALL" records.
 */
package os.imlive.main.ui.me.income.fragment;

public class InviteTotalFragment extends BaseInviteDetailFragment {
   @Override
   public int getTabIndex() {
        return 1;
    }
}
