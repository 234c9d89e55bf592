/*
 * Collects a new user's profile (avatar, nickname, gender, birthday) after sign-up, then either
 * saves it to an existing account or passes it on to the invitation-code screen. initVariables
 * reads the launch extras and registers the observers. initViews pre-fills the form from
 * third-party info. loadData reads stored invite codes and requests a random avatar and nickname.
 * Clicks, upload results and random-fetch callbacks all write the shared fields head, gender,
 * hadUploadHead and mBirthday, and judgeStart reads them when the user continues. In the LACK_INFO
 * case, the edit result triggers a recommended-anchor fetch, and its answer picks between
 * RecommendFollowActivity and MainActivity.
 */
package os.imlive.main.ui.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.data.http.param.RegisterParam;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.IMSettings;
import os.imlive.main.data.model.RegisterToken;
import os.imlive.main.data.model.ThirdPartRegisterInfo;
import os.imlive.main.data.model.UserFull;
import os.imlive.main.data.model.UserInfoEdit;
import os.imlive.main.data.model.UserSetInfo;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.IMSettingsRepo;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.widget.ChoosePhotoDialog;
import os.imlive.main.ui.widget.dialog.DatePickDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PhotoSelector;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.vm.FileUploadViewModel;
import os.imlive.main.vm.LoginViewModel;
import os.imlive.main.vm.SearchViewModel;
import os.imlive.main.vm.UserViewModel;

import app.util.LogUtil;

/**
 * Registration profile screen; its views and clicks are wired through the ButterKnife annotations
 * below.
 */
public class FillInfoActivity extends BaseActivity {

    @BindView(R.id.fill_profile_iv_avatar)
    public AppCompatImageView fillProfileIvAvatar;
    @BindView(R.id.add_photo_img)
    public AppCompatImageView addPhotoImg;
    @BindView(R.id.nick_et)
    public TextView nickEt;
    @BindView(R.id.birthday_tv)
    public AppCompatTextView birthdayTv;
    @BindView(R.id.female_tv)
    public TextView femaleTv;
    @BindView(R.id.male_tv)
    public TextView maleTv;
    @BindView(R.id.acivMale)
    public AppCompatImageView acivMale;
    @BindView(R.id.acivFemale)
    public AppCompatImageView acivFemale;
    @BindView(R.id.acivMaleSelected)
    public AppCompatImageView acivMaleSelected;
    @BindView(R.id.acivFemaleSelected)
    public AppCompatImageView acivFemaleSelected;

    /**
     * Third-party registration data from the "info" extra; when it is null, initVariables stops
     * early and no view model or photo selector is created.
     */
    public ThirdPartRegisterInfo info;

    public LoginViewModel mLoginViewModel;

    /**
     * Selected gender; null means none chosen yet, and random avatar and nickname requests then
     * treat it as male.
     */
    public Gender gender;

    public UserViewModel userViewModel;

    public IMSettings imSettings;

    public UserFull userFull;

    public String token;

    /**
     * Gender-specific avatar URLs from the most recent randomHead response; setAvatar picks
     * between them.
     */
    public String maleHeadUrl, femaleHeadUrl;

    public PhotoSelector mPhotoSelector;

    public FileUploadViewModel mFileUploadViewModel;
    /**
     * True only after an upload returned a non-empty URL; while true, gender clicks leave the
     * uploaded avatar in place, and randomHead resets it to false.
     */
    public boolean hadUploadHead = false;

    /**
     * Avatar URL that will be submitted, taken from the third-party avatar, an uploaded photo or a
     * random head, whichever was set last.
     */
    public String head;

    /**
     * Created the first time the birthday picker opens; in the LACK_INFO path, its existence
     * decides whether the picked date or the fixed default is sent.
     */
    public DatePickDialog datePickDialog;

    public SearchViewModel mSearchViewModel;

    /**
     * Birthday string confirmed in the date dialog; when empty, RegisterParam gets 0L as the
     * birthday.
     */
    public String mBirthday;

    /**
     * Both invite codes come from shared preferences in loadData and stay null when their flags
     * are off.
     */
    public String inviteCode;
    public String inviteRedpackCode;

    @Override
    public int getLayoutID() {
        return R.layout.activity_fill_info;
    }

    public static Intent newIntent(Context context, ThirdPartRegisterInfo info) {
        Intent intent = new Intent(context, FillInfoActivity.class);
        intent.putExtra("info", info);
        return intent;
    }

    /**
     * Existing-account launch: the extra IM settings, user and token let judgeStart save the
     * session after a successful profile edit.
     */
    public static Intent newIntent(Context context, ThirdPartRegisterInfo info, IMSettings imSettings, UserFull userFull, String token) {
        Intent intent = new Intent(context, FillInfoActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("imSettings", imSettings);
        intent.putExtra("userFull", userFull);
        intent.putExtra("token", token);
        return intent;
    }

    @Override
    public void setStatusBar(int statusColor, boolean fontColor) {
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        try {
            // A back-key press is neither dispatched nor handled here, so the hardware back button
            // does nothing on this screen; the back image is the way out.
            if (ev.getAction() == KeyEvent.ACTION_DOWN && ev.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return false;
            }
            return super.dispatchKeyEvent(ev);
        } catch (Exception e) {

            return super.dispatchKeyEvent(ev);
        }

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        if (info == null) {
            return;
        }
        imSettings = (IMSettings) getIntent().getSerializableExtra("imSettings");
        userFull = getIntent().getParcelableExtra("userFull");
        token = getIntent().getStringExtra("token");
        // The register token is kept in a static, and the non-LACK_INFO path later reads it into
        // RegisterParam.
        RegisterToken.sToken = info.getRegisterToken();

        mPhotoSelector = new PhotoSelector(this);
        // A photo picked from camera or gallery goes straight to uploadPhoto.
        mPhotoSelector.setListener(media -> uploadPhoto(media));

        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        mFileUploadViewModel.getUploadState().observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                head = response.getData();
                // An empty URL from a successful response still counts as no upload, so gender
                // clicks can keep replacing the avatar.
                hadUploadHead = !TextUtils.isEmpty(head);
                ImageLoader.loadCircle(this, head, fillProfileIvAvatar,
                        R.drawable.comm_head_round);
            } else {
                // Falls back to a generic upload-failed message when the server sends none.
                ExtKt.toast(TextUtils.isEmpty(response.getMsg()) ? getString(R.string.upload_failed) : response.getMsg());
            }
        });

        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        mLoginViewModel.getLoginState().observe(this, response -> {
            cancelDialog();
            // State 1 opens the recommend screen, state 2 toasts the server message, and any other
            // state only dismisses the dialog.
            switch (response.getState()) {
                default:
                    cancelDialog();
                    break;
                case 1:

                    Intent intent = new Intent(this, RecommendFollowActivity.class);
                    // Clearing the task means back from the next screen cannot return to
                    // registration.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    break;
            }
        });


    }

    @Override
    public void initViews() {
        // 第三方注册
        if (info != null) {
            if (!TextUtils.isEmpty(info.getAvatar())) {
                head = info.getAvatar();
                ImageLoader.loadCircle(this, head, fillProfileIvAvatar,
                        R.drawable.comm_head_round);
            }
            if (!TextUtils.isEmpty(info.getUsername())) {
                nickEt.setText(info.getUsername());
            }
            // A gender string matching neither enum name leaves gender null, and showGenderView
            // then shows both options unselected.
            if (!TextUtils.isEmpty(info.getGender())) {
                if (info.getGender().equals(Gender.female.name())) {
                    gender = Gender.female;
                } else if (info.getGender().equals(Gender.male.name())) {
                    gender = Gender.male;
                }
                showGenderView();
            }
        }
    }

    @Override
    public void loadData() {
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, false)) {
            inviteRedpackCode = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_MSG, "");
        }
        // The invite-code flags are checked separately, so either code can be present without the
        // other.
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.GET_DATA, false)) {//是否获取到数据
            inviteCode = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE, "");
        }

        // Both requests use the current gender, or male when it is null. A successful random head
        // overwrites head, including an avatar taken from third-party info.
        randomHead();
        randomNickName();
    }

    @OnClick({R.id.birthday_tv, R.id.back_img, R.id.add_photo_fl, R.id.flMale, R.id.flFeMale,
            R.id.start_app_tv, R.id.parent_ll, R.id.ll_random_nick_name, R.id.ll_random_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img: {
                finish();
                break;
            }
            case R.id.add_photo_fl: {
                showChoosePhotoDialog();
                break;
            }
            case R.id.flMale: {
                gender = Gender.male;
                showGenderView();
                // Changing gender swaps in that gender's random avatar unless the user uploaded a
                // photo.
                if (!hadUploadHead) {
                    setAvatar();
                }
                break;
            }
            case R.id.flFeMale: {
                gender = Gender.female;
                showGenderView();
                if (!hadUploadHead) {
                    setAvatar();
                }
                break;
            }
            case R.id.start_app_tv: {
                judgeStart();
                break;
            }
            case R.id.parent_ll:
                SoftInputUtil.hide(this, nickEt);
                break;
            case R.id.ll_random_nick_name: {
                randomNickName();
                break;
            }
            case R.id.ll_random_avatar: {
                randomHead();
                break;
            }
            case R.id.birthday_tv:
                showSelectBirthday();
                MobAgent.pushRegisterEditAgeClick(this);
                break;
        }
    }

    private void uploadPhoto(LocalMedia media) {
        showDialogWith(R.string.uploading);
        // Uploads under the "head" key as an image; the URL arrives in the upload-state observer
        // set up in initVariables.
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(media), "head", FileUploadType.IMG);
    }

    /**
     * Navigation is posted to the view's queue with zero delay, so it runs after the current
     * callback returns. If maleTv is already null, nothing happens.
     */
    private void startActivity(boolean isRecommend) {
        if (maleTv != null) {
            maleTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isRecommend) {
                        Intent intent = new Intent(FillInfoActivity.this, RecommendFollowActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        toMain();
                    }
                }
            }, 0);
        }
    }

    /**
     * 判断是否可以进入app
     */
    private void judgeStart() {
        // A blank or whitespace-only nickname stops submission before any request is made.
        if (TextUtils.isEmpty(nickEt.getText().toString().trim())) {
            FloatingApplication.getInstance().showToast(R.string.please_fill_nick);
            return;
        }

        // Existing account missing profile data: edit it in place. Otherwise, carry the form into
        // the invitation-code step.
        if (info != null && "LACK_INFO".equals(info.getState())) {//缺少信息
            showDialog();
            UserInfoEdit userInfoEdit = new UserInfoEdit();
            userInfoEdit.setmAvatar(!TextUtils.isEmpty(head) ? head : "");
            // Once the date dialog has been opened, its current birthday replaces this default
            // even if the user never confirmed a date.
            long birthday = DateUtil.dateStringtoLong("2002-01-01");
            if (datePickDialog != null) {
                birthday = DateUtil.dateStringtoLong(datePickDialog.getBirthday());
            }
            userInfoEdit.setmBirthday(birthday);
            userInfoEdit.setmUsername(nickEt.getText().toString().trim());
            if (gender != null) {
                userInfoEdit.setGender((gender == null || gender == Gender.male) ? "male" : "female");
            }
            if (!TextUtils.isEmpty(token)) {
                userInfoEdit.setToken(token);
            }

            if (userFull != null && userFull.getUser() != null) {
                userInfoEdit.setUid(userFull.getUser().getUid());
            }
            // On success, the session is saved only when user, IM settings and token all came with
            // the launch intent. The dialog is dismissed whether or not the edit succeeded.
            userViewModel.modifyUserInfo(userInfoEdit).observe(this, response -> {
                if (response.succeed()) {
                    if (userFull != null && imSettings != null && token != null) {
                        saveUser();
                    }
                    fetchRecommendAnchorsRegister();
                } else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
                cancelDialog();
            });
        } else {
            // Head becomes an empty string when unset, gender may still be null, and the birthday
            // is 0L when none was confirmed.
            RegisterParam registerParam = new RegisterParam(!TextUtils.isEmpty(head) ? head : "", gender,
                    !TextUtils.isEmpty(mBirthday) ? DateUtil.dateStringtoLong(mBirthday) : 0L,
                    nickEt.getText().toString().trim(), RegisterToken.sToken, inviteCode, inviteRedpackCode);
            startActivity(InvitationCodeActivity.newIntent(this, registerParam));
            finish();
        }
    }

    private void fetchRecommendAnchorsRegister() {
        // Only a successful, non-empty anchor list leads to the recommend screen; an empty list, a
        // null list or a failure goes to the main screen.
        mSearchViewModel.fetchRecommendAnchorsRegister(0, 9).observe(FillInfoActivity.this, anchorResponse -> {
            if (anchorResponse.succeed()) {
                List<Anchor> list = anchorResponse.getData();
                if (list != null && list.size() > 0) {
                    startActivity(true);
                } else {
                    startActivity(false);
                }
            } else {
                startActivity(false);
            }
        });
    }


    private void toMain() {
        // Unlike the recommend path, this adds no task-clearing flags.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void randomNickName() {
        if (mLoginViewModel != null) {
            mLoginViewModel.randomNickName(gender == null || gender == Gender.male ? "male" : "female").observe(FillInfoActivity.this, loadStateResponse -> {
                // Only a non-empty generated name replaces the nickname field; a failure keeps
                // whatever was typed.
                if (loadStateResponse.succeed() && !TextUtils.isEmpty(loadStateResponse.getData().getName())) {
                    nickEt.setText(loadStateResponse.getData().getName());
                }
            });
        }
    }

    private void randomHead() {
        // Reset before the request so that later gender clicks can replace the avatar again.
        hadUploadHead = false;
        if (mLoginViewModel != null) {
            mLoginViewModel.randomHead(gender == null || gender == Gender.male ? "male" : "female").observe(FillInfoActivity.this, loadStateResponse -> {
                if (loadStateResponse.succeed()) {
                    UserSetInfo userSetInfo = loadStateResponse.getData();
                    // Null data keeps the previous URLs, but setAvatar still runs with them.
                    if (userSetInfo != null) {
                        this.maleHeadUrl = userSetInfo.getMaleHeadUrl();
                        this.femaleHeadUrl = userSetInfo.getFemaleHeadUrl();
                    }
                    setAvatar();
                }
            });
        }
    }

    private void saveUser() {
        LogUtil.logError(token);
        // Persists the login token and user, then the IM settings, for the account whose profile
        // was just edited.
        new UserRepo().save(token, userFull);
        new IMSettingsRepo().save(imSettings);
    }

    private void setAvatar() {
        // A null gender uses the male URL. An empty URL leaves head and the avatar image
        // unchanged.
        if (gender == null) {
            if (!TextUtils.isEmpty(maleHeadUrl)) {
                head = maleHeadUrl;
                ImageLoader.loadCircle(this, head, fillProfileIvAvatar,
                        R.drawable.comm_head_round);
            }
        } else if (gender == Gender.male) {
            if (!TextUtils.isEmpty(maleHeadUrl)) {
                head = maleHeadUrl;
                ImageLoader.loadCircle(this, head, fillProfileIvAvatar,
                        R.drawable.comm_head_round);
            }
        } else {
            if (!TextUtils.isEmpty(femaleHeadUrl)) {
                head = femaleHeadUrl;
                ImageLoader.loadCircle(this, head, fillProfileIvAvatar,
                        R.drawable.comm_head_round);
            }
        }
    }

    private void showChoosePhotoDialog() {
        ChoosePhotoDialog choosePhotoDialog = new ChoosePhotoDialog();
        choosePhotoDialog.setTakePhotoListener(v -> {
            choosePhotoDialog.dismissAllowingStateLoss();
            // The camera is refused with a toast while isLivePush is set.
            if (!FloatingApplication.getInstance().isLivePush) {
                PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.CAMERA}, isAllGranted -> {
                    if (isAllGranted) {
                        mPhotoSelector.takePhoto(true);
                    }
                    // The callback is a Kotlin function returning Unit, so Java returns null.
                    return null;
                });
            } else {
                FloatingApplication.getInstance().showToast(R.string.push_current_camera);
            }
        });
        choosePhotoDialog.setAlbumListener(v -> {
            choosePhotoDialog.dismissAllowingStateLoss();
            PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, isAllGranted -> {
                if (isAllGranted) {
                    mPhotoSelector.openGallery(true);
                }
                return null;
            });
        });
        choosePhotoDialog.setCancelListener(v -> choosePhotoDialog.dismissAllowingStateLoss());
        choosePhotoDialog.show(getSupportFragmentManager(), "choosePhotoDialog");
    }

    /**
     * For the chosen gender, the text is selected and the plain icon is swapped for its selected
     * icon; with no gender, both plain icons show.
     */
    private void showGenderView() {
        if (gender == null) {
            maleTv.setSelected(false);
            femaleTv.setSelected(false);
            acivFemaleSelected.setVisibility(View.INVISIBLE);
            acivMaleSelected.setVisibility(View.INVISIBLE);
            acivMale.setVisibility(View.VISIBLE);
            acivFemale.setVisibility(View.VISIBLE);
        } else if (gender == Gender.male) {
            maleTv.setSelected(true);
            femaleTv.setSelected(false);
            acivFemaleSelected.setVisibility(View.INVISIBLE);
            acivMaleSelected.setVisibility(View.VISIBLE);
            acivMale.setVisibility(View.INVISIBLE);
            acivFemale.setVisibility(View.VISIBLE);
        } else {
            maleTv.setSelected(false);
            femaleTv.setSelected(true);
            acivFemaleSelected.setVisibility(View.VISIBLE);
            acivMaleSelected.setVisibility(View.INVISIBLE);
            acivMale.setVisibility(View.VISIBLE);
            acivFemale.setVisibility(View.INVISIBLE);
        }
    }

    private void showSelectBirthday() {

        // The first call fixes the dialog's initial date; later calls still pass the last
        // confirmed birthday to showDateDialog.
        String time = TextUtils.isEmpty(mBirthday) ? "2002-1-1" : mBirthday;
        if (datePickDialog == null) {
            datePickDialog = new DatePickDialog(this, time);
        }
        datePickDialog.showDateDialog(v -> {
            datePickDialog.dismiss();
            // The label shows the dialog's display text, while mBirthday keeps the value that
            // judgeStart parses to a long.
            birthdayTv.setText(datePickDialog.getNoStartResult());
            mBirthday = datePickDialog.getBirthday();
        }, time);
    }
}
