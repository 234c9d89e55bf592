/*
 * Collects feedback text, an optional uploaded picture and contact details, and sends them through
 * MiscViewModel. Picking a photo by camera or gallery, after the matching permission, goes through
 * PhotoSelector, whose listener uploads the file via FileUploadViewModel. The upload observer
 * stores the returned URL in imgUrl and shows a preview. imgUrl is the state shared by upload,
 * delete and submit: delete resets it to an empty string, and addFeedback sends whatever it holds.
 * After each edit the submit button is enabled only while the trimmed content is non-empty.
 */
package os.imlive.main.ui.me.setting.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ktx.ImmersionBarKt;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.util.PhotoSelector;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.FileUploadViewModel;
import os.imlive.main.vm.MiscViewModel;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.content_et)
    public AppCompatEditText contentEt;
    @BindView(R.id.feedback_img)
    public AppCompatImageView feedbackImg;
    @BindView(R.id.contact_et)
    public AppCompatEditText contactEt;
    @BindView(R.id.delete_img)
    public AppCompatImageView deleteImg;
    @BindView(R.id.submit_btn)
    public TextView submitBtn;
    /**
     * URL from the last successful upload; null before any upload and empty after a delete.
     */
    public String imgUrl;
    public MiscViewModel miscViewModel;
    public PhotoSelector mPhotoSelector;
    public FileUploadViewModel mFileUploadViewModel;
    /**
     * Created lazily on the first picture tap and reused afterwards with the same two-entry
     * operations list.
     */
    public CommListDialog commListDialog;
    public List<String> operations;


    private void addFeedback() {
        // Content is sent untrimmed while contact is trimmed; only the button check looks at
        // trimmed content.
        String content = contentEt.getText().toString();
        String contact = contactEt.getText().toString().trim();
        // The progress dialog stays up until the response arrives, and cancelDialog runs for both
        // outcomes.
        showDialogWith(R.string.operation_ing);
        miscViewModel.addFeedback(content, imgUrl, contact).observe(this, baseResponse -> {
            cancelDialog();
            if (baseResponse.succeed()) {
                CommDialog commDialog = new CommDialog(this);
                // The success dialog cannot be cancelled, so its button, which leaves through
                // onBackPressed, is the only way out.
                commDialog.setCancellable(false);
                commDialog.showOneButtonDialog("提交成功，感谢您的反馈\n客服会在24小时之内处理问题", "好的", "", view -> onBackPressed());
            } else {
                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
            }
        });

    }

    @Override
    public void setStatusBar(int color, boolean isBlackWord) {
        ImmersionBarKt.immersionBar(this);
    }


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mPhotoSelector = new PhotoSelector(this);
        // Every picked media item starts an upload right away.
        mPhotoSelector.setListener(media -> uploadPhoto(media));
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Observed once here, so every upload started in uploadPhoto reports through this single
        // observer, which closes the uploading dialog on both outcomes.
        mFileUploadViewModel.getUploadState().observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                imgUrl = response.getData();
                ImageLoader.loadRect(FloatingApplication.getInstance(), imgUrl, feedbackImg, 8, R.drawable.comm_head);
                deleteImg.setVisibility(View.VISIBLE);

            } else {
                // Falls back to the local upload_failed string when the server gives no message.
                String msg = TextUtils.isEmpty(response.getMsg()) ? getString(R.string.upload_failed) : response.getMsg();
                ExtKt.toast(msg);
            }
        });
    }

    private void uploadPhoto(LocalMedia media) {
        showDialogWith(R.string.uploading);
        File avatar = mPhotoSelector.getFile(media);
        // The result arrives in the upload-state observer set up in initVariables, not here.
        mFileUploadViewModel.upload(FeedbackActivity.this, avatar, "feedback", FileUploadType.IMG);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only content counts as empty, so text of three spaces keeps the
                // button disabled.
                String content = contentEt.getText().toString().trim();
                submitBtn.setEnabled(!TextUtils.isEmpty(content));
            }
        });
        SoftInputUtil.show(this, contentEt);

    }

    @Override
    public void loadData() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The generated binding routes these ids here; content_ll only hides the keyboard.
     */
    @OnClick({R.id.back_img, R.id.feedback_img, R.id.delete_img, R.id.submit_btn, R.id.content_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.submit_btn:
                addFeedback();
                break;
            case R.id.feedback_img:
                if (commListDialog == null) {
                    // Index 0 is take photo and index 1 is choose from album, matching the
                    // positions checked in moreOperation.
                    commListDialog = new CommListDialog(this, (position, item) -> moreOperation(position));
                    operations = new ArrayList<>();
                    operations.add(getString(R.string.take_photo));
                    operations.add(getString(R.string.choose_from_album));
                }
                commListDialog.showDialogList(operations);
                break;
            case R.id.delete_img:
                // After this a submit sends an empty URL rather than the removed picture.
                imgUrl = "";
                feedbackImg.setImageResource(R.drawable.btn_add_photo_74);
                deleteImg.setVisibility(View.GONE);
                break;
            case R.id.content_ll:
                SoftInputUtil.hide(this, contentEt);
                break;
        }
    }

    private void moreOperation(int position) {
        commListDialog.dismiss();
        if (position == 0) {
            // While the application's isLivePush flag is set the camera is refused with a toast,
            // and no permission is requested.
            if (!FloatingApplication.getInstance().isLivePush) {
                PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.CAMERA}, isGrantedCam -> {
                    // A denied permission does nothing and shows no message; the gallery branch
                    // behaves the same.
                    if (isGrantedCam) {
                        mPhotoSelector.takePhoto(false);
                    }
                    return null;
                });
            } else {
                FloatingApplication.getInstance().showToast(R.string.push_current_camera);
            }
        } else if (position == 1) {
            PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, isGranted -> {
                if (isGranted) {
                    mPhotoSelector.openGallery(false);
                }
                return null;
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the PhotoSelector after the activity's own teardown.
        mPhotoSelector.release();
    }

}
