/*
 * Hosts only a SecretaryFragmentFull, created with false, in the container of the shared chat
 * layout. It reads no intent extras and loads no data itself.
 */
package os.imlive.main.ui.msg.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.msg.fragment.SecretaryFragmentFull;

public class SecretaryMessageActivity extends BaseActivity {
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        SecretaryFragmentFull fragment = SecretaryFragmentFull.newInstance(false);
        transaction.replace(R.id.chat_fl_container, fragment);
        transaction.commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutID() {
        // Same layout as the other message screens; it supplies the chat_fl_container used in
        // initViews.
        return R.layout.activity_chat_personal;
    }
}
