/*
 * Concrete list variant that uses the activity_msg_list_comm_slide layout; newInstance stores
 * fromLive under the key the base onCreate reads.
 */
package os.imlive.main.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.main.R;

public class UnFollowFragmentFull extends UnFollowFragmentBase {

    public static UnFollowFragmentFull newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        UnFollowFragmentFull fragment = new UnFollowFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_msg_list_comm_slide;
    }

}
