package os.imlive.main.ui.live.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import io.agora.rtc2.IRtcEngineEventHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.WeekEntranceList;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.vm.MixFightVM;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.ColorUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.ImageGetterUtils;
import os.imlive.main.util.MobAgent;

public class LiveUnionFragment extends BaseFragment {

    @BindView(R.id.fl_parent)
    public FrameLayout mFlParent;
    @BindView(R.id.tv_close_font)
    public AppCompatTextView tvCloseFont;
    public boolean isAnchor = false;
    public boolean isNetControlOpen = false;

    public boolean mShowGiftEffect;
    public boolean isAnimation;
    /**
     * 萌颜特效
     */
    public String effectPath;
    public FragmentActivity mHost;

    public AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    public Map<Integer, RoundTextView> roundTextViews;
    public List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    public int showStatus;

    public CountDownTimer mCommonTimer;

    public MixFightVM mMixFightVM = null;

    public LiveHotKeyAdapter mLiveHotKeyAdapter;
    public List<String> mLiveQuickPhrases;

    @BindView(R.id.rv_hot_key)
    public RecyclerView rvHotKey;
    @BindView(R.id.cl_bottom_tab)
    public ConstraintLayout clBottomTab;
    @BindView(R.id.group_right_of_pub)
    public Group groupRightOfPub;
    @BindView(R.id.lly_say_hello)
    public LinearLayout llySayHello;

    public boolean mHideHotKeyInput = false;

    public Function1<CrossFightModule, Unit> crossFightModuleListener;
    //pk
    public boolean mPk = false;

    @BindView(R.id.rv_link_voice_target_manager)
    public RecyclerView rvLinkVoiceTargetManager;
    @BindView(R.id.rv_link_voice_self_pk)
    public RecyclerView rvLinkVoiceSelfPK;
    @BindView(R.id.rv_link_voice_target_pk)
    public RecyclerView rvLinkVoiceTargetPK;
    @BindView(R.id.rv_link_voice_self)
    public RecyclerView rvLinkVoiceSelf;
    public ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;
    public ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    public ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;
    public ULiveLinkVoiceAdapter linkVoiceTargetPKAdapter;
    public ULiveLinkVoiceAdapter linkVoiceSelfAdapter;
    public HashMap<Long, Integer> linkVoiceSpeakingMap;
    @BindView(R.id.tv_pop_voice)
    public AppCompatTextView mTvPopVoice;
    @BindView(R.id.svg_lian_mai)
    public SimpleDraweeView svLianMai;
    public boolean isShowVoice = false;//连麦按钮是否展示
    public VoiceEntrance voiceEntrance = null;
    public CommDialog commDialog;

    private void handleVoiceEntrance(VoiceEntrance newerEntrance, boolean isToLianmai) {
        // A null entrance or one with an empty title hides the prompt and clears its tag.
        // INVISIBLE keeps the prompt's layout space.
        if (newerEntrance == null || TextUtils.isEmpty(newerEntrance.getTitle())) {
            mTvPopVoice.setTag(null);
            mTvPopVoice.setVisibility(View.INVISIBLE);
            isShowVoice = false;
            return;
        }
        isShowVoice = true;
        // The tag always holds the latest shown entrance. A type that no case matches still leaves
        // the voice button marked as shown.
        mTvPopVoice.setTag(newerEntrance);
        switch (newerEntrance.getType()) {
            case 2:
            case 4:
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
            case 3:
                //有申请 也能继续
                updateVoiceUnreadStatus(true);
                // The applicant count is turned into a string to fill the format argument.
                mTvPopVoice.setText(String.format(mHost.getString(R.string.live_voice_apply_user), newerEntrance.getNum() + ""));
                showVoicePop(showVoicePop(), voicePopPosition(), mTvPopVoice);
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                if (isAnchor) {
                    if (voiceEntrance == null) {
                        if (isAnimation) {
                        }
                    } else {
                        if (voiceEntrance.getNum() > newerEntrance.getNum()) {
                            if (isAnimation) {
                            }
                        }
                    }
                    // Only the anchor keeps the last type 3 entrance, so the next count can be
                    // compared with it.
                    voiceEntrance = newerEntrance;
                }
                break;
            case 1:
                // Type 1 drops the stored entrance, so the next type 3 is treated as the first.
                if (voiceEntrance != null) {
                    voiceEntrance = null;
                }
                EventBus.getDefault().post(new LianMaiListRefreshEvent(false, true, true));
                break;
        }
    }

    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        // All five adapters must exist before any speaking state is applied, so that no list falls
        // out of step with the others.
        if (linkVoiceSelfManagerAdapter == null ||
                linkVoiceTargetManagerAdapter == null ||
                linkVoiceSelfAdapter == null ||
                linkVoiceSelfPKAdapter == null ||
                linkVoiceTargetPKAdapter == null) {
            return;
        }
        if (EmptyUtil.isNotEmpty(speakers)) {
            if (linkVoiceSpeakingMap == null) {
                linkVoiceSpeakingMap = new HashMap<>();
            }
            linkVoiceSpeakingMap.clear();
            for (int i = 0; i < speakers.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo = speakers.get(i);
                // Agora reports the local user with uid 0, so that entry is applied to this user's
                // own uid in every list and is kept out of the shared map.
                if (audioVolumeInfo.uid == 0) {
                    // A volume above 20 counts as speaking (1), otherwise 0; for example, volume
                    // 21 gives 1 and volume 20 gives 0.
                    linkVoiceSelfManagerAdapter.speakingChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                    linkVoiceTargetManagerAdapter.speakingChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                    linkVoiceSelfAdapter.speakingChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                    linkVoiceSelfPKAdapter.speakingChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                    linkVoiceTargetPKAdapter.speakingChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                } else {
                    // Remote uids are widened to long to match the map's key type. The map is
                    // cleared before each report, so it holds only the speakers in the latest
                    // report.
                    linkVoiceSpeakingMap.put((long) audioVolumeInfo.uid, audioVolumeInfo.volume > 20 ? 1 : 0);
                }
            }
            linkVoiceSelfManagerAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceTargetManagerAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceSelfAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceSelfPKAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceTargetPKAdapter.speakingChangeAll(linkVoiceSpeakingMap);
        } else {
            linkVoiceSelfManagerAdapter.unSpeakingAll();
            linkVoiceTargetManagerAdapter.unSpeakingAll();
            linkVoiceSelfAdapter.unSpeakingAll();
            linkVoiceSelfPKAdapter.unSpeakingAll();
            linkVoiceTargetPKAdapter.unSpeakingAll();
        }
    }

    private void initAnchorUserMoreWebLayout() {
        // Builds the anchor's tools panel for the union room, adds it full-size to the parent and
        // leaves it hidden until opened.
        mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, UrlConfig.getLiveToolsUnion(), 0, 0, getLiveId(), AnchorUserMoreWebLayout.Type.UNION, false, false, false);
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void beautyClick() {
                // The panel is hidden before the beauty dialog opens, so the two are not shown
                // together.
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showBeautySettingDialog();
            }

            @Override
            public void taskClick() {
                showLiveTaskDialog();
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList wishListSetList) {
                showAnchorWishListDialog(wishListSetList);
                MobAgent.pushClickRoomWishListSettingEntrance(mHost);
            }

            @Override
            public void cameraClick() {

            }

            @Override
            public void mirrorClick() {

            }


            @Override
            public void flashClick(boolean start) {

            }


            @Override
            public void faceEffectClick(@Nullable List<? extends FaceEffectListInfo.FaceEffectInfo> effectInfos) {
                showFaceEffectDialog((List) effectInfos);
            }

            @Override
            public void closeEffectClick() {
                // Acts only when an effect path is set. The path is cleared in all cases, but the
                // effect is closed only when the host is a LivePushActivity.
                if (!TextUtils.isEmpty(effectPath)) {
                    effectPath = "";
                    if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                        ((LivePushActivity) getActivity()).closeEffect();
                    }
                }
            }

            @Override
            public void netControlClick() {
                isNetControlOpen = !isNetControlOpen;
            }

            @Override
            public void mountClick(int type) {
                showCarSwitch(type);
            }

            @Override
            public void lianMaiClick() {
                linkVoiceClick();
            }

            @Override
            public void shareClick() {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
                showShareDialog();
            }


            @Override
            public void giftEffectClick(int type) {
                // The gift-effect flag follows the choice returned by the switch dialog.
                EffectExtKt.showGiftEffectSwitch(mHost, type, isShow -> {
                    mShowGiftEffect = isShow;
                    return null;
                });
            }

            @Override
            public void fontClick() {
                // Large-font mode hides the bottom tab and the right-side group and shows the
                // control that leaves this mode.
                groupRightOfPub.setVisibility(View.GONE);
                clBottomTab.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                setFontIsMax(true);
                MobAgent.pushRoomBigSubtitleOpen(mHost);
            }

            @Override
            public void liveFramesClick(@Nullable List<? extends CuteFaceResourceList> resourceList) {
                MobAgent.pushLiveSettingScreen(getContext());
                // Virtual backgrounds are refused while a PK is running.
                if (mPk) {
                    if (commDialog == null) {
                        commDialog = new CommDialog(getContext());
                    }
                    commDialog.showOneButtonDialog("PK中无法使用虚拟背景", getString(R.string.know), null, null);
                } else {
                    showLiveFramesDialog((List) resourceList);
                }
            }
        });

        FrameLayout.LayoutParams anchorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        anchorParams.gravity = Gravity.BOTTOM;
        mAnchorUserMoreWebLayout.setLayoutParams(anchorParams);
        mFlParent.addView(mAnchorUserMoreWebLayout);
        mAnchorUserMoreWebLayout.setVisibility(View.GONE);
    }

    /**
     * Resets showStatus to 0. When isZero is true, the view slides out to the left over 800 ms,
     * becomes INVISIBLE and is handed to showChangeBitrateView. Otherwise it slides in from its
     * own width to 0 and is made VISIBLE.
     */
    private void hideChangeBitrateView(View view, boolean isZero) {

        this.showStatus = 0;
        ObjectAnimator animator = null;

        if (isZero) {
            // Keyframe positions use the view's width at call time. A view that has not been laid
            // out has a width of 0.
            animator = ObjectAnimator.ofFloat(view, "translationX",
                    0, -DensityUtil.dp2px(100), -view.getWidth());
        } else {
            animator = ObjectAnimator.ofFloat(view, "translationX",
                    view.getWidth(), DensityUtil.dp2px(100), 0);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (isZero) {
                    view.setVisibility(View.INVISIBLE);
                    showChangeBitrateView(view, false);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    private void initCrossFightModuleListener() {
        crossFightModuleListener = crossFightModule -> {
            // The request is skipped once the fragment is detached or the host is gone.
            if (isDetached() || mHost == null || mHost.isDestroyed() || mHost.isFinishing()) {
                return null;
            }
            // The token is stored on the shared linker manager only when the request succeeds.
            mMixFightVM.getCrossFightToken(crossFightModule, exception -> {
                return null;
            }, token -> {
                LiveUnionLinkerManager.Companion.getInstance().setCrossFightToken(token);
                return null;
            });

            // Java lambdas for Kotlin Unit functions must return a value, so null is returned.
            return null;
        };
    }

    private void initLianMaiAnim() {
        svLianMai.setVisibility(View.VISIBLE);
        // Loads the animated image from the app assets, and auto-play starts it as soon as it
        // loads.
        Uri uri = Uri.parse("asset:///lian_mai.webp");
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri);
        builder.setAutoPlayAnimations(true);
        DraweeController controller = builder.build();
        svLianMai.setController(controller);
    }

    private void initLinkVoiceRV(ULiveLinkVoiceAdapter linkVoiceAdapter, RecyclerView recyclerView) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mHost);
        // RecyclerView does not override equals, so these checks compare identity. The manager
        // lists keep the default vertical layout.
        if (recyclerView.equals(rvLinkVoiceSelfPK)
                || recyclerView.equals(rvLinkVoiceTargetPK)
                || recyclerView.equals(rvLinkVoiceSelf)
        ) {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.addItemDecoration(new LinearItemDecoration(mHost, 0, DensityUtil.dp2px(8), getResources().getColor(R.color.transparent)));
            if (recyclerView.equals(rvLinkVoiceTargetPK)) {
                // The target PK row is reversed, so its items fill from the far end and mirror the
                // self PK row.
                layoutManager.setReverseLayout(true);
            }
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(linkVoiceAdapter);
        linkVoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            LinkVoiceWindow window = (LinkVoiceWindow) adapter.getData().get(position);
            // Clicks on windows with no user, meaning a uid of 0 or less, are ignored.
            if (window == null || window.getUid() <= 0) {
                return;
            }
            // Tapping one's own window opens the link dialog for the current union room, whichever
            // list was tapped.
            if (window.getUid() == UserManager.getInstance().getMyUid()) {
                showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), LiveUnionManager.Companion.getInstance().getLid());
            } else if (recyclerView.equals(rvLinkVoiceTargetManager) || recyclerView.equals(rvLinkVoiceTargetPK)) {
                // The cross-module user card is used only when the target module name is non-empty
                // and its id is positive. Otherwise the plain profile dialog opens.
                if (LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule() == null ||
                        TextUtils.isEmpty(LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule().getTargetModule()) ||
                        LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule().getTargetUnModuleId() <= 0) {
                    showProfileDialog(window.getUid(), window.getHideUser(), window.getAvatarUrl(), window.getNickname(), false);
                } else {
                    ModuleExtKt.showUserInfoDialog(mHost, new ModuleAnchorInfo(
                            LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule().getTargetModule(),
                            LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule().getTargetUnModuleId(),
                            window.getUid(),
                            window.getHideUser(),
                            window.getAvatarUrl(),
                            window.getNickname(),
                            true,
                            false));
                }
            } else {
                showProfileDialog(window.getUid(), window.getHideUser(), window.getAvatarUrl(), window.getNickname(), false);
            }

        });
    }

    private void initHotKeyAdapter() {
        // The list is created if missing, so the adapter is never given null.
        if (mLiveQuickPhrases == null) {
            mLiveQuickPhrases = new ArrayList<>();
        }
        mLiveHotKeyAdapter = new LiveHotKeyAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHotKey.setLayoutManager(linearLayoutManager);
        rvHotKey.addItemDecoration(new LinearItemDecoration(mHost, 0, DensityUtil.dp2px(8), Color.parseColor("#00000000")));
        rvHotKey.setAdapter(mLiveHotKeyAdapter);
        mLiveHotKeyAdapter.setList(mLiveQuickPhrases);
        mLiveHotKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Repeated quick taps are dropped, so a phrase is not sent twice.
            if (isFastClick()) {
                return;
            }
            sendLiveMsg(mLiveHotKeyAdapter.getItem(position));
            // After one phrase is sent, the row is hidden and the flag records that it was hidden.
            rvHotKey.setVisibility(View.GONE);
            mHideHotKeyInput = true;
        });
    }

    private void initIndicator(WeekEntranceList.WeekEntranceInfo item, RoundTextView roundTextView) {
        String alpha = ColorUtils.RGB2String(item.getAlpha());
        if (!TextUtils.isEmpty(item.getColor())) {
            // Every "#" is replaced with the alpha text. Color.parseColor throws
            // IllegalArgumentException if the result is not a valid color. An empty color leaves
            // the background unchanged.
            String colorString = item.getColor().replaceAll("#", alpha);//添加透明度进去
            int color = Color.parseColor(colorString);
            setBackgroungColor(color, color, color);
        }
        roundTextView.setTextSize(11);
        ImageGetterUtils.MyImageGetter imgGetter = ImageGetterUtils.getImageGetter(getActivity(), roundTextView);
        roundTextView.setText(Html.fromHtml(item.getContentText(), imgGetter, null));
        // Each image getter is kept in the list for as long as the list holds it.
        myImageGetterList.add(imgGetter);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtil.dp2px2(22));
        linearParams.gravity = Gravity.CENTER;
        roundTextView.setLayoutParams(linearParams);
        roundTextView.setSingleLine(true);
        roundTextView.setGravity(Gravity.START);
        roundTextView.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(4), 0);
        // The item is stored under the view's own id, and the click handler reads it back from
        // there.
        roundTextView.setTag(roundTextView.getId(), item);
        // The trailing arrow is added only when iconShow is 1.
        if (item.getIconShow() == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_white);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            roundTextView.setCompoundDrawables(null, null, drawable, null);
            roundTextView.setCompoundDrawablePadding(DensityUtil.dp2px(0));
        }

        roundTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag(v.getId()) != null) {
                    WeekEntranceList.WeekEntranceInfo item = (WeekEntranceList.WeekEntranceInfo) v.getTag(v.getId());
                    if (item != null) {
                        PageRouter.jump(getActivity(), item.getH5Url());
                        if (item.getType() == 1) {
                            MobAgent.pushClickRoomWeekStarEntrance(mHost);
                        }
                    }
                }
            }
        });
        // Views are keyed by item type, so a later item of the same type replaces the earlier
        // entry.
        roundTextViews.put(item.getType(), roundTextView);
    }

    private void hideCloseSayHelloView() {
        // The timer is cancelled first, so its ticks or finish cannot act while the view is
        // moving.
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        ObjectAnimator animator = null;
        // The greeting view slides from its own width back to 0 over 300 ms.
        animator = ObjectAnimator.ofFloat(llySayHello, "translationX",
                llySayHello.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    private void hideSayHelloView() {
        // The timer is cancelled first, so its ticks or finish cannot act while the view is
        // moving.
        if (mCommonTimer != null) {
            mCommonTimer.cancel();
        }
        ObjectAnimator animator = null;
        // The greeting view slides from its own width back to 0 over 800 ms.
        animator = ObjectAnimator.ofFloat(llySayHello, "translationX",
                llySayHello.getWidth(), DensityUtil.dp2px(100), 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

}
