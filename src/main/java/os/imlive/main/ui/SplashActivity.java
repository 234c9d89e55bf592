/*
 * Runs the app's launch screen. On first launch it shows a user agreement, with a second agreement
 * dialog if the first is declined; once accepted it checks the app signature and fires config
 * requests for switches, skin icons, the default tab and rank settings. After the splash SVGA
 * animation has had 3250 ms, it requests one server-chosen launch page: an image, a cached or
 * streamed video, or an activity card, usually shown with a countdown. A countdown end, video
 * completion, a content tap or the skip control calls goActivity, which checks login and opens the
 * main or login screen. Fields such as showType, linkUrl, videoUrl, goLinkUrl, isClick, mTimer and
 * disposable carry state between these callbacks, the click handler and onDestroy.
 */
package os.imlive.main.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.liulishuo.okdownload.DownloadTask;
import com.opensource.svgaplayer.SVGAParser;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import os.imlive.framework.view.shape.widget.HConstraintLayout;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.AuthConfigInfo;
import os.imlive.main.data.model.LaunchPageInfo;
import os.imlive.main.data.model.MiscInfoKt;
import os.imlive.main.data.model.RankConfigBean;
import os.imlive.main.data.model.SkinConfigBean;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.CustomerInfoSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.DownloadExtKt;
import os.imlive.main.kt.OnDownloadListener;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.WebpDownLoader;
import os.imlive.main.secure.SignCheck;
import os.imlive.main.task.DigitalUnionTask;
import os.imlive.main.task.HistoryMsgTask;
import os.imlive.main.task.StatisticsTask;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.widget.CommonProgressView;
import os.imlive.main.ui.widget.FixedTextureVideoView;
import os.imlive.main.ui.widget.dialog.AgreementDialog;
import os.imlive.main.ui.widget.dialog.AgreementExtDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.ClipboardUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PushNotifyUtil;
import os.imlive.main.vm.AuthViewModel;
import os.imlive.main.vm.LoginViewModel;
import os.imlive.main.vm.MiscViewModel;

import app.util.GlideUtils;
import app.util.LogUtil;

/**
 * The launch-page views are bound by ButterKnife. Which groups become visible depends on the
 * server's imgType and resourceType.
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.rly_start_up_activity_view)
    public RelativeLayout rlyStartUpActivityView;
    @BindView(R.id.iv_activity_head)
    public CircleImageView ivActivityHead;
    @BindView(R.id.tv_activity_content)
    public TextView tvActivityContent;
    @BindView(R.id.iv_activity_bg)
    public AppCompatImageView ivActivityBg;
    @BindView(R.id.iv_activity_head_bg)
    public AppCompatImageView ivActivityHeadBg;
    @BindView(R.id.iv_activity_content_bg)
    public AppCompatImageView ivActivityContentBg;
    @BindView(R.id.rly_anchor)
    public RelativeLayout rlyAnchor;
    @BindView(R.id.rly_recommend)
    public RelativeLayout rlyRecommend;
    @BindView(R.id.iv_recommend_bg)
    public AppCompatImageView ivRecommendBg;
    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.iv_bg_anchor)
    public AppCompatImageView ivBgAnchor;
    @BindView(R.id.tv_anchor_title)
    public AppCompatImageView tvAnchorTitle;
    @BindView(R.id.tv_anchor_msg)
    public AppCompatTextView tvAnchorMsg;
    @BindView(R.id.tv_recommend_msg)
    public AppCompatTextView tvRecommendMsg;
    @BindView(R.id.lly_anchor)
    public LinearLayout llyAnchor;
    /**
     * Default background shown until launch content replaces it. Each content branch and the video
     * info listener hide it.
     */
    @BindView(R.id.hclBg)
    public HConstraintLayout hclBg;

    /**
     * Plays launch-page videos. Its listeners are set in initViews, and its completion leads to
     * goActivity.
     */
    @BindView(R.id.videoPlayView)
    public FixedTextureVideoView videoPlayView;
    @BindView(R.id.common_progress)
    public CommonProgressView commonProgress;

    /**
     * Agreement dialogs are kept in fields so their own click lambdas can dismiss them.
     */
    public CommDialog commDialog;
    public AgreementDialog agreementDialog;
    public AgreementExtDialog agreementExtDialog;

    @BindView(R.id.svgaSplashAnim)
    public SVGAImageView svgaSplashAnim;
    /**
     * Expected signing value that grantSuccess hands to SignCheck. It is set in the constructor.
     */
    public String realCer;

    /**
     * Only one progress timer runs at a time. createTime cancels the previous one, and the skip
     * tap and onDestroy also cancel it.
     */
    public CountDownTimer mTimer;
    /**
     * Target link of the launch page. It is forwarded to MainActivity only when the user tapped
     * the content.
     */
    public String linkUrl;
    /**
     * Remote URL of the launch video. The error listener reuses it to find and delete the cached
     * copy.
     */
    public String videoUrl;
    public String inviteRedpackCode;
    public String inviteCode;
    /**
     * Holds the launch page imgType (1 anchor, 2 recommend card, 3 banner, 4 activity card). The
     * video info listener and click analytics read it.
     */
    public int showType;
    /**
     * Never null after initVariables, so goActivity can test it with TextUtils and forward it.
     */
    public String popoUrl = "";
    public SVGAParser svgaParser = null;
    /**
     * Start time of the splash SVGA animation. It stays 0 if that view is missing, which makes the
     * launch-page delay zero.
     */
    public long svgaBgAnimStartTime = 0;
    /**
     * Minimum time in milliseconds the splash animation plays before the launch page is requested.
     */
    public final long svgaBaAnimTotalTime = 3250;

    public LoginViewModel mLoginViewModel;
    public MiscViewModel mMiscViewModel;
    public AuthViewModel mAuthViewModel;
    /**
     * Holds the Rx timer from startCountDown so onDestroy can dispose it.
     */
    public Disposable disposable;

    /**
     * init guards init() to one run per instance. isClick blocks repeated content taps. goLinkUrl
     * records that the content was tapped, so goActivity passes the link on.
     */
    public boolean init;
    public boolean isClick;
    public boolean goLinkUrl;

    /**
     * Sets realCer, the expected signing value used by the signature check in grantSuccess.
     */
    public SplashActivity() {
        realCer = "54:3A:9B:DE:9B:14:DA:C5:24:08:14:45:33:2F:72:77:D0:E2:1E:C7";
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean needChangeGray() {
        return false;
    }

    /**
     * Empty override, so any status-bar setup done by the base implementation is skipped for this
     * screen.
     */
    @Override
    public void setStatusBar(int lightColor, boolean statusBarWhiteChar) {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

        //判断是否是root任务状态
        Intent intent = getIntent();
        // A launcher tap while the app's task already exists would stack a second splash on it.
        // Finishing here brings the existing task forward instead. The early return leaves every
        // view model null, and later code checks for that.
        if (!isTaskRoot()) {
            String action = intent.getAction();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0
                    || (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action))) {
                finish();
                return;
            }
        }
        // A missing extra becomes "", so later checks and forwarding never see null.
        popoUrl = intent.getStringExtra("popoUrl");
        if (popoUrl == null) {
            popoUrl = "";
        }
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        // Built directly rather than through ViewModelProvider, so this instance is not retained
        // across configuration changes.
        mAuthViewModel = new AuthViewModel();
    }

    @Override
    public void initViews() {
        // Records when the animation starts. alreadyHasPermissionSoGoNextPage measures elapsed
        // time from this to hold the launch page back.
        svgaParser = new SVGAParser(this);
        if (svgaSplashAnim != null) {
            ResourceExtKt.load(svgaParser, "svga/splash_bg.svga", svgaSplashAnim);
            svgaBgAnimStartTime = System.currentTimeMillis();
        }
        if (ivBgAnchor != null) {
            ivBgAnchor.setAlpha(0.8f);
        }
        // Places the recommend-card head at 208/814 of the screen height. For a 1628 px screen the
        // top margin is 416 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHead.getLayoutParams();
        layoutParams.setMargins(0, DensityUtil.getScreenHeight() * 208 / 814, 0, 0);
        ivHead.setLayoutParams(layoutParams);
        // SHOW_AGREEMENT defaults to true, so a fresh install sees the dialog. Accepting calls
        // grantSuccess(true), and declining opens the extended dialog. Later launches skip
        // straight to grantSuccess(false).
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            agreementDialog = new AgreementDialog(this,
                    v -> {
                        agreementDialog.dismiss();
                        grantSuccess(true);
                    }, v -> {
                agreementDialog.dismiss();
                showExtAgreementDialog();
            });
            agreementDialog.showDialogComm();
        } else {
            grantSuccess(false);
        }
        // Clears any link stored by an earlier launch. Only a content tap in onViewClicked stores
        // one again.
        AppConfigSharedPreferences.setAppInfoString(this, "SplashLinkUrl", "");

        // The video view needs the recommend container's real size, which exists only after
        // layout. The listener removes itself so the size is applied once.
        rlyRecommend.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                videoPlayView.setFixedSize(rlyRecommend.getWidth(), rlyRecommend.getHeight());
                rlyRecommend.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // When the player reports info, hides the placeholder background. It shows the anchor
        // strip for type 1 and hides it for type 3; other types leave it unchanged.
        videoPlayView.setOnInfoListener((mp, what, extra) -> {
            if (showType == 1) {
                hclBg.setVisibility(View.GONE);
                llyAnchor.setVisibility(View.VISIBLE);
            } else if (showType == 3) {
                hclBg.setVisibility(View.GONE);
                llyAnchor.setVisibility(View.GONE);
            }
            return false;
        });
        // If a cached file exists it may be corrupt, so it is deleted, a fresh download starts and
        // the remote URL is streamed. With no cached file the screen moves on. Returning true
        // marks the error as handled by this listener.
        videoPlayView.setOnErrorListener((mp, what, extra) -> {
            LogUtil.log("SplashActivity_Play", "播放失败");
            if (urlStoreExists(videoUrl)) {
                new File(getUrlStorePath(videoUrl)).delete();
                downloadVideo(videoUrl);
                videoPlayView.setVideoPath(videoUrl);
                videoPlayView.start();
            } else {
                goActivity();
            }
            return true;
        });
        videoPlayView.setOnCompletionListener(mp -> goActivity());
    }

    @Override
    public void loadData() {

        PushNotifyUtil.Companion.getInstance(this).post();
        PushNotifyUtil.Companion.getInstance(this).destroy();
    }

    /**
     * Runs only after the agreement is accepted and the signature check passes. The four config
     * requests are fired without waiting on each other. The launch page waits for the rest of the
     * 3250 ms animation: if 1000 ms have passed, getLaunchPage is posted with a 2250 ms delay on
     * this thread's looper.
     */
    private void alreadyHasPermissionSoGoNextPage() {
        getSwitchConfig();
        getBottomIcon();
        getDefaultMainTab();
        getInitConfig();
        long diff = System.currentTimeMillis() - svgaBgAnimStartTime;
        if (diff < svgaBaAnimTotalTime) {
            new Handler().postDelayed(this::getLaunchPage, (svgaBaAnimTotalTime - diff));
        } else {
            getLaunchPage();
        }
        init();
        getHistoryMsg();
    }


    private void getHistoryMsg() {
        new HistoryMsgTask().run();
    }

    /**
     * SHOW_AGREEMENT is stored as false before the check, so the dialog is not shown again even if
     * the signature fails. A failed check shows tips and never navigates. FloatingApplication init
     * runs here only when the agreement was accepted in this launch.
     */
    private void grantSuccess(boolean isAgreed) {
        AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, false);
        //签名校验
        SignCheck signCheck = new SignCheck(SplashActivity.this, getRealCer());
        if (signCheck.check()) {
            alreadyHasPermissionSoGoNextPage();
            if (isAgreed) {
                FloatingApplication.getInstance().init();
            }
        } else {
            signCheck.showCheckErrorTips();
        }
    }

    /**
     * The flag makes repeated calls return at once.
     */
    private void init() {
        if (init) return;
        init = true;
        invite();
        //淘口令
        String clipContent = ClipboardUtil.getClipContent(this);
        if (clipContent.startsWith("prettyInviteCode=")) {
            String prettyInviteCode = clipContent.replace("prettyInviteCode=", "");
            AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.INVITE_CODE, prettyInviteCode);
        }


        // Null only when initVariables finished early. The login and auth requests are then
        // skipped.
        if (mLoginViewModel == null) return;
        mLoginViewModel.customer().observe(this, response -> {
            if (response.succeed()) {
                CustomerInfoSharedPreferences.setCustomerInfo(response.getData());
            }
        });
        // Stores each scene's count as an int preference keyed by the scene. If two entries share
        // a scene, the later one wins.
        mAuthViewModel.getAuthConfig().observe(this, response -> {
            if (response.succeed()) {
                for (AuthConfigInfo info : response.getData().getList()) {
                    AppConfigSharedPreferences.setAppInfoInt(this, info.getScene(), info.getCount());
                    Log.d("SceneCount", info.getScene() + " " + info.getCount());
                }
            }
        });
    }

    /**
     * 获取深链参数（邀请红包码、邀请码）
     */
    private void invite() {
        //初始化数据
        AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, false);
        //深度链接
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            //拿到地址
            Uri uri = intent.getData();
            if (uri != null) {
                String invite_Code = uri.getQueryParameter("inviteRedpackCode");
                String inviteCode = uri.getQueryParameter("inviteCode");
                if (!TextUtils.isEmpty(invite_Code)) {
                    AppConfigSharedPreferences.setAppInfoString(SplashActivity.this, AppConfigSharedPreferences.IS_WEB_OPEN_MSG, invite_Code);
                    AppConfigSharedPreferences.setAppInfoBoolean(SplashActivity.this, AppConfigSharedPreferences.IS_WEB_OPEN, true);
                }
                if (!TextUtils.isEmpty(inviteCode)) {
                    AppConfigSharedPreferences.setAppInfoString(SplashActivity.this, AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE, inviteCode);
                    AppConfigSharedPreferences.setAppInfoBoolean(SplashActivity.this, AppConfigSharedPreferences.GET_DATA, true);
                }
            }
        }

        // These fields are filled from preferences rather than straight from the URI, so a value
        // stored here or earlier is picked up the same way. goActivity sends inviteRedpackCode to
        // checkLogin.
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, false)) {
            inviteRedpackCode = AppConfigSharedPreferences.getAppInfoString(SplashActivity.this, AppConfigSharedPreferences.IS_WEB_OPEN_MSG, "");
        }
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.GET_DATA, false)) {
            inviteCode = AppConfigSharedPreferences.getAppInfoString(SplashActivity.this, AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE, "");
        }
    }


    /**
     * Uses only the first launch-page entry. A failed response, an empty list, an empty imgUrl or
     * an unknown imgType goes straight to goActivity.
     */
    private void getLaunchPage() {
        if (mMiscViewModel != null) {
            this.mMiscViewModel.getLaunchPage()
                    .observe(this, response -> {
                        if (response.succeed()) {
                            List<LaunchPageInfo> list = response.getData();
                            if (list != null && list.size() > 0) {
                                LaunchPageInfo launchPageInfo = list.get(0);
                                if (TextUtils.isEmpty(launchPageInfo.getImgUrl())) {
                                    goActivity();
                                } else {
                                    linkUrl = launchPageInfo.getLinkUrl();
                                    // showType is stored before branching, because the video info
                                    // listener and click analytics read it later.
                                    showType = launchPageInfo.getImgType();
                                    // Anchor recommendation. Video (resourceType 3) ends through
                                    // the completion or error listener. An image with resourceType
                                    // 2 waits playDuration seconds through Rx. Any other
                                    // resourceType gets the 5000 ms progress timer only when it is
                                    // 1; other values start no timer.
                                    if (launchPageInfo.getImgType() == 1) {
                                        if (launchPageInfo.getResourceType() == 3) {
                                            videoUrl = launchPageInfo.getImgUrl();
                                            videoPlayView.setVisibility(View.VISIBLE);
                                            // A cached file plays locally. Otherwise the URL is
                                            // streamed while downloadVideo caches it for a later
                                            // launch.
                                            if (urlStoreExists(videoUrl)) {
                                                videoPlayView.setVideoPath(getUrlStorePath(videoUrl));
                                            } else {
                                                downloadVideo(launchPageInfo.getImgUrl());
                                                videoPlayView.setVideoPath(videoUrl);
                                            }
                                            videoPlayView.start();
                                            commonProgress.setVisibility(View.GONE);
                                        } else if (launchPageInfo.getResourceType() == 2) {
                                            commonProgress.setVisibility(View.GONE);
                                            GlideUtils.loadImage(FloatingApplication.getInstance(), launchPageInfo.getImgUrl(), ivRecommendBg);
                                            hclBg.setVisibility(View.GONE);
                                            llyAnchor.setVisibility(View.VISIBLE);
                                        } else {
                                            GlideUtils.loadImage(FloatingApplication.getInstance(), launchPageInfo.getImgUrl(), ivRecommendBg);
                                            hclBg.setVisibility(View.GONE);
                                            llyAnchor.setVisibility(View.VISIBLE);
                                        }
                                        GlideUtils.loadPlainImage(FloatingApplication.getInstance(), launchPageInfo.getCoverUrl(), tvAnchorTitle);
                                        tvAnchorMsg.setText(launchPageInfo.getContentText());
                                        commonProgress.show(R.drawable.bg_black_50_cr, getResources().getColor(R.color.white));
                                        if (launchPageInfo.getResourceType() == 1) {
                                            createTime(5000);
                                        } else if (launchPageInfo.getResourceType() == 2) {
                                            startCountDown(launchPageInfo.getPlayDuration());
                                        }
                                    } else if (launchPageInfo.getImgType() == 2) {
                                        GlideUtils.loadPlainImage(FloatingApplication.getInstance(), launchPageInfo.getImgUrl(), ivHead);
                                        hclBg.setVisibility(View.GONE);
                                        tvRecommendMsg.setText(launchPageInfo.getContentText());
                                        commonProgress.show(R.drawable.bg_black_white_50_cr, getResources().getColor(R.color.color_black_50));
                                        rlyRecommend.setVisibility(View.VISIBLE);
                                        createTime(5000);
                                    } else if (launchPageInfo.getImgType() == 3) {
                                        if (launchPageInfo.getResourceType() == 3) {
                                            videoUrl = launchPageInfo.getImgUrl();
                                            videoPlayView.setVisibility(View.VISIBLE);
                                            if (urlStoreExists(videoUrl)) {
                                                videoPlayView.setVideoPath(getUrlStorePath(videoUrl));
                                            } else {
                                                downloadVideo(launchPageInfo.getImgUrl());
                                                videoPlayView.setVideoPath(videoUrl);
                                            }
                                            videoPlayView.start();
                                            commonProgress.setVisibility(View.GONE);
                                        } else if (launchPageInfo.getResourceType() == 2) {
                                            commonProgress.setVisibility(View.GONE);
                                            GlideUtils.loadImage(FloatingApplication.getInstance(), launchPageInfo.getImgUrl(), ivRecommendBg);
                                            hclBg.setVisibility(View.GONE);
                                            llyAnchor.setVisibility(View.GONE);
                                        } else {
                                            GlideUtils.loadImage(FloatingApplication.getInstance(), launchPageInfo.getImgUrl(), ivRecommendBg);
                                            hclBg.setVisibility(View.GONE);
                                            llyAnchor.setVisibility(View.GONE);
                                        }
                                        GlideUtils.loadPlainImage(FloatingApplication.getInstance(), launchPageInfo.getCoverUrl(), tvAnchorTitle);
                                        tvAnchorMsg.setText(launchPageInfo.getContentText());
                                        commonProgress.show(R.drawable.bg_black_50_cr, getResources().getColor(R.color.white));
                                        if (launchPageInfo.getResourceType() == 1) {
                                            createTime(4000);
                                        } else if (launchPageInfo.getResourceType() == 2) {
                                            startCountDown(launchPageInfo.getPlayDuration());
                                        }
                                    } else if (launchPageInfo.getImgType() == 4) {
                                        setAxtivityBg(launchPageInfo);
                                    } else {
                                        goActivity();
                                    }
                                }
                            } else {
                                goActivity();
                            }
                        } else {
                            goActivity();
                        }
                    });
        }
    }

    /**
     * Only a successful response is saved, and a failure leaves the stored switches as they were.
     */
    private void getSwitchConfig() {
        if (mMiscViewModel != null) {
            this.mMiscViewModel.getSwitchConfig().observe(this,
                    response -> {
                        if (response.isSucces()) {
                            response.getData().save();
                        }
                    });
        }
    }

    /**
     * Prefetches the skin images: the selected, unselected and background URLs of each of the six
     * tab configs, then the page background. Empty entries and missing tab configs are skipped. If
     * the page skin config is null, the module background URLs below are not stored either.
     */
    private void getBottomIcon() {
        if (mMiscViewModel != null) {
            this.mMiscViewModel.getAppSkin().observe(this,
                    response -> {
                        if (response.succeed()) {
                            SkinConfigBean.PageSkinConfig mPageSkinConfig = response.getData().getPageSkinConfig();
                            if (mPageSkinConfig == null) {
                                return;
                            }
                            List<String> mBottomIconList = new ArrayList<>();
                            if (mPageSkinConfig.getPlay() != null) {
                                if (!TextUtils.isEmpty(mPageSkinConfig.getPlay().getSelectedUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getPlay().getSelectedUrl());
                                }
                                if (!TextUtils.isEmpty(mPageSkinConfig.getPlay().getUnSelectedUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getPlay().getUnSelectedUrl());
                                }
                                if (!TextUtils.isEmpty(mPageSkinConfig.getPlay().getBgUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getPlay().getBgUrl());
                                }
                            }
                            if (mPageSkinConfig.getHome() != null) {
                                if (!TextUtils.isEmpty(mPageSkinConfig.getHome().getSelectedUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getHome().getSelectedUrl());
                                }
                                if (!TextUtils.isEmpty(mPageSkinConfig.getHome().getUnSelectedUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getHome().getUnSelectedUrl());
                                }
                                if (!TextUtils.isEmpty(mPageSkinConfig.getHome().getBgUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getHome().getBgUrl());
                                }
                            }
                            if (mPageSkinConfig.getLive() != null) {
                                if (!TextUtils.isEmpty(mPageSkinConfig.getLive().getSelectedUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getLive().getSelectedUrl());
                                }
                                if (!TextUtils.isEmpty(mPageSkinConfig.getLive().getUnSelectedUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getLive().getUnSelectedUrl());
                                }
                                if (!TextUtils.isEmpty(mPageSkinConfig.getLive().getBgUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getLive().getBgUrl());
                                }
                            }
                            if (mPageSkinConfig.getMessage() != null) {
                                if (!TextUtils.isEmpty(mPageSkinConfig.getMessage().getSelectedUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getMessage().getSelectedUrl());
                                }
                                if (!TextUtils.isEmpty(mPageSkinConfig.getMessage().getUnSelectedUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getMessage().getUnSelectedUrl());
                                }
                                if (!TextUtils.isEmpty(mPageSkinConfig.getMessage().getBgUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getMessage().getBgUrl());
                                }
                            }
                            if (mPageSkinConfig.getMine() != null) {
                                if (!TextUtils.isEmpty(mPageSkinConfig.getMine().getSelectedUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getMine().getSelectedUrl());
                                }
                                if (!TextUtils.isEmpty(mPageSkinConfig.getMine().getUnSelectedUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getMine().getUnSelectedUrl());
                                }
                                if (!TextUtils.isEmpty(mPageSkinConfig.getMine().getBgUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getMine().getBgUrl());
                                }
                            }
                            if (mPageSkinConfig.getSquare() != null) {
                                if (!TextUtils.isEmpty(mPageSkinConfig.getSquare().getSelectedUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getSquare().getSelectedUrl());
                                }
                                if (!TextUtils.isEmpty(mPageSkinConfig.getSquare().getUnSelectedUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getSquare().getUnSelectedUrl());
                                }
                                if (!TextUtils.isEmpty(mPageSkinConfig.getSquare().getBgUrl())) {
                                    mBottomIconList.add(mPageSkinConfig.getSquare().getBgUrl());
                                }
                            }
                            if (!TextUtils.isEmpty(mPageSkinConfig.getBgUrl())) {
                                mBottomIconList.add(mPageSkinConfig.getBgUrl());
                            }
                            WebpDownLoader.getInstance().download(mBottomIconList);

                            // One module background URL is stored under all five tab background
                            // keys.
                            String moduleBgUrl = response.getData().getModuleBgUrl();
                            AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_HOME_BG, moduleBgUrl);
                            AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_LIVE_BG, moduleBgUrl);
                            AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_SQUARE_BG, moduleBgUrl);
                            AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_MESSAGE_BG, moduleBgUrl);
                            AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_MINE_BG, moduleBgUrl);
                        }
                    });
        }
    }

    /**
     * Writes -1 first so a value from an earlier launch is not used while the request is pending
     * or if it fails. The callback then overwrites it. The lambda returns null because the
     * callback comes from Kotlin and expects Unit.
     */
    private void getDefaultMainTab() {
        KV.setInt(AppConfigSharedPreferences.DEFAULT_MAIN_TAB, -1);
        MiscInfoKt.requestDefaultMainTab(this, obj -> {
            KV.setInt(AppConfigSharedPreferences.DEFAULT_MAIN_TAB, obj);
            return null;
        });
    }

    /**
     * Needs both success and non-null data. Then it saves the rank config, initialises statistics
     * and stores the H5 callback paths, in that order.
     */
    private void getInitConfig() {
        if (mMiscViewModel != null) {
            this.mMiscViewModel.getRankConfig().observe(this,
                    response -> {
                        RankConfigBean rankConfigBean = response.getData();
                        if (response.succeed() && rankConfigBean != null) {
                            rankConfigBean.save();
                            StatisticsTask.Companion.init();
                            WebErrorAgent.saveH5CallbackPath(rankConfigBean.getH5CallbackPaths());
                        }
                    });
        }
    }

    /**
     * Ticks every 50 ms against a maximum of 100. Progress is millisUntilFinished/50 + 1. A 5000
     * ms timer starts near 101 and falls to 1 at 49 ms left. A 4000 ms timer starts near 81, so
     * the indicator begins part-drained.
     */
    private void createTime(long time) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        commonProgress.setMaxProgress(100);

        mTimer = new CountDownTimer(time, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null checks cover ticks that arrive after the bound views are gone.
                if (commonProgress == null) {
                    return;
                }
                int progress = (int) (millisUntilFinished / 50) + 1;
                commonProgress.changeProgress(progress);
            }

            @Override
            public void onFinish() {
                if (commonProgress == null) {
                    return;
                }
                commonProgress.setVisibility(View.GONE);
                goActivity();
                mTimer.cancel();
            }
        }.start();
    }

    /**
     * The red-pack code is sent, or "" when empty. On failure a toast appears only if a user is
     * cached locally; the session is logged out and the login screen opens. On success
     * MainActivity opens. The LinkUrl extra is added only after a content tap with a non-empty
     * link. In both cases popoUrl is forwarded and the splash finishes, so it leaves the back
     * stack.
     */
    private void goActivity() {
        mLoginViewModel.checkLogin(TextUtils.isEmpty(inviteRedpackCode) ? "" : inviteRedpackCode).observe(this,
                response -> {
                    Intent intent;
                    if (!response.succeed()) {
                        if (UserManager.getInstance().getUser() != null) {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                        this.mLoginViewModel.logout();
                        intent = LoginActivity.newIntent(this);
                    } else {
                        // Clears the link stored by the click handler, because the link now
                        // travels as the LinkUrl extra.
                        AppConfigSharedPreferences.setAppInfoString(this, "SplashLinkUrl", "");
                        intent = new Intent(this, MainActivity.class);
                        if (!goLinkUrl) {
                        } else if (!TextUtils.isEmpty(linkUrl)) {
                            intent.putExtra("LinkUrl", TextUtils.isEmpty(linkUrl) ? "" : linkUrl);
                        }
                        new DigitalUnionTask().run();
                    }
                    if (!TextUtils.isEmpty(popoUrl)) {
                        intent.putExtra("popoUrl", popoUrl);
                    }
                    this.startActivity(intent);
                    finish();
                });
    }

    /**
     * Activity card. Each of the four images loads from its URL with a bundled placeholder, or
     * uses the bundled drawable when the URL is empty. The content text is parsed as HTML, and a
     * 5000 ms timer ends the screen.
     */
    private void setAxtivityBg(LaunchPageInfo launchPageInfo) {
        if (rlyStartUpActivityView != null) {
            rlyStartUpActivityView.setVisibility(View.VISIBLE);
        }
        if (hclBg != null) {
            hclBg.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(launchPageInfo.getCoverUrl())) {
            ivActivityHeadBg.setImageResource(R.drawable.start_up_activity_head);
        } else {
            GlideUtils.loadWithPlaceholder(FloatingApplication.getInstance(), launchPageInfo.getCoverUrl(), ivActivityHeadBg, R.drawable.start_up_activity_head);
        }
        if (TextUtils.isEmpty(launchPageInfo.getRichTextUrl())) {
            ivActivityContentBg.setImageResource(R.drawable.start_up_activity_content_bg);
        } else {
            GlideUtils.loadWithPlaceholder(FloatingApplication.getInstance(), launchPageInfo.getRichTextUrl(), ivActivityContentBg, R.drawable.start_up_activity_content_bg);

        }
        if (TextUtils.isEmpty(launchPageInfo.getBackgroundUrl())) {
            ivActivityBg.setImageResource(R.drawable.start_up_activity_bg);
        } else {
            GlideUtils.loadWithPlaceholder(FloatingApplication.getInstance(), launchPageInfo.getBackgroundUrl(), ivActivityBg, R.drawable.start_up_activity_bg);
        }
        if (TextUtils.isEmpty(launchPageInfo.getImgUrl())) {
            ivActivityHead.setImageResource(R.mipmap.default_head_photo);
        } else {
            GlideUtils.loadPlainImage(FloatingApplication.getInstance(), launchPageInfo.getImgUrl(), ivActivityHead);
        }
        tvActivityContent.setText(Html.fromHtml(launchPageInfo.getContentText()));
        commonProgress.show(R.drawable.bg_black_50_cr, getResources().getColor(R.color.white));
        createTime(5000);
    }

    /**
     * Second chance after declining. Accepting continues like the first dialog. Declining finishes
     * the activity without storing SHOW_AGREEMENT as false, so the agreement appears again next
     * launch.
     */
    private void showExtAgreementDialog() {
        agreementExtDialog = new AgreementExtDialog(this,
                v -> {
                    agreementExtDialog.dismiss();
                    grantSuccess(true);
                }, v -> {
            agreementExtDialog.dismiss();
            finish();
        });
        agreementExtDialog.showDialogComm();
    }


    private String getRealCer() {
        return realCer;
    }

    @OnClick({R.id.rly_start_up_activity_view,
            R.id.rly_anchor, R.id.common_progress,
            R.id.rly_recommend})
    public void onViewClicked(View view) {
        // A content tap sets goLinkUrl and, the first time only, stores the link, navigates and
        // logs a banner event (type 3) or an anchor-recommendation event (types 1 and 2). The skip
        // control cancels the timer so it cannot navigate again, and it does nothing after a
        // content tap.
        switch (view.getId()) {
            case R.id.rly_start_up_activity_view:
            case R.id.rly_anchor:
            case R.id.rly_recommend:
                goLinkUrl = true;
                if (!isClick) {
                    isClick = true;
                    AppConfigSharedPreferences.setAppInfoString(this, "SplashLinkUrl", linkUrl);
                    goActivity();
                    if (showType == 3) {
                        MobAgent.pushClickStartupBanner(this);
                    } else if (showType == 1 || showType == 2) {
                        MobAgent.pushClickStartupAnchorRecommendation(this);
                    }
                }
                break;
            case R.id.common_progress:
                if (!isClick) {
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    goActivity();
                }
                break;
        }
    }

    /**
     * Stops the progress timer and the Rx countdown, so neither calls goActivity after the screen
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Downloads to a "temp_" name and renames it to the store path only on completion.
     * urlStoreExists therefore sees only finished files, and a cancelled or failed download leaves
     * the next launch streaming again. If getUrlName gives "x.mp4", the file is saved as
     * temp_x.mp4 and then renamed to x.mp4.
     */
    private void downloadVideo(final String url) {
        String path = ResourceLoader.getDownloadPath();
        final String name = "temp_" + DownloadExtKt.getUrlName(url);
        final String storePath = getUrlStorePath(url);
        DownloadExtKt.download(SplashActivity.this, url, name, path, new OnDownloadListener() {
            @Override
            public void canceled(@NonNull DownloadTask task) {
                super.canceled(task);
                LogUtil.log("SplashActivity_Download", "下载取消");
            }

            @Override
            public void completed(@NonNull DownloadTask task) {
                super.completed(task);
                LogUtil.log("SplashActivity_Download", "下载完成：" + task.getFile().getAbsolutePath() + "    是否存在：" + task.getFile().exists());
                if (task.getFile().exists()) {
                    ResourceLoader.renameFile(task.getFile().getAbsolutePath(), storePath);
                }
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                super.connected(task, blockCount, currentOffset, totalLength);
            }

            @Override
            public void error(@NonNull DownloadTask task, @NonNull Exception e) {
                super.error(task, e);
                LogUtil.log("SplashActivity_Download", "下载失败");
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                super.progress(task, currentOffset, totalLength);
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull com.liulishuo.okdownload.core.cause.ResumeFailedCause rce) {
                super.retry(task, rce);
            }

            @Override
            public void started(@NonNull DownloadTask task) {
                super.started(task);
                LogUtil.log("SplashActivity_Download", "开始下载");
            }

            @Override
            public void warn(@NonNull DownloadTask task) {
                super.warn(task);
            }
        });
    }

    /**
     * Same path rule as downloadVideo, so it is true only for renamed, completed downloads.
     */
    private boolean urlStoreExists(String url) {
        String path = getUrlStorePath(url);
        File file = new File(path);
        return file.exists();
    }

    /**
     * The download directory and the URL-derived name are joined with no separator added here.
     */
    private String getUrlStorePath(String url) {
        return ResourceLoader.getDownloadPath() + DownloadExtKt.getUrlName(url);
    }

    /**
     * Emits once after duration seconds, timed on the io scheduler and delivered on the main
     * thread, then navigates. A playDuration of 3 moves on after about 3 s, and 0 moves on almost
     * at once.
     */
    private void startCountDown(int duration) {
        disposable = io.reactivex.Flowable.timer(duration, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    goActivity();
                });
    }
}
