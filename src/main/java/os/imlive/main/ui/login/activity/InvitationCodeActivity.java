/*
 * Submits the registration started on earlier screens. The RegisterParam comes in through the
 * intent built by newIntent, may take the invite code typed here, and goes to
 * LoginViewModel.register. The login state observer set up in initVariables hears the result. A
 * state of 1 leads to the recommended anchors fetch and from there to the next screen; any other
 * state shows the server's message and leaves the user here to try again. The progress dialog
 * opened in register is closed by that observer.
 */
package os.imlive.main.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.RegisterParam;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.vm.LoginViewModel;
import os.imlive.main.vm.SearchViewModel;

/**
 * 注册最后一步：填写邀请码（选填）后提交注册。
 */
public class InvitationCodeActivity extends BaseActivity {

    private static final String REGISTER_PARAM = "register_param";

    public RegisterParam registerParam;
    public LoginViewModel mLoginViewModel;
    public SearchViewModel mSearchViewModel;
    private EditText etInvitationCode;

    public static Intent newIntent(Context context, RegisterParam registerParam) {
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        intent.putExtra(REGISTER_PARAM, registerParam);
        return intent;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Null when the activity was started without newIntent; register then only closes the
        // screen.
        registerParam = (RegisterParam) getIntent().getSerializableExtra(REGISTER_PARAM);
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        mLoginViewModel.getLoginState().observe(this, response -> {
            cancelDialog();
            if (response.getState() == 1) {
                fetchRecommendAnchorsRegister();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public void initViews() {
        etInvitationCode = findViewById(R.id.etInvitationCode);
        if (registerParam != null && !TextUtils.isEmpty(registerParam.inviteCode)) {
            etInvitationCode.setText(registerParam.inviteCode);
        }
        // Skip passes null, so a code the user typed or edited is ignored: with a carried code ABC
        // and the field changed to XYZ, ABC is sent.
        findViewById(R.id.tvInvitationSkip).setOnClickListener(v -> register(null));
        // Trimmed, so a field of only spaces counts as empty and acts like skip.
        findViewById(R.id.btnInvitationSubmit).setOnClickListener(v ->
                register(etInvitationCode.getText().toString().trim()));
    }

    @Override
    public void loadData() {
    }

    /**
     * 跳过时保留注册页带来的邀请码，填写了就用填写的。
     */
    private void register(String inviteCode) {
        if (registerParam == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(inviteCode)) {
            registerParam.inviteCode = inviteCode;
        }
        showDialog();
        mLoginViewModel.register(this, registerParam);
    }

    /**
     * 有推荐主播去推荐关注页，否则直接进首页。
     */
    private void fetchRecommendAnchorsRegister() {
        mSearchViewModel.fetchRecommendAnchorsRegister(0, 9).observe(this, anchorResponse -> {
            // A failed request is treated like an empty list and leads to the main screen.
            List<Anchor> list = anchorResponse.succeed() ? anchorResponse.getData() : null;
            if (list != null && list.size() > 0) {
                Intent intent = new Intent(this, RecommendFollowActivity.class);
                // Clearing the task keeps back from returning to the registration screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                startActivity(MainActivity.newIntent(this));
            }
            finish();
        });
    }
}
