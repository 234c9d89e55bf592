/*
 * Profile editing screen for the signed-in user: it reads a UserInfo from the launching intent,
 * fills the field views, and sends each change as a UserInfoEdit that carries only the edited
 * field through userViewModel.modifyUserInfo. A successful reply is passed to updateUser, which
 * copies it into UserManager, UserRepo and the application object and posts a
 * PersonalProfileEvent. Cover photos live in the shared coverList. A picked photo goes from
 * PhotoSelector to uploadPhoto, then to the upload-state observer and updateCoversInfo, and
 * finally to handleUpdateCoversResponse, which rebuilds coverList with combindData and redraws it
 * with setPhoto. isPhotoUploading keeps cover operations from overlapping, and operationIndex
 * remembers which grid slot was tapped. initViews depends on covers and auditPhotoList having been
 * filled in initVariables.
 */
package os.imlive.main.ui.me.info.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ktx.ImmersionBarKt;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.config.ActivityResultCode;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.RespExtKt;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserDetail;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserInfoEdit;
import os.imlive.main.data.model.UserPrivacy;
import os.imlive.main.data.model.UserTag;
import os.imlive.main.data.model.event.PersonalProfileEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.dynamic.vm.DynamicVM;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.me.info.adapter.PhotoGridAdapter;
import os.imlive.main.ui.me.info.dialog.CitySelectDialog;
import os.imlive.main.ui.me.info.dialog.GenderDialogKt;
import os.imlive.main.ui.me.info.dialog.UserInfoSelectDialog;
import os.imlive.main.ui.me.info.dialog.UserPicSyncToDynamicDialog;
import os.imlive.main.ui.me.info.fragment.UserTagFragment;
import os.imlive.main.ui.widget.UserVoiceView;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.ui.widget.dialog.DatePickDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.PhotoSelector;
import os.imlive.main.vm.FileUploadViewModel;
import os.imlive.main.vm.UserViewModel;

import org.greenrobot.eventbus.EventBus;

public class UserInfoEditActivity extends BaseActivity {
    @BindView(R.id.genderTv)
    public AppCompatTextView genderTv;
    @BindView(R.id.nameTv)
    public AppCompatTextView nameTv;
    @BindView(R.id.bioTv)
    public AppCompatTextView bioTv;
    @BindView(R.id.birthdayTv)
    public AppCompatTextView birthdayTv;
    @BindView(R.id.mHeightTv)
    public AppCompatTextView mHeightTv;
    @BindView(R.id.mWeightTv)
    public AppCompatTextView mWeightTv;
    @BindView(R.id.mVocationTv)
    public AppCompatTextView mVocationTv;
    @BindView(R.id.mHometownTv)
    public AppCompatTextView mHometownTv;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.recordVoiceView)
    public UserVoiceView recordVoiceView;
    @BindView(R.id.tagTv)
    public AppCompatTextView tagTv;
    @BindView(R.id.voiceTv)
    public AppCompatTextView voiceTv;

    /**
     * Created in initVariables. It serves every profile write (modifyUserInfo), the re-fetch in
     * updateUserInfo, and the voice audit check.
     */
    public UserViewModel userViewModel;
    /**
     * Its listener is uploadPhoto. It is released in onDestroy.
     */
    public PhotoSelector mPhotoSelector;
    public FileUploadViewModel mFileUploadViewModel;
    /**
     * Created lazily the first time the user agrees to sync a photo. Its publish observer is
     * attached only at that moment.
     */
    public DynamicVM dynamicVM;
    /**
     * Updated on every sync confirmation, so the single publish observer dismisses the latest
     * dialog rather than the first one.
     */
    private UserPicSyncToDynamicDialog picSyncDialog;
    /**
     * Taken from the "userInfo" intent extra and may be null. It is replaced wholesale by
     * updateUserInfo, and single fields are patched in place by handleUserInfoUpdateResponse and
     * by the birthday picker.
     */
    public UserInfo userInfo;

    /**
     * Only created in initViews when userInfo is non-null.
     */
    public DatePickDialog datePickDialog;

    /**
     * Built once, on the first photo tap, and reused for later taps.
     */
    public CommListDialog coverCommListDialog;
    public List<String> operations;

    /**
     * Raw cover URLs in server order. combindData replaces this list.
     */
    public List<String> covers = new ArrayList<>();
    /**
     * URLs of covers still under review. combindData turns membership in this list into
     * auditStatus 0.
     */
    public List<String> auditPhotoList = new ArrayList<>();

    /**
     * Set true by uploadPhoto and removePhoto. Cleared by handleUpdateCoversResponse or by an
     * upload failure. While it is true, moreOperation and removePhoto return early.
     */
    public boolean isPhotoUploading;
    /**
     * Grid position of the last tapped photo or add slot. updateCoversInfo replaces the item at
     * this index or appends a new one.
     */
    public int operationIndex;

    public PhotoGridAdapter photoGridAdapter;

    /**
     * Working list behind the grid. combindData refills it in place, while the adapter's reorder
     * callback replaces it with a new list.
     */
    public List<PhotoGridAdapter.PhotoItem> coverList = new ArrayList<>();

    /**
     * Sends the whole reordered URL list. The server reply then rebuilds the grid through
     * handleUpdateCoversResponse.
     */
    private void changePhotoLocation() {
        UserInfoEdit mUserInfo = new UserInfoEdit();
        mUserInfo.setmCovers(map(coverList));
        userViewModel.modifyUserInfo(mUserInfo).observe(this, this::handleUpdateCoversResponse);
    }

    /**
     * Sets auditStatus to 0 for covers found in auditPhotoList and 1 for the rest. Example: covers
     * [a, b] with audit list [b] gives a=1 and b=0. A null audit list is treated as empty and
     * stored as an empty list.
     */
    private void combindData(List<String> covers, @Nullable List<String> auditPhotoList) {
        // Clears in place, so the same list object is refilled and not replaced.
        coverList.clear();
        if(auditPhotoList == null){
            auditPhotoList = new ArrayList<>();
        }

        for(String cover : covers){
            PhotoGridAdapter.PhotoItem coverItem = new PhotoGridAdapter.PhotoItem();
            coverItem.url = cover;
            coverItem.auditStatus = auditPhotoList.contains(cover) ? 0 : 1;
            coverList.add(coverItem);
        }
        this.covers = covers;
        this.auditPhotoList = auditPhotoList;
    }

    /**
     * The flag and loading dialog are reset before the result is checked, so a failed reply also
     * unlocks further cover actions.
     */
    private void handleUpdateCoversResponse(BaseResponse<UserInfo> response) {
        isPhotoUploading = false;
        cancelDialog();
        if (response.succeed()) {
            UserInfo result = response.getData();
            combindData(result.getUserDetail().getCovers(), result.getUserDetail().getAuditPhotoList());
            // Removes items with an empty URL so that setPhoto alone decides whether to append the
            // add slot.
            removeNull(coverList);
            setPhoto();
            updateUser(result);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Only the first non-null of bio, name and gender in the request is copied back into userInfo
     * and redrawn. Other fields, such as height, were already shown by their click handler and
     * only go through updateUser. Any exception in the success branch is caught and discarded, so
     * the steps after the one that threw are skipped.
     */
    private void handleUserInfoUpdateResponse(BaseResponse<UserInfo> response, UserInfoEdit updateUser) {
        if (response.succeed()) {
            try {
                UserInfo result = response.getData();
                updateUser(result);
                FloatingApplication.getInstance().showToast(response.getMsg());

                if (updateUser.getmBio() != null) {
                    userInfo.getUserDetail().setBio(result.getUserDetail().getBio());
                    setBioTv();
                } else if (updateUser.getmUsername() != null) {
                    userInfo.getUserBase().setName(result.getUserBase().getName());
                    setNameTv();
                } else if(updateUser.getGender() != null){
                    userInfo.getUserBase().setGender(result.getUserBase().getGender());
                    setGenderTv();
                }
            } catch (Exception e) {
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Keeps list order and also keeps empty URLs. Callers strip the add slot first when they need
     * to.
     */
    private List<String> map(List<PhotoGridAdapter.PhotoItem> coverItemList) {
        List<String> list = new ArrayList<>();
        for (PhotoGridAdapter.PhotoItem item : coverItemList) {
            list.add(item.url);
        }
        return list;
    }

    /**
     * Receives the label text the user chose and dispatches on it. The dialog is always dismissed
     * first, so a tap during an upload only closes it.
     */
    private void moreOperation(int position, String s) {
        coverCommListDialog.dismiss();
        if (isPhotoUploading) {
            return;
        }
        // The take-photo and album options are matched by comparing their display strings with the
        // string resources.
        if (s.equals(getString(R.string.take_photo))) {
            // 拍照
            if (!FloatingApplication.getInstance().isLivePush){
                // 拍照需要申请 相机相关权限
                PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.CAMERA}, granted -> {
                    // The photo is taken only when the permission is granted. A denial does
                    // nothing.
                    if (granted) {
                        mPhotoSelector.takePhoto(true);
                    }
                    // The lambda implements a Kotlin function that returns Unit, so Java must
                    // return null.
                    return null;
                });
            }else {
                // The camera is refused while the application's live-push flag is set.
                FloatingApplication.getInstance().showToast(R.string.push_current_camera);
            }
        } else if (s.equals(getString(R.string.choose_from_album))) {
            // 从相册中选取
            PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, granted -> {
                if (granted) {
                    mPhotoSelector.openGallery(true);
                }
                return null;
            });
        } else {
            // The delete entry is wrapped in font markup, so it never equals the two plain labels
            // and always lands here.
            removePhoto(position);
        }
    }

    /**
     * deleted is true when the tapped item has a URL. The empty add slot gets only the take-photo
     * and album options.
     */
    private void photoClick(int position, boolean deleted) {
        // Stored in a field because the dialog is created once and its callback reads
        // operationIndex instead of its own captured position.
        operationIndex = position;
        if (coverCommListDialog == null) {
            coverCommListDialog = new CommListDialog(this, (position1, value) -> {
                moreOperation(operationIndex, value);
            });
        }
        operations = new ArrayList<>();
        if (deleted) {
            // The delete entry goes first in the list, coloured with a font tag.
            operations.add("<font color='#ff3b3b'>" + getString(R.string.delete_photo) + "</font>");
        }
        operations.add(getString(R.string.take_photo));
        operations.add(getString(R.string.choose_from_album));
        coverCommListDialog.showDialogList(operations);

    }

    /**
     * Uses the iterator's remove so items can be dropped while looping without a
     * ConcurrentModificationException.
     */
    private void removeNull(List<PhotoGridAdapter.PhotoItem> coverList) {
        Iterator<PhotoGridAdapter.PhotoItem> iterator = coverList.iterator();
        while(iterator.hasNext()) {
            PhotoGridAdapter.PhotoItem photoItem = iterator.next();
            if(TextUtils.isEmpty(photoItem.url)) {
                iterator.remove();
            }
        }
    }

    /**
     * Sends the cover list without the chosen item. coverList itself changes only when the server
     * reply arrives. Example: [a, b, c] with position 1 sends [a, c]. An out-of-range position
     * sends the list unchanged.
     */
    private void removePhoto(int position) {
        if (isPhotoUploading) {
            return;
        }
        showDialogWith(R.string.operation_ing);
        isPhotoUploading = true;
        UserInfoEdit mUserInfo = new UserInfoEdit();
        // Works on a copy so that coverList still matches the server state if the request fails.
        List<PhotoGridAdapter.PhotoItem> removedList = new ArrayList<>(coverList);
        if (coverList.size() > position && position >= 0) {
            removedList.remove(position);
        }
        mUserInfo.setmCovers(map(removedList));
        userViewModel.modifyUserInfo(mUserInfo).observe(this, this::handleUpdateCoversResponse);
    }

    /**
     * Null or empty parts become "". A province equal to its city is shown once, so ("X", "X")
     * shows "X" and ("X", "Y") shows "XY". When both parts are empty the hint is set instead.
     */
    private void setAddressTv() {
        String province = TextUtils.isEmpty(userInfo.getUserDetail().getHomeProvince()) ? "" : userInfo.getUserDetail().getHomeProvince();
        String city = TextUtils.isEmpty(userInfo.getUserDetail().getHomeCity()) ? "" : userInfo.getUserDetail().getHomeCity();

        if (!province.equals(city)) {

            String hometown = province + city;
            if (!TextUtils.isEmpty(hometown)) {
                mHometownTv.setText(hometown);
            }else {
                mHometownTv.setHint(getString(R.string.me_you_from));
            }
        } else {
            if (!TextUtils.isEmpty(province)) {
                mHometownTv.setText(province);
            }else {
                mHometownTv.setHint(getString(R.string.me_you_from));
            }
        }
    }

    /**
     * Returns when userInfo is null. Most setters below read userBase, userDetail or userPrivacy
     * without a null check.
     */
    private void setBaseInfo() {
        if (userInfo == null) {
            return;
        }
        setGenderTv();
        setNameTv();
        setBioTv();
        setBirthdayTv();
        setHeightTv();
        setWeightTv();
        setVocationTv();
        setAddressTv();
        setVoiceTv();
        setTagTv();
    }

    /**
     * The bio falls back to "" when userDetail or the bio is null.
     */
    private void setBioTv() {
        bioTv.setText(userInfo.getUserDetail() != null &&
                userInfo.getUserDetail().getBio() != null ?
                userInfo.getUserDetail().getBio() : "");
    }

    @SuppressLint("SetTextI18n")
    private void setBirthdayTv() {
        // A birthday of 0 means not set.
        if (userInfo.getUserPrivacy().getBirthday() == 0) {
            birthdayTv.setText(getString(R.string.str_not_set));
        } else {
            birthdayTv.setText(DateUtil.getFormatDate(userInfo.getUserPrivacy().getBirthday(), "yyyy-MM-dd"));
        }
    }

    /**
     * Compares against the male_e and female_e string resources. Any other value, including null,
     * shows "not set".
     */
    private void setGenderTv() {
        String gender = userInfo.getUserBase().getGender();
        if (getString(R.string.male_e).equals(gender)) {
            genderTv.setText(R.string.male_user);
        } else if (getString(R.string.female_e).equals(gender)) {
            genderTv.setText(R.string.female_user);
        } else {
            genderTv.setText(getString(R.string.str_not_set));
        }
    }

    /**
     * A height of 0 leaves the view's current text untouched. Weight and vocation below work the
     * same way.
     */
    private void setHeightTv() {
        if (userInfo.getUserDetail().getHeight() != 0) {
            mHeightTv.setText(userInfo.getUserDetail().getHeight() + "CM");
        }
    }

    private void setNameTv() {
        nameTv.setText(userInfo.getUserBase().getName() == null ? "" : userInfo.getUserBase().getName());
    }

    /**
     * The grid shows at most five photos. With seven covers only the first five appear and there
     * is no add slot. With three covers the list is three photos plus one empty PhotoItem as the
     * add slot; an empty last cover (a user with no avatar yet) is the add slot itself. When
     * coverList is empty, the grid shows only the add slot.
     */
    private void setPhoto() {
        int len = coverList.size();
        if (len > 0) {
            if (len > 5) {
                len = 5;
            }
            List<PhotoGridAdapter.PhotoItem> datas = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                datas.add(coverList.get(i));
            }
            // The add slot is appended only when fewer than five photos are shown and the last
            // item of coverList, not of datas, has a URL. For example, [a, b, ""] gives three
            // items with no extra slot, while [a, b] gives [a, b, add].
            if (len < 5) {
                if (!TextUtils.isEmpty(coverList.get(coverList.size() - 1).url)) {
                    datas.add(new PhotoGridAdapter.PhotoItem());
                }
            }
            photoGridAdapter.setList(datas);
        } else {
            List<PhotoGridAdapter.PhotoItem> datas = new ArrayList<>();
            datas.add(new PhotoGridAdapter.PhotoItem());
            photoGridAdapter.setList(datas);
        }
    }

    private void setVocationTv() {
        if (!TextUtils.isEmpty(userInfo.getUserDetail().getVocation())) {
            mVocationTv.setText(userInfo.getUserDetail().getVocation());
        }
    }

    private void setWeightTv() {
        if (userInfo.getUserDetail().getWeight() != 0) {
            mWeightTv.setText(userInfo.getUserDetail().getWeight() + "KG");
        }
    }

    /**
     * The current birthday text is passed as the picker's starting value. On confirm, the view,
     * the local userInfo and the server are all updated.
     */
    private void showDatePickerDialog() {
        String date = birthdayTv.getText().toString();
        datePickDialog.showDateDialog(v -> {
            datePickDialog.dismiss();
            // The displayed text and the stored time come from two different getters of the
            // dialog. Only getBirthday is parsed to a long.
            birthdayTv.setText(datePickDialog.getNoStartResult());
            long birthdayTime = DateUtil.dateStringtoLong(datePickDialog.getBirthday());
            userInfo.getUserPrivacy().setBirthday(birthdayTime);

            UserInfoEdit mUserInfo = new UserInfoEdit();
            mUserInfo.setmBirthday(birthdayTime);
            updateInfo(mUserInfo);
        }, date);
    }


    /**
     * Offers to post the newly uploaded photo as a moment. The publish observer is registered only
     * once, when dynamicVM is created. On a failed publish the dialog stays open and only a toast
     * appears.
     */
    private void showPicSyncToDynamic(final String url) {
        UserPicSyncToDynamicDialog dialog = new UserPicSyncToDynamicDialog(this);
        dialog.setSyncTodynamicCallback(() -> {
            picSyncDialog = dialog;
            if (null == dynamicVM) {
                dynamicVM = new ViewModelProvider(this).get(DynamicVM.class);
                dynamicVM.getMomentPublish().observe(this, isPublished -> {
                    if (isPublished) {
                        ExtKt.toast("您的动态已发布，请耐心等待审核");
                        picSyncDialog.dismiss();
                    } else {
                        ExtKt.toast(getString(R.string.publish_fail));
                    }
                });
            }
            List<String> photos = new ArrayList<>();
            photos.add(url);
            // Publishes a fixed caption with the single photo and zero or empty values for the
            // remaining arguments.
            dynamicVM.publishMoment("我上传了新的照片，快来看看吧~", photos, 0, "", 0, 0);
            return null;
        });
        dialog.show();
    }

    /**
     * Example: with coverList [a, b, ""] and operationIndex 2, the empty slot is removed, leaving
     * [a, b]. Index 2 is not below the size 2, so the new URL is appended, giving [a, b, new].
     * Tapping index 0 instead gives [new, b]. The new item starts with audit status 0.
     */
    private void updateCoversInfo(String url) {
        UserInfoEdit mUserInfo = new UserInfoEdit();
        List<PhotoGridAdapter.PhotoItem> updatedList = new ArrayList<>(coverList);
        // Drops a trailing empty add slot so that it is never sent as a cover URL.
        if(updatedList.size() > 0 && TextUtils.isEmpty(updatedList.get(updatedList.size() - 1).url)) {
            updatedList.remove(updatedList.size() - 1);
        }

        if(operationIndex < updatedList.size()) {
            updatedList.set(operationIndex, new PhotoGridAdapter.PhotoItem(url, 0));
        } else {
            updatedList.add(new PhotoGridAdapter.PhotoItem(url, 0));
        }
        mUserInfo.setmCovers(map(updatedList));
        // The sync-to-moment offer appears only after the server has accepted the new cover list.
        userViewModel.modifyUserInfo(mUserInfo).observe(this, userInfoResponse -> {
            handleUpdateCoversResponse(userInfoResponse);
            if (userInfoResponse.succeed()) {
                showPicSyncToDynamic(url);
            }
        });
    }

    /**
     * Each call observes a fresh LiveData and hands the original request to the handler, so the
     * handler knows which field was edited.
     */
    private void updateInfo(UserInfoEdit mUserInfo) {
        userViewModel.modifyUserInfo(mUserInfo).observe(this, userInfoResponse -> {
            handleUserInfoUpdateResponse(userInfoResponse, mUserInfo);
        });
    }

    /**
     * Re-fetches the user's own profile by uid. userInfo is replaced only when the request
     * succeeds and returns data.
     */
    private void updateUserInfo() {
        userViewModel.fetchUserInfo(UserManager.getInstance().getMyUid()).observe(this, userInfoBaseResponse -> {
            if (userInfoBaseResponse.isSucces() && userInfoBaseResponse.getData() != null) {
                userInfo = userInfoBaseResponse.getData();
                setBaseInfo();
            }
        });
    }

    /**
     * PhotoSelector listener. The result arrives in the upload-state observer registered in
     * initVariables, not as a return value.
     */
    private void uploadPhoto(LocalMedia media) {
        showDialogWith(R.string.uploading);
        isPhotoUploading = true;
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(media), "head", FileUploadType.IMG);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // When the extra is missing, covers and auditPhotoList stay as empty lists.
        userInfo = getIntent().getParcelableExtra("userInfo");
        if(null != userInfo && null != userInfo.getUserDetail()) {
            if(null != userInfo.getUserDetail().getCovers()) {
                covers = userInfo.getUserDetail().getCovers();
            }

            if(null != userInfo.getUserDetail().getAuditPhotoList()) {
                auditPhotoList = userInfo.getUserDetail().getAuditPhotoList();
            }
        }

        mPhotoSelector = new PhotoSelector(this);
        mPhotoSelector.setListener(this::uploadPhoto);

        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // On success the response data is the uploaded URL, which is passed to updateCoversInfo.
        // On failure the lock and dialog are cleared, and the toast shows the server message or
        // the generic text.
        mFileUploadViewModel.getUploadState().observe(this, response -> {
            if (response.succeed()) {
                updateCoversInfo(response.getData());
            } else {
                isPhotoUploading = false;
                cancelDialogWith(R.string.upload_failed);
                ExtKt.toast(TextUtils.isEmpty(response.getMsg()) ? getString(R.string.upload_failed) : response.getMsg());
            }
        });

    }

    @Override
    public void initViews() {
        // The grid has three columns.
        rv.setLayoutManager(new GridLayoutManager(this, 3));

        // 数据拼接头像审核状态
        combindData(covers, auditPhotoList);

        // The adapter's callback rebuilds coverList from the adapter data, skipping empty add
        // slots. It then redraws the grid and saves the new order to the server.
        photoGridAdapter = new PhotoGridAdapter(coverList, ScreenUtils.getScreenWidth(), () -> {
            List<PhotoGridAdapter.PhotoItem> data = photoGridAdapter.getData();
            // 去掉空的占位项后刷新并保存照片顺序
            coverList = new ArrayList<>();
            for (PhotoGridAdapter.PhotoItem s : data) {
                if (!TextUtils.isEmpty(s.url)) {
                    coverList.add(s);
                }
            }
            setPhoto();
            changePhotoLocation();
        });
        photoGridAdapter.getDraggableModule().setDragEnabled(true);
        rv.setAdapter(photoGridAdapter);
        // Shrinks the dragged cell from full size to 0.95 when the drag starts and lets the
        // adapter restore it when the drag ends.
        photoGridAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                photoGridAdapter.startAnim(viewHolder.itemView, 1.0f, 0.95f);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                photoGridAdapter.dragEnd(viewHolder);
            }
        });
        photoGridAdapter.getDraggableModule().setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }


        });
        // onMove refuses any move whose target is the empty add slot.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                return 0;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                return !TextUtils.isEmpty(photoGridAdapter.getData().get(target.getAdapterPosition()).url);
            }


            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }


        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rv);
        // Only items with a URL can be dragged. Returning true consumes the long press.
        photoGridAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (!TextUtils.isEmpty(photoGridAdapter.getData().get(position).url)) {
                itemTouchHelper.startDrag(rv.getChildViewHolder(view));
            }
            return true;
        });
        // The deleted flag passed to photoClick is true when the tapped item holds a URL.
        photoGridAdapter.setOnItemClickListener((adapter, view, position)
                -> photoClick(position, !TextUtils.isEmpty(photoGridAdapter.getData().get(position).url)));
        // The picker is created only when userInfo exists, seeded with the stored birthday as
        // yyyy-MM-dd.
        if (userInfo != null) {
            datePickDialog = new DatePickDialog(this, DateUtil.getFormatDate(userInfo.getUserPrivacy().getBirthday(), "yyyy-MM-dd"));
        }
        // Field views are filled first, then the photo grid.
        setBaseInfo();
        setPhoto();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (ActivityResultCode.EDIT_NAME_BIO_REQUEST == requestCode) {
            // Type 0 means name and type 1 means bio, matching the extras set in onViewClicked. A
            // missing extra gives -1, which is ignored.
            int type = data.getIntExtra("type", -1);
            String content = data.getStringExtra("content");
            if (type == 0) {
                UserInfoEdit mUserInfo = new UserInfoEdit();
                mUserInfo.setmUsername(content);
                updateInfo(mUserInfo);
            } else if (type == 1) {
                UserInfoEdit user = new UserInfoEdit();
                user.setmBio(content);
                updateInfo(user);
            }

        } else if (ActivityResultCode.EDIT_USER_VOICE_REQUEST == requestCode) {
            // The voice is re-read from the server after the recording screen returns.
            updateUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the photo selector, then stops receiving EventBus events.
        mPhotoSelector.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice playback when the screen leaves the foreground.
        recordVoiceView.stopPlay();
    }

    @OnClick({R.id.back_img, R.id.voice_ll, R.id.name_ll, R.id.bio_ll, R.id.llGender, R.id.birthday_ll, R.id.professional_ll, R.id.height_ll, R.id.weight_ll, R.id.hometown_ll, R.id.tag_ll})
    public void onViewClicked(View view) {
        List<String> list;
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.hometown_ll: //set address
                // The new hometown is shown at once, before the server confirms it, using the same
                // merge rule as setAddressTv.
                new CitySelectDialog(this, address -> {
                    if (address[0].toString().equals(address[1].toString())) {
                        mHometownTv.setText(address[0].toString());
                    } else {
                        mHometownTv.setText(address[0].toString() + address[1].toString());
                    }
                    //请求接口 修改家乡
                    UserInfoEdit mUserInfo = new UserInfoEdit();
                    mUserInfo.setHomeProvince(address[0].toString());
                    mUserInfo.setHomeCity(address[1].toString());
                    updateInfo(mUserInfo);
                }).showDialog();
                break;
            case R.id.tag_ll:
                // The tag fragment receives setTagTv as its callback so the tag text is refreshed
                // after editing.
                DialogExtKt.showDialogWithFragment(this,
                        UserTagFragment.Companion.newInstance(this::setTagTv),
                        false);
                break;
            case R.id.height_ll:
                // The chosen value is shown with a "CM" suffix and cast to Integer for the
                // request.
                new UserInfoSelectDialog(this, 100, 250, 70, "CM", data -> {
                    mHeightTv.setText(data + "CM");
                    //请求接口 修改身高
                    UserInfoEdit mUserInfo = new UserInfoEdit();
                    mUserInfo.setHeight((Integer) data);
                    updateInfo(mUserInfo);
                }).showDialog();
                break;
            case R.id.weight_ll:
                // Same flow as height, with a "KG" suffix.
                new UserInfoSelectDialog(this, 40, 200, 30, "KG", data -> {
                    mWeightTv.setText(data + "KG");
                    //请求接口 修改体重
                    UserInfoEdit mUserInfo = new UserInfoEdit();
                    mUserInfo.setWeight((Integer) data);
                    updateInfo(mUserInfo);
                }).showDialog();
                break;
            case R.id.professional_ll: //set profession
                list = new ArrayList<>();
                list.add(getString(R.string.str_vocation_1));
                list.add(getString(R.string.str_vocation_2));
                list.add(getString(R.string.str_vocation_3));
                list.add(getString(R.string.str_vocation_4));
                list.add(getString(R.string.str_vocation_5));
                list.add(getString(R.string.str_vocation_6));
                list.add(getString(R.string.str_vocation_7));
                list.add(getString(R.string.str_vocation_8));
                list.add(getString(R.string.str_vocation_9));
                list.add(getString(R.string.str_vocation_10));
                list.add(getString(R.string.str_vocation_11));
                list.add(getString(R.string.str_vocation_12));
                list.add(getString(R.string.str_vocation_13));
                // The chosen one of the thirteen vocation strings is stored and sent verbatim.
                new UserInfoSelectDialog(this, list, data -> {
                    mVocationTv.setText(data.toString());
                    //请求接口 修改职业
                    UserInfoEdit mUserInfo = new UserInfoEdit();
                    mUserInfo.setVocation(data.toString());
                    updateInfo(mUserInfo);
                }).showDialog();
                break;
            case R.id.birthday_ll:
                showDatePickerDialog();
                break;
            case R.id.bio_ll:
                // Bio and name open different editors but share one request code. The type extra
                // tells onActivityResult which field came back.
                Intent t = new Intent(this, EditPersonalSignActivity.class);
                t.putExtra("content", userInfo.getUserDetail().getBio() == null ? "" : userInfo.getUserDetail().getBio());
                t.putExtra("type", 1);
                startActivityForResult(t, ActivityResultCode.EDIT_NAME_BIO_REQUEST);
                break;
            case R.id.name_ll:
                Intent name = new Intent(this, EditNameBioActivity.class);
                name.putExtra("content", userInfo.getUserBase().getName());
                name.putExtra("type", 0);
                startActivityForResult(name, ActivityResultCode.EDIT_NAME_BIO_REQUEST);
                break;
            case R.id.voice_ll:
                // Checks the voice audit state first. The recorder opens only when no recording is
                // under review.
                RespExtKt.request(userViewModel.voiceAudit(), this, aBoolean -> {
                    if(!aBoolean) {
                        RecordVoiceActivity.Companion.start(this);
                    } else {
                        ExtKt.toast("您的录音正在审核中，请耐心等待审核");
                    }
                    return null;
                });
                break;
            case R.id.llGender:
                // The gender dialog opens only while gender is not already male or female, so once
                // it is set, tapping does nothing. Selection 0 maps to male and any other value to
                // female.
                String gender = userInfo.getUserBase().getGender();
                if(TextUtils.isEmpty(gender) || (!gender.equals(getString(R.string.male_e)) && !gender.equals(getString(R.string.female_e)))) {
                    GenderDialogKt.showGenderDialog(this, (select, genderTemp) -> {
                        UserInfoEdit mUserInfo = new UserInfoEdit();
                        mUserInfo.setGender(select == 0 ? getString(R.string.male_e) : getString(R.string.female_e));
                        updateInfo(mUserInfo);
                        return null;
                    });
                }
                break;
        }
    }

    @Override
    public void setStatusBar(int color, boolean isLight) {
        // The color and isLight arguments are not used.
        ImmersionBarKt.immersionBar(this);
    }

    /**
     * Public no-argument form used as the tag fragment's callback. It does nothing when userInfo
     * is null.
     */
    public void setTagTv() {
        if(null != userInfo) {
            setTagTv(userInfo.getTagNameList());
        }
    }

    /**
     * The label reads "record" when there is no voice URL and "record again" otherwise. The player
     * view receives the URL and duration either way.
     */
    public void setVoiceTv() {
        if(null != userInfo) {
            UserDetail userDetail = userInfo.getUserDetail();
            if(null != userDetail) {
                voiceTv.setText(getString(TextUtils.isEmpty(userDetail.getVoiceUrl()) ? R.string.record_your_voice : R.string.record_again));
                recordVoiceView.setVoiceData(userDetail.getVoiceUrl(), userDetail.getVoiceDuration());
            }
        }
    }

    /**
     * Pushes the reply into the UserManager singleton, builds a User for UserRepo that keeps the
     * token from the stored user, stores the reply on the application object, and posts a
     * PersonalProfileEvent with 0.
     */
    public void updateUser(UserInfo userInfo) {
        UserBase userBase = userInfo.getUserBase();
        UserDetail userDetail = userInfo.getUserDetail();
        UserPrivacy userPrivacy = userInfo.getUserPrivacy();

        UserManager.getInstance().updateName(userBase.getName());
        UserManager.getInstance().updateAvatar(userBase.getAvatar());
        UserManager.getInstance().updateCountry(userBase.getCountry());
        UserManager.getInstance().updateGender(userBase.getGender());
        UserManager.getInstance().updateLevelIcon(userBase.getLevelIcon());
        UserManager.getInstance().updateAge(userDetail.getAge());
        UserManager.getInstance().updateBio(userDetail.getBio());
        UserManager.getInstance().updateCovers(userDetail.getCovers());
        UserManager.getInstance().updateBirthday(userPrivacy.getBirthday());

        User targetUser = new User();
        targetUser.setToken(UserManager.getInstance().getUser().getToken());
        targetUser.setUid(userBase.getUid());
        targetUser.setShortId(userBase.getShortId());
        targetUser.setLiangNum(userBase.getLiangNum());
        targetUser.setName(userBase.getName());
        targetUser.setAvatar(userBase.getAvatar());
        targetUser.setCountry(userBase.getCountry());
        targetUser.setGender(userBase.getGender());
        targetUser.setLevelIcon(userBase.getLevelIcon());
        targetUser.setAge(userDetail.getAge());
        targetUser.setBio(userDetail.getBio());
        targetUser.setCovers(userDetail.getCovers());
        targetUser.setBirthday(userPrivacy.getBirthday());
        new UserRepo().update(targetUser);

        FloatingApplication.getInstance().setUserInfo(userInfo);
        EventBus.getDefault().post(new PersonalProfileEvent(0));
    }

    /**
     * The tag names are joined into one string by ExtKt.join.
     */
    private void setTagTv(List<UserTag> mTagList) {
        tagTv.setText(ExtKt.join(mTagList));
    }
}
