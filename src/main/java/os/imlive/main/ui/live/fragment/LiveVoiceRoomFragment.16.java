package os.imlive.main.ui.live.fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.im.topic.live.RoomVoiceHeartbeatTopic;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.DatingInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.live.dialog.BlindDateRelationDialog;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

import app.util.LogUtil;
import app.util.ToastUtils;

/**
 * Voice-room screen that owns the gift dialog, the gift animations, the banner views and the
 * chained WebView preloading. Most fields are public and are read and written outside this class.
 */
public class LiveVoiceRoomFragment extends BaseFragment {

    public AppCompatActivity mHost;
    public boolean isShowBanner;
    public boolean isNewUser;
    public boolean isNewUserHint;
    public boolean isBlack = false;
    /*是否是主播*/
    public boolean isAnchor;
    @BindView(R.id.liveBanner)
    public LiveBanner liveBanner;
    @BindView(R.id.liveBannerWebView)
    public LiveBannerWebView liveBannerWebView;
    public int mScreenHeight;
    public int height1;
    public int height2;
    public int sendGiftDialogHeight;
    public boolean mShowGiftEffect;//是否播放礼物效果
    public boolean mBannerEmpty;
    public boolean mBannerWebViewEmpty;

    public RoomGiftAnimationOperation giftAnimationOperation;
    public RelativeLayout.LayoutParams giftAnimationItemView1LP;
    public RelativeLayout.LayoutParams giftAnimationItemView2LP;
    public LiveViewModel mLiveViewModel;
    /**
     * -1 means there is no pending guide gift code. See onDialogShow and the mic check in
     * showGiftDialog.
     */
    public long giftCodeGuideSendGift;
    public RoomSendGiftDialog sendGiftDialog;

    /**
     * Does nothing but toast while the room id is still 0. The dialog is built once and reused, so
     * setSignGid and the listeners apply only on the first call.
     */
    public void showGiftDialog(UserBase anchor, boolean isLucky, int showMask, long gid, int from, long giftId, boolean hasGiftGuide) {
        if (getUnRoomId() == 0) {
            ExtKt.toast("房间数据加载中");
            return;
        }
        MobAgent.pushOpenRoomGift(mHost);
        if (sendGiftDialog == null) {
            sendGiftDialog = new RoomSendGiftDialog(mHost, true, UserManager.getInstance().getMyUid(), getUnRoomId(), 1, true, isNewUserHint, isBlack);
            sendGiftDialog.setSignGid(giftId);
            sendGiftDialog.setLiveSendGiftSuccessToListener(new RoomSendGiftDialog.LiveSendGiftSuccessToListener() {
                @Override
                public void activityGiftSendSuccess(RoomGiftSend roomGiftSend) {
                    sendActivityGiftSuccess(roomGiftSend);
                }

                @Override
                public void luckGiftSuccess(RoomGiftSend result) {
                    if (result == null) {
                        return;
                    }
                    List<RoomGift> payloadList = result.getPayloadList();
                    // With no payload list, the single payload is used instead. List entries
                    // without a gift are skipped.
                    if (payloadList == null || payloadList.size() <= 0) {
                        if (result.getPayload() != null && result.getPayload().getGift() != null) {
                            showSuperRedDialog(result.getPayload().getGift().getLuckGoldNum());
                            startSVGAAnimation();
                        }

                    } else {
                        for (RoomGift payload : payloadList) {
                            //礼物不存在
                            if (payload == null || payload.getGift() == null) {
                            } else {
                                showSuperRedDialog(payload.getGift().getLuckGoldNum());
                                startSVGAAnimation();
                            }
                        }
                    }
                }

                @Override
                public void sendSuccess(RoomGiftSend result) {
                    if (result == null) {
                        return;
                    }
                    List<RoomGift> payloadList = result.getPayloadList();
                    // With no payload list, the single payload is used. Each gift is animated and
                    // also added to the room display.
                    if (payloadList == null || payloadList.size() <= 0) {
                        if (result.getPayload() != null) {
                            onReceiveGiftRoom(result.getPayload());
                            //自己送的礼物加入房间展示
                            addSelfGiftRoom(result.getPayload());
                        }
                    } else {
                        for (RoomGift payload : payloadList) {
                            onReceiveGiftRoom(payload);
                            //自己送的礼物加入房间展示
                            addSelfGiftRoom(payload);
                        }
                    }
                }

                @Override
                public void openingGuard() {
                    showOpeningGuardDialog();
                }

                @Override
                public void openTrueLove() {
                    getTrueLoveUrl(0);
                }
            });
            sendGiftDialog.setSendProgressListener(new RoomSendGiftDialog.SendProgressListener() {
                @Override
                public void show(boolean isShow) {
                    if (sendGiftProgress == null) {
                        return;
                    }
                    // While a send is in progress the progress view takes the place of both
                    // banners.
                    if (isShow) {
                        sendGiftProgress.setVisibility(View.VISIBLE);
                        liveBanner.setVisibility(View.GONE);
                        liveBannerWebView.setVisibility(View.GONE);
                        if (sendGiftDialog != null) {
                            sendGiftProgress.show(sendGiftDialog.currentGift, sendGiftDialog.account, sendGiftDialog.giftNumIndex);
                        }
                    } else {
                        // Banners come back only when enabled, when the room mode is not a relaxed
                        // game, and when each banner has content of its own.
                        if (isShowBanner) {
                            if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()) {
                                if (!mBannerEmpty) {
                                    liveBanner.setVisibility(View.VISIBLE);
                                }
                                if (!mBannerWebViewEmpty) {
                                    liveBannerWebView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                        }
                        sendGiftProgress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onProgress(int max, int progress) {
                    if (sendGiftProgress == null) {
                        return;
                    }
                    sendGiftProgress.setMaxProgress(max);
                    sendGiftProgress.changeProgress(progress);
                }

                @Override
                public void accountChange(Account account) {
                    if (sendGiftProgress == null) {
                        return;
                    }
                    sendGiftProgress.changeAccount(account);
                }
            });
            sendGiftDialog.setSendGiftDialogCallBack(new SendGiftDialogCallBack() {
                @Override
                public void onDialogShow(boolean isShow) {
                    setGiftLayoutParams(isShow);
                    if (!isShow) {
                        // Closing the dialog resets the guide gift code, so a later call with
                        // showMask -1 shows the "no gift" toast.
                        giftCodeGuideSendGift = -1;
                    }
                }

                @Override
                public void onHeightChanged(int currentHeight) {
                    // Non-positive heights are ignored. A new height is applied at once only while
                    // the dialog is visible.
                    if (currentHeight > 0) {
                        sendGiftDialogHeight = currentHeight;
                        if (sendGiftDialog != null && sendGiftDialog.isShowing()) {
                            setGiftLayoutParams(true);
                        }
                    }
                }
            });
        }

        // Opening the dialog resets the progress view and banners in the same way as the end of a
        // send.
        sendGiftProgress.setVisibility(View.GONE);
        if (isShowBanner) {
            if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame()) {
                if (!mBannerEmpty) {
                    liveBanner.setVisibility(View.VISIBLE);
                }
                if (!mBannerWebViewEmpty) {
                    liveBannerWebView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
        }

        User user = UserManager.getInstance().getUser();
        //发送礼物赋值
        sendGiftDialog.isOwner(gid, (isOnWheat) -> {

            if (isOnWheat) {
                if (sendGiftDialog != null) {
                    sendGiftDialog.judgeShow(from, anchor, getLiveId(), isLucky, 3, gid, hasGiftGuide);
                }
            } else {
                if (showMask == -1 && giftCodeGuideSendGift == -1) {
                    ToastUtils.showLongToast("您暂无该礼物，请参与相关活动获得");
                } else {
                    if (sendGiftDialog != null) {
                        sendGiftDialog.judgeShow(from, anchor, getLiveId(), isLucky, showMask, gid, hasGiftGuide);
                    }
                }
            }

            // The callback must return a value, and null is returned because the result is not
            // used.
            return null;
        });


        LiveData liveData = mLiveViewModel.interaction("GIFT");
        if (liveData != null) {
            liveData.observe(mHost, (Observer<BaseResponse>) listBaseResponse -> {

            });
        }

        PayloadWrapper message = new PayloadWrapper();
        message.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
        message.setLiveUid(getAnchorUid());
        String json = GsonTools.toJson(message);
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), json);

        // Both new-user flags are cleared after the first opening.
        isNewUserHint = isNewUser = false;

    }

    @BindView(R.id.sendGiftProgress)
    public SendGiftProgressView sendGiftProgress;

    @BindView(R.id.webpView)
    public RoomWebpAnimationView webpView;
    public int mVoiceHeartbeatCounts;

    private void showVoicePop(boolean share, int giftNum, View btnStatic) {
        // Only anchors see this pop, and only for a share with a real gift count.
        if (!isAnchor) {
            return;
        }
        if (share && giftNum != -1) {
            int gap = DensityUtil.dp2px2(95);
            // If dp2px2(95) is 285, gap / 2 is 142 after integer division. On a 1080 px screen
            // this gives 938 - getWidth(giftNum).
            int marginRight = DensityUtil.getScreenWidth() - gap / 2 - getWidth(giftNum);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) btnStatic.getLayoutParams();
            // The computed value is applied as the left margin, with 53dp at the bottom.
            layoutParams.setMargins(marginRight, 0, 0, DensityUtil.dp2px2(53));
            btnStatic.setLayoutParams(layoutParams);
            btnStatic.setVisibility(View.VISIBLE);
            createPopTimerTime(btnStatic, 5000);
        }
    }

    /**
     * Arguments are stored under "anchor" and "function". The other factory uses "position" and
     * "anchorList" instead, so readers must handle both sets of keys.
     */
    public static LiveVoiceRoomFragment newInstance(Anchor anchor, int function) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        args.putInt("function", function);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static LiveVoiceRoomFragment newInstance(Anchor anchor, ArrayList<Anchor> anchorList, int position) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        args.putInt("position", position);
        args.putParcelableArrayList("anchorList", anchorList);
        LiveVoiceRoomFragment fragment = new LiveVoiceRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showRelationSelectDialog(DatingInfo datingInfo) {
        // Only step 2 of a date opens the dialog. A missing side counts as uid 0.
        if (datingInfo != null && datingInfo.getDatingStep() == 2) {
            //不是当前匹配的用户不让修改标签
            UserBase leftUser = datingInfo.getLeftUser();
            UserBase rightUser = datingInfo.getRightUser();
            long left = leftUser != null ? leftUser.getUid() : 0;
            long right = rightUser != null ? rightUser.getUid() : 0;
            if (getMyUid() == left || getMyUid() == right) {
                BlindDateRelationDialog.Companion.newInstance().show(mHost.getSupportFragmentManager(), "BlindDateRelationDialog");
            }

        }
    }

    /**
     * The gift and its getGift() must not be null. The webp effect plays only when a URL is
     * present and effects are enabled.
     */
    private void onReceiveGiftRoom(RoomGift gift) {
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(gift);
        }
        if (!TextUtils.isEmpty(gift.getGift().getWebpUrl()) && mShowGiftEffect) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    /**
     * Start of preloading, used only to log how long the whole chain took.
     */
    public long startTime;

    public void preloadUrl(final String url) {
        final RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        // The pool may hand back no view, and then nothing is preloaded and the chain stops here.
        if (webView == null) {
            return;
        }
        config(webView.getSettings());
        webView.loadUrl(WebExtKt.appendRoomInfo(mHost, url));
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(
            new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The stop flag is checked on every progress callback, so a page that is still
                    // loading is halted at its next progress update.
                    if (isPreloadStop) {
                        webView.stopLoading();
                        return;
                    }
                    // once a queued page has fully loaded, return the view to the pool and load the next one
                    if (newProgress == 100
                        && view != null
                        && !TextUtils.isEmpty(view.getUrl())) {
                        // Only the part before the first "?" is matched, so "page?a=1" clears the
                        // entry "page". Set.remove returns false on any later 100% callback, so
                        // each URL is recycled and chained only once.
                        if (usedUrl.remove(view.getUrl().split("\\?")[0])) {
                            WebViewPools.getInstance().recycle(webView, url);
                            // Preloading runs one page at a time. The next load starts only after
                            // the previous page has finished, and the chain ends when getUrl
                            // returns null.
                            final String nextUrl = LiveVoiceRoomFragment.this.getUrl();
                            if (nextUrl != null) {
                                preloadUrl(nextUrl);
                            } else {
                                LogUtil.logError(
                                    "preload--- time = "
                                        + (System.currentTimeMillis() - startTime));
                                // This is set only when the chain runs out of URLs, never when it
                                // is stopped through isPreloadStop.
                                isPreloadFinish = true;
                            }
                        }
                    }
                }
            });
    }

    public boolean isPreloadFinish;
    public boolean isPreloadStop;
    public Set<String> usedUrl;

    public void setGiftLayoutParams(boolean isShow) {
        // Example: screen 2000 px, dialog 800 px, density 3. height1 = 2000 - 800 - 429 = 771 and
        // height2 = 2000 - 800 - 297 = 903, so the second item sits 44dp below the first.
        if (isShow && sendGiftDialogHeight > 0) {
            height1 = mScreenHeight - sendGiftDialogHeight - DensityUtil.dp2px(143);
            height2 = mScreenHeight - sendGiftDialogHeight - DensityUtil.dp2px(99);

            if (giftAnimationItemView1LP != null) {
                giftAnimationItemView1LP.setMargins(0, height1, 0, 0);
            }
            if (giftAnimationItemView2LP != null) {
                giftAnimationItemView2LP.setMargins(0, height2, 0, 0);
            }
        } else {
            setGiftLayoutParams();
        }
    }

    public void voiceHeartbeat() {
        Log.e("stepTag", "voiceHeartbeat");
        // When the limit check reports true, no heartbeat is sent and the count is left unchanged.
        if (voiceHeartbeatLimit()) return;

        Topic topic = new RoomVoiceHeartbeatTopic(getUnRoomId(), getMyUid());
        // The topic's own literal is sent as the payload.
        IMClient.send(topic, topic.getLiteral());

        // The count grows only for non-anchor listeners.
        if (!isAnchor) {
            mVoiceHeartbeatCounts++;
        }
    }


}
