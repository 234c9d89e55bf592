/*
 * Runs a four-character password screen for three flows chosen by intent extras: checking a stored
 * youth-mode password, closing youth mode, or setting a password and opening youth mode. Typed
 * text lives in an EditText; a TextWatcher mirrors it into four TextViews and, once four
 * characters are present, hands it to startCheck, closeYouthMode or openYouthMode. The check flow
 * compares against a password fetched through MiscViewModel in initVariables. The close and open
 * flows send the password through setYouthMode and record the result in UserInfoSharedPreferences.
 * Each successful flow ends the screen and resets or stops StatisticalObserver.
 */
package os.imlive.main.ui.me.setting.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.lifecycle.StatisticalObserver;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.MiscViewModel;

public class YouthSetPasswordActivity extends BaseActivity {
    @BindView(R.id.title_ext_tv)
    public AppCompatTextView titleExtTv;
    @BindView(R.id.password_tip_tv)
    public AppCompatTextView passwordTipTv;
    @BindView(R.id.input_et)
    public EditText inputEt;
    @BindView(R.id.input_tv1)
    public TextView inputTv1;
    @BindView(R.id.input_tv2)
    public TextView inputTv2;
    @BindView(R.id.input_tv3)
    public TextView inputTv3;
    @BindView(R.id.input_tv4)
    public TextView inputTv4;
    @BindView(R.id.ll_tip)
    public LinearLayout llTip;
    @BindView(R.id.tip_tv)
    public TextView tipTv;
    @BindView(R.id.tip_tv_2)
    public TextView tipTv2;
    @BindView(R.id.tv_service)
    public TextView tvService;

    public MiscViewModel miscViewModel;
    /**
     * The four input slots in display order; filled in initViews and indexed 0 to 3 by the
     * watcher.
     */
    public List<TextView> textViewList = new ArrayList<>();
    /**
     * First entry in the set-password flow; empty until four characters have been typed once,
     * after which the next full entry is treated as the confirmation.
     */
    public String password;
    /**
     * Password from the server for the check flow; stays null until the request in requestPwd
     * returns, so an entry made earlier is rejected as wrong.
     */
    public String originPwd;
    public boolean youth;
    public boolean check;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    public long mExitTime;
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // check wins over youth everywhere below: when both extras are true the screen runs the
        // check flow.
        check = getIntent().getBooleanExtra("check", false);
        youth = getIntent().getBooleanExtra("youth", false);
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        requestPwd();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        //添加下划线
        tvService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tvService.getPaint().setAntiAlias(true);
        // In the check flow passwordTipTv keeps its layout text; only the title and the two tip
        // views change.
        if (check) {
            titleExtTv.setText("青少年模式保护中");
            tipTv2.setVisibility(View.VISIBLE);
            llTip.setVisibility(View.VISIBLE);
        } else {
            if (youth) {
                titleExtTv.setText(R.string.close_youth_mode);
                passwordTipTv.setText(R.string.input_password);
                llTip.setVisibility(View.VISIBLE);
            } else {
                titleExtTv.setText(R.string.set_password);
                passwordTipTv.setText(R.string.set_password_tip);
                llTip.setVisibility(View.GONE);
            }
        }
        // Slot 0 starts selected to mark where the first character goes.
        inputTv1.setSelected(true);
        textViewList.add(inputTv1);
        textViewList.add(inputTv2);
        textViewList.add(inputTv3);
        textViewList.add(inputTv4);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so leading or trailing spaces do not count toward the four
                // characters.
                String input = inputEt.getText().toString().trim();
                char[] ch = input.toCharArray();
                int size = 0;
                if (!TextUtils.isEmpty(input)) {
                    size = ch.length;
                }
                // Example with two characters: slots 0 and 1 show a dot, slot 1's pass selects
                // slot 2, and slot 2's pass clears slot 3, so only slot 2 stays selected. With
                // four characters every slot shows a dot and none stays selected.
                for (int i = 0; i < 4; i++) {
                    if (i < size) {
                        textViewList.get(i).setText("●");
                        textViewList.get(i).setSelected(false);
                        if (i + 1 < textViewList.size()) {
                            textViewList.get(i + 1).setSelected(true);
                        }
                    } else {
                        textViewList.get(i).setText("");
                        if (i + 1 < textViewList.size()) {
                            textViewList.get(i + 1).setSelected(false);
                        }
                    }
                }
                // The loop never selects slot 0 by itself, so an empty field reselects it here.
                if (size == 0) {
                    textViewList.get(0).setSelected(true);
                }
                // Only exactly four characters trigger an action; a longer string fills the slots
                // and dispatches nothing.
                if (size == 4) {
                    if (check) {
                        startCheck(input);
                        return;
                    }
                    if (youth) {
                        closeYouthMode(input);
                    } else {
                        // The first full entry is stored and the field is cleared; setText("")
                        // runs this watcher again with size 0, which resets the slots for the
                        // confirmation entry.
                        if (TextUtils.isEmpty(password)) {
                            password = input;
                            titleExtTv.setText(R.string.sure_password);
                            passwordTipTv.setText(R.string.sure_password_tip_again);
                            inputEt.setText("");
                        } else {
                            openYouthMode(input);
                        }
                    }
                }
            }
        });
        SoftInputUtil.show(this, inputEt);
        View scrollView = findViewById(R.id.scroll_view);
        scrollView.setOnTouchListener((v, event) -> {
            // Stops parent views from intercepting the gesture; returning false lets the scroll
            // view still handle the touch, and lifting the finger hides the keyboard.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SoftInputUtil.hide(YouthSetPasswordActivity.this, inputEt);
            }
            return false;
        });
    }

    @Override
    public void loadData() {
    }

    private void startCheck(String pwd) {
        // A null or empty originPwd, as before requestPwd's response arrives, counts as a
        // mismatch; clearing the field resets the slots for another try.
        if (TextUtils.isEmpty(originPwd) || !originPwd.equals(pwd)) {
            inputEt.setText("");
            FloatingApplication.getInstance().showToast(getString(R.string.password_error));
            return;
        }
        // A positive time makes startRecordTime reset StatisticalObserver.
        startRecordTime(System.currentTimeMillis());
        finish();
    }

    private void closeYouthMode(String pwd) {
        showDialogWith(R.string.operation_ing);
        // Mode 0 turns youth mode off on the server; the local IS_YOUTH flag is written only after
        // a successful response, and a failure shows the server message and leaves the entered
        // characters in place.
        miscViewModel.setYouthMode(pwd, 0).observe(this, baseResponse -> {
            cancelDialog();
            if (baseResponse.succeed()) {
                UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false);
                startRecordTime(0);
                finish();
            } else {
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            }
        });
    }

    private void openYouthMode(String pwd) {
        // On a mismatch the first entry stays in password, so later four-character entries are
        // compared with it again.
        if (!pwd.equals(password)) {
            FloatingApplication.getInstance().showToast(R.string.password_not_match);
            return;
        }
        showDialogWith(R.string.operation_ing);
        // Mode 1 turns youth mode on; on success the flag is set, statistics are reset, the screen
        // closes and live voice is torn down.
        miscViewModel.setYouthMode(pwd, 1).observe(this, baseResponse -> {
            cancelDialog();
            if (baseResponse.succeed()) {
                UserInfoSharedPreferences.setAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, true);
                startRecordTime(System.currentTimeMillis());
                finish();
                LiveVoiceManager.Companion.getInstance().onDestroyLiveVoice();
            } else {
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            }
        });
    }

    private void requestPwd() {
        // Only the check flow needs the stored password; the other flows never fetch it.
        if (check) {
            miscViewModel.getYouthPwd().observe(this, baseResponse -> {
                if (baseResponse.succeed() && baseResponse.getData() != null) {
                    originPwd = baseResponse.getData().getPwd();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (check) {
            // doubleClick is true when more than 2000 ms have passed since mExitTime. Example:
            // presses at 10000 and 11500 ms; the first shows the toast and stores 10000, the
            // second sees 1500 ms and closes MainActivity, if it is present, and this screen.
            boolean doubleClick = System.currentTimeMillis() - mExitTime > 2000;
            if (doubleClick) {
                FloatingApplication.getInstance().showToast(R.string.exit_app);
                mExitTime = System.currentTimeMillis();
            } else {
                Activity activity = FloatingApplication.getInstance().getActivity(MainActivity.class);
                if (activity != null) {
                    activity.finish();
                }
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * back_img goes through onBackPressed, so the on-screen back button follows the same
     * double-press rule in the check flow.
     */
    @OnClick({R.id.back_img, R.id.tv_service, R.id.content_ll, R.id.fl_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.tv_service:
                CustomerExtKt.goCustomer(YouthSetPasswordActivity.this);
                break;
            case R.id.content_ll:
                SoftInputUtil.hide(this, inputEt);
                break;
            case R.id.fl_input:
                SoftInputUtil.show(this, inputEt);
                break;
            default:
                break;
        }
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    public void setStatusBar(int bgColor, boolean isLight) {
        // Both parameters are ignored; the status bar is always made immersive.
        XStatusBarHelper.immersiveStatusBar(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_youth_mode_set_password;
    }

    private void startRecordTime(long createTime) {
        // Only the sign matters and the value is not stored: a positive value resets the observer
        // with false, and zero or less stops it.
        if (createTime > 0) {
            StatisticalObserver.INSTANCE.reset(false);
        } else {
            StatisticalObserver.INSTANCE.stop();
        }
    }
}
