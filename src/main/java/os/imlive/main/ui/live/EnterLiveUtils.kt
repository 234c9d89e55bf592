/*
 * Routes requests to open a live room (LivePlayActivity) or a union room (LiveUnionActivity)
 * through a fixed chain of gates. Entry points first call judgeState, or for union rooms
 * liveUnionJudgeMini and enterUnionJudge. These show a toast and stop, or hand the request to the
 * room already open, whenever entering must not go ahead. Live-room requests then pass through
 * checkRoomStateFromLive, and any that go on fetch the Anchor by id if needed and reach
 * checkInfoAndGoRoom, which either reloads the open LivePlayActivity or builds an intent in goRoom
 * and launches it in realStart. All decisions read shared state from FloatingApplication
 * (anchorUid, unLiveId, isLiveVoice, isLivePush) and the mini flags of LiveLinkerManager and
 * LiveUnionLinkerManager.
 */
package os.imlive.main.ui.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.activity.ActivityStack
import app.util.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.AnchorParam
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.service.AnchorService
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.AnchorSlide
import os.imlive.main.data.model.GiftFunctionInfo
import os.imlive.main.data.model.GiftRank
import os.imlive.main.data.model.InviteRewardRecordInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.task.StatisticsTask
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.util.cancelCheckRoomDialog
import os.imlive.main.ui.live.util.checkRoomDialog
import os.imlive.main.ui.live.util.checkRoomState
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.vm.UserViewModel

class EnterLiveUtils {

    lateinit var userViewModel: UserViewModel

    companion object {


        /**
         * Passes the activity both as the Context and as the LifecycleOwner to a tid-based
         * enterLivePlay overload.
         */
        fun AppCompatActivity.enterLivePlay(tid: Long) {
            EnterLiveUtils.enterLivePlay(this, this, tid)
        }


        /**
         * Gates on the anchor's uid, using 0 when the anchor or its userBase is missing. It then
         * checks room state with lid -1 and routes the Anchor it already holds, so no fetch is
         * done. fromSlideReEntry is carried through to the launch so that the transition animation
         * is suppressed there.
         */
        @JvmStatic
        @JvmOverloads
        fun enterLivePlay(
            context: Context,
            anchor: Anchor?,
            fromSlideReEntry: Boolean = false
        ) {
            // Logged before the gate, so rejected attempts are recorded as well.
            StatisticsTask.add("enterLivePlay", "uid=${anchor?.userBase?.uid}")
            if (judgeState(anchor?.userBase?.uid ?: 0)) {
                checkRoomStateFromLive(
                    context, anchor?.userBase?.uid ?: -0, -1, true,
                    fromSlideReEntry = fromSlideReEntry
                ) {
                    checkInfoAndGoRoom(anchor, context, fromSlideReEntry = fromSlideReEntry)
                }
            }
        }

        /**
         * Same flow as the single-anchor overload, but it carries the slide list and position
         * through to goRoom, which only builds a swipeable room when the list has at least two
         * entries.
         */
        @JvmStatic
        @JvmOverloads
        fun enterLivePlay(
            context: Context,
            anchor: Anchor?,
            position: Int,
            anchorList: List<AnchorSlide>,
            fromSlideReEntry: Boolean = false
        ) {
            StatisticsTask.add("enterLivePlay", "uid=${anchor?.userBase?.uid}")
            if (judgeState(anchor?.userBase?.uid ?: 0)) {
                checkRoomStateFromLive(
                    context, anchor?.userBase?.uid ?: -0, -1, true,
                    fromSlideReEntry = fromSlideReEntry
                ) {
                    Log.e("AnchorSize", "${anchorList.size}")
                    checkInfoAndGoRoom(
                        anchor,
                        context,
                        anchorList,
                        position,
                        fromSlideReEntry = fromSlideReEntry
                    )
                }
            }
        }

        /**
         * Returns false with a toast while a voice link is active (isLiveVoice), or when a union
         * activity that is not finishing already shows room lid. For example, with unLiveId 42 and
         * a live LiveUnionActivity, lid 42 is refused and lid 43 passes.
         */
        private fun enterUnionJudge(lid: Long): Boolean {
            if (FloatingApplication.getInstance().isLiveVoice) {
                FloatingApplication.getInstance().showToast(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai)
                return false
            }
            val module = FloatingApplication.getInstance().getActivity(LiveUnionActivity::class.java)
            // The isFinishing check keeps a union activity that is closing from blocking re-entry
            // into the same room.
            if (module != null && !module.isFinishing && lid == FloatingApplication.getInstance().unLiveId) {
                FloatingApplication.getInstance().showToast("当前正在该排麦厅")
                return false
            }
            return true
        }

        /**
         * Enters a union room from an Anchor. It does nothing at all when the anchor or its live
         * is null. liveUnionJudgeMini runs first, so a minimized union room with the same id is
         * restored instead. Otherwise the id must be positive and pass enterUnionJudge before
         * checkRoomState may continue. On continuing, the preview is hidden, the calling union
         * activity (if it is one) exits its room, and the new LiveUnionActivity starts.
         */
        @JvmStatic
        @JvmOverloads
        fun enterLiveUnion(
            context: Context,
            anchor: Anchor?,
            position: Int = 0,
            anchorList: ArrayList<AnchorSlide>? = null,
            fromSlideReEntry: Boolean = false
        ) {
            if (anchor != null && anchor.live != null) {
                val lid = anchor.live.liveId
                StatisticsTask.add("enterLiveUnion", "lid=$lid")
                liveUnionJudgeMini(lid, null, null) {
                    if (lid > 0 && enterUnionJudge(lid)) {
                        context.checkRoomState(
                            lid,
                            true,
                            true,
                            fromSlideReEntry = fromSlideReEntry,
                            content = "是否立即退出当前房间 并进入排麦厅？"
                        ) {
                            exitPreview(lid)
                            // Only the calling context is exited here, and this happens before the
                            // new union activity is started.
                            if (context is LiveUnionActivity) {
                                context.exitLiveReal()
                            }
                            LiveUnionActivity.start(context, anchor, anchorList, position)
                            // overridePendingTransition needs an Activity, so a plain Context
                            // skips it even on slide re-entry.
                            if (fromSlideReEntry && context is Activity) {
                                context.overridePendingTransition(0, 0)
                            }
                        }
                    }
                }
            }

        }

        /**
         * Enters a union room by id and can also carry a gift function or url. If the id is not
         * positive or enterUnionJudge refuses, a calling LiveUnionActivity still gets info and url
         * through handleFunction. For example, a request for the room it already shows raises the
         * enterUnionJudge toast and then hands the function to that room.
         */
        @JvmStatic
        @JvmOverloads
        fun enterLiveUnion(
            context: Context,
            tid: Long,
            info: GiftFunctionInfo? = null,
            url: String? = "",
            fromSlideReEntry: Boolean = false
        ) {
            StatisticsTask.add("enterLiveUnion", "lid=$tid")
            liveUnionJudgeMini(tid, info, url) {
                if (tid > 0 && enterUnionJudge(tid)) {
                    context.checkRoomState(
                        -1,
                        true,
                        fromSlideReEntry = fromSlideReEntry,
                        content = "是否立即退出当前房间 并进入排麦厅？"
                    ) {
                        exitPreview(tid)
                        if (context is LiveUnionActivity) {
                            context.exitLiveReal()
                        }
                        LiveUnionActivity.start(context, tid, info, url)
                        if (fromSlideReEntry && context is Activity) {
                            context.overridePendingTransition(0, 0)
                        }
                    }
                } else {
                    if (context is LiveUnionActivity) {
                        context.handleFunction(info, url)
                    }
                }
            }
        }

        /**
         * Restores instead of entering when a LiveUnionActivity exists, LiveUnionLinkerManager is
         * in mini mode and tid equals unLiveId. In that case flParentPerformClick receives info
         * and url and normalOption never runs. In every other case normalOption runs at once.
         */
        @JvmStatic
        fun liveUnionJudgeMini(
            tid: Long,
            info:GiftFunctionInfo? =null,
            url: String? =null,
            normalOption: () -> Unit
        ) {
            val activity =
                FloatingApplication.getInstance().getActivity(LiveUnionActivity::class.java)
            if (activity != null && LiveUnionLinkerManager.instance.mini && tid == FloatingApplication.getInstance().unLiveId) {
                activity.flParentPerformClick(info, url)
            } else {
                normalOption.invoke()
            }
        }

        /**
         * Gates on tid, checks room state with lid -1, then fetches the anchor and routes it. A
         * failed fetch only shows the server message, and unlike enterLivePlay nothing is written
         * to StatisticsTask.
         */
        @JvmStatic
        fun enterBlackLivePlay(context: Context, owner: LifecycleOwner, tid: Long) {
            if (!judgeState(tid)) return
            checkRoomStateFromLive(context, tid, -1, true) {
                // The observer is registered with observeForever, so it is not tied to any
                // lifecycle.
                ServiceFactory.create(AnchorService::class.java)
                    .fetchAnchor(BaseParam(AnchorParam(tid))).observeForever {
                        if (it.succeed()) {
                            checkInfoAndGoRoom(it.data, context)
                        } else {
                            FloatingApplication.getInstance().showToast(it.msg)
                        }
                    }
            }
        }

        /**
         * Routes an Anchor already in hand, gating on its uid or 0 when that is missing.
         */
        @JvmStatic
        fun enterBlackLivePlay(context: Context, anchor: Anchor?) {
            if (!judgeState(anchor?.userBase?.uid ?: 0)) return
            checkRoomStateFromLive(context, anchor?.userBase?.uid ?: -0, -1, true) {
                checkInfoAndGoRoom(anchor, context)
            }
        }

        /**
         * Unlike the other tid entries, this one passes tid as lid too. When no live room is open,
         * checkRoomState is asked about tid itself rather than -1.
         */
        @JvmStatic
        fun enterLivePlay(
            context: Context,
            owner: LifecycleOwner?,
            tid: Long
        ) {
            StatisticsTask.add("enterLivePlay", "tid=$tid")
            if (!judgeState(tid)) return
            checkRoomStateFromLive(context, tid, tid, true) {
                ServiceFactory.create(AnchorService::class.java)
                    .fetchAnchor(BaseParam(AnchorParam(tid))).observeForever {
                        if (it.succeed()) {
                            checkInfoAndGoRoom(it.data, context)
                        } else {
                            StatisticsTask.add("enterLivePlay", "请求失败:${it.msg}")
                            FloatingApplication.getInstance().showToast(it.msg)
                        }
                    }
            }
        }

        /**
         * Keeps info and url through every step. judgeState forwards them to the open room when
         * tid is its anchor, and after the fetch goRoom uses them to pick the intent form.
         */
        @JvmStatic
        fun enterLivePlay(
            context: Context,
            owner: LifecycleOwner,
            tid: Long,
            info: GiftFunctionInfo? = null,
            url: String? = null
        ) {
            StatisticsTask.add("enterLivePlay", "tid=$tid")
            if (!judgeState(tid, info, url)) return
            checkRoomStateFromLive(
                context, tid,info = info,
                url = url
            ) {
                ServiceFactory.create(AnchorService::class.java)
                    .fetchAnchor(BaseParam(AnchorParam(tid))).observeForever {
                        if (it.succeed()) {
                            checkInfoAndGoRoom(it.data, context, info = info, url = url)
                        } else {
                            StatisticsTask.add("enterLivePlay", "请求失败:${it.msg}")
                            FloatingApplication.getInstance().showToast(it.msg)
                        }
                    }
            }
        }

        /**
         * Same gate and room check as the list overload of enterLivePlay, without slide re-entry,
         * routing the given anchor with its list and position.
         */
        @JvmStatic
        fun enterFamilyMembersLivePlay(context: Context,anchor: Anchor?,position: Int, anchorList:List<AnchorSlide>) {
            StatisticsTask.add("enterLivePlay", "uid=${anchor?.userBase?.uid}")
            if (!judgeState(anchor?.userBase?.uid ?: 0)) return
            checkRoomStateFromLive(
                context, anchor?.userBase?.uid ?: -0, -1, true
            ) {
                checkInfoAndGoRoom(anchor, context, anchorList, position)
            }
        }

        /**
         * Refuses with a log and the live_not_exist toast when the anchor or its userBase is null.
         * On slide re-entry it goes straight to goRoom. Otherwise, if an open, non-finishing
         * LivePlayActivity shows a different anchor than anchorUid, it calls removeWhile and
         * reloads that activity in place, and no new activity is started. The four mode flags come
         * from anchor.live, and each is false when live is null.
         */
        private fun checkInfoAndGoRoom(
            anchor: Anchor?,
            context: Context,
            list: List<AnchorSlide>? = null,
            integer: Int? = 0,
            info: GiftFunctionInfo? = null,
            url: String? = null,
            fromSlideReEntry: Boolean = false
        ) {

            if (anchor?.userBase != null) {
                val compatActivity = context as AppCompatActivity
                if (fromSlideReEntry) {
                    val live = anchor?.live
                    val pk = live?.isPk == true
                    val cooperate = live?.isCooperate == true
                    val fight = live?.isDuringModuleFight == true
                    val scuffle = live?.isDuringModuleScuffle == true
                    goRoom(
                        compatActivity,
                        anchor,
                        list,
                        integer,
                        info,
                        url,
                        pk,
                        cooperate,
                        fight,
                        scuffle,
                        fromSlideReEntry
                    )
                } else {
                    val activity =
                        FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java)
                    // The uid comparison keeps in-place reloads to anchors that differ from the
                    // room currently marked open.
                    if (activity != null && !activity.isFinishing && anchor.userBase?.uid != FloatingApplication.getInstance().anchorUid) {
                        FloatingApplication.getInstance().removeWhile(LivePlayActivity::class.java)
                        activity.reLoad(anchor, info, url)
                        return
                    }
                    val live = anchor?.live
                    val pk = live?.isPk == true
                    val cooperate = live?.isCooperate == true
                    val fight = live?.isDuringModuleFight == true
                    val scuffle = live?.isDuringModuleScuffle == true
                    goRoom(compatActivity, anchor, list, integer, info, url, pk, cooperate, fight, scuffle, fromSlideReEntry)
                }
            } else {
                LogUtil.logErrorWithTag(
                    "checkInfoAndGoRoom",
                    "anchor=$anchor or userBase=${anchor?.userBase} is null"
                )
                FloatingApplication.getInstance().showToast(R.string.live_not_exist)
            }
        }

        /**
         * Picks the intent form. Non-null info uses the function intent. With no info and an empty
         * url, a list of two or more gives the slide intent and anything shorter gives the plain
         * one. With no info and a non-empty url, it uses the function intent with a null info. For
         * example, a one-item list yields the plain intent. The position falls back to 0 when
         * null.
         */
        private fun goRoom(
            context: AppCompatActivity,
            anchor: Anchor?, list: List<AnchorSlide>?,
            integer: Int?,
            info: GiftFunctionInfo? = null,
            url: String? = null,
            pk: Boolean = false,
            cooperate: Boolean = false,
            fight: Boolean = false,
            scuffle: Boolean = false,
            fromSlideReEntry: Boolean = false
        ) {
            if (info != null) {
                LivePlayActivity.newIntent(context, anchor, info, url)
            } else if (url.isNullOrEmpty()) {
                if (list != null && list.size >= 2) {
                    LivePlayActivity.newIntent(
                        context,
                        anchor,
                        ArrayList<AnchorSlide>(list),
                        integer ?: 0
                    )
                } else {
                    LivePlayActivity.newIntent(context, anchor)
                }
            } else {
                LivePlayActivity.newIntent(context, anchor, info, url)
            }.run {
                putExtra("isPk", pk)
                putExtra("isCooperate", cooperate)
                putExtra("duringModuleFight", fight)
                putExtra("duringModuleScuffle", scuffle)
                realStart(context, anchor, this, fromSlideReEntry)
            }
        }

        /**
         * Launches only when both the anchor and its live are present; otherwise the call silently
         * does nothing. It first exits any open LivePlayActivity and subscribes to the live topic
         * for the anchor's uid, then starts the intent.
         */
        private fun realStart(
            context: Context,
            anchor: Anchor?,
            intent: Intent, fromSlideReEntry: Boolean = false
        ) {
            if (anchor != null) {
                val inLiveRoom = context is LivePlayActivity
                if (anchor.live != null) {
                    val activity =
                        FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java)
                    activity?.exitLiveReal()
                    TopicSubscriber.subLiveTopic(anchor.userBase.uid)
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the Context is not an
                    // Activity.
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    if (fromSlideReEntry) {
                        if (context is Activity) {
                            context.overridePendingTransition(0, 0)
                        }
                    }
                }
            }
        }


        /**
         * Does nothing when info or its user is null. With a live, it builds an Anchor from the
         * user and live and goes through the usual gate and room check. Without one, it opens the
         * user's profile instead.
         */
        @JvmStatic
        fun enterLivePlay(context: Context, info: InviteRewardRecordInfo?) {
            info?.apply {
                if (user != null) {
                    if (live != null) {
                        if (judgeState(user.uid)) {
                            checkRoomStateFromLive(context, user.uid, -1, true) {
                                checkInfoAndGoRoom(Anchor().also {
                                    it.userBase = user
                                    it.live = live
                                }, context)
                            }
                        }
                    } else {
                        jumpUserInfoActivity(context as? FragmentActivity, user?.uid, user?.hideUser)
                    }
                }
            }
        }

        /**
         * Like the invite-record overload, but it also copies relation and attaches the live only
         * when liveId is positive. A rank whose live has id 0 therefore passes the gate yet is not
         * given that live.
         */
        @JvmStatic
        fun enterLivePlay(context: Context, rank: GiftRank?) {
            rank?.apply {
                if (user != null) {
                    if (live != null) {
                        if (judgeState(user.uid)) {
                            checkRoomStateFromLive(context, user.uid, -1, true) {
                                checkInfoAndGoRoom(Anchor().also {
                                    it.userBase = user
                                    it.relation = relation
                                    // The live is attached here only for a positive id; realStart
                                    // will not launch an Anchor whose live is null.
                                    if (live.liveId > 0)
                                        it.live = live
                                }, context)
                            }
                        }
                    } else {
                        jumpUserInfoActivity(context as? FragmentActivity, user.uid, user.hideUser)
                    }
                }
            }
        }

        /**
         * Applies the same refusals as judgeState for a room other than the open one, except that
         * a voice link only blocks while LiveLinkerManager is not in mini mode. It returns false
         * after the matching toast, or true.
         */
        @JvmStatic
        fun anchorState(uid: Long): Boolean {
            if (FloatingApplication.getInstance().isLiveVoice && !LiveLinkerManager.instance.mini) {
                FloatingApplication.getInstance().showToast(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai)
                return false
            }
            if (FloatingApplication.getInstance().isLivePush) {
                FloatingApplication.getInstance().showToast(R.string.live_push_current)
                return false
            }
            if (UserManager.getInstance().user != null && UserManager.getInstance().user.uid == uid) {
                FloatingApplication.getInstance().showToast(R.string.enter_self_live)
                return false
            }
            return true
        }

        /**
         * Shorthand for the three-argument check with no function info or url.
         */
        @JvmStatic
        fun judgeState(tid: Long):Boolean {
            return judgeState(tid, null, null)
        }

        /**
         * Returns true only when the caller may go on to enter. For the anchor of the open room it
         * returns false, except in mini mode when no LivePlayActivity is found. For example, with
         * anchorUid 500, tid 500, not mini, no info and an empty url, it shows in_live_current and
         * returns false; with info set, dealFunction runs on the open room instead. For any other
         * tid, a voice link, an active push or the user's own uid blocks entry.
         */
        @JvmStatic
        fun judgeState(tid: Long, info: GiftFunctionInfo? = null, url: String?): Boolean {

            if (tid == FloatingApplication.getInstance().anchorUid) {
                // tid is the anchor of the room that is currently open
                if (LiveLinkerManager.instance.mini) {
                    val activity = FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java)
                        ?: return true
                    // removeWhile is only called when LivePlayActivity is not on top; it always
                    // runs before the container click that restores the room.
                    if (ActivityStack.getInstance().topActivity !is LivePlayActivity){
                        FloatingApplication.getInstance().removeWhile(
                            LivePlayActivity::class.java
                        )
                    }
                    activity.livePlayFlContainerPerformClick(info,url)
                } else {
                    if (info == null&&url.isNullOrEmpty()) {
                        FloatingApplication.getInstance().showToast(R.string.in_live_current)
                    } else{
                        FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java)?.dealFunction(info,url)
                    }
                }
                return false
            } else {
                if (FloatingApplication.getInstance().isLiveVoice) {
                    FloatingApplication.getInstance().showToast(R.string.forbidden_to_switch_broadcast_rooms_in_lianmai)
                    return false
                }
                if (FloatingApplication.getInstance().isLivePush) {
                    FloatingApplication.getInstance().showToast(R.string.live_push_current)
                    return false
                }
                if (UserManager.getInstance().user != null && UserManager.getInstance().user.uid == tid) {
                    FloatingApplication.getInstance().showToast(R.string.enter_self_live)
                    return false
                }
                return true
            }
        }

        /**
         * Logs the module id held in dynamiccover alongside the requested one, then hides the item
         * preview for the requested id before a room is entered.
         */
        private fun exitPreview(moduleId: Long) {
            LogUtil.logInfoTagged(
                "agoraenterLivePlay",
                "exitPreview moduleId=${os.imlive.main.ui.live.widget.dynamiccover.moduleId} moduleIdParam=$moduleId"
            )
            os.imlive.main.ui.live.widget.dynamiccover.hideItemPreview(moduleId)
        }


        /**
         * With a live room open, either asks before switching (mini mode) or checks the room state;
         * otherwise checks the room state for [lid] directly. [onStart] runs once entering may go on.
         */
        private fun checkRoomStateFromLive(
            context: Context,
            uid: Long = -1,
            lid: Long = -1,
            fromLive: Boolean = true,
            showDialogForce: Boolean = false,
            fromSlideReEntry: Boolean = false,
            info: GiftFunctionInfo? = null,
            url: String? = null,
            onStart: (Boolean) -> Unit = {}
        ) {
            val livePlayActivity =
                FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java)
            // apply returns the activity, so the elvis fallback below runs only when no
            // LivePlayActivity exists. A return inside this block leaves the whole function.
            livePlayActivity?.apply {
                // In mini mode onStart is never invoked. A different anchor is confirmed through a
                // CommDialog kept in checkRoomDialog and then reloaded into the same activity
                // after a fetch. The same anchor is simply restored.
                if (LiveLinkerManager.instance.mini) {
                    if (uid != FloatingApplication.getInstance().anchorUid) {
                        checkRoomDialog = CommDialog(context)
                        checkRoomDialog?.showDialogComm(
                            {
                                // The dialog is cancelled before the restore and the fetch, and
                                // the fetch runs only after the user confirms.
                                context.cancelCheckRoomDialog()
                                if (ActivityStack.getInstance().topActivity !is LivePlayActivity){
                                    FloatingApplication.getInstance().removeWhile(
                                        LivePlayActivity::class.java
                                    )
                                }
                                livePlayFlContainerPerformClick(info,url)
                                ServiceFactory.create(AnchorService::class.java)
                                    .fetchAnchor(BaseParam(AnchorParam(uid))).observeForever {
                                        if (it.succeed()) {
                                            reLoad(it.data, info, url)
                                        } else {
                                            StatisticsTask.add("enterLivePlay", "请求失败:${it.msg}")
                                            FloatingApplication.getInstance().showToast(it.msg)
                                        }
                                    }
                            },
                            "是否立即退出当前房间\n并进入直播间？",
                            null, "暂不进入", "立即进入", "进入房间"
                        )
                    } else{
                        if (ActivityStack.getInstance().topActivity !is LivePlayActivity){
                            FloatingApplication.getInstance().removeWhile(
                                LivePlayActivity::class.java
                            )
                        }
                        livePlayFlContainerPerformClick(info, url)
                    }
                } else {
                    // Rejection here returns without showing a dialog or calling onStart.
                    if (!judgeState(uid)) return
                    context.checkRoomState(
                        uid,
                        fromLive,
                        false,
                        fromSlideReEntry = fromSlideReEntry,
                        content = "是否立即退出当前房间\n并进入直播间？"
                    ) {
                        // The preview for uid is hidden before the caller's continuation runs.
                        exitPreview(uid)
                        onStart.invoke(it)
                    }
                }
            } ?: context.checkRoomState(
                lid,
                fromLive,
                showDialogForce,
                fromSlideReEntry = fromSlideReEntry,
                content = "是否立即退出当前房间\n并进入直播间？"
            ) {
                // Even here the preview is hidden by uid, not lid, before onStart runs.
                exitPreview(uid)
                onStart.invoke(it)
            }
        }
    }


}
