package os.imlive.main.ui.live.dialog;

import android.os.Bundle;

import os.imlive.main.kt.WebExtKt;

/**
 * 梅花榜 - 半屏 H5. The same half-screen page as the contribution rank, but the page is asked for
 * the given anchor: its uid and short id go into the url in place of the viewer's.
 */
public class PlumFlowerRankDialog extends ContributionRankDialog {

    public long anchorShortUid;

    public static PlumFlowerRankDialog newInstance(String url, long anchorUid, long anchorShortUid) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putLong("uid", anchorUid);
        args.putLong("shortUid", anchorShortUid);
        PlumFlowerRankDialog fragment = new PlumFlowerRankDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorShortUid = bundle.getLong("shortUid");
        }
    }

    @Override
    protected String appendRoomInfo(String url) {
        return WebExtKt.appendRoomInfo(fragmentActivity, url, "", anchorUid, anchorShortUid);
    }
}
