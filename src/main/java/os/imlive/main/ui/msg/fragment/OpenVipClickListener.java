/*
 * Click listener that opens VipActivity using the held chat fragment's context, read at click
 * time, so the fragment must be attached when clicked.
 */
package os.imlive.main.ui.msg.fragment;

import android.content.Intent;
import android.view.View;

import os.imlive.main.ui.me.info.activity.VipActivity;

public class OpenVipClickListener implements View.OnClickListener {
    private final ChatFragmentBase fragment;

    public OpenVipClickListener(ChatFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), VipActivity.class);
        fragment.getContext().startActivity(intent);
    }
}
