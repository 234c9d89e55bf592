/*
 * Full-screen variant that supplies the activity-style layout; newInstance stores the fromLive
 * flag that the base class reads in onCreate.
 */
package os.imlive.main.ui.msg.fragment;

import android.os.Bundle;

import os.imlive.main.R;

/**
 * 小秘书消息整屏（SecretaryMessageActivity 里）。
 */
public class SecretaryFragmentFull extends SecretaryFragmentBase {

    /**
     * Public no-argument constructor lets the framework recreate the fragment; state travels in
     * the arguments.
     */
    public SecretaryFragmentFull() {
    }

    public static SecretaryFragmentFull newInstance(boolean fromLive) {
        Bundle args = new Bundle();
        args.putBoolean("fromLive", fromLive);
        SecretaryFragmentFull fragment = new SecretaryFragmentFull();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_system_msg_list_comm;
    }
}
