package os.imlive.main.ui.live.fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import app.util.LogUtil;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.im.topic.ulive.ULiveVoiceHeartbeatTopic;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.dialog.UnionProfileDialog;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UserViewModel;

public class LiveUnionFragment extends BaseFragment {
    public Anchor mAnchor;
    public FragmentActivity mHost;
    public LiveViewModel mLiveViewModel;
    public UserViewModel mUserViewModel;

    public long startTime;
    public String chatContent = "";
    public String atContent = "";
    public long atUid;
    @BindView
    public UnionWebpAnimationView webpView;
    @BindView
    public UnionGiftAnimationItemView giftAnimationItemView1;
    @BindView
    public UnionGiftAnimationItemView giftAnimationItemView2;
    public UnionGiftAnimationOperation giftAnimationOperation;
    public boolean mShowGiftEffect;
    public int mVoiceHeartbeatCounts;
    public boolean isAnchor;
    public int landscape = 0;

    public static LiveUnionFragment newInstance(Anchor anchor, ArrayList<AnchorSlide> list, int pos) {
        LiveUnionFragment fragment = new LiveUnionFragment();
        Bundle args = new Bundle();
        // These argument keys must match whatever reads them back from the arguments Bundle.
        args.putParcelable("anchor", anchor);
        args.putInt("position", pos);
        args.putParcelableArrayList("anchorList", list);
        fragment.setArguments(args);
        return fragment;
    }

    public static LiveUnionFragment newInstance() {
        return new LiveUnionFragment();
    }

    private void showVoicePop(boolean visibility, int pos, View popMenu) {
        if (!isAnchor) return;
        if (visibility && pos != -1) {
            int popMenuWidth = DensityUtil.dp2px2(95);
            // Only shown for the anchor and a real position; -1 means no target. Passing false
            // does not hide the menu here; the 5000 ms timer is what closes it.
            int leftMargin = DensityUtil.getScreenWidth() - popMenuWidth / 2 - getWidth(pos);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popMenu.getLayoutParams();
            layoutParams.setMargins(leftMargin, 0, 0, DensityUtil.dp2px2(53));
            popMenu.setLayoutParams(layoutParams);
            popMenu.setVisibility(View.VISIBLE);
            createPopTimerTime(popMenu, 5 * 1000);
        }
    }

    public void showProfileDialog(long anchorUid, boolean hideUser, String head, String name, boolean fromRight) {
        ModuleAnchorInfo anchorInfo = new ModuleAnchorInfo();
        anchorInfo.setUnModuleId(getLiveId());
        anchorInfo.setAnchorUuid(anchorUid);
        anchorInfo.setHideUser(hideUser);
        anchorInfo.setHead(head);
        anchorInfo.setName(name);
        anchorInfo.setModule(RoomModule.ULIVE.name());
        anchorInfo.setFromRight(fromRight);
        anchorInfo.setClickAnchor(false);
        ModuleExtKt.showUserInfoDialog(mHost, anchorInfo);
    }

    private void showProfileDialog(long unModuleId, boolean clickAnchor, long followUserId) {
        ModuleAnchorInfo anchorInfo = new ModuleAnchorInfo();
        anchorInfo.setUnModuleId(unModuleId);
        anchorInfo.setAnchorUuid(followUserId);
        anchorInfo.setModule(RoomModule.ULIVE.name());
        anchorInfo.setClickAnchor(clickAnchor);
        ModuleExtKt.showUserInfoDialog(mHost, anchorInfo);
    }

    public void showProfileDialog(boolean clickHeader, ModuleAnchorInfo anchorInfo) {
        if (anchorInfo == null) return;
        // Opened from the right side in a ULIVE room, the dialog targets the currently selected
        // room; a target id of 0 or less keeps the caller's module id.
        if (anchorInfo.getFromRight()) {
            if (RoomModule.ULIVE.name().equals(anchorInfo.getModule())) {
                long targetLiveId = LiveUnionManager.Companion.getInstance().getTargetUnLiveId();
                if (targetLiveId > 0) {
                    anchorInfo.setUnModuleId(targetLiveId);
                }
            }
        }
        UnionProfileDialog dialog = UnionProfileDialog.newInstance(anchorInfo, isAnchor, clickHeader);
        // The dialog is shown before user info arrives and is filled in only when the fetch
        // succeeds with data; the observer is tied to this fragment's lifecycle.
        mUserViewModel.fetchUserInfo(anchorInfo.getAnchorUuid()).observe(this, web -> {
            if (web.succeed()) {
                UserInfo userInfo = web.getData();
                if (userInfo != null) dialog.setUserInfo(userInfo);
            }
        });
        dialog.setProfileOperationClickListener(new UnionProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long followUserId, boolean follow) {
                MobAgent.pushClickRoomFollow(mHost);
                //更新关注状态
                if (mAnchor != null && mAnchor.getUserBase().getUid() == anchorInfo.getAnchorUuid()) {
                    if(mAnchor.getRelation() != null){
                        mAnchor.getRelation().setFollow(follow);
                    }
                    mLiveViewModel.setAnchorLiveData(mAnchor);
                }
            }

            @Override
            public void addContact(String chatContent, long followUserId) {
                dialog.dismissAllowingStateLoss();
                // Both the chat text and the @ text get the same content, and atUid marks the
                // mentioned user before the message dialog opens.
                LiveUnionFragment.this.chatContent = chatContent;
                LiveUnionFragment.this.atContent = chatContent;
                LiveUnionFragment.this.atUid = followUserId;
                showLiveMsgDialog();
            }
            @Override
            public void sendGift(UserBase userBase) {
                dialog.dismissAllowingStateLoss();
                sendGiftToUser(userBase); //送礼物
            }

            @Override
            public void onMemberManageClick() {
                showMemberManageDialog(); //房管会员管理弹框
            }

            @Override
            public void openGuard() {
                showGuardListDialog(); //守护弹框
                MobAgent.pushClickProfileGuardEntrance(mHost);
            }

            @Override
            public void openTrueLoveGroup() { //真爱团
                getTrueLoveUrl();
            }
        });
        dialog.show(getChildFragmentManager(), "profileDialog");

        // 查看主播资料时上报互动
        if(anchorInfo.getAnchorUuid() == getAnchorUid()){
            LiveData liveData = mLiveViewModel.interaction("PROFILE", anchorInfo.getAnchorUuid());
            if(liveData != null){
                // The response is ignored; the empty observer only makes the LiveData active.
                liveData.observe(mHost, (Observer<BaseResponse>) response -> {});
            }
        }
    }

    private void onReceiveGift(UnionGift gift) {
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(gift);
        }
        // The combo animation plays for every gift; the full-screen webp plays only with a
        // non-empty URL and gift effects enabled.
        if (!TextUtils.isEmpty(gift.getWebpUrl()) && mShowGiftEffect) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    public ConstraintLayout.LayoutParams giftAnimationItemView1LP, giftAnimationItemView2LP;
    public int sendGiftDialogOutHeight; //送礼物dialog变化时候的高度
    public int viewRTCPlaceY, viewRTCPlaceHeight; //视频底部位置

    private void setGiftLayoutParams(boolean upInCrease) {
        if (giftAnimationItemView1 != null && giftAnimationItemView2 != null
                && giftAnimationItemView1LP != null && giftAnimationItemView2LP != null) {
            // Visible space above the gift dialog, e.g. video bottom at Y 100 plus height 600 with
            // a 400 px dialog leaves 300 px.
            int newVideoHeight = viewRTCPlaceHeight + viewRTCPlaceY - sendGiftDialogOutHeight;
            // Gift items are lifted above the dialog only in portrait and only when some video
            // area is left; otherwise the default margins apply.
            if (upInCrease && landscape == 0 && newVideoHeight > 0) {
                int marginB = newVideoHeight - DensityUtil.dp2px(22);
                // Item 1 always sits 43dp above item 2, matching the default layout.
                giftAnimationItemView1LP.bottomMargin = marginB + DensityUtil.dp2px(43) + getGiftLayoutParamsModeDValue();
                giftAnimationItemView2LP.bottomMargin = marginB + getGiftLayoutParamsModeDValue();
            } else {
                setGiftLayoutParams();
            }
        }
    }

    private void setGiftLayoutParams() {
        if (giftAnimationItemView1 != null && giftAnimationItemView2 != null
                && giftAnimationItemView1LP != null && giftAnimationItemView2LP != null) {
            giftAnimationItemView1LP.bottomMargin = DensityUtil.dp2px(43) + getGiftLayoutParamsModeDValue();
            giftAnimationItemView2LP.bottomMargin = getGiftLayoutParamsModeDValue();
        }
    }

    public Set<String> usedUrl;
    public boolean isPreloadFinish, isPreloadStop;

    public void preloadUrl(final String url) {
        final RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        config(settings);

        webView.loadUrl(WebExtKt.appendRoomInfo(mHost,url));
        webView.setWebViewClient(new WebViewClient() {
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Setting isPreloadStop does not cancel at once; loading stops at the next
                // progress callback.
                if (isPreloadStop) {
                    webView.stopLoading();
                } else if (newProgress == 100) {
                    if (view != null && !TextUtils.isEmpty(view.getUrl())) {
                        // 页面加载完成后回收并预加载下一个地址
                        if (usedUrl.remove(view.getUrl().split("\\?")[0])) {
                            WebViewPools.getInstance().recycle(webView, url);
                            final String newUrl = getUrl();
                            if (newUrl != null) {
                                // Preloading is sequential: the next address starts only after
                                // this page finishes and its WebView is back in the pool.
                                preloadUrl(newUrl);
                            } else {
                                LogUtil.logError("preload--- time = " + (System.currentTimeMillis() - startTime));
                                // A null from getUrl() ends the chain, and this flag is the only
                                // completion signal.
                                isPreloadFinish = true;
                            }
                        }
                    }
                }
            }
        });
    }

    private void showBeautySettingDialog() {


    }

    private void setBackgroundUrl(String backgroundUrl, List<String> backgroundUrls) {

    }

    private void getLiveCommendStatus() {

    }

    private void getEntrance() {

    }

    private void getWishEntrance() {

    }

    private void setLianMaiEntrance() {

    }

    private void getLiveCommendList() {
    }

    private void initPlumFlowerRank() {

    }

    private void initVSAnim() {

    }


    public void startNewLiveRoom(Anchor anchor) {
        LiveUnionActivity liveUnionActivity = (LiveUnionActivity) getActivity();
        if (liveUnionActivity != null) {
            // Unsubscribes while getLiveId() still refers to the old room, before reLoad switches
            // rooms. Nothing happens once the fragment is detached.
            TopicSubscriber.unsubULiveTopic(getLiveId());
            reLoad(anchor);
        }
    }

    public void voiceHeartbeat() {
        Log.e("stepTag", "voiceHeartbeat");
        if (!voiceHeartbeatLimit()) {
            ULiveVoiceHeartbeatTopic topic = new ULiveVoiceHeartbeatTopic(LiveUnionManager.Companion.getInstance().getLid(), getMyUid());
            IMClient.send(topic, topic.getLiteral());
            // Only heartbeats actually sent are counted, so the limit check sees real sends.
            mVoiceHeartbeatCounts++;
        }
    }
    @Override
    public int getLayoutID() {
        return os.imlive.main.R.layout.fragment_live_queue;
    }

    public interface OnLiveHandUpLianMaiListener {
        void onLiveHandUpLianMai();
    }

}
