/*
 * Shows and edits a voice room's settings as a list of rows, loaded from the server and saved one
 * field at a time. fetchUserInfo loads the Room into config, and getList turns it into
 * ListItemData rows for a new VoiceSettingAdapter. Each row's callback calls update, which sends
 * the change through updateRemote, or updateMicShow for the one field that uses the new interface.
 * After a save, config is replaced by the server's copy and the row is redrawn with adapter
 * payloads. Both config and adapter are lateinit and set by the first load, so row callbacks and
 * upload results depend on that load having finished.
 */
package os.imlive.main.ui.live.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.luck.picture.lib.entity.LocalMedia
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.FileUploadType
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.model.LinkerRoomInfoChangeIM
import os.imlive.main.data.model.LiveCoverAuditParams
import os.imlive.main.data.model.Room
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.requestPermission
import os.imlive.main.kt.toast
import os.imlive.main.ui.RoomBackGroundActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.adapter.voiceSetting.Check.INSTANCE as Check
import os.imlive.main.ui.live.adapter.voiceSetting.Image.INSTANCE as Image
import os.imlive.main.ui.live.adapter.voiceSetting.ImageCover.INSTANCE as ImageCover
import os.imlive.main.ui.live.adapter.voiceSetting.Radio.INSTANCE as Radio
import os.imlive.main.ui.live.adapter.voiceSetting.Text.INSTANCE as Text
import os.imlive.main.ui.live.adapter.voiceSetting.VoiceSettingAdapter
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.widget.voice.BaseItemAnyLayerDialog
import os.imlive.main.ui.live.widget.voice.ItemData
import os.imlive.main.ui.widget.dialog.CommRoomStyleDialog
import os.imlive.main.ui.widget.dialog.CommSingleEditDialog
import os.imlive.main.ui.widget.dialog.WheelPickerDialog
import os.imlive.main.util.PhotoSelector
import os.imlive.main.vm.FileUploadViewModel
import os.imlive.main.vm.RoomViewModel
import app.util.ToastUtils
import per.goweii.anylayer.AnyLayer

/**
 * @Description: 直播间房间设置
 */
class VoiceSettingActivity : BaseActivity() {
    /**
     * Looked up lazily and nullable, so a missing view skips setting the adapter instead of
     * throwing.
     */
    val rvVoiceRoomSetting: RecyclerView? by lazy { findViewById(R.id.rvVoiceRoomSetting) }

    private val voiceViewModel by viewModels<RoomViewModel>()
    private val uploadViewModel by viewModels<FileUploadViewModel>()

    /**
     * One picker instance is reused for every hour selection.
     */
    private val wheelPickerDialog by lazy { WheelPickerDialog(this) }

    /**
     * Handles the square room cover; its listener in initViews sends the picked image to
     * uploadPhoto.
     */
    val mPhotoSelector by lazy { PhotoSelector(this) }
    /**
     * Kept separate from mPhotoSelector so its listener sends the picked image to
     * uploadPhotoHorizontal instead.
     */
    val mPhotoSelectorHorizontal by lazy {
        PhotoSelector(
            this,
            1010
        )
    }

    /**
     * Holds at most one running mic-count countdown; countDown cancels it before starting another.
     */
    var job: Job? = null

    /**
     * Assigned only inside fetchUserInfo when the list is built; every row callback indexes into
     * its data by position.
     */
    lateinit var adapter: VoiceSettingAdapter

    /**
     * Starts or stops the on-screen countdown for the mic-count row at position; isCheck false
     * only cancels the running job.
     */
    fun countDown(isCheck: Boolean, position: Int) {
        job?.cancel(CancellationException("来新任务了"))
        if (isCheck) {
            // Total seconds come from config, e.g. mikeCntExpire 7,200,000 ms ahead of
            // currentTimeMillis gives 7200 ticks' worth of seconds.
            job = countDownCoroutines(
                total = ((config.mikeCntExpire - config.currentTimeMillis) / 1000).toInt(),
                onTick = { _, str ->
                    Handler().post {
                        // Each tick writes the formatted remaining time into the row and redraws
                        // it with payload 903.
                        if (position >= 0) {
                            (adapter.data[position] as ListItemData).text = str
                            adapter.notifyItemChanged(position, 903)
                        }
                    }
                },
                onFinish = {
                    config.mikeCntSwitch = false
                    (adapter.data[position] as ListItemData).text = ""
                    (adapter.data[position] as ListItemData).check = false
                    adapter.notifyItemChanged(position, 903)
                    adapter.notifyItemChanged(position, 904)
                    job = null
                }

            )
            // Starting an already started Job has no effect, so this is harmless whether or not
            // countDownCoroutines starts it itself.
            job?.start()
        }
    }

    /**
     * Replaced wholesale by each fetch and by each successful updateRemote, so reads elsewhere
     * always see the latest server copy.
     */
    lateinit var config: Room

    /**
     * Every emission with data sets config, runs onSuccess, then rebuilds the whole adapter, so
     * onSuccess runs before the list is replaced.
     */
    private fun fetchUserInfo(onSuccess: (Room) -> Unit = {}) {
        voiceViewModel.fetchNewUserInfo(LiveVoiceManager.getInstance().unRoomId)
            .observe(
                this
            ) {
                it.data?.let { data ->
                    config = data
                    onSuccess.invoke(data)
                    rvVoiceRoomSetting?.adapter =
                        VoiceSettingAdapter(getList()).also { voiceSetting -> adapter = voiceSetting }
                }
            }
    }

    // 制造data
    private fun getList(): MutableList<ListItemData> {
        // Reads config throughout, so it must only run after config is set. The cover row is
        // always first, and the horizontal cover row is second only when authStatus is 1;
        // initViews writes upload results into data[0] and data[1].
        val list = mutableListOf<ListItemData>()
        // 房间封面
        list.add(
            ListItemData(
                "房间封面",
                Image,
                imageUrl = config.coverUrl,
                coverAuditStatus = config.coverAuditStatus == 2,
                onClick = {
                    BaseItemAnyLayerDialog.showDialog(
                        this,
                        "房间封面", listOf(
                            ItemData(0, getString(R.string.take_photo)),
                            ItemData(1, getString(R.string.choose_from_album))
                        ), clickAction = {
                            when (it) {
                                // Option 0 takes a photo, but only while the app is not pushing a
                                // live stream; otherwise it shows the push_current_camera toast
                                // and never asks for the camera.
                                0 -> {
                                    if (!FloatingApplication.getInstance().isLivePush) {
                                        requestPermission(
                                            this, arrayOf(Manifest.permission.CAMERA)
                                        ) { isGrant ->
                                            if (isGrant) {
                                                mPhotoSelector.takePhoto(true)
                                            }
                                        }
                                    } else {
                                        FloatingApplication.getInstance().showToast(R.string.push_current_camera)
                                    }
                                }

                                // Option 1 asks for storage permission and opens the gallery only
                                // if it is granted.
                                1 -> {
                                    requestPermission(
                                        this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    ) { isGrant ->
                                        if (isGrant) {
                                            mPhotoSelector.openGallery(true)
                                        }
                                    }
                                }
                            }
                        })
                }
            )
        )

        // The horizontal cover row exists only for rooms whose authStatus is 1.
        if (this.config.authStatus == 1) {
            // 横版封面
            list.add(
                ListItemData(
                    "横版封面",
                    ImageCover,
                    imageUrl = config.horizontalCoverUrl,
                    coverAuditStatus = config.horizontalCoverStatus == 2,
                    onClick = {
                        BaseItemAnyLayerDialog.showDialog(
                            this,
                            "房间横版封面", listOf(
                                ItemData(0, getString(R.string.choose_from_album))
                            ), clickAction = {
                                when (it) {
                                    // The horizontal cover offers only the gallery option, with
                                    // index 0.
                                    0 -> {
                                        requestPermission(
                                            this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        ) { isGrant ->
                                            if (isGrant) {
                                                mPhotoSelectorHorizontal.openGallery(false)
                                            }
                                        }
                                    }
                                }
                            })
                    }
                )
            )
        }

        // 房间名称
        list.add(ListItemData("房间名", Text, config.roomName, onClick = { position ->
            position as Int
            CommSingleEditDialog(this).showDateDialog((adapter.data[position] as ListItemData).text.toString(),
                "房间名称",
                15,
                onClickListener = { value ->
                    update("roomName", value, position) {
                        (adapter.data[position] as ListItemData).text = config.roomName
                    }
                })
        }))

        // 房间主题
        if (LiveVoiceManager.getInstance().roomMode.isNotDating()) {
            // A room without a tag shows an empty name and id 0. The picker opens with the room's
            // tag chosen, found by the same id.
            val roomNa = config.tag?.name ?: ""
            val id = config.tag?.tagId ?: 0
            // The row's value keeps the tag id alongside the shown name, and both are rewritten
            // from config after a save.
            list.add(ListItemData("房间主题", Text, roomNa, value = id, onClick = { position ->
                position as Int
                CommRoomStyleDialog(this).apply {
                    // Read from config at click time rather than from the row, so the picker
                    // reflects the latest saved tag.
                    chooseTagId = config.tag?.tagId ?: 0
                }.showDateDialog("房间主题", cb = { style, _ ->
                    update("roomMetaTag", style.tagId.toString(), position) {
                        (adapter.data[position] as ListItemData).text = config.tag?.name ?: ""
                        (adapter.data[position] as ListItemData).value = config.tag?.tagId ?: 0
                    }
                })
            }))
        }

        //在首页展示
        list.add(ListItemData("在首页展示", Check, check = !config.indexUnShow, onCheckedChange = { isCheck, position ->
            isCheck as Boolean
            update("indexUnShow", if (isCheck) "0" else "1", position)
        }))

        // The mic-count switch and its duration row are added only in modes that are neither
        // dating nor cross-fight.
        if (LiveVoiceManager.getInstance().roomMode.isNotDating() && LiveVoiceManager.getInstance().roomMode.isNotCrossFight()) {
            //麦位计数开关
            list.add(ListItemData("麦位计数", Check, check = config.mikeCntSwitch, onCheckedChange = { isCheck, position ->
                isCheck as Boolean
                update("mikeCntSwitch", if (isCheck) "1" else "0", position) {
                    // Switching off clears the countdown text at once. countDown(false) then
                    // cancels the job, while countDown(true) uses the expiry that the server just
                    // returned in config.
                    if (!isCheck) {
                        (adapter.data[position] as ListItemData).text = ""
                        adapter.notifyItemChanged(position, 903)
                    }
                    this.countDown(isCheck, position)
                }
            }, onCountDown = { appointStatus, position ->
                countDown(appointStatus as Boolean, position)
            }))

            //麦位计数时长
            list.add(ListItemData("麦位计数时长", Text, (config.mikeCntHour.toString() + "小时"), value = config.mikeCntHour, onClick = { position ->
                position as Int
                if (config.mikeCntSwitch) {
                    // The duration can only be changed while mic counting is off, so a running
                    // countdown never has its length changed under it.
                    ToastUtils.showToast("请关闭麦位计数后再设置时长")
                } else {
                    // The picker opens at the row's current hour value, and on save the row text
                    // becomes the server's mikeCntHour plus the hour suffix.
                    wheelPickerDialog.showDateDialog(
                        (adapter.data[position] as ListItemData).value,
                    ) { hour, formatText ->
                        update("mikeCntHour", hour.toString(), position) {
                            (adapter.data[position] as ListItemData).text = config.mikeCntHour.toString() + "小时"
                            (adapter.data[position] as ListItemData).value = config.mikeCntHour
                        }
                    }
                }
            }))
        }

        // 欢迎语
        var text: CharSequence = if (config.isWelcomeDescStatus == 2) Html.fromHtml("<font color='#6E1FFF'>审核中</font>") else ""
        // The row shows no welcome text itself, only the purple review marker when
        // isWelcomeDescStatus is 2, and it switches to that marker after a successful save.
        list.add(ListItemData("进房间欢迎语", Text, text, onClick = { position ->
            position as Int
            CommSingleEditDialog(this).showDateDialog(config.welcomeDesc, "欢迎语", 300, onClickListener = {
                update("welcomeDesc", it, position) {
                    (adapter.data[position] as ListItemData).text = Html.fromHtml("<font color='#6E1FFF'>审核中</font>")
                }
            })
        }))

        // The interactive gift entry is added only for admins.
        if (LiveVoiceManager.getInstance().isAdmin()) {
            list.add(ListItemData(getString(R.string.str_set_interactive_gift), Text, onClick = {
                InteractiveGiftActivity.Companion.startActivity(this)
            }))
        }

        // 房间玩法
        text = if (config.isGameDescStatus == 2) Html.fromHtml("<font color='#6E1FFF'>审核中</font>") else ""
        // Reuses text for the game description, with the same review-marker rule keyed on
        // isGameDescStatus.
        list.add(ListItemData("房间玩法", Text, text, onClick = { position ->
            position as Int
            CommSingleEditDialog(this).showDateDialog(config.gameDesc, "房间玩法", 300, onClickListener = {
                update("gameDesc", it, position) {
                    (adapter.data[position] as ListItemData).text = Html.fromHtml("<font color='#6E1FFF'>审核中</font>")
                }
            })
        }))

        //上麦模式
        list.add(ListItemData("上麦模式", Radio, onMikeType = config.onMikeType,
            typeArray = listOf("自由麦模式", "排麦模式"),
            onCheckedChange = { selectIndex, position ->
                selectIndex as Int
                update("onMikeType", selectIndex.toString(), position)
            }))

        // 房间背景
        list.add(ListItemData("房间背景", Text, onClick = {
            forResult.launch(Intent(this, RoomBackGroundActivity::class.java).apply {
                // Passes the current background id as "using" only when the room has a background.
                config.bg?.let { putExtra("using", it.bgId) }
            })
        }))

        //管理列表
        if (LiveVoiceManager.getInstance().isMasterRole() && LiveVoiceManager.getInstance().roomMode.isNotCrossFight()) {
            // The admin list entry is shown only to the master role, and not in cross-fight mode.
            list.add(ListItemData("管理员列表", Text, onClick = {
                startActivity(Intent(this, VoiceAdminListActivity::class.java))
            }))
        }
        //踢出列表
        list.add(ListItemData("被踢出者列表", Text, onClick = {
            startActivity(Intent(this, VoiceKickingListActivity::class.java))
        }))

        //禁言列表
        list.add(ListItemData("禁言列表", Text, onClick = {
            startActivity(Intent(this, VoiceForbidTalkListActivity::class.java))
        }))

        //房间封面装扮
        if (this.config.authStatus == 1) {
            // Cover decoration shares the authStatus == 1 gate with the horizontal cover row.
            list.add(ListItemData("房间封面装扮", Text, onClick = {
                startActivity(Intent(this, VoiceCoverDressListActivity::class.java))
            }))
        }

        // The mic-show switch is added only in cross-fight mode and is saved through the new
        // interface with a Boolean value.
        if (LiveVoiceManager.getInstance().roomMode.isCrossFight()) {
            //麦位展示开关
            list.add(ListItemData("麦位展示", Check, check = config.isMicShow, onCheckedChange = { isCheck, position ->
                isCheck as Boolean
                update("micShow", isCheck, position, true) {}
            }))
        }
        // The row order here fixes the positions the callbacks receive.
        return list
    }

    /**
     * 麦位展示开关
     */
    private fun updateMicShow(isCheck: Boolean, result: () -> Unit, position: Int) {
        // A loading dialog covers the request and is closed before the result is handled.
        showDialog()
        // On success only isMicShow is updated locally, not the whole config; the server message
        // is toasted whether the call succeeds or fails.
        voiceViewModel.getConfigWithShowMic(isCheck).observe(this) {
            cancelDialog()
            if (it.succeed()) {
                config.isMicShow = isCheck
                result.invoke()
            }
            toast(it.msg)
        }
    }

    /**
     * Saves one field by name through the generic config endpoint; value is always sent as a
     * string.
     */
    private fun updateRemote(type: String, value: String, result: () -> Unit, position: Int) {
        showDialog()
        voiceViewModel.updateRoomConfigInfo(
            type, value, config.unRoomId
        ).observe(this) {
            cancelDialog()
            // config is replaced before result runs, so result callbacks that copy config into the
            // row show the server's values, not the typed input.
            if (it.succeed()) {
                it.data?.let { data ->
                    config = data
                }
                result.invoke()
                // The row is redrawn with payload 903 on success and with payload 904 on failure.
                adapter.notifyItemChanged(position, 903)
                // Only the two texts that go to review get the server message as an AnyLayer
                // toast.
                if (type == "welcomeDesc" || type == "gameDesc") {
                    AnyLayer.toast().apply {
                        setMessage(it.msg)
                    }.show()
                }
            } else {
                adapter.notifyItemChanged(position, 904)
                ToastUtils.showToast(it.msg)
            }
        }
    }

    //房间封面
    private fun uploadPhoto(media: LocalMedia) {
        // The cover's audit parameters carry the picked image's height and width, and the file is
        // uploaded under "room_cover".
        val file = mPhotoSelector.getFile(media)
        val params = LiveCoverAuditParams("", media.height, media.width)
        uploadViewModel.upload(this, file, params, "room_cover", FileUploadType.IMG)
    }

    //房间横版封面
    private fun uploadPhotoHorizontal(media: LocalMedia) {
        val file = mPhotoSelectorHorizontal.getFile(media)
        val params = LiveCoverAuditParams("", media.height, media.width)
        // Marks this upload as the horizontal cover; initViews treats any result type other than 0
        // as horizontal.
        params.type = 1
        uploadViewModel.upload(this, file, params, "room_cover_horizontal", FileUploadType.IMG)
    }

    /**
     * Lets a change be saved even before the first load finishes: without config it fetches first
     * and then saves from the onSuccess callback.
     */
    private fun update(type: String, value: Any, position: Int, useNewInterface: Boolean = false, result: () -> Unit = {}) {
        if (!this::config.isInitialized) {
            fetchUserInfo { updateController(type, value, position, useNewInterface, result) }
        } else {
            updateController(type, value, position, useNewInterface, result)
        }
    }

    /**
     * With useNewInterface, only "micShow" is routed, and any other type does nothing; every other
     * save goes through updateRemote.
     */
    private fun updateController(type: String, value: Any, position: Int, useNewInterface: Boolean, result: () -> Unit = {}) {
        if (useNewInterface) {
            when (type) {
                "micShow" -> updateMicShow(value as Boolean, result, position)
            }
        } else {
            updateRemote(type, value.toString(), result, position)
        }
    }

    // ================== life ==================
    override fun getLayoutID(): Int {
        // Inflated by BaseActivity from this id.
        return R.layout.activity_voice_setting
    }

    /**
     * Registers for EventBus before loading, and onDestroy unregisters it.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        // This first fetch builds the list and the adapter that the rest of the screen uses.
        fetchUserInfo()
    }

    override fun initViews() {
        // Turns a finished cover upload into a saved room setting and updates the matching row.
        uploadViewModel.uploadParamsState.observe(this) {
            if (it.succeed()) {
                // 修改房间封面
                it.data?.let { response ->
                    val coverUrl = response.coverUrl
                    val width = response.width
                    val height = response.height
                    val type = response.type
                    // Result type 0 means the square cover at row 0; any other type means the
                    // horizontal cover at row 1.
                    val isDefaultCover = type == 0
                    // Sends the URL with its size, e.g. cover.jpg with width 720 and height 1280
                    // becomes "cover.jpg,720*1280".
                    val value = "$coverUrl,$width*$height"
                    update(if (isDefaultCover) "coverUrl" else "horizontalCoverUrl", value, if (isDefaultCover) 0 else 1) {
                        if (isDefaultCover) {
                            (adapter.data[0] as ListItemData).imageUrl = response.coverUrl
                            (adapter.data[0] as ListItemData).coverAuditStatus = config.coverAuditStatus == 2
                            // Payload 902 redraws the cover image and its audit flag.
                            adapter.notifyItemChanged(0, 902)
                        } else {
                            (adapter.data[1] as ListItemData).imageUrl = response.coverUrl
                            (adapter.data[1] as ListItemData).coverAuditStatus = config.horizontalCoverStatus == 2
                            adapter.notifyItemChanged(1, 902)
                        }
                        // Shown only after the save succeeds.
                        ToastUtils.showToast("上传成功，审核通过后将进行展示")
                    }
                }
            } else {
                // A failed upload with a null or empty message falls back to the upload_failed
                // string.
                val message = it.msg
                toast(
                    if (message.isNullOrEmpty()) {
                        getString(R.string.upload_failed)
                    } else {
                        message
                    }
                )
            }
        }
        // Each selector sends its picked media to its own upload path.
        mPhotoSelector.setListener {
            //上传房间封面
            uploadPhoto(it)
        }
        mPhotoSelectorHorizontal.setListener {
            //上传房间封面横版
            uploadPhotoHorizontal(it)
        }
    }

    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Both selectors are released here, once the activity is destroyed.
        mPhotoSelector.release()
        mPhotoSelectorHorizontal.release()

    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, even when the post comes from the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(payloadWrapper: PayloadWrapper<*>) {
        // Only ROOM_INFO_CHANGE is matched; every other payload type is ignored.
        when (payloadWrapper.payloadType) {
            PayloadType.ROOM_INFO_CHANGE -> {
                val roomInfoChangeIM = payloadWrapper.payload as LinkerRoomInfoChangeIM
                roomInfoChangeIM.component1()
                roomInfoChangeIM.component2()
                roomInfoChangeIM.component3()
            }
            else -> {
            }
        }
    }

    // 房间背景选择结果
    val forResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.data?.let {
            // A result without data is ignored; a missing bgId becomes 0.
            val id = it.getIntExtra("bgId", 0)
            // Only config.bg is updated on success, so the list is not rebuilt.
            voiceViewModel.updateRoomBackground(
              id,
                config.unRoomId
            ).observe(this) { response ->
                if (response.succeed())
                    response.data?.let { roomBg ->
                        config.bg = roomBg
                    }
            }
        }
    }

    @OnClick
    fun onViewClicked(view: View) {
        // Only the back image is handled, and it closes the screen.
        when (view.id) {
            R.id.back_img -> finish()
        }
    }
}
