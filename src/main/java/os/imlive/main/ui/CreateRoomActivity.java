/*
 * Lets the user set up a new live room (cover picture, name, theme tag, background and a hidden
 * flag) and submits it through RoomViewModel.buildRoom. loadData preselects the first theme and
 * the first background from the server. The dialogs, RoomBackGroundActivity and the SlideSwitch
 * callbacks then overwrite tagId, bgId, the name view and mIsHide. A picked photo goes from
 * PhotoSelector through uploadPhoto to FileUploadViewModel, and the result observer registered in
 * initVariables stores the cover URL and size. The create button reaches handleCreateRoom only
 * through liveAgreementVerify's callback, and a successful build returns RESULT_OK to the caller.
 */
package os.imlive.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collection;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.data.model.LiveCoverAuditParams;
import os.imlive.main.data.model.MyRoomInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.widget.ChoosePhotoDialog;
import os.imlive.main.ui.widget.SlideSwitch;
import os.imlive.main.ui.widget.dialog.CommRoomStyleDialog;
import os.imlive.main.ui.widget.dialog.CommSingleEditDialog;
import os.imlive.main.util.PhotoSelector;
import os.imlive.main.vm.FileUploadViewModel;
import os.imlive.main.vm.RoomViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import os.imlive.main.loader.ImageLoader;

/**
 * 创建房间
 */
public final class CreateRoomActivity extends BaseActivity implements View.OnClickListener, SlideSwitch.SlideListener {
    /**
     * Request code for RoomBackGroundActivity; onActivityResult checks for it before it reads the
     * chosen background id.
     */
    public static final int BACKGROUND_CODE = 1002;
    public static final Companion Companion = new Companion(null);
    public static final int PHOTO_CODE = 188;
    public final Lazy<ImageView> mBtBackDelegate;
    public final Lazy<TextView> mBtCreateRoomDelegate;
    public final Lazy<FileUploadViewModel> mFileUploadViewModelDelegate;
    public final Lazy<RoundImageView> mImvCreateRoomDelegate;
    /**
     * Hide flag sent to buildRoom: open() stores 0 and close() stores 1. It starts at 0, so a
     * switch that is never touched sends 0.
     */
    public int mIsHide;
    /**
     * Index of the theme last picked in CommRoomStyleDialog, handed back to the dialog on each
     * open; its starting 0 lines up with the first theme that getStyleList preselects.
     */
    public int lastPosition;
    public int mHeight;
    public int mWidth;
    public final Lazy<PhotoSelector> mPhotoSelectorDelegate;
    public final Lazy<RelativeLayout> mRlCreateRoomBgDelegate;
    public final Lazy<RelativeLayout> mRlCreateRoomNameDelegate;
    public final Lazy<RelativeLayout> mRlCreateRoomPictureDelegate;
    public final Lazy<RelativeLayout> mRlCreateRoomStyleDelegate;
    public final Lazy<SlideSwitch> mShCreateRoomHideDelegate;
    public final Lazy<TextView> mTvCreateRoomBgDelegate;
    public final Lazy<TextView> mTvCreateRoomNameDelegate;
    public final Lazy<TextView> mTvCreateRoomStyleDelegate;
    public final Lazy<TextView> mTvImvCreateRoomNameDelegate;
    public String mPhotoPath;
    /**
     * Stays -1 until getBgList or RoomBackGroundActivity sets a background; if the list request
     * fails and nothing is picked, -1 is what buildRoom receives.
     */
    public int bgId;
    /**
     * Theme tag id, -1 until the first theme loads or the style dialog reports a pick.
     */
    public int tagId;
    public String mUrl;
    /**
     * Suffix taken from the launching intent's "roomNameNum" extra and appended to the default
     * room name; "" when the extra is absent.
     */
    public String roomNameNum;
    public final Lazy<RoomViewModel> mRoomViewModelDelegate;

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
    

    public CreateRoomActivity() {
        // Each view delegate runs findViewById on its first getValue and keeps that result, so
        // reading a view before the layout is set would cache null for good.
        mRlCreateRoomPictureDelegate = LazyKt.lazy(() -> (RelativeLayout) findViewById(os.imlive.main.R.id.rl_create_room_picture));
        mImvCreateRoomDelegate = LazyKt.lazy(() -> (RoundImageView) findViewById(os.imlive.main.R.id.imv_create_room));
        mTvImvCreateRoomNameDelegate = LazyKt.lazy(() -> (TextView) findViewById(os.imlive.main.R.id.tv_imv_create_room_name));
        mRlCreateRoomNameDelegate = LazyKt.lazy(() -> (RelativeLayout) findViewById(os.imlive.main.R.id.rl_create_room_name));
        mTvCreateRoomNameDelegate = LazyKt.lazy(() -> (TextView) findViewById(os.imlive.main.R.id.tv_create_room_name));
        mRlCreateRoomStyleDelegate = LazyKt.lazy(() -> (RelativeLayout) findViewById(os.imlive.main.R.id.rl_create_room_style));
        mTvCreateRoomStyleDelegate = LazyKt.lazy(() -> (TextView) findViewById(os.imlive.main.R.id.tv_create_room_style));
        mShCreateRoomHideDelegate = LazyKt.lazy(() -> (SlideSwitch) findViewById(os.imlive.main.R.id.sh_create_room_hide));
        mRlCreateRoomBgDelegate = LazyKt.lazy(() -> (RelativeLayout) findViewById(os.imlive.main.R.id.rl_create_room_bg));
        mTvCreateRoomBgDelegate = LazyKt.lazy(() -> (TextView) findViewById(os.imlive.main.R.id.tv_create_room_bg));
        mBtCreateRoomDelegate = LazyKt.lazy(() -> (TextView) findViewById(os.imlive.main.R.id.bt_create_room));
        mBtBackDelegate = LazyKt.lazy(() -> (ImageView) findViewById(os.imlive.main.R.id.bt_back));
        // PhotoSelector is bound to this activity; its pick listener is attached in initVariables.
        mPhotoSelectorDelegate = LazyKt.lazy(() -> new PhotoSelector(this));
        // ViewModelLazy looks the ViewModel up on first getValue, in this activity's
        // ViewModelStore with its default factory, both supplied by the provider classes; the same
        // instance survives configuration changes.
        mFileUploadViewModelDelegate = (Lazy<FileUploadViewModel>) new ViewModelLazy(Reflection.getOrCreateKotlinClass(FileUploadViewModel.class), new FileUploadStoreProvider(this), new FileUploadFactoryProvider(this));
        mPhotoPath = "";
        bgId = -1;
        tagId = -1;
        mRoomViewModelDelegate = (Lazy<RoomViewModel>) new ViewModelLazy(Reflection.getOrCreateKotlinClass(RoomViewModel.class), new RoomStoreProvider(this), new RoomFactoryProvider(this));
        roomNameNum = "";
    }

    private final RelativeLayout getMRlCreateRoomPicture() {
        return mRlCreateRoomPictureDelegate.getValue();
    }

    private final RoundImageView getMImvCreateRoom() {
        return mImvCreateRoomDelegate.getValue();
    }

    private final TextView getMTvImvCreateRoomName() {
        return mTvImvCreateRoomNameDelegate.getValue();
    }

    private final RelativeLayout getMRlCreateRoomName() {
        return mRlCreateRoomNameDelegate.getValue();
    }

    private final TextView getMTvCreateRoomName() {
        return mTvCreateRoomNameDelegate.getValue();
    }

    private final RelativeLayout getMRlCreateRoomStyle() {
        return mRlCreateRoomStyleDelegate.getValue();
    }

    private final TextView getMTvCreateRoomStyle() {
        return mTvCreateRoomStyleDelegate.getValue();
    }

    private final SlideSwitch getMShCreateRoomHide() {
        return mShCreateRoomHideDelegate.getValue();
    }

    private final RelativeLayout getMRlCreateRoomBg() {
        return mRlCreateRoomBgDelegate.getValue();
    }

    private final TextView getMTvCreateRoomBg() {
        return mTvCreateRoomBgDelegate.getValue();
    }

    private final TextView getMBtCreateRoom() {
        return mBtCreateRoomDelegate.getValue();
    }

    private final ImageView getMBtBack() {
        return mBtBackDelegate.getValue();
    }

    final PhotoSelector getMPhotoSelector() {
        return mPhotoSelectorDelegate.getValue();
    }

    private final FileUploadViewModel getMFileUploadViewModel() {
        return mFileUploadViewModelDelegate.getValue();
    }

    private final RoomViewModel getMRoomViewModel() {
        return mRoomViewModelDelegate.getValue();
    }

    /**
     * Sends clicks from six views to onClick and the hide switch's events to open/close. Each view
     * is null-checked because its delegate yields whatever findViewById returned.
     */
    private final void initEvent() {
        RelativeLayout mRlCreateRoomPicture = getMRlCreateRoomPicture();
        if (mRlCreateRoomPicture != null) {
            mRlCreateRoomPicture.setOnClickListener(this);
        }
        RelativeLayout mRlCreateRoomName = getMRlCreateRoomName();
        if (mRlCreateRoomName != null) {
            mRlCreateRoomName.setOnClickListener(this);
        }
        RelativeLayout mRlCreateRoomStyle = getMRlCreateRoomStyle();
        if (mRlCreateRoomStyle != null) {
            mRlCreateRoomStyle.setOnClickListener(this);
        }
        RelativeLayout mRlCreateRoomBg = getMRlCreateRoomBg();
        if (mRlCreateRoomBg != null) {
            mRlCreateRoomBg.setOnClickListener(this);
        }
        SlideSwitch mShCreateRoomHide = getMShCreateRoomHide();
        if (mShCreateRoomHide != null) {
            mShCreateRoomHide.setSlideListener(this);
        }
        ImageView mBtBack = getMBtBack();
        if (mBtBack != null) {
            mBtBack.setOnClickListener(this);
        }
        TextView mBtCreateRoom = getMBtCreateRoom();
        if (mBtCreateRoom != null) {
            mBtCreateRoom.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id not listed does nothing.
        switch (v.getId()) {
            case os.imlive.main.R.id.bt_back:
                onBackPressed();
                return;
            case os.imlive.main.R.id.bt_create_room:
                // The room is built only from the callback passed to liveAgreementVerify; if that
                // callback never runs, nothing is sent.
                ModuleExtKt.liveAgreementVerify(this, () -> {
                    handleCreateRoom();
                    return Unit.INSTANCE;
                });
                return;
            case os.imlive.main.R.id.rl_create_room_bg:
                showBgDialog();
                return;
            case os.imlive.main.R.id.rl_create_room_name:
                showChangeNameDialog();
                return;
            case os.imlive.main.R.id.rl_create_room_picture:
                showChoosePicture();
                return;
            case os.imlive.main.R.id.rl_create_room_style:
                showStyleDialog();
                return;
            default:
                return;
        }
    }

    private final void showBgDialog() {
        Intent intent = new Intent(this, RoomBackGroundActivity.class);
        // Passes the current bgId as "using"; the newly chosen id comes back through
        // onActivityResult with BACKGROUND_CODE.
        intent.putExtra("using", bgId);
        startActivityForResult(intent, BACKGROUND_CODE);
    }

    private final void showStyleDialog() {
        CommRoomStyleDialog commRoomStyleDialog = new CommRoomStyleDialog(this);
        commRoomStyleDialog.setLastPosition(lastPosition);
        // On a pick, the label, lastPosition and tagId are updated together, so the next dialog
        // opens on the same entry whose id will be sent.
        commRoomStyleDialog.showDateDialog("房间主题", (data, i) -> {
            TextView mTvCreateRoomStyle = getMTvCreateRoomStyle();
            if (mTvCreateRoomStyle != null) {
                mTvCreateRoomStyle.setText(data.getTagName());
            }
            setLastPosition(i);
            tagId = data.getTagId();
            return Unit.INSTANCE;
        });
    }

    private final void showChangeNameDialog() {
        CommSingleEditDialog commSingleEditDialog = new CommSingleEditDialog(this);
        TextView mTvCreateRoomName = getMTvCreateRoomName();
        // Prefills the dialog with the shown name (the string "null" if the view is missing). The
        // callback only writes the text view, which is the one place handleCreateRoom reads the
        // name from.
        commSingleEditDialog.showDateDialog(String.valueOf(mTvCreateRoomName != null ? mTvCreateRoomName.getText() : null), "房间名称", 15, null, s1 -> {
            TextView nameView = getMTvCreateRoomName();
            if (nameView != null) {
                nameView.setText(s1);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * All three listeners dismiss the sheet first. The camera and album choices then ask for their
     * permission and open PhotoSelector only when it is granted, so a denial quietly ends the
     * flow.
     */
    private final void showChoosePicture() {
        ChoosePhotoDialog newInstance = new ChoosePhotoDialog();
        newInstance.setTakePhotoListener(view -> {
            newInstance.dismissAllowingStateLoss();
            PermissionExtKt.requestPermission(this, new String[]{"android.permission.CAMERA"}, granted -> {
                if (granted) {
                    getMPhotoSelector().takePhoto(true);
                }
                return Unit.INSTANCE;
            });
        });
        newInstance.setAlbumListener(view -> {
            newInstance.dismissAllowingStateLoss();
            PermissionExtKt.requestPermission(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, granted -> {
                if (granted) {
                    getMPhotoSelector().openGallery(true);
                }
                return Unit.INSTANCE;
            });
        });
        newInstance.setCancelListener(view -> {
            newInstance.dismissAllowingStateLoss();
        });
        newInstance.show(getSupportFragmentManager(), "choosePhotoDialog");
    }

    public final int getLastPosition() {
        return lastPosition;
    }

    public final void setLastPosition(int i) {
        lastPosition = i;
    }



    /**
     * tagId or bgId may still be -1 here if their lists failed to load and no picker was used.
     */
    private final void handleCreateRoom() {
        // mPhotoPath is "" or the server cover URL of the last successful upload, and mHeight and
        // mWidth stay 0 until an upload succeeds. The
        // displayed name is sent in two fields; with no name view, String.valueOf gives "null".
        MyRoomInfo myRoomInfo = new MyRoomInfo(bgId, mPhotoPath, mIsHide, mHeight, String.valueOf(getMTvCreateRoomName() != null ? getMTvCreateRoomName().getText() : null), tagId, String.valueOf(getMTvCreateRoomName() != null ? getMTvCreateRoomName().getText() : null), mWidth);
        // On success the result is set before onBackPressed so the caller receives RESULT_OK; on
        // failure the page stays open for another try.
        getMRoomViewModel().buildRoom(myRoomInfo).observe(this, response -> {
            if (response.succeed()) {
                // The response message is toasted on success and on failure.
                setResult(RESULT_OK, new Intent());
                onBackPressed();
            }
            ExtKt.toast(response.getMsg());
        });
    }

    private final void upPhoto(LocalMedia localMedia) {
        // Shows the uploading dialog, which the observer in initVariables cancels on either
        // outcome. The audit params carry the picked media's own height and width, and the upload
        // is tagged "room_cover" with FileUploadType.IMG.
        showDialogWith(os.imlive.main.R.string.uploading);
        getMFileUploadViewModel().upload(this, getMPhotoSelector().getFile(localMedia), new LiveCoverAuditParams("", localMedia.getHeight(), localMedia.getWidth()), "room_cover", FileUploadType.IMG);
    }

    private final void uploadPhoto(LocalMedia localMedia) {
        // mPhotoPath keeps the last uploaded cover (or "") until this upload succeeds, so a room
        // created before then, or after it fails, never goes up with the local file path.
        upPhoto(localMedia);
    }

    @Override
    public void open() {
        mIsHide = 0;
    }

    @Override
    public void close() {
        mIsHide = 1;
    }

    @Override
    public int getLayoutID() {
        return os.imlive.main.R.layout.activity_create_room;
    }

    @Override
    public void initVariables(Bundle bundle) {
        // Every picked file goes straight to upload; the preview image changes only after the
        // server answers.
        getMPhotoSelector().setListener(file -> {
            uploadPhoto(file);
        });
        // Registered once, so every upload's result reaches this single observer. On success the
        // cover URL and size replace earlier values and the preview loads the uploaded cover.
        // Otherwise the server message is toasted, or upload_failed when that message is empty.
        getMFileUploadViewModel().getUploadParamsState().observe(this, response -> {
            cancelDialog();
            if (response.succeed()) {
                LiveCoverAuditParams data = response.getData();
                mPhotoPath = data.getCoverUrl();
                mHeight = data.getHeight();
                mWidth = data.getWidth();
                ImageLoader.load(this, mPhotoPath, getMImvCreateRoom(), Integer.valueOf(os.imlive.main.R.drawable.comm_head_round));
                FloatingApplication.getInstance().showToast("上传成功，审核通过后将进行展示");
            } else {
                ExtKt.toast(TextUtils.isEmpty(response.getMsg()) ? getString(os.imlive.main.R.string.upload_failed) : response.getMsg());
            }
        });
    }

    @Override
    public void initViews() {
        initEvent();
        // The preview starts with the user's avatar and name, and mUrl keeps that avatar URL; with
        // no user, null is passed along instead.
        User user = UserManager.getInstance().getUser();
        mUrl = user != null ? user.getAvatar() : null;
        User user2 = UserManager.getInstance().getUser();
        ImageLoader.load(this, user2 != null ? user2.getAvatar() : null, getMImvCreateRoom());

        TextView mTvImvCreateRoomName = getMTvImvCreateRoomName();
        if (mTvImvCreateRoomName != null) {
            User user3 = UserManager.getInstance().getUser();
            mTvImvCreateRoomName.setText(user3 != null ? user3.getName() : null);
        }
        String stringExtra = getIntent().getStringExtra("roomNameNum");
        if (stringExtra == null) {
            stringExtra = "";
        }
        roomNameNum = stringExtra;
        TextView mTvCreateRoomName = getMTvCreateRoomName();
        if (mTvCreateRoomName != null) {
            // Default name is user name + "的房间" + roomNameNum. For example, name "Ann" and extra
            // "2" give "Ann的房间2"; with no user the name part is appended as "null".
            StringBuilder sb = new StringBuilder();
            User user4 = UserManager.getInstance().getUser();
            sb.append(user4 != null ? user4.getName() : null);
            sb.append("的房间");
            sb.append(roomNameNum);
            mTvCreateRoomName.setText(sb.toString());
        }
    }

    @Override
    public void loadData() {
        // Both requests preselect their first entry, so a room can be created without opening
        // either picker.
        getStyleList();
        getBgList();
    }

    private final Unit getStyleList() {
        getMRoomViewModel().getRoomStyleList(0L).observe(this, response -> {
            if (response.succeed()) {
                Collection data = response.getData();
                // A null or empty list is treated like a failure and toasted. Each return leaves
                // only the observer lambda, and a missing style view skips the label but keeps the
                // tagId.
                if (!(data == null || data.isEmpty())) {
                    tagId = response.getData().get(0).getTagId();
                    TextView mTvCreateRoomStyle = getMTvCreateRoomStyle();
                    if (mTvCreateRoomStyle == null) {
                        return;
                    }
                    mTvCreateRoomStyle.setText(response.getData().get(0).getTagName());
                    return;
                }
            }
            ExtKt.toast("获取主题列表失败");
        });
        return Unit.INSTANCE;
    }

    private final Unit getBgList() {
        getMRoomViewModel().getRoomBackgroundList(0L).observe(this, response -> {
            if (response.succeed()) {
                Collection data = response.getData();
                // A non-empty list sets bgId to its first background and overwrites any id picked
                // earlier; anything else toasts and leaves bgId unchanged.
                if (!(data == null || data.isEmpty())) {
                    bgId = response.getData().get(0).getBackgroundId();
                    return;
                }
            }
            ExtKt.toast("获取背景列表失败");
        });
        return Unit.INSTANCE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for BACKGROUND_CODE changes bgId; a null intent or a missing "bgId"
        // extra sets it to 0, not -1.
        if (resultCode == RESULT_OK && requestCode == BACKGROUND_CODE) {
            bgId = data != null ? data.getIntExtra("bgId", 0) : 0;
        }
    }
}
