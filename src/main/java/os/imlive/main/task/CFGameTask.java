/*
 * When the launch task runs, registers three callback sets with CFGameSDK: business queries about
 * the current voice room, RTC requests to publish the user's own voice or unmute and mute other
 * players, and game lifecycle events. The RTC and lifecycle callbacks share the relax-game user
 * map held by LiveVoiceManager, keyed by the numeric game uid and holding a RelaxGamePullModel
 * with a resolved uid and a pull flag. onGamePrepare adds entries with uid 0 and onCancelPrepare
 * removes them. A game state of 2 resolves every uid through getUidByShortId, and onGameOver
 * clears the map.
 */
package os.imlive.main.task;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.misalia.gamelibrary.CFGameSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import app.util.LogUtil;

import com.optimize.performance.launchstarter.task.Task;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ShortIdParam;
import os.imlive.main.data.http.service.UserService;
import os.imlive.main.data.model.RelaxGameModel;
import os.imlive.main.data.model.RelaxGamePullModel;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;

public final class CFGameTask extends Task {
    @Override
    public void run() {
        LogUtil.logInfoTagged("agoraCFGameSDK", "init: setBizCallback");
        CFGameSDK.setBizCallback(new CFGameSDK.ICFBizCallback() {
            @Nullable
            @Override
            public CFGameSDK.CFRect onWindowSafeArea() {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onWindowSafeArea cfRect");
                return null;
            }


            @Override
            public void onGamePageClose() {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onGamePageClose");
            }

            @NonNull
            @Override
            public String onGetCurrentRoomId() {
                // The return value is marked non-null, so a missing relax game model or room id is
                // reported as an empty string.
                RelaxGameModel relaxGameModel = LiveVoiceManager.Companion.getInstance().getRelaxGameModel();
                String currentRoomId = relaxGameModel != null ? relaxGameModel.getRoomId() : null;
                if (currentRoomId == null) {
                    currentRoomId = "";
                }
                LogUtil.logInfoTagged("agoraCFGameSDK", "onGetCurrentRoomId currentRoomId=" + currentRoomId);
                return currentRoomId;
            }

            @Override
            public boolean onIsRoomOwner() {
                RelaxGameModel relaxGameModel = LiveVoiceManager.Companion.getInstance().getRelaxGameModel();
                // With no relax game model, the user is reported as not the owner.
                boolean isRoomOwner = relaxGameModel != null ? relaxGameModel.getOwner() : false;
                LogUtil.logInfoTagged("agoraCFGameSDK", "onIsRoomOwner isRoomOwner=" + isRoomOwner);
                return isRoomOwner;
            }

            @Override
            public void onOpenChargePage() {
                // This and onOpenShopPage only log; no page is opened and goodsId is unused.
                LogUtil.logInfoTagged("agoraCFGameSDK", "onOpenChargePage");
            }

            @Override
            public void onOpenShopPage(@NonNull String goodsId) {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onOpenShopPage");
            }
        });

        LogUtil.logInfoTagged("agoraCFGameSDK", "init: setRTCCallback");
        CFGameSDK.setRTCCallback(new CFGameSDK.ICFRTCCallback() {
            @Override
            public boolean onCFGamePushSelfRTC(boolean push) {
                // Returns true at once, whatever happens in the UI-thread work. Nothing happens
                // unless LiveVoiceManager reports the user in a room. Pushing first asks for
                // RECORD_AUDIO, and only when it is granted sets the pushing flag and publishes
                // voice. Stopping leaves publishing as it is when the user state is 2 and the mike
                // state is 0; otherwise it clears the flag and stops publishing.
                ThreadUtils.runOnUiThread(() -> {
                    LogUtil.logInfoTagged("agoraCFGameSDK", "onCFGamePushSelfRTC push=" + push);
                    // A Ref holder is used because a value assigned inside the lambdas must live
                    // in an effectively final variable; success means the Agora call returned 0.
                    Ref.BooleanRef pushSuccess = new Ref.BooleanRef();

                    if (LiveVoiceManager.Companion.getInstance().getInRoom()) {
                        Activity currentActivity = FloatingApplication.getInstance().getActivity();
                        // If the foreground activity is missing or is not an AppCompatActivity, a
                        // push request does nothing, because the permission request needs an
                        // AppCompatActivity.
                        AppCompatActivity activity =
                                currentActivity instanceof AppCompatActivity ?
                                        (AppCompatActivity) currentActivity : null;
                        if (push) {
                            if (activity != null) {
                                PermissionExtKt.requestPermission(activity, new String[]{Manifest.permission.RECORD_AUDIO} , new Function1<Boolean, Unit>() {
                                    @Override
                                    public Unit invoke(Boolean aBoolean) {
                                        if (aBoolean) {
                                            LiveVoiceManager.Companion.getInstance().setRelaxGamePushing(true);
                                            pushSuccess.element = AgoraAgentDelegate.INSTANCE.publishVoiceUpdateOptions(true) == 0;
                                        }
                                        return Unit.INSTANCE;
                                    }
                                });
                            }
                        } else {
                            if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 2 &&
                                    LiveVoiceLinkerManager.Companion.getInstance().getCurrUserMikeState() == 0) {
                                pushSuccess.element = true;
                            } else {
                                LiveVoiceManager.Companion.getInstance().setRelaxGamePushing(false);
                                pushSuccess.element = AgoraAgentDelegate.INSTANCE.publishVoiceUpdateOptions(false) == 0;
                            }
                        }
                    }
                });
                return true;
            }

            @Override
            public boolean onCFGamePullOtherRTC(@NonNull String gameUid, boolean pull) {
                // Returns true at once; the work runs on the UI thread.
                ThreadUtils.runOnUiThread(() -> {
                    Ref.BooleanRef pullSuccess = new Ref.BooleanRef();
                    // Ignores ids that are empty or contain non-digits; a digit string too long
                    // for a long still makes parseLong throw.
                    if (!TextUtils.isEmpty(gameUid) && TextUtils.isDigitsOnly(gameUid)) {
                        LogUtil.logInfoTagged("agoraCFGameSDK", "onCFGamePullOtherRTC gameUid=" + gameUid + ", pull=" + pull);
                        long shortId = Long.parseLong(gameUid);

                        HashMap<Long, RelaxGamePullModel> relaxGameUserList = LiveVoiceManager.Companion.getInstance().getRelaxGameUserList();
                        // Fast path: when the map already holds a uid above 0 for this game id,
                        // the stream is toggled directly and the pull flag updated. For example,
                        // entry 123 with uid 456 and gameUid "123" calls pullRTC(456, pull) with
                        // no network request. Entries from onGamePrepare hold uid 0 and fall
                        // through to the lookup.
                        if (relaxGameUserList.containsKey(shortId) &&
                                (relaxGameUserList.get(shortId) != null ? relaxGameUserList.get(shortId).getUid(): 0) > 0) {
                            pullSuccess.element = pullRTC(relaxGameUserList.get(shortId) != null ? relaxGameUserList.get(shortId).getUid(): 0, pull);
                            if (relaxGameUserList.get(shortId) == null) {
                                return;
                            }
                            relaxGameUserList.get(shortId).setPull(pull);
                            return;
                        }
                        // Otherwise asks the server to map this single short id to a uid.
                        List<Long> params = new ArrayList<>();
                        params.add(Long.parseLong(gameUid));
                        ServiceFactory.create(UserService.class).getUidByShortId(
                                new BaseParam<ShortIdParam>(new ShortIdParam(params))
                        ).observeForever(listBaseResponse -> {
                            // Only a successful, non-empty answer acts. The first uid drives the
                            // stream. An existing entry only gets its pull flag, and its stored
                            // uid stays as it was. A missing entry is created with that uid.
                            if (listBaseResponse.succeed()) {
                                List<Long> uids = listBaseResponse.getData();
                                if (uids == null) {
                                    uids = new ArrayList<>();
                                }

                                LogUtil.logInfoTagged("agoraCFGameSDK", "onCFGamePullOtherRTC getUidByShortId " + uids.toString());
                                if (!uids.isEmpty()) {
                                    if (relaxGameUserList.containsKey(shortId)) {
                                        if (relaxGameUserList.get(shortId) != null) {
                                            relaxGameUserList.get(shortId).setPull(pull);
                                        }
                                    } else {
                                        relaxGameUserList.put(shortId, new RelaxGamePullModel(uids.get(0), pull));

                                    }

                                    pullSuccess.element = pullRTC(uids.get(0), pull);
                                }
                            }
                        });

                        // Set to true without waiting for the lookup above.
                        pullSuccess.element = true;
                    }
                });
                return true;
            }

            // 拉流时取消静音；停止拉流时，在麦且开麦的用户保持不变，其余静音
            private boolean pullRTC(long uid, boolean pull) {
                // A uid of 0 or below gives false with no Agora call. When stopping, a user who is
                // on mic with the mic open short-circuits the || and gives true without being
                // muted.
                return uid > 0 ? (pull ? AgoraAgentDelegate.INSTANCE.outMuteRemoteAudioStreamEx(uid, false) == 0 :
                        (LiveVoiceLinkerManager.Companion.getInstance().isOnMic(uid) && LiveVoiceLinkerManager.Companion.getInstance().isMicroOpen(uid)
                                || AgoraAgentDelegate.INSTANCE.outMuteRemoteAudioStreamEx(uid, true) == 0)) : false;

            }
        });

        LogUtil.logInfoTagged("agoraCFGameSDK", "init: setCFGameLifecycle");
        CFGameSDK.setCFGameLifecycle(new CFGameSDK.ICFGameLifecycle() {
            @Override
            public void onPlayerStateChangeState(@Nullable String s, @Nullable String s1, @Nullable String s2) {
            }

            @Override
            public void onGameStateChangeState(@NonNull String state, @Nullable String dataJson) {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onGameStateChangeState state=" + state + " dataJson=" + dataJson);
                ThreadUtils.runOnUiThread(() -> {
                    // Only the cf_game_call_game_state event is handled; other states are only
                    // logged above.
                    if (!TextUtils.isEmpty(state) && "cf_game_call_game_state".equals(state)) {
                        CFGameSateJson cfGameSateJson = null;
                        if (dataJson != null) {
                            try {
                                // The TypeToken gives Gson the target type. A dataJson that is
                                // null or fails to parse leaves the state at 0, which starts no
                                // lookup.
                                Type type = (new TypeToken<CFGameSateJson>() {
                                }).getType();
                                cfGameSateJson = new Gson().fromJson(dataJson, type);
                            } catch (Throwable e) {
                                // 无法解析时视为没有游戏状态
                                cfGameSateJson = null;
                            }
                        }

                        int gameState = cfGameSateJson != null ? cfGameSateJson.getGameState() : 0;
                        if (gameState == 2) {
                            Set<Long> relaxGameUserList = LiveVoiceManager.Companion.getInstance().getRelaxGameUserList().keySet();
                            // Takes a snapshot of the keys in iteration order, so the request and
                            // the later put loop use the same order.
                            List<Long> relaxGameKeyList = CollectionsKt.toList(relaxGameUserList);
                            ServiceFactory.create(UserService.class).getUidByShortId(
                                    new BaseParam<ShortIdParam>(new ShortIdParam(relaxGameKeyList))
                            ).observeForever(listResponse -> {
                                if (listResponse.succeed()) {
                                    List<Long> uids = listResponse.getData();
                                    if (uids == null) {
                                        uids = new ArrayList<>();
                                    }

                                    LogUtil.logInfoTagged("agoraCFGameSDK", "onGameStateChangeState getUidByShortId " + uids.toString());
                                    // Uids are paired with keys by position, and missing ones are
                                    // padded with 0. With 3 keys and 2 returned uids, one 0 is
                                    // appended, so the third key gets uid 0 and is looked up again
                                    // on its next pull. Extra uids make uidsAdd negative, so the
                                    // loop is skipped and they are never read.
                                    int uidsAdd = relaxGameKeyList.size() - uids.size();
                                    for (int i = 0; i < uidsAdd; i++) {
                                        uids.add(0L);
                                    }

                                    int index = 0;
                                    for (Long item : relaxGameKeyList) {
                                        // Each entry is replaced, so every pull flag is reset to
                                        // false.
                                        LiveVoiceManager.Companion.getInstance().getRelaxGameUserList().put(item, new RelaxGamePullModel(uids.get(index++), false));
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onGameDidFinishLoad() {
                LogUtil.logDebugWithTag("agoraCFGameSDK", "onGameDidFinishLoad");
            }

            @Override
            public void onGameLoadFail() {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onGameLoadFail");
            }

            @Override
            public void onGamePrepare(@NonNull String gameUid) {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onGamePrepare uid=" + gameUid);
                // Adds or replaces the entry with uid 0 and pull false, so a later pull request
                // resolves the uid through the server.
                if (!TextUtils.isEmpty(gameUid) && TextUtils.isDigitsOnly(gameUid)) {
                    LiveVoiceManager.Companion.getInstance().getRelaxGameUserList()
                            .put(Long.parseLong(gameUid), new RelaxGamePullModel(0L, false));
                }
            }

            @Override
            public void onCancelPrepare(@NonNull String gameUid) {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onCancelPrepare uid=" + gameUid);
                if (!TextUtils.isEmpty(gameUid) && TextUtils.isDigitsOnly(gameUid)) {
                    // Removing an absent id has no effect.
                    LiveVoiceManager.Companion.getInstance().getRelaxGameUserList().remove(Long.parseLong(gameUid));
                }
            }

            @Override
            public void onGamePurchaseResult(int code, @Nullable String orderId) {
                LogUtil.logDebugWithTag("agoraCFGameSDK", "onGamePurchaseResult code=" + code + " orderId=" + orderId);
            }

            @Override
            public void onSeatAvatarTouch(@NonNull String gameUid, int seat) {
                //用户点击游戏内座位上的头像
                LogUtil.logDebugWithTag("agoraCFGameSDK", "onSeatAvatarTouch uid=" + gameUid + " seatIndex=" + seat);
            }

            @Override
            public boolean onPreJoinGame(@NonNull String gameUid, int seat) {
                //用户准备加入游戏,该方法不应做具体操作,仅判断是否需要禁止加入
                LogUtil.logDebugWithTag("agoraCFGameSDK", "onPreJoinGame uid=" + gameUid + " seatIndex=" + seat);
                // Always allows joining; no seat or uid is checked.
                return true;
            }


            @Override
            public void onGameOver() {
                LogUtil.logInfoTagged("agoraCFGameSDK", "onGameOver");
                // Drops every entry, so uids are resolved again for the next game.
                LiveVoiceManager.Companion.getInstance().getRelaxGameUserList().clear();
            }

            @Override
            public int onGameEffectSoundStartPlay(int id, @NonNull String filePath, @NonNull Boolean loop) {
                // The sound and music callbacks play nothing and report 0.
                return 0;
            }

            @Override
            public int onGameEffectSoundStopPlay(int id) {
                return 0;
            }

            @Override
            public int onGameMusicStartPlay(int id, @NonNull String filePath, @NonNull Boolean loop) {
                return 0;
            }

            @Override
            public int onGameMusicStopPlay(int id) {
                return 0;
            }
        });
    }
}
