/*
 * Full-screen variant of the system message list: it supplies its own layout and a factory that
 * packs the fromLive flag and message type into the fragment arguments.
 */
package os.imlive.main.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.main.R;

public class ChatSystemFragmentFull extends ChatSystemFragmentBase {

    public ChatSystemFragmentFull() {
    }


    public static ChatSystemFragmentFull newInstance(boolean fromLive, int msgType) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        args.putInt("msgType", msgType);
        ChatSystemFragmentFull fragment = new ChatSystemFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_system_msg_list_comm;
    }

}
