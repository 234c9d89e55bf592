/*
 * Shows a bottom share sheet for a live room or a video moment and routes the user's choice to the
 * right action. The two entry functions first load recent chat contacts through getLocalFriend,
 * then open showCommShareDialog with a platform list and two callbacks. A pick in the sheet leads
 * to one of four actions: a chat message to a friend, the contacts dialog, a copied link, or
 * goToShare, which starts CommShareActivity with a ShareInfo. The video path can also download a
 * watermarked copy of the video and save it to the album, with a loading indicator held until the
 * download ends.
 */
@file:JvmName("CommShareDialogExtKt")

package os.imlive.main.ui.live.dialog

import android.content.Intent
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setup
import com.liulishuo.okdownload.DownloadTask
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.im.payload.chat.ChatShareInfo
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.ShareInfo
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.kt.OnDownloadListener
import os.imlive.main.kt.download
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.ui.CommShareActivity
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.widget.dialog.ShareContactsDialog
import os.imlive.main.util.PictureSaveUtils
import os.imlive.main.vm.ChatViewModel
import os.imlive.main.vm.RelationViewModel
import me.hgj.jetpackmvvm.ext.util.copyToClipboard
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import per.goweii.anylayer.Layer

/**
 * JvmOverloads gives Java callers an overload without shareSuccess, which then defaults to a
 * no-op.
 */
@JvmOverloads
fun AppCompatActivity.showLiveShareDialog(
    roomInfo: ShareRoomInfo,
    shareSuccess: () -> Unit = {},
) {
    // The share payload is built once and reused for both in-app paths, the chat message and the
    // contacts dialog. Its last argument is 0 here and 1 for video moments.
    val info =
        ChatShareInfo(
            "",
            roomInfo.cover,
            roomInfo.hotValue,
            roomInfo.roomType,
            roomInfo.roomId,
            null,
            null,
            0,
        )
    // The sheet opens only inside the getLocalFriend callback, so it appears after the recent
    // contacts have been fetched.
    getLocalFriend { friends ->
        showCommShareDialog(
            friends = friends,
            platforms =
                listOf(
                    SharePlatform(
                        R.mipmap.ic_share_contacts,
                        "通讯录",
                        SharePlatform.PlatformType.CONTACTS,
                    ),
                    SharePlatform(R.drawable.btn_share_wx_44, "微信", SharePlatform.PlatformType.WX_FRIEND),
                    SharePlatform(R.drawable.btn_share_pyq_44, "朋友圈", SharePlatform.PlatformType.WX_CIRCLE),
                    SharePlatform(R.drawable.btn_share_qq_44, "QQ", SharePlatform.PlatformType.QQ_FRIEND),
                    SharePlatform(R.drawable.btn_share_qz_44, "QQ空间", SharePlatform.PlatformType.QQ_SPACE),
                    SharePlatform(
                        R.drawable.btn_share_link_44_img,
                        "复制链接",
                        SharePlatform.PlatformType.COPY_LINK,
                    ),
                ),
            onFriendSelect = { dialog, yoyoChatMsg ->
                viewModels<RelationViewModel>()
                    .value
                    .sendChatMsg(this, yoyoChatMsg.generateChatUser(), info) {
                        // The toast and dismiss run only in sendChatMsg's completion callback, so
                        // the sheet stays open while the message is in flight.
                        toast(getString(R.string.share_to_friend_success))
                        dialog.dismiss()
                    }
            },
            onPlatformSelect = { dialog, platform ->
                when (platform.type) {
                    // Contacts opens a second dialog. The dismiss after the when still closes this
                    // sheet.
                    SharePlatform.PlatformType.CONTACTS -> {
                        ShareContactsDialog
                            .newInstance(info)
                            .show(this, ShareContactsDialog::class.java.simpleName)
                    }
                    SharePlatform.PlatformType.COPY_LINK -> {
                        // The copied link is built from the anchor uid, not from
                        // roomInfo.shareLink, which only the third-party share below uses.
                        copyToClipboard(UrlConfig.getShareLinkLive(roomInfo.anchorUid))
                        toast("复制成功，快分享给好友吧~")
                    }
                    else -> {
                        // shareSuccess runs before the share activity is started and only for
                        // third-party platforms. It does not run for contacts or copy link.
                        shareSuccess()
                        goToShare(
                            platform.type.value,
                            roomInfo.roomType,
                            anchorUid = roomInfo.anchorUid,
                            roomId = roomInfo.roomId,
                            title = roomInfo.title,
                            content = roomInfo.roomDes,
                            image = roomInfo.cover,
                            link = roomInfo.shareLink,
                        )
                    }
                }
                dialog.dismiss()
            },
        )
    }
}

fun AppCompatActivity.showVideoShareDialog(moment: Moment) {
    // Only the moment id and cover are filled in. A null videoCover becomes an empty string.
    val info =
        ChatShareInfo("", null, null, null, null, moment.momentId, moment.videoCover ?: "", 1)
    getLocalFriend { friends ->
        showCommShareDialog(
            friends = friends,
            platforms =
                listOf(
                    SharePlatform(
                        R.mipmap.ic_share_contacts,
                        "通讯录",
                        SharePlatform.PlatformType.CONTACTS,
                    ),
                    SharePlatform(R.drawable.btn_share_wx_44, "微信", SharePlatform.PlatformType.WX_FRIEND),
                    SharePlatform(R.drawable.btn_share_pyq_44, "朋友圈", SharePlatform.PlatformType.WX_CIRCLE),
                    SharePlatform(
                        R.drawable.btn_share_save_44_img,
                        "保存到相册",
                        SharePlatform.PlatformType.SAVE_TO_ALBUM,
                    ),
                    SharePlatform(
                        R.drawable.btn_share_link_44_img,
                        "复制链接",
                        SharePlatform.PlatformType.COPY_LINK,
                    ),
                ),
            onFriendSelect = { dialog, yoyoChatMsg ->
                viewModels<RelationViewModel>()
                    .value
                    .sendChatMsg(this, yoyoChatMsg.generateChatUser(), info) {
                        toast(getString(R.string.share_to_friend_success))
                        dialog.dismiss()
                    }
            },
            onPlatformSelect = { dialog, platform ->
                when (platform.type) {
                    SharePlatform.PlatformType.CONTACTS -> {
                        ShareContactsDialog
                            .newInstance(info)
                            .show(this, ShareContactsDialog::class.java.simpleName)
                    }
                    // Saving is asynchronous. The sheet is dismissed right away, while
                    // saveVideoToAlbum keeps its own loading indicator until the download ends.
                    SharePlatform.PlatformType.SAVE_TO_ALBUM -> {
                        saveVideoToAlbum(moment)
                    }
                    SharePlatform.PlatformType.COPY_LINK -> {
                        copyToClipboard(UrlConfig.getShareLinkDynamic(moment.momentId))
                        toast("复制成功，快分享给好友吧~")
                    }
                    else -> {
                        // roomType is empty, so goToShare takes its non-room branch and sends
                        // anchorUid 0. Empty moment content is replaced by a fixed default line.
                        goToShare(
                            type = platform.type.value,
                            roomType = "",
                            anchorUid = 0,
                            roomId = 0,
                            title = moment.userInfo?.name ?: "",
                            content =
                                moment.content.ifEmpty {
                                    "我发布了一条动态，快来看看吧～"
                                },
                            image = moment.videoCover ?: "",
                            link = UrlConfig.getShareLinkDynamic(moment.momentId),
                        )
                    }
                }
                dialog.dismiss()
            },
        )
    }
}

/**
 * The loading indicator shown here is dismissed by either the fetch-error callback or one of the
 * download callbacks.
 */
fun AppCompatActivity.saveVideoToAlbum(moment: Moment) {
    showLoadingExt(this, "正在保存")
    if (moment.videoWaterMarkUrl.isNullOrEmpty()) {
        // With no watermark URL on the moment, one is fetched first. The error lambda receives a
        // message that is shown as a toast, and the success lambda receives an object carrying
        // videoWaterMarkUrl.
        viewModels<DynamicVM>().value.obtainVideoWaterMarkUrl(
            moment.momentId,
            {
                dismissLoadingExt()
                toast(it)
            },
            {
                // A null URL from the response is passed on as an empty string.
                downWaterMarkVideo(this, it.videoWaterMarkUrl ?: "")
            },
        )
    } else {
        downWaterMarkVideo(this, moment.videoWaterMarkUrl)
    }
}

/**
 * Downloads the file, then copies it into the album through PictureSaveUtils. The super calls are
 * kept so the base listener's own handling still runs.
 */
private fun downWaterMarkVideo(
    activity: AppCompatActivity,
    url: String,
) {
    download(
        activity,
        url,
        object : OnDownloadListener() {
            override fun completed(task: DownloadTask) {
                super.completed(task)
                // The save and the loading dismiss happen only when the task reports a file that
                // exists on disk.
                task.file?.let { file ->
                    if (file.exists()) {
                        if (PictureSaveUtils.saveVideoToAlbum(activity, file.absolutePath)) {
                            toast("保存成功")
                        } else {
                            toast("保存失败")
                        }
                        dismissLoadingExt()
                    }
                }
            }

            // Cancel and error both clear the loading indicator, so the user is not left on a
            // spinner after a failed download.
            override fun canceled(task: DownloadTask) {
                super.canceled(task)
                toast("下载中断")
                dismissLoadingExt()
            }

            override fun error(
                task: DownloadTask,
                e: Exception,
            ) {
                super.error(task, e)
                toast("保存失败")
                dismissLoadingExt()
            }
        },
    )
}

/**
 * Defaults let callers pass only friends and platforms. The callbacks receive the dialog Layer so
 * they can dismiss it themselves.
 */
fun AppCompatActivity.showCommShareDialog(
    title: String = "",
    friends: List<YoYoChatMsg>,
    platforms: List<SharePlatform>,
    onFriendSelect: (dialog: Layer, yoyoChatMsg: YoYoChatMsg) -> Unit = { _, _ -> },
    onPlatformSelect: (dialog: Layer, platform: SharePlatform) -> Unit = { _, _ -> },
) {
    // The layout is created at the bottom of the screen. Everything below configures the views
    // inside that layer.
    createBaseDialog(R.layout.dialog_comm_share, Gravity.BOTTOM, true) { dialogLayer, _ -> with(dialogLayer) {
        val relationVM = viewModels<RelationViewModel>()

        //标题
        if (title.isNotEmpty()) {
            // An empty title leaves the text already set in the layout.
            this.findViewById<TextView>(R.id.tvShareTitle)?.apply { text = title }
        }

        //关闭
        this.findViewById<ImageView>(R.id.ivClose)?.apply {
            clickNoRepeat { dialogLayer.dismiss() }
        }

        //平台
        val adapter = this.findViewById<RecyclerView>(R.id.rvPlatform)?.setup {
            // Only SharePlatform rows are registered. Each row shows the item's icon resource and
            // name.
            addType<SharePlatform>(R.layout.item_comm_share_platform)
            onBind {
                val platform = getModel<SharePlatform>()
                val ivHead = findView<ImageView>(R.id.ivHead)
                val tvName = findView<TextView>(R.id.tvName)
                ivHead.setImageResource(platform.icon)
                tvName.text = platform.name
                // The click hands the bound platform to onPlatformSelect along with the layer.
                // Whether to dismiss is left to the callback.
                itemView.clickNoRepeat {
                    onPlatformSelect(dialogLayer, platform)
                }
            }
        }
        // The list is set after setup, so the rows show in the order the caller passed, for
        // example contacts first.
        adapter?.models = platforms

        //在线状态
        if (friends.isNotEmpty()) {
            val ids = friends.map { it.uid }
            // The observer is tied to the activity's lifecycle rather than the dialog's. The
            // response is read positionally: state at index i is written to friends[i], matching
            // the order of ids.
            relationVM.value.verifyOnline(ids).observe(this@showCommShareDialog) { response ->
                if (response.isSucces && response.data != null) {
                    response.data.forEachIndexed { index, state ->
                        friends[index].isOnline = state
                    }
                }
            }
        }
    }}
}

/**
 * Fetches recent chat users through ChatViewModel and passes the list to onSuccess. The default
 * callback ignores the result.
 */
fun AppCompatActivity.getLocalFriend(onSuccess: (List<YoYoChatMsg>) -> Unit = {}) {
    viewModels<ChatViewModel>().value.getRecentChatUsers(30, true, onSuccess)
}

/**
 * Packs the share data into an Intent for CommShareActivity. The platform's int value travels as
 * share_type.
 */
fun AppCompatActivity.goToShare(
    type: Int,
    roomType: String,
    anchorUid: Long = 0,
    roomId: Long,
    title: String = "",
    content: String = "",
    image: String = "",
    link: String = "",
) {
    val intent = Intent(this, CommShareActivity::class.java)
    intent.putExtra("share_type", type)
    val shareInfo =
        ShareInfo().apply {
            shareTitle = title
            shareContent = content
            shareImage = image
            shareLink = link
        }
    // The comparison is exact and case-sensitive. Only "ROOM" sends unRoomId and isRoom, and any
    // other value, including an empty string, sends anchorUid instead.
    if (roomType == "ROOM") {
        intent.putExtra("unRoomId", roomId)
        intent.putExtra("isRoom", true)
    } else {
        intent.putExtra("anchorUid", anchorUid)
    }
    intent.putExtra("shareInfo", shareInfo)
    startActivity(intent)
}

/**
 * Maps a chat-list entry to the ChatUser that sendChatMsg expects. uid becomes id, head becomes
 * avatar and headwear becomes headwearUrl, and the other fields copy across by name.
 */
fun YoYoChatMsg.generateChatUser(): ChatUser {
    return ChatUser().apply {
        id = uid
        shortId = this@generateChatUser.shortId
        name = this@generateChatUser.name
        avatar = head
        headwearUrl = headwear
        gender = this@generateChatUser.gender
        vipLevel = this@generateChatUser.vipLevel
        isFollow = this@generateChatUser.isFollow
        age = this@generateChatUser.age
        isBeUserSupported = this@generateChatUser.isBeUserSupported
        isFriend = this@generateChatUser.isFriend
        isLevelRelation = this@generateChatUser.isLevelRelation
        levelRelationTag = this@generateChatUser.levelRelationTag
    }
}

/**
 * Copies fewer fields than the YoYoChatMsg version. isFollow, isBeUserSupported, isFriend and
 * isLevelRelation keep whatever a new ChatUser starts with.
 */
fun UserBase.generateChatUser(): ChatUser {
    return ChatUser().apply {
        id = uid
        shortId = this@generateChatUser.shortId
        name = this@generateChatUser.name
        avatar = this@generateChatUser.avatar
        headwearUrl = this@generateChatUser.headwearUrl
        gender = this@generateChatUser.gender
        vipLevel = this@generateChatUser.vipLevel
        age = this@generateChatUser.age
        levelRelationTag = this@generateChatUser.levelRelationTag
    }
}
