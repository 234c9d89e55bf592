package os.imlive.main.ui.live.dialog;

import android.os.Bundle;

/**
 * 人气值 - 半屏 H5 of a voice room. The page is opened like the contribution rank; the room id
 * reaches it through the room info appended to the url (unRoomId), and is kept in the arguments.
 */
public class PopularityValueDialog extends ContributionRankDialog {

    public static PopularityValueDialog newInstance(String url, long unRoomId) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putLong("unRoomId", unRoomId);
        PopularityValueDialog fragment = new PopularityValueDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
