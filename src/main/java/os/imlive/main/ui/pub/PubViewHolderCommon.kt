/*
 * Renders one row of a live-room message list from a PayloadWrapper and sets what a tap on that
 * row does. bind switches on the payload type, casts the payload to the model that type carries,
 * and passes style, user and text to innerParse. innerParse hands the avatar and headwear to
 * innerParseUser, and the label text, background, icon and border images to innerParseOther. Each
 * style config is either a per-type default or is read from JSON in the ContentStyle and resolved
 * by BarrageStyleUtils. bind stores its font size first, and the rendering steps read that stored
 * value.
 */
package os.imlive.main.ui.pub

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideUtils
import de.hdodenhof.circleimageview.CircleImageView
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.im.payload.live.LiveChat
import os.imlive.main.data.im.payload.live.LiveGift
import os.imlive.main.data.im.payload.live.LiveHostText
import os.imlive.main.data.im.payload.live.LivePKInvite
import os.imlive.main.data.im.payload.live.LivePKMVP
import os.imlive.main.data.im.payload.live.LivePKMVPReal
import os.imlive.main.data.im.payload.live.LiveText
import os.imlive.main.data.im.payload.live.LiveUser
import os.imlive.main.data.im.payload.live.LiveWishText
import os.imlive.main.data.im.payload.live.RoomFightAddTimeIM
import os.imlive.main.data.im.payload.live.RoomFightEndIM
import os.imlive.main.data.im.payload.live.RoomFightStartIM
import os.imlive.main.data.im.payload.live.RoomGift
import os.imlive.main.data.im.payload.live.RoomGuideFollow
import os.imlive.main.data.im.payload.live.RoomInteractInvite
import os.imlive.main.data.im.payload.live.RoomWelcome
import os.imlive.main.data.im.payload.live.ULiveVoiceStartEnd
import os.imlive.main.data.im.payload.live.UnionGift
import os.imlive.main.data.im.payload.live.VipBuySuccess
import os.imlive.main.data.model.BgConfig
import os.imlive.main.data.model.BorderConfig
import os.imlive.main.data.model.DatingAddTimeResp
import os.imlive.main.data.model.HeadConfig
import os.imlive.main.data.model.IconConfig
import os.imlive.main.data.model.LinkerRoomInfoChangeIM
import os.imlive.main.data.model.LiveGuard
import os.imlive.main.data.model.LiveGuideGuard
import os.imlive.main.data.model.LiveGuideSayHello
import os.imlive.main.data.model.LiveGuideTrueLove
import os.imlive.main.data.model.LiveGuideVip
import os.imlive.main.data.model.MedalLabel
import os.imlive.main.data.model.MixCriticalMomentIM
import os.imlive.main.data.model.MixFightBeginIM
import os.imlive.main.data.model.MixFightEndIM
import os.imlive.main.data.model.MixFightMvpIM
import os.imlive.main.data.model.MixFightResultIM
import os.imlive.main.data.model.MixScuffleBoard
import os.imlive.main.data.model.MixScuffleReady
import os.imlive.main.data.model.PKRushIM
import os.imlive.main.kt.getDp
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.live.adapter.OnUserClickListener
import os.imlive.main.ui.live.adapter.PubAdapter
import os.imlive.main.util.BarrageStyleUtils

/**
 * Holder for one row. The three listeners are optional, and every callback is made with ?. so a
 * null listener makes the matching tap do nothing. The context is cast to FragmentActivity only
 * when a tap routes a page or opens a dialog.
 */
class PubViewHolderCommon(
    private val context: Context,
    view: View,
    private val onUserClickListener: OnUserClickListener?,
    private val listOperationListener: PubAdapter.ListOperationListener?,
    private val onTextClickListener: PubAdapter.OnTextClickListener?
) : RecyclerView.ViewHolder(view) {

    /**
     * Child views are looked up on first access and then cached by the lazy delegate. They are
     * nullable and always used through ?. or let. A view absent from the inflated layout makes
     * findViewById return null, and the steps that use that view are skipped.
     */
    private val gpUserPubCommon: ConstraintLayout? by lazy { view.findViewById<ConstraintLayout>(R.id.gpUserPubCommon) }
    private val civHeadPubCommon: CircleImageView? by lazy { view.findViewById<CircleImageView>(R.id.civHeadPubCommon) }
    private val acivHeadWearPubCommon: AppCompatImageView? by lazy { view.findViewById<AppCompatImageView>(R.id.acivHeadWearPubCommon) }
    private val clContentPubCommon: ConstraintLayout? by lazy { view.findViewById<ConstraintLayout>(R.id.clContentPubCommon) }
    private val acivIconPubCommon: AppCompatImageView? by lazy { view.findViewById<AppCompatImageView>(R.id.acivIconPubCommon) }
    private val acivIconPubCommonFl: FrameLayout? by lazy { view.findViewById<FrameLayout>(R.id.acivIconPubCommonFl) }
    private val actvContentPubCommon: AppCompatTextView? by lazy { view.findViewById<AppCompatTextView>(R.id.actvContentPubCommon) }
    private val placeTv: AppCompatTextView? by lazy { view.findViewById<AppCompatTextView>(R.id.placeTv) }
    private val acivIconTopLeftPubCommon: AppCompatImageView? by lazy { view.findViewById<AppCompatImageView>(R.id.acivIconTopLeftPubCommon) }
    private val acivIconTopPubCommon: AppCompatImageView? by lazy { view.findViewById<AppCompatImageView>(R.id.acivIconTopPubCommon) }
    private val acivIconTopRightPubCommon: AppCompatImageView? by lazy { view.findViewById<AppCompatImageView>(R.id.acivIconTopRightPubCommon) }
    private val acivIconBottomLeftPubCommon: AppCompatImageView? by lazy { view.findViewById<AppCompatImageView>(R.id.acivIconBottomLeftPubCommon) }
    private val acivIconBottomPubCommon: AppCompatImageView? by lazy { view.findViewById<AppCompatImageView>(R.id.acivIconBottomPubCommon) }
    private val acivIconBottomRightPubCommon: AppCompatImageView? by lazy { view.findViewById<AppCompatImageView>(R.id.acivIconBottomRightPubCommon) }

    /**
     * Font size from the latest bind, read by innerParseOther for both text views; 12 only applies
     * before the first bind.
     */
    private var _fontSize = 12

    /**
     * Picks the payload model and the tap action by payload type. Types that share a model and
     * behaviour are grouped into one branch, and unlisted types fall to the last branch.
     */
    fun bind(pubPayloadWrapper: PayloadWrapper<Any>, fontSize: Int) {
        _fontSize = fontSize

        // Holders are reused, so the previous row's listener is removed first; branches that set
        // no listener leave the row with no tap action. When a payload cast fails, the views are
        // not rebound and keep what the previous bind left in them.
        itemView.setOnClickListener(null)
        val payloadType = pubPayloadWrapper.payloadType
        when (payloadType) {
            PayloadType.LIVE_CHAT, PayloadType.ROOM_CHAT, PayloadType.ULIVE_CHAT,
            PayloadType.LIVE_ACTION, PayloadType.ROOM_ACTION, PayloadType.ULIVE_ACTION,
            PayloadType.LIVE_LIKE, PayloadType.ULIVE_LIKE,
            PayloadType.LIVE_FOLLOW, PayloadType.ROOM_FOLLOW, PayloadType.ULIVE_FOLLOW -> {
                (pubPayloadWrapper.payload as? LiveChat)?.let {
                    // Chat, action, like and follow rows show the sender as head and label, and a
                    // tap opens that sender through userClick.
                    innerParse(it.contentStyle, it.user, it.text)

                    // popoUrl is passed as the fallback target for when the user has no positive
                    // uid and is not hidden.
                    userClick(it.user?.uid, it.user?.isHideUser, it.user?.avatar, it.user?.name, it.contentStyle?.popoUrl)
                }
            }

            PayloadType.LIVE_GIFT -> {
                (pubPayloadWrapper.payload as? LiveGift)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    userClick(it.user?.uid, it.user?.isHideUser, it.user?.avatar, it.user?.name, it.contentStyle?.popoUrl)
                }
            }

            // RoomGift's user exposes head instead of avatar, so the seven-argument innerParse
            // gets the fields one by one. The empty text means the row text comes only from the
            // style's text1 or text.
            PayloadType.ROOM_GIFT -> {
                (pubPayloadWrapper.payload as? RoomGift)?.let { roomGift ->
                    innerParse(
                        roomGift.contentStyle,
                        roomGift.user?.name,
                        roomGift.user?.head,
                        roomGift.user?.headwearUrl,
                        roomGift.user?.medalLabels,
                        roomGift.user?.vipLevel,
                        ""
                    )

                    userClick(roomGift.user?.uid, roomGift.user?.isHideUser, roomGift.user?.head, roomGift.user?.name, roomGift.contentStyle?.popoUrl)
                }
            }

            PayloadType.ULIVE_GIFT -> {
                (pubPayloadWrapper.payload as? UnionGift)?.let {
                    // The empty text argument means a union gift row shows only style text1 or
                    // style text plus jumpText.
                    innerParse(it.contentStyle, it.user, "")

                    userClick(it.user?.uid, it.user?.isHideUser, it.user?.avatar, it.user?.name, it.contentStyle?.popoUrl)
                }
            }

            PayloadType.LIVE_GUARD_BUY_BULLETIN -> {
                (pubPayloadWrapper.payload as? LiveGuard)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    // Tap reports the style's popoUrl, or an empty string when absent, together
                    // with the payload type to onTextClickListener.
                    itemView.setOnClickListener { _ ->
                        onTextClickListener?.onTextClick(it.contentStyle?.popoUrl ?: "", pubPayloadWrapper.payloadType)
                    }
                }
            }

            PayloadType.LIVE_FANS_GROUP_BULLETIN -> {
                (pubPayloadWrapper.payload as? LiveText)?.let {
                    // Fans-group bulletins use the LiveText model but the same text-click
                    // reporting as guard bulletins.
                    innerParse(it.contentStyle, it.user, it.text)

                    itemView.setOnClickListener { _ ->
                        onTextClickListener?.onTextClick(it.contentStyle?.popoUrl ?: "", pubPayloadWrapper.payloadType)
                    }
                }
            }

            PayloadType.LIVE_USER_ACTIVATION_GUARD -> {
                (pubPayloadWrapper.payload as? LiveGuideGuard)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    // Guide rows report only the payload type to guideClick, not the payload.
                    itemView.setOnClickListener {
                        listOperationListener?.guideClick(pubPayloadWrapper.payloadType)
                    }
                }
            }

            PayloadType.LIVE_USER_ACTIVATION_LOVE -> {
                (pubPayloadWrapper.payload as? LiveGuideTrueLove)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    itemView.setOnClickListener {
                        listOperationListener?.guideClick(pubPayloadWrapper.payloadType)
                    }
                }
            }

            PayloadType.LIVE_SYS, PayloadType.ROOM_SYS, PayloadType.ULIVE_SYS,
            PayloadType.LIVE_TITLE, PayloadType.ROOM_TITLE, PayloadType.ULIVE_TITLE,
            PayloadType.APP_VOTING_RESULT -> {
                (pubPayloadWrapper.payload as? LiveText)?.let {
                    // System, title and voting-result rows have no tap action, because the
                    // listener cleared at the start of bind is not replaced.
                    innerParse(it.contentStyle, it.user, it.text)
                }
            }

            PayloadType.ROOM_WELCOME_WORD -> {
                (pubPayloadWrapper.payload as? RoomWelcome)?.let {
                    innerParse(it.contentStyle, it.user, it.text)
                }
            }

            PayloadType.ROOM_INTERACT_INVITE -> {
                (pubPayloadWrapper.payload as? RoomInteractInvite)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    // Invite rows route the style's popoUrl on tap.
                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            PayloadType.LIVE_TIPS, PayloadType.ROOM_TIPS, PayloadType.ULIVE_TIPS -> {
                (pubPayloadWrapper.payload as? LiveText)?.let {
                    innerParse(it.contentStyle, it.user, it.text)
                }

                // This listener is set outside the let, so these rows call showGift on tap even
                // when the payload is not a LiveText.
                itemView.setOnClickListener {
                    listOperationListener?.showGift()
                }
            }

            PayloadType.ROOM_INFO_CHANGE -> {
                (pubPayloadWrapper.payload as? LinkerRoomInfoChangeIM)?.let {
                    innerParse(it.contentStyle, it.user, it.text)
                }
            }

            PayloadType.ROOM_DATING_ADD_TIME -> {
                (pubPayloadWrapper.payload as? DatingAddTimeResp)?.let {
                    innerParse(it.contentStyle, it.user, it.text)
                }
            }

            PayloadType.LIVE_PK_INVITED -> {
                (pubPayloadWrapper.payload as? LivePKInvite)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    // The whole LivePKInvite is handed to showPKDialog, not just its URL.
                    itemView.setOnClickListener { _ ->
                        listOperationListener?.showPKDialog(it)
                    }
                }
            }

            PayloadType.LIVE_PK_INVITE_REJECT, PayloadType.LIVE_PK_BEGIN -> {
                (pubPayloadWrapper.payload as? LivePKInvite)?.let {
                    innerParse(it.contentStyle, it.user, it.text)
                }
            }

            PayloadType.LIVE_PK_PROCESS_COMING_TO_END, PayloadType.LIVE_PK_END -> {
                (pubPayloadWrapper.payload as? LiveText)?.let {
                    innerParse(it.contentStyle, it.user, it.text)
                }
            }

            PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN, PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1 -> {
                (pubPayloadWrapper.payload as? LiveText)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    itemView.setOnClickListener { _ ->
                        onTextClickListener?.onTextClick(it.contentStyle?.popoUrl ?: "", pubPayloadWrapper.payloadType)
                    }
                }
            }

            PayloadType.LIVE_PK_RUSH -> {
                (pubPayloadWrapper.payload as? PKRushIM)?.let {
                    innerParse(it.contentStyle, it.user, it.text)
                }
            }

            PayloadType.LIVE_PK_WIN -> {
                (pubPayloadWrapper.payload as? LivePKMVP)?.let {
                    // No user is passed, so the head group is hidden and the label has no name
                    // even when showHead is 1.
                    innerParse(it.contentStyle, null, it.text)
                }
            }

            PayloadType.LIVE_PK_MVP -> {
                (pubPayloadWrapper.payload as? LivePKMVPReal)?.let {
                    innerParse(it.contentStyle, null, it.text)
                }
            }

            PayloadType.LIVE_USER_ACTIVATION_WISH -> {
                (pubPayloadWrapper.payload as? LiveHostText)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    itemView.setOnClickListener { _ ->
                        onTextClickListener?.onTextClick(it.contentStyle?.popoUrl ?: "", pubPayloadWrapper.payloadType)
                    }
                }
            }

            PayloadType.LIVE_USER_ACTIVATION_VIP -> {
                (pubPayloadWrapper.payload as? LiveGuideVip)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    itemView.setOnClickListener {
                        listOperationListener?.guideClick(pubPayloadWrapper.payloadType)
                    }
                }
            }

            PayloadType.LIVE_USER_ACTIVATION_GREET, PayloadType.ULIVE_USER_ACTIVATION_GREET -> {
                (pubPayloadWrapper.payload as? LiveGuideSayHello)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    itemView.setOnClickListener {
                        // The same guide handling serves both the LIVE and ULIVE greet types.
                        listOperationListener?.guideClick(pubPayloadWrapper.payloadType)
                    }
                }
            }

            PayloadType.APP_REDPACK_BULLETIN, PayloadType.APP_ACTIVITY_BULLETIN -> {
                (pubPayloadWrapper.payload as? LiveWishText)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    // Red-pack and activity bulletins use the LiveWishText model with the same
                    // text-click reporting.
                    itemView.setOnClickListener { _ ->
                        onTextClickListener?.onTextClick(it.contentStyle?.popoUrl ?: "", pubPayloadWrapper.payloadType)
                    }
                }
            }

            PayloadType.LIVE_BUY_NOBLE_BULLETIN, PayloadType.ROOM_BUY_NOBLE_BULLETIN, PayloadType.ULIVE_BUY_NOBLE_BULLETIN -> {
                (pubPayloadWrapper.payload as? VipBuySuccess)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    // Unlike the other bulletins, the tap URL comes from the payload's own popUrl
                    // rather than from contentStyle.
                    itemView.setOnClickListener { _ ->
                        onTextClickListener?.onTextClick(it.popUrl, pubPayloadWrapper.payloadType)
                    }
                }
            }

            PayloadType.ROOM_FIGHT_START -> {
                (pubPayloadWrapper.payload as? RoomFightStartIM)?.let {
                    // Fight start and end rows take their fallback text from tips instead of text.
                    innerParse(it.contentStyle, it.user, it.tips)
                }
            }

            PayloadType.ROOM_FIGHT_ADD_TIME -> {
                (pubPayloadWrapper.payload as? RoomFightAddTimeIM)?.let {
                    innerParse(it.contentStyle, it.user, it.text)
                }
            }

            PayloadType.ROOM_FIGHT_END -> {
                (pubPayloadWrapper.payload as? RoomFightEndIM)?.let {
                    innerParse(it.contentStyle, it.user, it.tips)
                }
            }

            PayloadType.ROOM_GUIDE_FOLLOW -> {
                (pubPayloadWrapper.payload as? RoomGuideFollow)?.let {
                    innerParse(it.contentStyle, it.user, it.text)

                    itemView.setOnClickListener {
                        // follow receives the whole wrapper, type included, rather than the cast
                        // payload.
                        listOperationListener?.follow(pubPayloadWrapper)
                    }
                }
            }

            PayloadType.MIX_MODULE_FIGHT_BEGIN -> {
                (pubPayloadWrapper.payload as? MixFightBeginIM)?.let {
                    // Mix and voice rows pass neither user nor text, so the head group is hidden
                    // and the row text comes only from style text1 or text plus jumpText.
                    innerParse(it.contentStyle, null, null)

                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            PayloadType.MIX_MODULE_FIGHT_CRITICAL_MOMENT, PayloadType.MIX_SCUFFLE_CRITICAL_MOMENT -> {
                (pubPayloadWrapper.payload as? MixCriticalMomentIM)?.let {
                    innerParse(it.contentStyle, null, null)

                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            PayloadType.MIX_MODULE_FIGHT_RESULT -> {
                (pubPayloadWrapper.payload as? MixFightResultIM)?.let {
                    innerParse(it.contentStyle, null, null)

                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            PayloadType.MIX_MODULE_FIGHT_MVP -> {
                (pubPayloadWrapper.payload as? MixFightMvpIM)?.let {
                    // When mvpUser and its appUserInfoMsg are present, they are wrapped in a
                    // LiveUser so the common user path can draw head and name. Otherwise the row
                    // renders as if no user were given.
                    innerParse(it.contentStyle, it.mvpUser?.appUserInfoMsg?.let { u -> LiveUser(u) }, it.mvpText)

                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            PayloadType.MIX_MODULE_FIGHT_END -> {
                (pubPayloadWrapper.payload as? MixFightEndIM)?.let {
                    innerParse(it.contentStyle, null, null)

                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            PayloadType.ULIVE_VOICE_START, PayloadType.ULIVE_VOICE_END -> {
                (pubPayloadWrapper.payload as? ULiveVoiceStartEnd)?.let {
                    innerParse(it.contentStyle, null, null)

                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            PayloadType.MIX_SCUFFLE_BEGIN -> {
                (pubPayloadWrapper.payload as? MixScuffleBoard)?.let {
                    innerParse(it.contentStyle, null, null)

                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            PayloadType.MIX_SCUFFLE_READY -> {
                (pubPayloadWrapper.payload as? MixScuffleReady)?.let {
                    innerParse(it.contentStyle, null, null)

                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            else -> {
                (pubPayloadWrapper.payload as? LiveText)?.let {
                    // Any type not listed above is read as a LiveText and routes its popoUrl on
                    // tap.
                    innerParse(it.contentStyle, it.user, it.text)

                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }
        }
    }

    /**
     * Always installs a listener and checks the URL only at tap time, so a null or empty popoUrl
     * gives a tappable row that does nothing. When the context is not a FragmentActivity,
     * PageRouter.jump receives null.
     */
    private fun bindClickWithRouter(popoUrl: String?) {
        itemView.setOnClickListener {
            if (!popoUrl.isNullOrEmpty()) {
                PageRouter.jump(context as? FragmentActivity, popoUrl)
            }
        }
    }

    /**
     * Chooses the tap result in order: a hidden user opens the info dialog with the given avatar
     * and name; otherwise a positive uid goes to onUserClickListener; otherwise a non-empty
     * popoUrl is routed. A null uid counts as 0. For example, uid null with popoUrl set routes the
     * URL, and uid null with no URL does nothing.
     */
    private fun userClick(uid: Long?, isHideUser: Boolean?, avatar: String?, name: String?, popoUrl: String?) {
        itemView.setOnClickListener {
            val id = uid ?: 0L
            // The hidden check comes before the id check, so the dialog opens even with id 0. A
            // null isHideUser counts as not hidden.
            if (isHideUser == true) {
                (context as? FragmentActivity).showUserInfoDialog(id, isHideUser, avatar, name)
            } else {
                if (id > 0) {
                    onUserClickListener?.onUserClick(id)
                } else if (!popoUrl.isNullOrEmpty()) {
                    PageRouter.jump(context as? FragmentActivity, popoUrl)
                }
            }
        }
    }

    /**
     * A null user hides the head group and skips innerParseUser, so no avatar is loaded or
     * resized; name, medals and vip level then reach innerParseOther as null. With a user,
     * innerParseUser sets the group's visibility from the style flags.
     */
    private fun innerParse(style: ContentStyle?, user: LiveUser?, text: String?) {
        if (user == null) {
            gpUserPubCommon?.visibility = View.GONE
        } else {
            innerParseUser(style, user.avatar, user.headwearUrl)
        }
        innerParseOther(style, text, user?.name, user?.medalLabels, user?.vipLevel)
    }

    /**
     * Builds the row string and applies the decoration configs in this order: text, background
     * with margins, central icon, then border images.
     */
    private fun innerParseOther(style: ContentStyle?, text: String?, name: String?, medalLabels: List<MedalLabel>?, vipLevel: String?) {
        // The name label is built by pubJoinLabelName from name, medals, vip level and showColon.
        // It is prepended only when showHead is exactly 1; any other value, or a null style, gives
        // no label.
        var label = if (style?.showHead == 1) {
            pubJoinLabelName(name, medalLabels, vipLevel, style.showColon)
        } else {
            ""
        }

        // Text precedence is style text1, then style text, then the text argument, and an empty
        // value counts as missing. For example, text1 "", text "hi" and argument "yo" give "hi";
        // all three empty or null give "".
        val str = if (!style?.text1.isNullOrEmpty()) {
            style?.text1 ?: ""
        } else if (!style?.text.isNullOrEmpty()) {
            style?.text ?: ""
        } else {
            text ?: ""
        }

        val jumpText = style?.jumpText ?: ""

        // The final string is label, then the chosen text, then jumpText (empty when the style has
        // none).
        label += str + jumpText

        // The same string and medal list are loaded into both the content view and placeTv.
        actvContentPubCommon?.let {
            pubLoadText(
                view = it,
                wrapperText = label,
                fontSize = _fontSize,
                medalLabels = medalLabels
            )
        }
        // The view's base text size is set after loading. TextView's float textSize setter reads
        // the stored font size as sp.
        actvContentPubCommon?.textSize = _fontSize.toFloat()

        placeTv?.let {
            pubLoadText(
                view = it,
                wrapperText = label,
                fontSize = _fontSize,
                medalLabels = medalLabels
            )
        }
        placeTv?.textSize = _fontSize.toFloat()

        // Config of the requested type: the default one when the style carries no config, else parsed from the style's JSON
        val bgConfig = when (BgConfig::class) {
            // The when subject is the constant BgConfig::class, so only this branch runs and the
            // casts in the other branches are never reached. The icon, border and head blocks
            // below follow the same pattern with their own class.
            BgConfig::class -> {
                if (style.keyNull()) {
                    getDefaultBgConfig() as BgConfig
                } else {
                    // The style JSON's bgConfig entry is resolved by BarrageStyleUtils. The
                    // default is used when keyNull() is true or keyJSONObject() gives null.
                    style.keyJSONObject()?.optString("bgConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleBgConfig(it) as BgConfig
                    } ?: getDefaultBgConfig() as BgConfig
                }
            }

            BorderConfig::class -> {
                if (style.keyNull()) {
                    getDefaultBorderConfig() as BgConfig
                } else {
                    style.keyJSONObject()?.optString("borderConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleBorderConfig(it) as BgConfig
                    } ?: getDefaultBorderConfig() as BgConfig
                }
            }

            HeadConfig::class -> {
                if (style.keyNull()) {
                    getDefaultHeadConfig() as BgConfig
                } else {
                    style.keyJSONObject()?.optString("imgShowConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleHeadConfig(it) as BgConfig
                    } ?: getDefaultHeadConfig() as BgConfig
                }
            }

            IconConfig::class -> {
                if (style.keyNull()) {
                    getDefaultIconConfig() as BgConfig
                } else {
                    style.keyJSONObject()?.optString("bgImgConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleBgImgConfig(it) as BgConfig
                    } ?: getDefaultIconConfig() as BgConfig
                }
            }

            else -> null
        }
        // Margins use broadInner on left and right and uprightInner on top and bottom, each
        // through getDp. For example, broadInner 4 and uprightInner 2 give getDp(4) sideways and
        // getDp(2) vertically. Background and margins are applied alike to the content layout and
        // placeTv.
        if (bgConfig != null) {
            clContentPubCommon?.let { clContentPubCommon ->
                clContentPubCommon.pubLoadBg(bgConfig)
                (clContentPubCommon.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                    bgConfig.broadInner.getDp(),
                    bgConfig.uprightInner.getDp(),
                    bgConfig.broadInner.getDp(),
                    bgConfig.uprightInner.getDp()
                )
            }
            placeTv?.let { placeTv ->
                placeTv.pubLoadBg(bgConfig)
                (placeTv.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                    bgConfig.broadInner.getDp(),
                    bgConfig.uprightInner.getDp(),
                    bgConfig.broadInner.getDp(),
                    bgConfig.uprightInner.getDp()
                )
            }
        }

        // Only the IconConfig branch runs, reading the bgImgConfig entry or the default icon
        // config.
        val iconConfig = when (IconConfig::class) {
            BgConfig::class -> {
                if (style.keyNull()) {
                    getDefaultBgConfig() as IconConfig
                } else {
                    style.keyJSONObject()?.optString("bgConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleBgConfig(it) as IconConfig
                    } ?: getDefaultBgConfig() as IconConfig
                }
            }

            BorderConfig::class -> {
                if (style.keyNull()) {
                    getDefaultBorderConfig() as IconConfig
                } else {
                    style.keyJSONObject()?.optString("borderConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleBorderConfig(it) as IconConfig
                    } ?: getDefaultBorderConfig() as IconConfig
                }
            }

            HeadConfig::class -> {
                if (style.keyNull()) {
                    getDefaultHeadConfig() as IconConfig
                } else {
                    style.keyJSONObject()?.optString("imgShowConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleHeadConfig(it) as IconConfig
                    } ?: getDefaultHeadConfig() as IconConfig
                }
            }

            IconConfig::class -> {
                if (style.keyNull()) {
                    getDefaultIconConfig() as IconConfig
                } else {
                    style.keyJSONObject()?.optString("bgImgConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleBgImgConfig(it) as IconConfig
                    } ?: getDefaultIconConfig() as IconConfig
                }
            }

            else -> null
        }
        if (iconConfig != null) {
            acivIconPubCommon?.let {
                it.pubLoadIcon(iconConfig)
            }
            // This runs after pubLoadIcon, so the frame copies the icon's visibility as just set.
            // A missing icon view leaves the frame GONE.
            acivIconPubCommonFl?.let {
                it.visibility = if (acivIconPubCommon?.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
        }

        // Only the BorderConfig branch runs, reading the borderConfig entry or the default border
        // config.
        val borderConfig = when (BorderConfig::class) {
            BgConfig::class -> {
                if (style.keyNull()) {
                    getDefaultBgConfig() as BorderConfig
                } else {
                    style.keyJSONObject()?.optString("bgConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleBgConfig(it) as BorderConfig
                    } ?: getDefaultBgConfig() as BorderConfig
                }
            }

            BorderConfig::class -> {
                if (style.keyNull()) {
                    getDefaultBorderConfig() as BorderConfig
                } else {
                    style.keyJSONObject()?.optString("borderConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleBorderConfig(it) as BorderConfig
                    } ?: getDefaultBorderConfig() as BorderConfig
                }
            }

            HeadConfig::class -> {
                if (style.keyNull()) {
                    getDefaultHeadConfig() as BorderConfig
                } else {
                    style.keyJSONObject()?.optString("imgShowConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleHeadConfig(it) as BorderConfig
                    } ?: getDefaultHeadConfig() as BorderConfig
                }
            }

            IconConfig::class -> {
                if (style.keyNull()) {
                    getDefaultIconConfig() as BorderConfig
                } else {
                    style.keyJSONObject()?.optString("bgImgConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleBgImgConfig(it) as BorderConfig
                    } ?: getDefaultIconConfig() as BorderConfig
                }
            }

            else -> null
        }
        // Each of the six edge images gets its own sub-config: left, middle and right along the
        // top, then the same along the bottom.
        if (borderConfig != null) {
            acivIconTopLeftPubCommon?.let {
                it.pubLoadIcon(borderConfig.topLeftConfig)
            }
            acivIconTopPubCommon?.let {
                it.pubLoadIcon(borderConfig.topMiddenConfig)
            }
            acivIconTopRightPubCommon?.let {
                it.pubLoadIcon(borderConfig.topRightConfig)
            }
            acivIconBottomLeftPubCommon?.let {
                it.pubLoadIcon(borderConfig.bottomLeftConfig)
            }
            acivIconBottomPubCommon?.let {
                it.pubLoadIcon(borderConfig.bottomMiddenConfig)
            }
            acivIconBottomRightPubCommon?.let {
                it.pubLoadIcon(borderConfig.bottomRightConfig)
            }
        }
    }

    /**
     * Only the HeadConfig branch of the when runs, reading imgShowConfig or the default head
     * config. Avatar and headwear are loaded and sized only when showHead and showHeadImg are both
     * 1. Otherwise the images are not touched and the group is only hidden.
     */
    private fun innerParseUser(style: ContentStyle?, avatar: String?, headwearUrl: String?) {
        val headConfig = when (HeadConfig::class) {
            BgConfig::class -> {
                if (style.keyNull()) {
                    getDefaultBgConfig() as HeadConfig
                } else {
                    style.keyJSONObject()?.optString("bgConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleBgConfig(it) as HeadConfig
                    } ?: getDefaultBgConfig() as HeadConfig
                }
            }

            BorderConfig::class -> {
                if (style.keyNull()) {
                    getDefaultBorderConfig() as HeadConfig
                } else {
                    style.keyJSONObject()?.optString("borderConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleBorderConfig(it) as HeadConfig
                    } ?: getDefaultBorderConfig() as HeadConfig
                }
            }

            HeadConfig::class -> {
                if (style.keyNull()) {
                    getDefaultHeadConfig() as HeadConfig
                } else {
                    style.keyJSONObject()?.optString("imgShowConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleHeadConfig(it) as HeadConfig
                    } ?: getDefaultHeadConfig() as HeadConfig
                }
            }

            IconConfig::class -> {
                if (style.keyNull()) {
                    getDefaultIconConfig() as HeadConfig
                } else {
                    style.keyJSONObject()?.optString("bgImgConfig")?.let {
                        BarrageStyleUtils.getInstance().resoleBgImgConfig(it) as HeadConfig
                    } ?: getDefaultIconConfig() as HeadConfig
                }
            }

            else -> null
        }
        if (headConfig != null) {
            if (style?.showHead == 1) {
                if (style.showHeadImg == 1) {
                    civHeadPubCommon?.let {
                        // A null avatar or headwear URL reaches Glide as an empty string.
                        GlideUtils.loadCircleAvatar(it.context, avatar ?: "", it)
                        it.layoutParams.apply {
                            // The avatar size comes from width and high, and the headwear size
                            // from onWearWidth and onWearHigh, each converted with getDp. The
                            // existing layoutParams object is changed in place.
                            width = headConfig.width.getDp()
                            height = headConfig.high.getDp()
                        }
                    }
                    acivHeadWearPubCommon?.let {
                        GlideUtils.loadWebpNoPlaceholder(it.context, headwearUrl ?: "", it)
                        it.layoutParams.apply {
                            width = headConfig.onWearWidth.getDp()
                            height = headConfig.onWearHigh.getDp()
                        }
                    }
                }
            }
            // Visibility uses the same two flags as the loading step, so the group is shown only
            // when its images were just loaded; a null style hides it.
            gpUserPubCommon?.visibility = if (style?.showHead == 1 && style.showHeadImg == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Seven-argument form for payloads whose user fields are passed separately. Unlike the
     * three-argument form, it always calls innerParseUser, so the head group follows the style
     * flags even when name and avatar are null.
     */
    private fun innerParse(style: ContentStyle?, name: String?, avatar: String?, headwearUrl: String?, medalLabels: List<MedalLabel>?, vipLevel: String?, text: String?) {
        innerParseUser(style, avatar, headwearUrl)
        innerParseOther(style, text, name, medalLabels, vipLevel)
    }

}
