/*
 * Invite list for tab 0, which requests "DAILY" records.
 */
package os.imlive.main.ui.me.income.fragment;

public class InviteTodayFragment extends BaseInviteDetailFragment {
    @Override
    public int getTabIndex() {
        return 0;
    }

}
