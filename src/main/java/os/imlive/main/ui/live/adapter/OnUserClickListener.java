/*
 * Callback that receives the uid of a tapped user.
 */
package os.imlive.main.ui.live.adapter;

public interface OnUserClickListener {

    void onUserClick(long uid);
}
