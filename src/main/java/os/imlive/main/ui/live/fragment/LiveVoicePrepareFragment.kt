/*
 * Prepare screen for a voice room: it decides which room to show, draws that room's background,
 * and turns the layout's click indexes into exit, a chooser, entering or creating a room, or
 * starting a push live. Shared state (current room, cached default room fields, identity info)
 * lives in the activity-scoped view model, while network requests go through the fragment's own
 * mViewModel. createObserver binds the layout, starts observing roomCurrent, then loads room data
 * and identity info. Activity results and EventBus update events refresh or patch that state, and
 * the observer redraws the background.
 */
package os.imlive.main.ui.live.fragment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.IdentityInfo
import os.imlive.main.data.model.MyRoomBasic
import os.imlive.main.data.model.MyRoomList
import os.imlive.main.data.model.event.MyRoomBasicUpdateEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.databinding.LiveVoicePrepareFragmentBinding
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.checkLivePermission
import os.imlive.main.kt.liveAgreementVerify
import os.imlive.main.kt.load
import os.imlive.main.kt.loadRes
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseViewBindingFragment
import os.imlive.main.ui.CreateRoomActivity
import os.imlive.main.ui.live.activity.LivePushActivity
import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.util.checkRoomState
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity
import os.imlive.main.ui.me.setting.activity.RealNameActivity
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.GsonTools
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.PermissionUtils

class LiveVoicePrepareFragment :
    BaseViewBindingFragment<LiveVoicePrepareVM, LiveVoicePrepareFragmentBinding>() {

    /**
     * Activity-scoped instance shared with the host activity. It is distinct from mViewModel,
     * which this fragment uses only for the roomConfigList and livePrepare requests.
     */
    val activityViewModel by activityViewModels<LiveVoicePrepareVM>()

    /**
     * Flipped only by the onVisibleToUser and onInvisibleToUser callbacks below.
     */
    var visibleToUser = true

    /**
     * The identity screens and CreateRoomActivity are all launched with this one code, so
     * onActivityResult treats every return from them the same way.
     */
    val requestCode = 1
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun createObserver() {
        super.createObserver()
        mViewBind.lifecycleOwner = this
        mViewBind.vmActivity = activityViewModel
        mViewBind.click = Click()
        // Background priority is the room's own bg url, then the cached defaultRoomBg, then the
        // bundled image. Example: checkLocal posts defaultRoomBg = "u" and roomCurrent = null;
        // this observer then finds no room url and loads "u".
        activityViewModel.roomCurrent.observe(this, {
            if (it?.bg?.bgUrl.isNullOrEmpty()) {
                if (activityViewModel.defaultRoomBg.value.isNullOrEmpty()) {
                    mViewBind.sdvBg.loadRes(R.mipmap.bg_room_prepare_default)
                } else {
                    mViewBind.sdvBg.load(activityViewModel.defaultRoomBg.value ?: "")
                }
            } else {
                mViewBind.sdvBg.load(it?.bg?.bgUrl ?: "")
            }
        })
        // Runs after the observer is registered, so a value posted from the cache or the network
        // reaches the background loader.
        checkLocal()
        activityViewModel.fetchIdentityInfo(mActivity)
    }

    /**
     * The cache key is suffixed with the current uid, so each account keeps its own saved room. A
     * cached entry replaces the network list entirely. If parsing throws, the stack is printed and
     * nothing is posted.
     */
    private fun checkLocal() {
        val text = AppConfigSharedPreferences.getAppInfoString(
            mActivity,
            AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid,
            ""
        )
        if (text.isNullOrEmpty()) {
            requestRoomConfigList()
        } else {
            try {
                val basic: MyRoomBasic = GsonTools.fromJson(text, MyRoomBasic::class.java)
                // The default fields are posted before roomCurrent. Main-thread posts run in
                // order, so the roomCurrent observer sees defaultRoomBg already set.
                activityViewModel.defaultRoomName.postValue(basic.roomName)
                activityViewModel.defaultRoomCover.postValue(basic.roomCoverUrl)
                activityViewModel.defaultRoomTagName.postValue(basic.roomTagName)
                activityViewModel.defaultUnRoomId.postValue(basic.unRoomId)
                activityViewModel.defaultRoomBg.postValue(basic.roomBgUrl)
                activityViewModel.roomCurrent.postValue(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 进入房间
     */
    fun entryRoom(unRoomId: Long) {
        // This per-uid flag is written before navigation starts, whether or not the room actually
        // opens.
        AppConfigSharedPreferences.setAppInfoBoolean(
            mActivity,
            AppConfigSharedPreferences.ROOM_PREPARE_START + UserManager.getInstance().myUid,
            true
        )
        MobAgent.pushClickAnchor(mActivity, unRoomId)
        // The room activity is started only inside HideConfigUtil's init callback, not directly
        // here.
        HideConfigUtil.getInstance().init(mActivity) {
            LiveVoiceRoomActivity.start(mActivity, unRoomId)
        }
    }

    /**
     * 非认证限制
     */
    fun judgeIdentity(): Boolean {
        // When identity info has not loaded yet, this shows a toast, starts another fetch and
        // returns false. The user has to tap again after the fetch completes.
        if (activityViewModel.identityInfo.value == null) {
            FloatingApplication.getInstance().showToast("未获取到认证信息")
            activityViewModel.fetchIdentityInfo(mActivity)
            return false
        } else {
            var result = false
            val identifyInfo: IdentityInfo? = activityViewModel.identityInfo.value
            // Only authStatus == 1 passes. Any other status shows the dialog and returns false at
            // once, without waiting for the user to choose.
            result = identifyInfo != null && identifyInfo!!.authStatus == 1
            if (!result) {
                val dialog = CommDialog(mActivity)
                dialog.showDialogComm(
                    {
                        dialog.dismiss()
                        val intent: Intent
                        val phone: String? = UserInfoSharedPreferences.getAppInfoString(
                            mActivity,
                            UserInfoSharedPreferences.PHONE,
                            ""
                        )
                        // An empty stored phone leads to binding a phone first, with isContinue
                        // set. A null or non-empty phone goes straight to real-name verification.
                        intent = if (phone == "") {
                            Intent(mActivity, BindPhoneActivity::class.java).apply {
                                putExtra("isContinue", true)
                            }
                        } else {
                            Intent(mActivity, RealNameActivity::class.java)
                        }
                        startActivityForResult(intent, requestCode)
                    },
                    R.string.un_real_name_create_room_tip,
                    null, R.string.auth_later, R.string.real_name_auth, R.string.remind
                )
            }
            return result
        }
    }

    private fun requestRoomConfigList() {
        // mActivity is the lifecycle owner, and each call adds a new observer. The result is the
        // first room of a successful, non-empty list. Failure or an empty list posts null.
        mViewModel.roomConfigList().observe(mActivity) {
            if (it.succeed()) {
                val data: MyRoomList? = it.data
                if (data?.list.isNullOrEmpty()) {
                    activityViewModel.roomCurrent.postValue(null)
                } else {
                    if (data?.list.isNullOrEmpty()) {
                        activityViewModel.roomCurrent.postValue(null)
                    } else {
                        activityViewModel.roomCurrent.postValue(data?.list?.get(0))
                    }
                }
            } else {
                activityViewModel.roomCurrent.postValue(null)
            }
        }
    }


    /**
     * resultCode is ignored, so even a cancelled screen triggers an identity refetch. The room
     * list is reloaded only when no current room is held.
     */
    override fun onActivityResult(code: Int, resultCode: Int, data: Intent?) {
        if (code == requestCode) {
            activityViewModel.fetchIdentityInfo(mActivity)
            if (activityViewModel.roomCurrent.value == null) {
                requestRoomConfigList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered checks make registration and unregistration idempotent across onCreate
        // and onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onInvisibleToUser() {
        visibleToUser = false
    }

    override fun onVisibleToUser() {
        visibleToUser = true
    }

    /**
     * Only the room currently held is patched, and only when its unRoomId matches the event. The
     * same object is edited in place and reposted so observers redraw. Null event fields become
     * empty strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDefaultRoomInfo(event: MyRoomBasicUpdateEvent?) {
        activityValid(mActivity) {
            if (event != null) {
                activityViewModel.roomCurrent.value?.let {
                    if (it.unRoomId == event.unRoomId) {
                        it.bg?.bgUrl = event.roomBgUrl.orEmpty()
                        it.coverUrl = event.roomCoverUrl.orEmpty()
                        it.tag?.name = event.roomTagName.orEmpty()
                        it.roomName = event.roomName ?: ""
                        activityViewModel.roomCurrent.postValue(it)
                    }
                }
            }
        }
    }

    /**
     * Instance bound to the layout's click variable. The indexes come from the layout XML.
     */
    inner class Click() {
        fun click(index: Int) {
            when (index) {
                0 /*退出*/ -> {
                    activityValid(mActivity) {
                        mActivity.finish()
                    }
                }
                1 -> {
                    activityValid(mActivity) {
                        // This does nothing when the host is not a LiveVoicePrepareActivity.
                        val ac = mActivity as? LiveVoicePrepareActivity
                        ac?.showChooseFragment()
                    }
                }
                2 /*进入房间*/ -> {
                    // The agreement check wraps everything, so nothing below runs until
                    // liveAgreementVerify invokes its callback.
                    liveAgreementVerify(mActivity) {
                        activityValid(mActivity) {
                            // Enter-room resolution: a loaded current room is entered directly.
                            // Otherwise the cached defaultUnRoomId is used. A missing or 0 id
                            // means there is no room yet, so creation starts, gated by identity
                            // verification. Example: roomCurrent null and defaultUnRoomId 42 leads
                            // to entryRoom(42).
                            val currentRoom = activityViewModel.roomCurrent.value
                            if (currentRoom == null) {
                                val unRoomId =
                                    activityViewModel.defaultUnRoomId.value ?: 0L
                                if (unRoomId == 0L) {
                                    if (judgeIdentity()) {
                                        startActivityForResult(
                                            Intent(
                                                mActivity,
                                                CreateRoomActivity::class.java
                                            ).apply { putExtra("roomNameNum", "") },
                                            requestCode
                                        )
                                    }
                                } else {
                                    entryRoom(unRoomId)
                                }
                            } else {
                                entryRoom(currentRoom.unRoomId)
                            }
                        }
                    }
                }
                // Starting a live goes through four steps: a permission check, then the room-state
                // confirmation, then HideConfigUtil init, then the livePrepare request. Each step
                // runs only inside the previous step's callback.
                3 /*发起直播*/ -> {
                    activityValid(mActivity) {
                        if (PermissionUtils.hasLivePermission(mActivity)) {
                            mActivity.checkRoomState(
                                -1,
                                needDestroyRoom = true,
                                needDestroyLive = true,
                                content = "是否立即退出房间并开播",
                                title = "开播",
                                confirmText = "立即开播",
                                cancelText = getString(R.string.voice_room_enter_wait)
                            ) {
                                HideConfigUtil.getInstance().init(mActivity) {
                                    showLoading()
                                    // On success with data, this opens LivePushActivity carrying
                                    // the livePrepare payload and finishes the prepare screen.
                                    // Success with null data navigates nowhere. Errors are toasted
                                    // only when canToast allows it.
                                    mViewModel.livePrepare().observe(mActivity) { result ->
                                        if (result.succeed()) {
                                            result.data?.let {
                                                mActivity.startActivity(
                                                    Intent(
                                                        mActivity,
                                                        LivePushActivity::class.java
                                                    ).putExtra(
                                                        "livePrepare",
                                                        it
                                                    )
                                                )
                                                mActivity.finish()
                                            }
                                        } else {
                                            val code = result.code
                                            if (canToast(code)) {
                                                result.msg.toast()
                                            }
                                        }
                                        // Reached on every emitted result, so loading is dismissed
                                        // on success and failure alike.
                                        dismissLoading()
                                    }
                                }
                            }
                        } else {
                            // Without live permission, this only runs the permission flow with an
                            // empty callback. The user must tap again afterwards.
                            checkLivePermission(mActivity){}
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The arguments bundle is empty, and the fragment reads no arguments itself.
         */
        fun newInstance(): LiveVoicePrepareFragment {
            val args = Bundle()
            val fragment = LiveVoicePrepareFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
