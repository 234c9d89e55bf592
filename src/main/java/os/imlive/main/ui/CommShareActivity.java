/*
 * Performs one share and then closes. onCreate reads the share parameters from the Intent, saves
 * the anchor UID, room ID and share type to AppConfigSharedPreferences, and dispatches on
 * share_type to WeChat chat, Moments, QQ or QQ Zone. QQ results return through onActivityResult
 * into onShareSuccess, onShareError and onShareCancel, which post handler messages -2 or -3;
 * WeChat results arrive in onEvent as a MessageEvent with code 1. Success is reported through a
 * view model, failures are toasted, and both paths end in finish.
 */
package os.imlive.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.AuthInfo;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.share.ShareOperationInterface;
import os.imlive.main.share.TencentQq;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RoomViewModel;
import os.imlive.main.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

public class CommShareActivity extends WXEntryActivity implements ShareOperationInterface {

    /**
     * Codes 1, 2, 4 and 5 start a share, 3 just closes, and -1 means the extra was absent.
     */
    public int share_type;
    public ShareInfo shareInfo;
    public LiveViewModel liveViewModel;
    public RoomViewModel mRoomViewModel;
    public boolean miniProject;
    public long anchorUid;
    public long mUnRoomId = 0L;
    /**
     * Created only for share types 4 and 5, before the QQ helpers below use it.
     */
    public TencentQq tencentQq;
    /**
     * Picks the ID sent to ShareTask (mUnRoomId or anchorUid) and the view model that reports
     * success.
     */
    public boolean mIsRoom = false;

    /**
     * Image-only shares pass false to onClickShareToQQImage, where shareToQzone passes true; other
     * shares send content, image, title and link.
     */
    private void shareToQQ() {
        if (shareInfo.isOnlyImage()) {
            tencentQq.onClickShareToQQImage(shareInfo.getShareImage(), false);
        } else {
            tencentQq.onClickShareToQQ(shareInfo.getShareContent(), shareInfo.getShareImage(), shareInfo.getShareTitle(), shareInfo.getShareLink());
        }
    }

    private void shareToQzone() {
        if (shareInfo.isOnlyImage()) {
            tencentQq.onClickShareToQQImage(shareInfo.getShareImage(), true);
        } else {
            tencentQq.onClickAddShareImage(shareInfo.getShareTitle(), shareInfo.getShareContent(), shareInfo.getShareImage(), shareInfo.getShareLink());
        }
    }

    /**
     * Image-only shares send just the image and whether it is local; otherwise ShareTask gets the
     * full content plus mUnRoomId for rooms or anchorUid elsewhere. execute gets false here and
     * true in sharePyq.
     */
    private void shareWechat() {
        if (shareInfo.isOnlyImage()) {
            WechatShareTaskImage wechatShareTaskImage = new WechatShareTaskImage(shareInfo.getShareImage(), shareInfo.isLocalImg());
            wechatShareTaskImage.execute(false);
        } else {
            if (mIsRoom) {
                new ShareTask(shareInfo.getShareTitle(), shareInfo.getShareLink(), shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, mUnRoomId).execute(false);
            } else {
                new ShareTask(shareInfo.getShareTitle(), shareInfo.getShareLink(), shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, anchorUid).execute(false);
            }
        }
    }

    /**
     * Same as shareWechat except that execute receives true.
     */
    private void sharePyq() {
        if (shareInfo.isOnlyImage()) {
            WechatShareTaskImage wechatShareTaskImage = new WechatShareTaskImage(shareInfo.getShareImage(), shareInfo.isLocalImg());
            wechatShareTaskImage.execute(true);
        } else {
            if (mIsRoom) {
                new ShareTask(shareInfo.getShareTitle(), shareInfo.getShareLink(), shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, mUnRoomId).execute(true);
            } else {
                new ShareTask(shareInfo.getShareTitle(), shareInfo.getShareLink(), shareInfo.getShareContent(), shareInfo.getShareImage(), miniProject, anchorUid).execute(true);
            }
        }
    }

    @Override
    public void onAuthBackActivity(AuthInfo authInfo, int type) {
    }

    /**
     * Auth errors take the same -3 path as share failures: the text is toasted and the activity
     * finishes.
     */
    @Override
    public void onAuthError(String object, int type) {
        Message message = new Message();
        message.what = -3;
        message.obj = object;
        handler.sendMessage(message);
    }

    /**
     * Code 1 carries a share result: index 0 reports and toasts success, leaving finish to
     * shareSuccessRequest; any other index finishes with no report or toast.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getMessageEventCode() == 1) {
            switch (event.getIndex()) {
                case 0://成功
                    shareSuccessRequest();
                    FloatingApplication.getInstance().showToast(R.string.share_succeed);

                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onShareSuccess(Object object, int type) {
        handler.sendEmptyMessage(-2);
    }

    /**
     * Cancel and error both post -3 with the object as the text to show.
     */
    @Override
    public void onShareCancel(Object object, int type) {
        Message message = new Message();
        message.what = -3;
        message.obj = object;
        handler.sendMessage(message);
    }

    @Override
    public void onShareError(Object object, int type) {
        Message message = new Message();
        message.what = -3;
        message.obj = object;
        handler.sendMessage(message);
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        // -2 finishes at once without waiting for the report's response. -3 toasts
        // String.valueOf(msg.obj), so a null object shows as "null".
        switch (msg.what) {
            case -2:
                FloatingApplication.getInstance().showToast(R.string.share_succeed);
                shareSuccessRequest();
                finishActivity();
                break;
            case -3:
                String toastText = String.valueOf(msg.obj);
                FloatingApplication.getInstance().showToast(toastText);
                finishActivity();
                break;
        }
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_common_share);
        // Tapping the root layout finishes, so the user can dismiss the screen before a share
        // completes.
        findViewById(R.id.lly_main_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });

        // Missing extras fall back to -1, null, false or 0; -1 then fails the range check below.
        share_type = getIntent().getIntExtra("share_type", -1);
        shareInfo = getIntent().getParcelableExtra("shareInfo");
        miniProject = getIntent().getBooleanExtra("miniProject", false);
        anchorUid = getIntent().getLongExtra("anchorUid", 0);
        mUnRoomId = getIntent().getLongExtra("unRoomId", 0);
        mIsRoom = getIntent().getBooleanExtra("isRoom", false);

        // Saved because shareSuccessRequest reads these back from preferences, not from the
        // fields; this happens before the range check, so even rejected types overwrite the stored
        // values.
        AppConfigSharedPreferences.setAppInfoLong(CommShareActivity.this, AppConfigSharedPreferences.ANCHOR_UID, anchorUid);
        AppConfigSharedPreferences.setAppInfoLong(CommShareActivity.this, AppConfigSharedPreferences.UNROOM_ID, mUnRoomId);
        AppConfigSharedPreferences.setAppInfoInt(CommShareActivity.this, AppConfigSharedPreferences.SHARE_TYPE, share_type);
        EventBus.getDefault().register(CommShareActivity.this);
        // Runs before the dispatch below, whose callbacks post to handler.
        initHandler();

        //1-分享微信 2-分享朋友圈 4-分享QQ好友 5-分享QQ空间
        if (share_type <= 0 || share_type > 5) {
            // Example: share_type 6 or the default -1 ends here, and return keeps the switch from
            // running.
            finish();
            return;
        }

        switch (share_type) {
            case 1:
                //微信分享
                shareWechat();
                break;
            case 2:
                //朋友圈分享
                sharePyq();
                break;
            case 3:
                // Type 3 passes the range check but has no share behind it, so it only closes.
                finish();
                break;
            case 4:
                //QQ分享
                tencentQq = new TencentQq(this, CommShareActivity.this);
                shareToQQ();
                break;
            case 5:
                //QQ空间分享
                tencentQq = new TencentQq(this, CommShareActivity.this);
                shareToQzone();
                break;
        }
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ、QQ空间分享请求码
        if (requestCode == 10103 || requestCode == 10104) {
            // Maps the QQ result onto this activity's own callbacks: complete to success, error to
            // failure, cancel to the cancel text; warnings are ignored.
            Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    onShareSuccess(o, 0);
                }

                @Override
                public void onError(UiError uiError) {
                    // A null errorMessage becomes an empty string; for example errorCode 5 yields
                    // the share_failed text followed by ":,errorCode:5".
                    onShareError(getString(R.string.share_failed) + ":" + (uiError.errorMessage == null ? "" : uiError.errorMessage) + ",errorCode:" + uiError.errorCode, 4);
                }

                @Override
                public void onCancel() {
                    onShareCancel(getString(R.string.share_cancel), 0);
                }

                @Override
                public void onWarning(int i) {

                }
            });
        }

    }

    /**
     * 分享后请求接口
     */
    public void shareSuccessRequest() {
        // Rooms report through mRoomViewModel with the stored room ID; other shares report through
        // liveViewModel with the stored share type and anchor UID. A stored ID of 0 or less, such
        // as the default 0, skips the request and finishes at once.
        if (mIsRoom){
            if (AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.UNROOM_ID, 0) > 0L) {
                // finish runs as soon as any response is observed, whatever it contains.
                mRoomViewModel.shareSuccess(AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.UNROOM_ID, 0)).observe(this, (response) -> finish());
            } else {
                finish();
            }
        }else {
            if (AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.ANCHOR_UID, 0) > 0L) {
                liveViewModel.shareSuccess(AppConfigSharedPreferences.getAppInfoInt(this, AppConfigSharedPreferences.SHARE_TYPE, 0), AppConfigSharedPreferences.getAppInfoLong(this, AppConfigSharedPreferences.ANCHOR_UID, 0)).observe(this, (response) -> finish());
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(CommShareActivity.this);
    }

    @Override
    public void setStatusBar(int color, boolean isBlack) {
        // Ignores color and isBlack and always applies the immersive status bar.
        XStatusBarHelper.immersiveStatusBar(this);
    }
}
