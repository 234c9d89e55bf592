/*
 * Holds one contact row from the server and turns it into a YoYoChatMsg: toYoYoChatMsg builds the
 * message and fills its chat user through getChatUser.
 */
package os.imlive.main.data.model

import os.imlive.main.data.im.payload.PayloadType

data class ChatContactModel(
    val follow: Boolean,
    val friend: Boolean,
    val id: Long,
    val lastMsgContent: String,
    val lastMsgId: Long,
    val lastMsgTime: Long,
    val levelRelation: Boolean,
    val levelRelationTag: String,
    val userInfo: UserBase? = null
) {
    private fun getChatUser(base: UserBase): ChatUser {
        return ChatUser().apply {
            id = base.uid
            shortId = base.shortId
            name = base.name
            avatar = base.avatar
            gender = base.gender
            vipLevel = base.vipLevel
            age = base.age
            headwearUrl = base.headwearUrl
            labels = base.listLabel.map {
                it.iconUrl
            }
            // this@ChatContactModel is needed because ChatUser has same-named properties inside
            // apply; levelRelationTag, by contrast, comes from the UserBase.
            friend = this@ChatContactModel.friend
            follow = this@ChatContactModel.follow
            levelRelation = this@ChatContactModel.levelRelation
            levelRelationTag = base.levelRelationTag
        }
    }

    fun toYoYoChatMsg() : YoYoChatMsg {
        return YoYoChatMsg().apply {
            // A null userInfo falls back to a default UserBase, so a chat user is always set.
            setChatUser(getChatUser((userInfo ?: UserBase())))
            direction = 1
            time = lastMsgTime
            state = 1
            setLocalMsgId()
            payLoadType = PayloadType.USER_TEXT.name
            content = lastMsgContent
            // The last message text fills both content and remoteContent.
            remoteContent = lastMsgContent
            msgId = lastMsgId
            beSupported = 1
            unreadCount = 0
        }
    }
}
