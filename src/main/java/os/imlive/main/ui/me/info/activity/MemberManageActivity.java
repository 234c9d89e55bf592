/*
 * Member-management menu built on BaseActivity with ButterKnife bindings. getLayoutID supplies the
 * layout and loadData sets the title text. A single click handler sends each list row to its own
 * list screen and closes the screen on the back icon.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.setting.activity.BlacklistActivity;

public class MemberManageActivity extends BaseActivity {

    /**
     * Injected by ButterKnife from the title_tv view and written in loadData.
     */
    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;

    @Override
    public int getLayoutID() {
        return R.layout.activity_member_manage;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {
        titleTv.setText(R.string.member_manage);
    }


    @OnClick({
            R.id.rly_kicking_list,
            R.id.rly_admin_list,
            R.id.rly_forbid_talk_list,
            R.id.rly_blacklist_list,
            R.id.back_img
    })
    public void onViewClick(View view) {
        // Each of the five ids listed in the annotation has exactly one case; any other id
        // reaching this switch does nothing.
        switch (view.getId()) {
            case R.id.rly_kicking_list:
                startActivity(new Intent(this, KickingListActivity.class));
                break;
            case R.id.rly_admin_list:
                startActivity(new Intent(this, AdminListActivity.class));
                break;
            case R.id.rly_forbid_talk_list:
                startActivity(new Intent(this, ForbidTalkListActivity.class));
                break;
            case R.id.rly_blacklist_list:
                startActivity(new Intent(this, BlacklistActivity.class));
                break;
            case R.id.back_img:
                finish();
                break;

        }
    }
}
