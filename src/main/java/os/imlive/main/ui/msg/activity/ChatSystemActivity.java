/*
 * Hosts a full-screen list of system messages: it reads a message type from the intent and puts a
 * ChatSystemFragmentFull built with that type into the chat container.
 */
package os.imlive.main.ui.msg.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.msg.fragment.ChatSystemFragmentFull;
import os.imlive.main.util.StatusBarExtKt;

public class ChatSystemActivity extends BaseActivity {

    /**
     * Stays 0 when the intent or its msgType extra is absent, and is passed to the fragment
     * unchanged.
     */
    public int msgType = 0;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            msgType = intent.getIntExtra("msgType", 0);
        }
    }

    @Override
    public void initViews() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The factory gets false and msgType, and replace swaps out any fragment already in
        // chat_fl_container.
        ChatSystemFragmentFull fragment = ChatSystemFragmentFull.newInstance(false, msgType);
        transaction.replace(R.id.chat_fl_container, fragment);
        transaction.commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_chat_personal;
    }

    @Override
    public void setStatusBar(int color, boolean isDark) {
        StatusBarExtKt.immersionBar(this);
    }
}
