/*
 * Feeds a RecyclerView with live-room public-screen messages. Each message is a PayloadWrapper,
 * and its PayloadType decides both the row layout and how the row is filled. Callers append
 * wrappers through addData, addAll or setWrappers, and every append trims the oldest rows so at
 * most PUB_COUNT_UPPER_LIMIT remain. getItemViewType maps the payload type to a PubViewType
 * ordinal, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder picks
 * a bind method by holder class. The bind methods read shared flags (fontSize, isScrolling,
 * isFollow, isAnchor), style views from stored style config or from VIP and guard levels, render
 * HTML through setHtmlContent, and route taps to the three listener interfaces.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import os.imlive.main.R;
import os.imlive.main.data.im.parser.ActivityType;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveHostText;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.im.payload.live.LiveRedPacketReward;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.im.payload.live.RoomExpression;
import os.imlive.main.data.im.payload.live.RoomExpressionNew;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.payload.live.VipBuySuccess;
import os.imlive.main.data.model.BgConfig;
import os.imlive.main.data.model.BorderConfig;
import os.imlive.main.data.model.DatingAddTimeResp;
import os.imlive.main.data.model.HeadConfig;
import os.imlive.main.data.model.IconConfig;
import os.imlive.main.data.model.LinkerRoomInfoChangeIM;
import os.imlive.main.data.model.LiveGuard;
import os.imlive.main.data.model.LiveGuideGuard;
import os.imlive.main.data.model.LiveGuideSayHello;
import os.imlive.main.data.model.LiveGuideTrueLove;
import os.imlive.main.data.model.LiveGuideVip;
import os.imlive.main.data.model.RoomInfo;
import os.imlive.main.data.model.UserInfoMsg;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.loader.PngDownLoader;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.util.BarrageStyleUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.DrawableUtils;
import os.imlive.main.util.HtmlImageGetter;
import os.imlive.main.util.StickerSpan;
import os.imlive.main.util.VipResourceUtils;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.util.DrawableUtil;
import app.util.GlideUtils;
import app.util.LogUtil;

/**
 * 公屏消息的适配器
 */
@Deprecated
public class PubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list of messages in arrival order, with index 0 the oldest. It is public and
     * setWrappers may replace it wholesale. In that case the adapter holds the caller's list
     * itself rather than a copy, so trims and appends also change the caller's list.
     */
    public List<PayloadWrapper<Object>> mWrappers;
    /**
     * Context used to inflate rows, resolve drawables and pass to the image loaders. It is the one
     * given to the constructor and is not reassigned by any shown method.
     */
    public Context mContext;

    /**
     * Receives row and avatar taps carrying a uid. Several bind methods call it without a null
     * check, so setListener must run before rows can be tapped.
     */
    public OnUserClickListener mListener;
    /**
     * Receives follow, showGift, PK-dialog and guide taps. Every call site checks it for null, so
     * leaving it unset makes those taps do nothing.
     */
    public ListOperationListener listOperationListener;

    /**
     * Receives link taps carrying a URL and the payload type, plus the red-packet reward tap. Some
     * call sites check it for null and some do not, so it should be set before taps on activity or
     * wish rows.
     */
    public OnTextClickListener mTextClickListener;
    //是否关注
    public boolean isFollow = true;
    //是否主播
    public boolean isAnchor = true;
    //是否胜利MVP
    public boolean winMVP = false;
    //聊天字体大小
    public int fontSize = 12;
    //是否在滑动
    public boolean isScrolling = true;

    /**
     * Hard cap on kept rows. checkOverLimitPub trims the list down to this value after each
     * append, and getItemCount never reports more. For example, a list holding 230 entries reports
     * 200 until it is trimmed.
     */
    public final int PUB_COUNT_UPPER_LIMIT = 200;

    /**
     * Starts with an empty ArrayList. No listeners are set here; they must be attached through the
     * setters before taps arrive.
     */
    public PubAdapter(Context context) {
        mContext = context;
        mWrappers = new ArrayList<>();
    }

    /**
     * Removes rows from the front until only PUB_COUNT_UPPER_LIMIT remain, notifying one removal
     * at position 0 each time. With size 203 the loop runs 3 times and drops the three oldest
     * entries. The size argument must equal the current list size; every caller passes it right
     * after changing the list.
     */
    private void checkOverLimitPub(int size) {
        if (size > PUB_COUNT_UPPER_LIMIT) {
            for (int i = 0; i < size - PUB_COUNT_UPPER_LIMIT; i++) {
                // The index is always 0: each removal shifts the remaining entries down, so
                // repeatedly removing the head drops the oldest entries in order.
                mWrappers.remove(0);
                notifyItemRemoved(0);
            }
        }
    }

    /**
     * Appends a batch, refreshes every row, then trims. The trim notifications follow the full
     * refresh. Until the trim runs, getItemCount's cap keeps the reported count at 200.
     */
    public void addAll(List<PayloadWrapper<Object>> wrappers) {
        mWrappers.addAll(wrappers);
        notifyDataSetChanged();
        checkOverLimitPub(mWrappers.size());
    }

    /**
     * Adopts the given list as the backing store and refreshes all rows. The trim then removes
     * from that same list, so a caller still holding it will see its oldest entries gone. Passing
     * null fails at wrappers.size().
     */
    public void setWrappers(List<PayloadWrapper<Object>> wrappers) {
        mWrappers = wrappers;
        notifyDataSetChanged();
        checkOverLimitPub(wrappers.size());
    }

    /**
     * Appends one message at the end, announces the single insertion, then trims from the front.
     * Example: with 200 rows, adding one gives 201 and the insert is notified at position 200. Row
     * 0 is then removed and notified, leaving 200.
     */
    public void addData(PayloadWrapper wrapper) {
        mWrappers.add(wrapper);
        notifyItemInserted(mWrappers.size() - 1);
        checkOverLimitPub(mWrappers.size());
        if (listOperationListener != null) {
            listOperationListener.addMsgSuccess();
        }
    }

    /**
     * Follows the same append, notify and trim steps as addData(wrapper), storing the flag first.
     */
    public void addData(PayloadWrapper wrapper, boolean winMVP) {
        this.winMVP = winMVP;
        mWrappers.add(wrapper);
        notifyItemInserted(mWrappers.size() - 1);
        checkOverLimitPub(mWrappers.size());
        if (listOperationListener != null) {
            listOperationListener.addMsgSuccess();
        }
    }

    /**
     * Empties the list in place and refreshes every row; the list object itself is kept.
     */
    public void clear() {
        mWrappers.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to wrapper by equals(). Nothing happens and no notification
     * is sent when it is absent.
     */
    public void remove(PayloadWrapper wrapper) {
        if (mWrappers.contains(wrapper)) {
            mWrappers.remove(wrapper);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy. Changing it directly bypasses the adapter's
     * notifications and the size cap.
     */
    public List<PayloadWrapper<Object>> getDatas() {
        return mWrappers;
    }

    public void setListener(OnUserClickListener listener) {
        mListener = listener;
    }

    public void setListOperationListener(ListOperationListener listener) {
        listOperationListener = listener;
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        mTextClickListener = listener;
    }

    /**
     * Changes the follow state and rebinds all rows, because follow rows show their follow button
     * only while isFollow and isAnchor are both false.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. Rows already on screen keep their follow-button state until they are
     * next bound.
     */
    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    /**
     * The new size takes effect on each row's next bind. It is used as the text size and, through
     * setHtmlContent, as the base size for inline images.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * When false, LiveGift, chat and activity rows skip the style-config path and render with
     * their plain fallback. Room-gift and union-gift rows do not read this flag.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * Caps the reported count at PUB_COUNT_UPPER_LIMIT even while the list briefly holds more, so
     * positions past 199 are never bound.
     */
    @Override
    public int getItemCount() {
        return Math.min(mWrappers.size(), PUB_COUNT_UPPER_LIMIT);
    }

    /**
     * Maps the row's payload type to a PubViewType and returns its ordinal. onCreateViewHolder
     * compares against the same ordinals, so both methods must be updated together when a type is
     * added. Any payload type not listed gets TEXT and is bound by onBindTextViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // position is below getItemCount, which is at most 200, so it always indexes inside
        // mWrappers.
        PayloadWrapper wrapper = mWrappers.get(position);
        PayloadType type = wrapper.getPayloadType();

        PubViewType viewType;
        switch (type) {
            case LIVE_FOLLOW:
            case ROOM_FOLLOW:
            case ULIVE_FOLLOW:
                viewType = PubViewType.FOLLOW;
                break;
            case LIVE_GIFT:
            case ROOM_GIFT:
            case ULIVE_GIFT:
                viewType = PubViewType.GIFT;
                break;
            case LIVE_CHAT:
            case ROOM_CHAT:
            case ULIVE_CHAT:
                viewType = PubViewType.CHAT;
                break;
            // Falls through into the next case, which assigns the same STYLE value and breaks, so
            // both types end up as STYLE.
            case ULIVE_WINNING_BULLETIN: //连麦赢了公告
                viewType = PubViewType.STYLE;
            case LIVE_LUCK_GIFT_BULLETIN: //礼物中奖公告(包含幸运礼物爆出、超级幸运礼物爆出)
                viewType = PubViewType.STYLE;
                break;
            // All these types share the STYLE row. Its binder, onBindVipViewHolder, tells them
            // apart again by PayloadType.
            case LIVE_LUCKY_REDPACK_SYS: //直播系统消息
            case LIVE_CLICK_SYS:
            case ULIVE_CLICK_SYS:
            case LIVE_LUCK_STAR_BULLETIN: //幸运之星中奖公告
            case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN:
            case LIVE_LUCK_STAR_FIVE_BULLETIN: //指派中奖公告
            case LIVE_GUARD_BUY_BULLETIN: //开通守护
            case LIVE_FANS_GROUP_BULLETIN://真爱团
            case LIVE_LUCKY_REDPACK_REWARD://幸运红包中奖弹出的系统消息
            case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1: //愿望达标提示
            case LIVE_USER_ACTIVATION_WISH://主播激活许愿新消息提示
            case LIVE_USER_ACTIVATION_LOVE://情书激活按钮消息提示(带icon)
            case LIVE_USER_ACTIVATION_GUARD://开通守护激活按钮消息提示(带icon)
            case LIVE_USER_ACTIVATION_VIP://开通VIP激活按钮消息提示(带icon)
                viewType = PubViewType.STYLE;
                break;
            // Red-packet and activity bulletins both get PubActivityCustomViewHolder, which
            // onBindActivityCustomViewHolder fills. Its cast to LiveWishText means both payloads
            // must be of that class.
            case APP_REDPACK_BULLETIN:
                viewType = PubViewType.RED_PACKET;
                break;
            case APP_ACTIVITY_BULLETIN: //app的活动公告
                viewType = PubViewType.ACTIVITY;
                break;
            // Tips from all three room kinds share the gift-tip row, whose tap calls showGift.
            case LIVE_TIPS:
            case ROOM_TIPS:
            case ULIVE_TIPS:
                viewType = PubViewType.GIFT_TIP;
                break;
            case LIVE_TITLE:
            case ROOM_TITLE:
            case ULIVE_TITLE:
                viewType = PubViewType.TITLE;
                break;
            // Room info changes and dating add-time notices share a layout but keep separate view
            // types, so each gets its own holder class and binder.
            case ROOM_INFO_CHANGE:
                viewType = PubViewType.ROOM_INFO_CHANGE;
                break;
            case ROOM_DATING_ADD_TIME:
                viewType = PubViewType.ROOM_DATING_ADD_TIME;
                break;
            case ROOM_FIGHT_START:
            case ROOM_FIGHT_ADD_TIME:
            case ROOM_FIGHT_END:
                viewType = PubViewType.ROOM_FIGHT;
                break;
            // PK progress messages and PK win/MVP messages get different view types. They still
            // end in the same layout and holder class and are both bound by
            // onBindTitleMVPViewHolder.
            case LIVE_PK_END:
            case LIVE_PK_PROCESS_COMING_TO_END:
            case LIVE_PK_RUSH:
            case LIVE_PK_BEGIN:
            case LIVE_PK_INVITE_REJECT:
                viewType = PubViewType.PK_BEGIN_END;
                break;
            case LIVE_PK_WIN:
            case LIVE_PK_MVP:
                viewType = PubViewType.PK_WIN_MVP;
                break;
            case LIVE_PK_INVITED:
                viewType = PubViewType.PK_TIP;
                break;
            // Greetings from both room kinds use the STYLE_SYS row, whose tap reports the payload
            // type to guideClick.
            case LIVE_USER_ACTIVATION_GREET://主播发送打招呼消息公屏
            case ULIVE_USER_ACTIVATION_GREET:
                viewType = PubViewType.STYLE_SYS;
                break;
            case ROOM_GUIDE_FOLLOW:
                viewType = PubViewType.COLLECT_GUIDE;
                break;
            case ROOM_INTERACT_INVITE:
                viewType = PubViewType.ROOM_INTERACT_INVITE;
                break;
            case ROOM_EXPRESSION:
            case LIVE_EXPRESSION:
            case ULIVE_EXPRESSION:
                viewType = PubViewType.EXPRESSION;
                break;
            // Welcome words map to their own layout. They are bound by onBindWelcomeViewHolder,
            // which turns newlines into line breaks.
            case ROOM_WELCOME_WORD:
                viewType = PubViewType.WELCOME;
                break;
            case ROOM_IM_HMOJI:
                viewType = PubViewType.HMOJI;
                break;
            // Noble-purchase bulletins from all three room kinds share the icon-out row, bound by
            // onBindPubStyleIconOutViewHolder.
            case LIVE_BUY_NOBLE_BULLETIN:
            case ROOM_BUY_NOBLE_BULLETIN:
            case ULIVE_BUY_NOBLE_BULLETIN:
                viewType = PubViewType.STYLE_ICON_OUT;
                break;
            // Every other type falls back to TEXT, whose binder switches on the PayloadType
            // ordinal.
            default:
                viewType = PubViewType.TEXT;
                break;
        }
        // Returns an enum ordinal, so PubViewType constants may be reordered as long as this
        // method and onCreateViewHolder both keep using ordinal().
        return viewType.ordinal();
    }

    /**
     * Dispatches by holder class in a fixed order; the first matching instanceof wins. The last
     * branch casts without checking, so any holder not matched above must be a PubTextViewHolder.
     * Most bind methods begin by resetting the views they style, because holders are reused across
     * messages of the same view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayloadWrapper<Object> PayloadWrapper = mWrappers.get(position);
        if (holder instanceof PubFollowViewHolder) {
            onBindFollowViewHolder((PubFollowViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubGiftTipViewHolder) {
            onBindGiftTipViewHolder((PubGiftTipViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubTitleViewHolder) {
            onBindTitleViewHolder((PubTitleViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubTitleViewMVPHolder) {
            onBindTitleMVPViewHolder((PubTitleViewMVPHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubTextBackgroundViewHolder) {
            onBindVipViewHolder((PubTextBackgroundViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubPKTipViewHolder) {
            onBindPKTipViewHolder((PubPKTipViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubStyleSysViewHolder) {
            onBindStyleSysViewHolder((PubStyleSysViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubCollectGuideViewHolder) {
            onBindCollectGuideViewHolder((PubCollectGuideViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubRoomInfoChangeViewHolder) {
            onBindRoomInfoChange((PubRoomInfoChangeViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubRoomDatingAddTimeViewHolder) {
            onBindRoomDatingAddTime((PubRoomDatingAddTimeViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubWelcomeViewHolder) {
            onBindWelcomeViewHolder((PubWelcomeViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubExpressionViewHolder) {
            onBindExpressionViewHolder((PubExpressionViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubExpressionNewViewHolder) {
            onBindExpressionNewViewHolder((PubExpressionNewViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubStyleIconOutViewHolder) {
            onBindPubStyleIconOutViewHolder((PubStyleIconOutViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubTextDragonActivityViewHolder) {
            onBindDragonActivityViewHolder((PubTextDragonActivityViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubCustomViewHolder) {
            onBindChatCustomViewHolder((PubCustomViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubGiftCustomViewHolder) {
            // The gift holder serves three payload classes, and the payload type picks the binder
            // that casts to the right one. A gift holder with any other payload type is left as it
            // was last bound.
            switch (PayloadWrapper.getPayloadType()) {
                case LIVE_GIFT:
                    onBindLiveGiftViewHolder((PubGiftCustomViewHolder) holder, PayloadWrapper);
                    break;
                case ROOM_GIFT:
                    onBindRoomGiftViewHolder((PubGiftCustomViewHolder) holder, PayloadWrapper);
                    break;
                case ULIVE_GIFT:
                    onBindUnionGiftViewHolder((PubGiftCustomViewHolder) holder, PayloadWrapper);
                    break;
            }
        } else if (holder instanceof PubActivityCustomViewHolder) {
            onBindActivityCustomViewHolder((PubActivityCustomViewHolder) holder, PayloadWrapper);
        } else if (holder instanceof PubRoomFightViewHolder) {
            onBindRoomFightViewHolder((PubRoomFightViewHolder) holder, PayloadWrapper);
        } else {
            onBindTextViewHolder((PubTextViewHolder) holder, PayloadWrapper);
        }
    }

    /**
     * Inflates the layout for the view type from getItemViewType and wraps it in the matching
     * holder. Each layout is inflated against parent with attachToRoot false, so RecyclerView adds
     * the item view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view;
        if (viewType == PubViewType.GIFT_TIP.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_gift_tip, parent, false);
            return new PubGiftTipViewHolder(view);

        } else if (viewType == PubViewType.FOLLOW.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_follow, parent, false);
            return new PubFollowViewHolder(view);

        } else if (viewType == PubViewType.TITLE.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_title, parent, false);
            // Only the title holder receives the viewType in its constructor.
            return new PubTitleViewHolder(view, viewType);

        } else if (viewType == PubViewType.PK_WIN_MVP.ordinal()) {
            //MVP
            view = inflater.inflate(R.layout.item_pub_pk_tip, parent, false);
            // Both PK view types inflate item_pub_pk_tip into a PubTitleViewMVPHolder, so they
            // render identically through onBindTitleMVPViewHolder.
            return new PubTitleViewMVPHolder(view);
        } else if (viewType == PubViewType.PK_BEGIN_END.ordinal()) {
            //PK开始结束的时候
            view = inflater.inflate(R.layout.item_pub_pk_tip, parent, false);
            return new PubTitleViewMVPHolder(view);
        } else if (viewType == PubViewType.STYLE.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_text_background, parent, false);
            return new PubTextBackgroundViewHolder(view);
        } else if (viewType == PubViewType.PK_TIP.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_pk_tip, parent, false);
            // The PK invite row shares the PK tip layout but uses PubPKTipViewHolder, whose binder
            // adds a tap that calls showPKDialog.
            return new PubPKTipViewHolder(view);
        } else if (viewType == PubViewType.STYLE_SYS.ordinal()) {
            //打招呼
            view = inflater.inflate(R.layout.item_pub_style_sys, parent, false);
            return new PubStyleSysViewHolder(view);
        } else if (viewType == PubViewType.COLLECT_GUIDE.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_collect_guide, parent, false);
            return new PubCollectGuideViewHolder(view);
        } else if (viewType == PubViewType.ROOM_INFO_CHANGE.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_room_change, parent, false);
            return new PubRoomInfoChangeViewHolder(view);
        } else if (viewType == PubViewType.ROOM_DATING_ADD_TIME.ordinal()) {
            // The dating add-time row reuses the room-change layout with its own holder, bound by
            // onBindRoomDatingAddTime.
            view = inflater.inflate(R.layout.item_pub_room_change, parent, false);
            return new PubRoomDatingAddTimeViewHolder(view);
        } else if (viewType == PubViewType.WELCOME.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_welcome, parent, false);
            return new PubWelcomeViewHolder(view);
        } else if (viewType == PubViewType.HMOJI.ordinal()) {
            // HMOJI and EXPRESSION use different layouts: item_pub_expression for HMOJI and
            // item_pub_expression_new for EXPRESSION, each with its own binder.
            view = inflater.inflate(R.layout.item_pub_expression, parent, false);
            return new PubExpressionViewHolder(view);
        } else if (viewType == PubViewType.EXPRESSION.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_expression_new, parent, false);
            return new PubExpressionNewViewHolder(view);
        } else if (viewType == PubViewType.STYLE_ICON_OUT.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_icon_out, parent, false);
            return new PubStyleIconOutViewHolder(view);
        } else if (viewType == PubViewType.ACTIVITY.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_custom, parent, false);
            // ACTIVITY and RED_PACKET share one layout and holder class, so one binder serves
            // both.
            return new PubActivityCustomViewHolder(view);
        } else if (viewType == PubViewType.RED_PACKET.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_custom, parent, false);
            return new PubActivityCustomViewHolder(view);
        } else if (viewType == PubViewType.CHAT.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_custom, parent, false);
            // CHAT and GIFT also inflate item_pub_custom but with different holder classes.
            // onBindViewHolder uses that class to choose the chat or the gift binder.
            return new PubCustomViewHolder(view);
        } else if (viewType == PubViewType.GIFT.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_custom, parent, false);
            return new PubGiftCustomViewHolder(view);
        } else if (viewType == PubViewType.ROOM_FIGHT.ordinal()) {
            view = inflater.inflate(R.layout.item_pub_room_fight, parent, false);
            return new PubRoomFightViewHolder(view);
        } else {
            // Default layout for TEXT and for any ordinal not matched above.
            view = inflater.inflate(R.layout.item_pub_message, parent, false);
            return new PubTextViewHolder(view);
        }
    }

    /**
     * Binds a LiveGift row in one of two styles. The styled path needs three things: a content
     * style on the payload, a non-empty JSON entry under ConfigPNG for its style key, and
     * isScrolling true. That path draws background, inner margins, avatar size and up to six
     * border images from the config. Otherwise a fallback uses the default bubble, a guard or VIP
     * background, and the avatar. Both paths end by wiring the user tap and setting the HTML text.
     */
    private void onBindLiveGiftViewHolder(PubGiftCustomViewHolder holder, PayloadWrapper wrapper) {
        final LiveGift payload = (LiveGift) wrapper.getPayload();

        //重置内容
        holder.getImvTopLeft().setVisibility(View.GONE);
        holder.getImvBottomRight().setVisibility(View.GONE);
        holder.getImvTop().setVisibility(View.GONE);
        holder.getImvTopRight().setVisibility(View.GONE);
        holder.getImvBottomLeft().setVisibility(View.GONE);
        holder.getImvBottom().setVisibility(View.GONE);
        holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg));

        // An empty string from the ConfigPNG lookup counts the same as a missing content style.
        // The lookup is repeated inside the try to read the JSON.
        boolean isEmpty;
        if (payload.getContentStyle() == null) {
            isEmpty = true;
        } else {
            // The style key's config JSON is read from KV under the "ConfigPNG" group; an empty
            // string here means nothing is stored for that key.
            isEmpty = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey()).equals("");
        }

        // All three conditions must hold for the styled path. Any exception inside, such as
        // invalid JSON or a missing bgConfig, is printed. The row then keeps the reset above plus
        // whatever steps already ran.
        if (payload.getContentStyle() != null && !isEmpty && isScrolling() == true) {

            try {
                String configPNG = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey());

                JSONObject obj = new JSONObject(configPNG);
                // bgConfig is required: getString throws when it is absent, which ends the styled
                // path. borderConfig and imgShowConfig are optional; when absent they become ""
                // and the resole methods receive that empty string.
                final String bgConfig = obj.getString("bgConfig");
                final String borderConfig;
                if (obj.has("borderConfig")) {
                    borderConfig = obj.getString("borderConfig");
                } else {
                    borderConfig = "";
                }

                final String imgShowConfig;
                if (obj.has("imgShowConfig")) {
                    imgShowConfig = obj.getString("imgShowConfig");
                } else {
                    imgShowConfig = "";
                }
                //背景
                final BgConfig mBgconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(bgConfig);
                //边框
                final BorderConfig mBorderconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(borderConfig);
                //头像
                final HeadConfig mHeadconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(imgShowConfig);

                // Local path for a downloaded copy of the background image. The branch below uses
                // it only when the path is non-empty and the file exists, and loads from the URL
                // otherwise.
                final String lottieJsonPath = PngDownLoader.getPNGFilePath(mBgconfig.getBgUrl());

                // Inner padding of 8dp horizontally and 6dp vertically, converted to pixels by
                // DensityUtil.dp2px.
                holder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6), DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                // An empty background URL means a plain shape. A GradientDrawable built from the
                // list colour, border colour and border size comes back through the callback and
                // becomes the bubble background. The separate background image view is hidden.
                if (mBgconfig.getBgUrl().isEmpty()) {
                    holder.getImvBgContent().setVisibility(View.GONE);
                    DrawableUtils.Companion.getInctance().getDrawable(mBgconfig.getListBgColor(), mBgconfig.getBorderColor(), mBgconfig.getBorderSize(),
                            new Function1<GradientDrawable, Unit>() {
                                @Override
                                public Unit invoke(GradientDrawable drawable) {
                                    holder.getLlTvContent().setBackground(drawable);
                                    return null;
                                }
                            });
                    LogUtil.logDebugWithTag("ActivityPubColor", wrapper.getPayloadType() + " " +
                            wrapper.getMsgId() + " " +
                            mBgconfig.getBgColor() + " " +
                            wrapper.getContentShow());
                    // Text padding of 10 raw pixels on the left and right, since setPadding takes
                    // pixels.
                    holder.getTvContent().setPadding(10, 0, 10, 0);

                } else {
                    // With an image background, the bubble is first made transparent. That way no
                    // background from the previous binding shows while the drawable loads; the
                    // callback later sets the loaded drawable.
                    holder.getImvBgContent().setVisibility(View.VISIBLE);
                    holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg_transparent));
                    // The local copy is used only when its path is non-empty and the file exists.
                    // Either way the drawable arrives through the async callback.
                    if (!lottieJsonPath.equals("") && (new File(lottieJsonPath)).exists()) {
                        DrawableUtil.loadDrawableAsync(mContext, lottieJsonPath, drawable -> {
                            holder.getLlTvContent().setBackground(drawable);
                        });
                    } else {
                        DrawableUtil.loadDrawableAsync(mContext, mBgconfig.getBgUrl(), drawable -> {
                            holder.getLlTvContent().setBackground(drawable);
                        });
                    }
                }

                // The bubble is inset inside its parent by broadInner on both sides and
                // uprightInner top and bottom, each in dp. For broadInner 4 and uprightInner 2 the
                // margins are dp2px(4), dp2px(2), dp2px(4), dp2px(2). The cast requires the
                // bubble's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                layoutParams.setMargins(
                        DensityUtil.dp2px(mBgconfig.getBroadInner()),
                        DensityUtil.dp2px(mBgconfig.getUprightInner()),
                        DensityUtil.dp2px(mBgconfig.getBroadInner()),
                        DensityUtil.dp2px(mBgconfig.getUprightInner())
                );
                holder.getLlTvContent().setLayoutParams(layoutParams);

                //头像
                if (mHeadconfig.getHeadShow() == 1) {
                    holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = holder.getImvHead().getLayoutParams();
                    //头像
                    GlideUtils.loadWithFallback(mContext, payload.getUser().getAvatar(), holder.getImvHead());
                    params.height = DensityUtil.dp2px(mHeadconfig.getHigh());
                    params.width = DensityUtil.dp2px(mHeadconfig.getWidth());
                    //头饰
                    if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                        GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                        ViewGroup.LayoutParams params1 = holder.getIvHeadwear().getLayoutParams();
                        params1.height = DensityUtil.dp2px(mHeadconfig.getOnWearHigh());
                        params1.width = DensityUtil.dp2px(mHeadconfig.getOnWearWidth());
                        holder.getIvHeadwear().setVisibility(View.VISIBLE);
                    } else {
                        holder.getIvHeadwear().setVisibility(View.INVISIBLE);
                    }
                } else {
                    //隐藏头像区域
                    holder.getUserPortraitLayout().setVisibility(View.GONE);
                }

                //边框 左上 中 右上 左下 中 右下
                if (!mBorderconfig.getTopLeftConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getTopLeftConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvTopLeft(), mBorderconfig.getTopLeftConfig());
                }
                if (!mBorderconfig.getTopMiddenConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getTopMiddenConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvTop(), mBorderconfig.getTopMiddenConfig());
                }
                if (!mBorderconfig.getTopRightConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getTopRightConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvTopRight(), mBorderconfig.getTopRightConfig());
                }
                if (!mBorderconfig.getBottomLeftConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getBottomLeftConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottomLeft(), mBorderconfig.getBottomLeftConfig());

                }
                if (!mBorderconfig.getBottomMiddenConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getBottomMiddenConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottom(), mBorderconfig.getBottomMiddenConfig());

                }
                if (!mBorderconfig.getBottomRightConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getBottomRightConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottomRight(), mBorderconfig.getBottomRightConfig());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            // Fallback styling: avatar area shown, no background image, default bubble. The guard
            // level takes precedence over the VIP level, and a user with neither keeps the default
            // bubble.
            holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            holder.getImvBgContent().setVisibility(View.GONE);
            holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                holder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                holder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideUtils.loadCircleCrop(mContext, payload.getUser().getAvatar(), holder.getImvHead());
            }

            // The text's params are read once and set back unchanged in the guard and VIP cases.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getTvContent().getLayoutParams();
            // A guard level above 0 shows only the top-left and bottom-right guard images and
            // hides the other four slots. VipResourceUtils chooses the background for that level,
            // and the bubble gets a 2-pixel margin on every side.
            if (payload.getUser().getGuard() > 0) {

                holder.getTvContent().setLayoutParams(layoutParams);
                holder.getImvTopLeft().setVisibility(View.VISIBLE);
                holder.getImvBottomRight().setVisibility(View.VISIBLE);
                holder.getImvTop().setVisibility(View.GONE);
                holder.getImvTopRight().setVisibility(View.GONE);
                holder.getImvBottomLeft().setVisibility(View.GONE);
                holder.getImvBottom().setVisibility(View.GONE);
                holder.getImvTopLeft().setImageResource(R.drawable.ic_guard_top);
                holder.getImvBottomRight().setImageResource(R.drawable.ic_guard_bottom);

                VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.getLlTvContent());

                ((RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams()).setMargins(2, 2, 2, 2);

            } else if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
            } else {
                holder.getTvContent().setLayoutParams(layoutParams);
                VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.getLlTvContent(), holder.getImvTop(), holder.getImvBottom());
            }
            // Passing 0 for each side removes all compound drawables, so none left by an earlier
            // binding remain.
            holder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }


        // Tapping the row reports the sender's uid to mListener, but only for a non-zero uid. The
        // payload is captured at bind time, and each bind replaces the previous listener.
        holder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = payload.getUser().getUid();
                if (uid != 0) {
                    mListener.onUserClick(uid);
                }
            }
        });

        // Applied through setTextSize(float), which Android reads as scaled pixels.
        holder.getTvContent().setTextSize(fontSize);

        // The text is set last, after all styling, through the HTML renderer, which also sizes
        // inline images from fontSize.
        setHtmlContent(holder.getTvContent(), wrapper.getContentShow());
    }

    /**
     * Same two-style layout as onBindLiveGiftViewHolder, for a RoomGift, with three differences.
     * The styled path does not check isScrolling. The avatar comes from getHead rather than
     * getAvatar. The fallback has no guard branch, so only the VIP level changes the background.
     */
    private void onBindRoomGiftViewHolder(PubGiftCustomViewHolder holder, PayloadWrapper wrapper) {
        final RoomGift payload = (RoomGift) wrapper.getPayload();

        //重置内容
        holder.getImvTopLeft().setVisibility(View.GONE);
        holder.getImvBottomRight().setVisibility(View.GONE);
        holder.getImvTop().setVisibility(View.GONE);
        holder.getImvTopRight().setVisibility(View.GONE);
        holder.getImvBottomLeft().setVisibility(View.GONE);
        holder.getImvBottom().setVisibility(View.GONE);
        holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg));

        boolean isEmpty;
        if (payload.getContentStyle() == null) {
            isEmpty = true;
        } else {
            isEmpty = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey()).equals("");
        }

        if (payload.getContentStyle() != null && !isEmpty) {

            try {
                String configPNG = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey());

                JSONObject obj = new JSONObject(configPNG);
                final String bgConfig = obj.getString("bgConfig");
                final String borderConfig;
                if (obj.has("borderConfig")) {
                    borderConfig = obj.getString("borderConfig");
                } else {
                    borderConfig = "";
                }

                final String imgShowConfig;
                if (obj.has("imgShowConfig")) {
                    imgShowConfig = obj.getString("imgShowConfig");
                } else {
                    imgShowConfig = "";
                }
                //背景
                final BgConfig mBgconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(bgConfig);
                //边框
                final BorderConfig mBorderconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(borderConfig);
                //头像
                final HeadConfig mHeadconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(imgShowConfig);

                final String lottieJsonPath = PngDownLoader.getPNGFilePath(mBgconfig.getBgUrl());

                holder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6), DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                if (mBgconfig.getBgUrl().isEmpty()) {
                    holder.getImvBgContent().setVisibility(View.GONE);
                    DrawableUtils.Companion.getInctance().getDrawable(mBgconfig.getListBgColor(), mBgconfig.getBorderColor(), mBgconfig.getBorderSize(),
                            new Function1<GradientDrawable, Unit>() {
                                @Override
                                public Unit invoke(GradientDrawable drawable) {
                                    holder.getLlTvContent().setBackground(drawable);
                                    return null;
                                }
                            });
                    holder.getTvContent().setPadding(10, 0, 10, 0);
                    LogUtil.logDebugWithTag("ActivityPubColor", wrapper.getPayloadType() + " " +
                            wrapper.getMsgId() + " " +
                            mBgconfig.getBgColor() + " " +
                            wrapper.getContentShow());
                } else {
                    holder.getImvBgContent().setVisibility(View.VISIBLE);
                    holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg_transparent));
                    if (!lottieJsonPath.equals("") && (new File(lottieJsonPath)).exists()) {
                        DrawableUtil.loadDrawableAsync(mContext, lottieJsonPath, drawable -> {
                            holder.getLlTvContent().setBackground(drawable);
                        });
                    } else {
                        DrawableUtil.loadDrawableAsync(mContext, mBgconfig.getBgUrl(), drawable -> {
                            holder.getLlTvContent().setBackground(drawable);
                        });
                    }
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                layoutParams.setMargins(
                        DensityUtil.dp2px(mBgconfig.getBroadInner()),
                        DensityUtil.dp2px(mBgconfig.getUprightInner()),
                        DensityUtil.dp2px(mBgconfig.getBroadInner()),
                        DensityUtil.dp2px(mBgconfig.getUprightInner())
                );
                holder.getLlTvContent().setLayoutParams(layoutParams);

                //头像
                if (mHeadconfig.getHeadShow() == 1) {
                    holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = holder.getImvHead().getLayoutParams();
                    //头像
                    GlideUtils.loadWithFallback(mContext, payload.getUser().getHead(), holder.getImvHead());
                    params.height = DensityUtil.dp2px(mHeadconfig.getHigh());
                    params.width = DensityUtil.dp2px(mHeadconfig.getWidth());
                    //头饰
                    if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                        GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                        ViewGroup.LayoutParams params1 = holder.getIvHeadwear().getLayoutParams();
                        params1.height = DensityUtil.dp2px(mHeadconfig.getOnWearHigh());
                        params1.width = DensityUtil.dp2px(mHeadconfig.getOnWearWidth());
                        holder.getIvHeadwear().setVisibility(View.VISIBLE);
                    } else {
                        holder.getIvHeadwear().setVisibility(View.INVISIBLE);
                    }
                } else {
                    //隐藏头像区域
                    holder.getUserPortraitLayout().setVisibility(View.GONE);
                }

                //边框 左上 中 右上 左下 中 右下
                if (!mBorderconfig.getTopLeftConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getTopLeftConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvTopLeft(), mBorderconfig.getTopLeftConfig());
                }
                if (!mBorderconfig.getTopMiddenConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getTopMiddenConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvTop(), mBorderconfig.getTopMiddenConfig());
                }
                if (!mBorderconfig.getTopRightConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getTopRightConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvTopRight(), mBorderconfig.getTopRightConfig());
                }
                if (!mBorderconfig.getBottomLeftConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getBottomLeftConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottomLeft(), mBorderconfig.getBottomLeftConfig());

                }
                if (!mBorderconfig.getBottomMiddenConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getBottomMiddenConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottom(), mBorderconfig.getBottomMiddenConfig());

                }
                if (!mBorderconfig.getBottomRightConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getBottomRightConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottomRight(), mBorderconfig.getBottomRightConfig());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            holder.getImvBgContent().setVisibility(View.GONE);
            holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                holder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                holder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(payload.getUser().getHead())) {
                GlideUtils.loadCircleCrop(mContext, payload.getUser().getHead(), holder.getImvHead());
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getTvContent().getLayoutParams();
            if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
            } else {
                holder.getTvContent().setLayoutParams(layoutParams);
                VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.getLlTvContent(), holder.getImvTop(), holder.getImvBottom());
            }
            holder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }


        holder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = payload.getUser().getUid();
                if (uid != 0) {
                    mListener.onUserClick(uid);
                }
            }
        });

        holder.getTvContent().setTextSize(fontSize);

        setHtmlContent(holder.getTvContent(), wrapper.getContentShow());
    }

    /**
     * UnionGift binder, the same as the LiveGift one except that the styled path does not depend
     * on isScrolling. The fallback checks guard, VIP and default in that order and reads the
     * avatar from getAvatar.
     */
    private void onBindUnionGiftViewHolder(PubGiftCustomViewHolder holder, PayloadWrapper wrapper) {
        final UnionGift payload = (UnionGift) wrapper.getPayload();

        //重置内容
        holder.getImvTopLeft().setVisibility(View.GONE);
        holder.getImvBottomRight().setVisibility(View.GONE);
        holder.getImvTop().setVisibility(View.GONE);
        holder.getImvTopRight().setVisibility(View.GONE);
        holder.getImvBottomLeft().setVisibility(View.GONE);
        holder.getImvBottom().setVisibility(View.GONE);
        holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg));

        boolean isEmpty;
        if (payload.getContentStyle() == null) {
            isEmpty = true;
        } else {
            isEmpty = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey()).equals("");
        }

        if (payload.getContentStyle() != null && !isEmpty) {

            try {
                String configPNG = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey());

                JSONObject obj = new JSONObject(configPNG);
                final String bgConfig = obj.getString("bgConfig");
                final String borderConfig;
                if (obj.has("borderConfig")) {
                    borderConfig = obj.getString("borderConfig");
                } else {
                    borderConfig = "";
                }

                final String imgShowConfig;
                if (obj.has("imgShowConfig")) {
                    imgShowConfig = obj.getString("imgShowConfig");
                } else {
                    imgShowConfig = "";
                }
                //背景
                final BgConfig mBgconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(bgConfig);
                //边框
                final BorderConfig mBorderconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(borderConfig);
                //头像
                final HeadConfig mHeadconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(imgShowConfig);

                final String lottieJsonPath = PngDownLoader.getPNGFilePath(mBgconfig.getBgUrl());

                holder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6), DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                if (mBgconfig.getBgUrl().isEmpty()) {
                    holder.getImvBgContent().setVisibility(View.GONE);
                    DrawableUtils.Companion.getInctance().getDrawable(mBgconfig.getListBgColor(), mBgconfig.getBorderColor(), mBgconfig.getBorderSize(),
                            new Function1<GradientDrawable, Unit>() {
                                @Override
                                public Unit invoke(GradientDrawable drawable) {
                                    holder.getLlTvContent().setBackground(drawable);
                                    return null;
                                }
                            });
                    holder.getTvContent().setPadding(10, 0, 10, 0);
                    LogUtil.logDebugWithTag("ActivityPubColor", wrapper.getPayloadType() + " " +
                            wrapper.getMsgId() + " " +
                            mBgconfig.getBgColor() + " " +
                            wrapper.getContentShow());
                } else {
                    holder.getImvBgContent().setVisibility(View.VISIBLE);
                    holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg_transparent));
                    if (!lottieJsonPath.equals("") && (new File(lottieJsonPath)).exists()) {
                        DrawableUtil.loadDrawableAsync(mContext, lottieJsonPath, drawable -> {
                            holder.getLlTvContent().setBackground(drawable);
                        });
                    } else {
                        DrawableUtil.loadDrawableAsync(mContext, mBgconfig.getBgUrl(), drawable -> {
                            holder.getLlTvContent().setBackground(drawable);
                        });
                    }
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                layoutParams.setMargins(
                        DensityUtil.dp2px(mBgconfig.getBroadInner()),
                        DensityUtil.dp2px(mBgconfig.getUprightInner()),
                        DensityUtil.dp2px(mBgconfig.getBroadInner()),
                        DensityUtil.dp2px(mBgconfig.getUprightInner())
                );
                holder.getLlTvContent().setLayoutParams(layoutParams);

                //头像
                if (mHeadconfig.getHeadShow() == 1) {
                    holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = holder.getImvHead().getLayoutParams();
                    //头像
                    GlideUtils.loadWithFallback(mContext, payload.getUser().getAvatar(), holder.getImvHead());
                    params.height = DensityUtil.dp2px(mHeadconfig.getHigh());
                    params.width = DensityUtil.dp2px(mHeadconfig.getWidth());
                    //头饰
                    if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                        GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                        ViewGroup.LayoutParams params1 = holder.getIvHeadwear().getLayoutParams();
                        params1.height = DensityUtil.dp2px(mHeadconfig.getOnWearHigh());
                        params1.width = DensityUtil.dp2px(mHeadconfig.getOnWearWidth());
                        holder.getIvHeadwear().setVisibility(View.VISIBLE);
                    } else {
                        holder.getIvHeadwear().setVisibility(View.INVISIBLE);
                    }
                } else {
                    //隐藏头像区域
                    holder.getUserPortraitLayout().setVisibility(View.GONE);
                }

                //边框 左上 中 右上 左下 中 右下
                if (!mBorderconfig.getTopLeftConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getTopLeftConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvTopLeft(), mBorderconfig.getTopLeftConfig());
                }
                if (!mBorderconfig.getTopMiddenConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getTopMiddenConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvTop(), mBorderconfig.getTopMiddenConfig());
                }
                if (!mBorderconfig.getTopRightConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getTopRightConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvTopRight(), mBorderconfig.getTopRightConfig());
                }
                if (!mBorderconfig.getBottomLeftConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getBottomLeftConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottomLeft(), mBorderconfig.getBottomLeftConfig());
                }
                if (!mBorderconfig.getBottomMiddenConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getBottomMiddenConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottom(), mBorderconfig.getBottomMiddenConfig());

                }
                if (!mBorderconfig.getBottomRightConfig().getUrl().equals("")) {
                    final String iconUrl = mBorderconfig.getBottomRightConfig().getUrl();
                    final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                    loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottomRight(), mBorderconfig.getBottomRightConfig());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            holder.getImvBgContent().setVisibility(View.GONE);
            holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

            //头饰
            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                holder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                holder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideUtils.loadCircleCrop(mContext, payload.getUser().getAvatar(), holder.getImvHead());
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getTvContent().getLayoutParams();
            // The 2-pixel margins are written both before and after setGuardLiveBg, so the bubble
            // ends with 2-pixel margins whatever that call sets.
            if (payload.getUser().getGuard() > 0) {
                holder.getTvContent().setLayoutParams(layoutParams);
                holder.getImvTopLeft().setVisibility(View.VISIBLE);
                holder.getImvBottomRight().setVisibility(View.VISIBLE);
                holder.getImvTop().setVisibility(View.GONE);
                holder.getImvTopRight().setVisibility(View.GONE);
                holder.getImvBottomLeft().setVisibility(View.GONE);
                holder.getImvBottom().setVisibility(View.GONE);
                holder.getImvTopLeft().setImageResource(R.drawable.ic_guard_top);
                holder.getImvBottomRight().setImageResource(R.drawable.ic_guard_bottom);
                ((RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams()).setMargins(2, 2, 2, 2);

                VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.getLlTvContent());
                ((RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams()).setMargins(2, 2, 2, 2);
            } else if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
            } else {
                holder.getTvContent().setLayoutParams(layoutParams);
                VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.getLlTvContent(), holder.getImvTop(), holder.getImvBottom());
            }
            holder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }


        holder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = payload.getUser().getUid();
                if (uid != 0) {
                    mListener.onUserClick(uid);
                }
            }
        });

        holder.getTvContent().setTextSize(fontSize);

        setHtmlContent(holder.getTvContent(), wrapper.getContentShow());
    }

    /**
     * Binds chat rows. Unlike the gift binders, the KV lookup runs only after the content style is
     * known to be non-null and isScrolling is true. An empty config and the no-style case both
     * lead to fallbacks. They differ only for guard users: here the text keeps its params, while
     * the outer fallback sets 5, 5, 5, 10 pixel text margins.
     */
    private void onBindChatCustomViewHolder(PubCustomViewHolder holder, PayloadWrapper wrapper) {
        final LiveChat payload = (LiveChat) wrapper.getPayload();

        //重置内容
        holder.getImvTopLeft().setVisibility(View.GONE);
        holder.getImvBottomRight().setVisibility(View.GONE);
        holder.getImvTop().setVisibility(View.GONE);
        holder.getImvTopRight().setVisibility(View.GONE);
        holder.getImvBottomLeft().setVisibility(View.GONE);
        holder.getImvBottom().setVisibility(View.GONE);
        holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg));

        // Both conditions must hold before the ConfigPNG lookup, so a missing style or isScrolling
        // being false never reads KV.
        if (payload.getContentStyle() != null && isScrolling() == true) {
            boolean isEmpty = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey()).equals("");
            if (!isEmpty) {
                try {
                    String configPNG = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey());

                    JSONObject obj = new JSONObject(configPNG);
                    final String bgConfig = obj.getString("bgConfig");
                    final String borderConfig;
                    if (obj.has("borderConfig")) {
                        borderConfig = obj.getString("borderConfig");
                    } else {
                        borderConfig = "";
                    }

                    final String imgShowConfig;
                    if (obj.has("imgShowConfig")) {
                        imgShowConfig = obj.getString("imgShowConfig");
                    } else {
                        imgShowConfig = "";
                    }
                    //背景
                    final BgConfig mBgconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(bgConfig);
                    //边框
                    final BorderConfig mBorderconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(borderConfig);
                    //头像
                    final HeadConfig mHeadconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(imgShowConfig);

                    final String lottieJsonPath = PngDownLoader.getPNGFilePath(mBgconfig.getBgUrl());

                    holder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6), DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                    // Same background choice as the gift rows: a colour shape when there is no
                    // URL, otherwise an image from the local copy or the URL.
                    if (mBgconfig.getBgUrl().isEmpty()) {
                        holder.getImvBgContent().setVisibility(View.GONE);
                        DrawableUtils.Companion.getInctance().getDrawable(mBgconfig.getListBgColor(), mBgconfig.getBorderColor(), mBgconfig.getBorderSize(),
                                new Function1<GradientDrawable, Unit>() {
                                    @Override
                                    public Unit invoke(GradientDrawable drawable) {
                                        holder.getLlTvContent().setBackground(drawable);
                                        return null;
                                    }
                                });
                        holder.getTvContent().setPadding(10, 0, 10, 0);
                        LogUtil.logDebugWithTag("ActivityPubColor", wrapper.getPayloadType() + " " +
                                wrapper.getMsgId() + " " +
                                mBgconfig.getBgColor() + " " +
                                wrapper.getContentShow());
                    } else {
                        holder.getImvBgContent().setVisibility(View.VISIBLE);
                        holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg_transparent));
                        if (!lottieJsonPath.equals("") && (new File(lottieJsonPath)).exists()) {
                            DrawableUtil.loadDrawableAsync(mContext, lottieJsonPath, drawable -> {
                                holder.getLlTvContent().setBackground(drawable);
                            });
                        } else {
                            DrawableUtil.loadDrawableAsync(mContext, mBgconfig.getBgUrl(), drawable -> {
                                holder.getLlTvContent().setBackground(drawable);
                            });
                        }
                    }

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                    layoutParams.setMargins(
                            DensityUtil.dp2px(mBgconfig.getBroadInner()),
                            DensityUtil.dp2px(mBgconfig.getUprightInner()),
                            DensityUtil.dp2px(mBgconfig.getBroadInner()),
                            DensityUtil.dp2px(mBgconfig.getUprightInner())
                    );
                    holder.getLlTvContent().setLayoutParams(layoutParams);

                    //头像
                    if (mHeadconfig.getHeadShow() == 1) {
                        holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = holder.getImvHead().getLayoutParams();
                        //头像
                        GlideUtils.loadWithFallback(mContext, payload.getUser().getAvatar(), holder.getImvHead());
                        params.height = DensityUtil.dp2px(mHeadconfig.getHigh());
                        params.width = DensityUtil.dp2px(mHeadconfig.getWidth());
                        //头饰
                        if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                            GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                            ViewGroup.LayoutParams params1 = holder.getIvHeadwear().getLayoutParams();
                            params1.height = DensityUtil.dp2px(mHeadconfig.getOnWearHigh());
                            params1.width = DensityUtil.dp2px(mHeadconfig.getOnWearWidth());
                            holder.getIvHeadwear().setVisibility(View.VISIBLE);
                        } else {
                            holder.getIvHeadwear().setVisibility(View.INVISIBLE);
                        }
                    } else {
                        //隐藏头像区域
                        holder.getUserPortraitLayout().setVisibility(View.GONE);
                    }

                    //边框 左上 中 右上 左下 中 右下
                    if (!mBorderconfig.getTopLeftConfig().getUrl().equals("")) {
                        final String iconUrl = mBorderconfig.getTopLeftConfig().getUrl();
                        final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                        loadImgIcon(pngFilePath, pngFilePath, holder.getImvTopLeft(), mBorderconfig.getTopLeftConfig());
                    }
                    if (!mBorderconfig.getTopMiddenConfig().getUrl().equals("")) {
                        final String iconUrl = mBorderconfig.getTopMiddenConfig().getUrl();
                        final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                        loadImgIcon(pngFilePath, pngFilePath, holder.getImvTop(), mBorderconfig.getTopMiddenConfig());
                    }
                    if (!mBorderconfig.getTopRightConfig().getUrl().equals("")) {
                        final String iconUrl = mBorderconfig.getTopRightConfig().getUrl();
                        final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                        loadImgIcon(pngFilePath, pngFilePath, holder.getImvTopRight(), mBorderconfig.getTopRightConfig());
                    }
                    if (!mBorderconfig.getBottomLeftConfig().getUrl().equals("")) {
                        final String iconUrl = mBorderconfig.getBottomLeftConfig().getUrl();
                        final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                        loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottomLeft(), mBorderconfig.getBottomLeftConfig());

                    }
                    if (!mBorderconfig.getBottomMiddenConfig().getUrl().equals("")) {
                        final String iconUrl = mBorderconfig.getBottomMiddenConfig().getUrl();
                        final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                        loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottom(), mBorderconfig.getBottomMiddenConfig());

                    }
                    if (!mBorderconfig.getBottomRightConfig().getUrl().equals("")) {
                        final String iconUrl = mBorderconfig.getBottomRightConfig().getUrl();
                        final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                        loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottomRight(), mBorderconfig.getBottomRightConfig());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A style key is present but no config is stored for it. This gives the same
                // fallback as the gift rows: guard images, VIP background or the default bubble.
                holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                holder.getImvBgContent().setVisibility(View.GONE);
                holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                    holder.getIvHeadwear().setVisibility(View.VISIBLE);
                } else {
                    holder.getIvHeadwear().setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideUtils.loadCircleCrop(mContext, payload.getUser().getAvatar(), holder.getImvHead());
                }

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getTvContent().getLayoutParams();
                if (payload.getUser().getGuard() > 0) {
                    holder.getTvContent().setLayoutParams(layoutParams);
                    holder.getImvTopLeft().setVisibility(View.VISIBLE);
                    holder.getImvBottomRight().setVisibility(View.VISIBLE);
                    holder.getImvTop().setVisibility(View.GONE);
                    holder.getImvTopRight().setVisibility(View.GONE);
                    holder.getImvBottomLeft().setVisibility(View.GONE);
                    holder.getImvBottom().setVisibility(View.GONE);
                    holder.getImvTopLeft().setImageResource(R.drawable.ic_guard_top);
                    holder.getImvBottomRight().setImageResource(R.drawable.ic_guard_bottom);

                    VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.getLlTvContent());
                    ((RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams()).setMargins(2, 2, 2, 2);
                } else if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                    holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.getTvContent().setLayoutParams(layoutParams);
                    VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.getLlTvContent(), holder.getImvTop(), holder.getImvBottom());
                }
                holder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        } else {

            holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            holder.getImvBgContent().setVisibility(View.GONE);
            holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                holder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                holder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideUtils.loadCircleCrop(mContext, payload.getUser().getAvatar(), holder.getImvHead());
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getTvContent().getLayoutParams();
            if (payload.getUser().getGuard() > 0) {

                // In this outer fallback, guard users get text margins of 5 pixels on three sides
                // and 10 at the bottom, written into the text's LinearLayout params.
                layoutParams.setMargins(5, 5, 5, 10);
                holder.getTvContent().setLayoutParams(layoutParams);
                holder.getImvTopLeft().setVisibility(View.VISIBLE);
                holder.getImvBottomRight().setVisibility(View.VISIBLE);
                holder.getImvTop().setVisibility(View.GONE);
                holder.getImvTopRight().setVisibility(View.GONE);
                holder.getImvBottomLeft().setVisibility(View.GONE);
                holder.getImvBottom().setVisibility(View.GONE);
                holder.getImvTopLeft().setImageResource(R.drawable.ic_guard_top);
                holder.getImvBottomRight().setImageResource(R.drawable.ic_guard_bottom);

                VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.getLlTvContent());

                ((RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams()).setMargins(2, 2, 2, 2);

            } else if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
            } else {
                holder.getTvContent().setLayoutParams(layoutParams);
                VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.getLlTvContent(), holder.getImvTop(), holder.getImvBottom());
            }
            holder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }


        holder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = payload.getUser().getUid();
                if (uid != 0) {
                    mListener.onUserClick(uid);
                }
            }
        });

        holder.getTvContent().setTextSize(fontSize);

        setHtmlContent(holder.getTvContent(), wrapper.getContentShow());
    }

    /**
     * Binds a wish-text activity row whose look depends on payload.getActivityType(), compared
     * with the names of ActivityType.DRAGON_UP and DRAGON_UP_SUPER. It first hides every
     * decoration and zeroes the container margins. Then one of three styles is applied and the
     * HTML text is set. A tap passes the payload's getPopoUrl() value to mTextClickListener.
     */
    private void onBindDragonActivityViewHolder(@NonNull PubTextDragonActivityViewHolder holder, PayloadWrapper wrapper) {
        holder.getItemPubTextTvText().setTextSize(fontSize);
        // Text size and the default background are set before the activity-type check, so each
        // branch only changes what differs.
        holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

        holder.getIvRedPacketTop().setVisibility(View.GONE);
        holder.getIvVipTop().setVisibility(View.GONE);
        holder.getIvVipBottom().setVisibility(View.GONE);

        holder.getIvIcTrueLove().setVisibility(View.GONE);
        holder.getIvTopLeft().setVisibility(View.GONE);
        holder.getIvBottomRight().setVisibility(View.GONE);

        holder.getIvVipTopContent().setVisibility(View.GONE);
        holder.getIvVipBottomContent().setVisibility(View.GONE);

        holder.getIvOutTopLeft().setVisibility(View.GONE);
        holder.getIvOutBottomRight().setVisibility(View.GONE);
        holder.getIvOutTopRight().setVisibility(View.GONE);
        holder.getIvOutBottomLeft().setVisibility(View.GONE);

        LinearLayoutCompat.LayoutParams itemPubTextTvLayoutParams = (LinearLayoutCompat.LayoutParams) holder.getItemPubTextTvText().getLayoutParams();

        // This variable and contentLayoutParams below read the same LayoutParams object from
        // getContentLl. The zeroed margins here and the 5-pixel margins in the super branch are
        // therefore writes to one object, and the later write wins for that branch.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) holder.getContentLl().getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);


        final LiveWishText payload = (LiveWishText) wrapper.getPayload();

        holder.getIvRedPacketTop().setVisibility(View.GONE);

        // This row never shows an avatar or a prize image. Its text padding is 10 pixels on the
        // left and right.
        holder.getUserPortraitLayout().setVisibility(View.GONE);
        holder.getIvPrize().setVisibility(View.GONE);
        holder.getTextBackgroundLayout().setPadding(10, 0, 10, 0);

        LinearLayoutCompat.LayoutParams contentLayoutParams = (LinearLayoutCompat.LayoutParams) holder.getContentLl().getLayoutParams();
        holder.getContentLl().setLayoutParams(layoutParams);

        // The comparison is on the enum name string, so a null or unmatched activityType goes to
        // the final branch.
        if (ActivityType.DRAGON_UP.name().equals(payload.getActivityType())) {
            // Plain dragon style: only the background changes; the padding repeats the 10-pixel
            // value set above.
            holder.getTextBackgroundLayout().setPadding(10, 0, 10, 0);
            holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_pub_dragon));
        } else if (ActivityType.DRAGON_UP_SUPER.name().equals(payload.getActivityType())) {

            // The super style insets the container by 5 pixels on each side and shows four outer
            // corner images around it.
            contentLayoutParams.setMargins(5, 5, 5, 5);
            holder.getContentLl().setLayoutParams(contentLayoutParams);
            //添加浮层
            holder.getIvOutTopLeft().setVisibility(View.VISIBLE);
            holder.getIvOutTopLeft().setImageResource(R.mipmap.icon_dragon_top_left);
            holder.getIvOutBottomRight().setVisibility(View.VISIBLE);
            holder.getIvOutBottomRight().setImageResource(R.mipmap.icon_dragon_bottom_right);
            holder.getIvOutTopRight().setVisibility(View.VISIBLE);
            holder.getIvOutTopRight().setImageResource(R.mipmap.icon_dragon_top_right);
            holder.getIvOutBottomLeft().setVisibility(View.VISIBLE);
            holder.getIvOutBottomLeft().setImageResource(R.mipmap.icon_dragon_bottom_left);
            holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_pub_dragon_super_up));

        } else {
            // Default style: the wish icon above the text and a fixed background drawable.
            holder.getIvRedPacketTop().setImageResource(R.drawable.ic_wish_blind);
            holder.getTextBackgroundLayout().setPadding(10, 0, 10, 0);
            holder.getIvRedPacketTop().setVisibility(View.VISIBLE);
            holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_4533b6_4f3bc5_8));
        }

        setHtmlContent(holder.getItemPubTextTvText(), wrapper.getContentShow());

        holder.getContentLl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload is read again from the wrapper at tap time. mTextClickListener is
                // used without a null check, so it must be set before such rows are tapped.
                final LiveWishText payload = (LiveWishText) wrapper.getPayload();
                if (payload != null) {
                    mTextClickListener.onTextClick(payload.getPopoUrl(), wrapper.getPayloadType());
                }
            }
        });

    }

    /**
     * Shows imageView with the image for iconConfig, preferring the file at fileUrl when it exists
     * and otherwise loading iconConfig.getUrl(). Height and width come from the config in dp. An
     * empty iconUrl hides the view. Callers pass the local path for both string arguments, so an
     * empty local path hides the slot even when the config has a URL.
     */
    private void loadImgIcon(String fileUrl, String iconUrl, ImageView imageView, IconConfig iconConfig) {
        if (!iconUrl.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);

            File iconFile = new File(fileUrl);
            if (iconFile.exists()) {
                GlideUtils.loadPlainImageSkipCache(mContext, fileUrl, imageView);
            } else {
                GlideUtils.loadPlainImageSkipCache(mContext, iconConfig.getUrl(), imageView);
            }

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = DensityUtil.dp2px(iconConfig.getHigh());
            params.width = DensityUtil.dp2px(iconConfig.getWidth());
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns newlines into HTML line breaks before rendering, because HTML parsing treats a newline
     * as ordinary whitespace. For example, "A\nB" becomes "A<br />B". The converted text is
     * written back into the wrapper, and repeating the replace on a later bind changes nothing
     * since no newline is left.
     */
    private void onBindRoomFightViewHolder(PubRoomFightViewHolder holder, PayloadWrapper wrapper) {
        String conentShow = wrapper.getContentShow().replace("\n", "<br />");
        wrapper.setContentShow(conentShow);
        setHtmlContent(holder.getHtvContent(), wrapper.getContentShow());
    }

    /**
     * Binds activity and red-packet bulletins carrying LiveWishText. With a content style,
     * isScrolling true and a stored config, the row is styled from that config like the gift rows.
     * In that case the avatar area shows no image and the headwear is hidden. Otherwise the row
     * gets the wish icon at top right, a fixed background and 5dp top and bottom margins. A
     * non-empty jump text is appended and rendered through setHtmlContentWithIcon.
     */
    private void onBindActivityCustomViewHolder(PubActivityCustomViewHolder holder, PayloadWrapper wrapper) {
        final LiveWishText payload = (LiveWishText) wrapper.getPayload();

        //重置内容
        holder.getImvTopLeft().setVisibility(View.GONE);
        holder.getImvBottomRight().setVisibility(View.GONE);
        holder.getImvTop().setVisibility(View.GONE);
        holder.getImvTopRight().setVisibility(View.GONE);
        holder.getImvBottomLeft().setVisibility(View.GONE);
        holder.getImvBottom().setVisibility(View.GONE);
        holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.bg_live_msg));

        // Same gate as the chat rows: a style must be present and isScrolling true before KV is
        // read.
        if (payload.getContentStyle() != null && isScrolling() == true) {
            boolean isEmpty = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey()).equals("");
            if (!isEmpty) {
                try {
                    String configPNG = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey());

                    JSONObject obj = new JSONObject(configPNG);
                    final String bgConfig = obj.getString("bgConfig");
                    final String borderConfig;
                    if (obj.has("borderConfig")) {
                        borderConfig = obj.getString("borderConfig");
                    } else {
                        borderConfig = "";
                    }

                    final String imgShowConfig;
                    if (obj.has("imgShowConfig")) {
                        imgShowConfig = obj.getString("imgShowConfig");
                    } else {
                        imgShowConfig = "";
                    }
                    //背景
                    final BgConfig mBgconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(bgConfig);
                    //边框
                    final BorderConfig mBorderconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(borderConfig);
                    //头像
                    final HeadConfig mHeadconfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(imgShowConfig);

                    final String lottieJsonPath = PngDownLoader.getPNGFilePath(mBgconfig.getBgUrl());

                    holder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6), DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                    // With no background URL the gradient callback sets the bubble. Neither branch
                    // here changes the visibility of the background image view.
                    if (mBgconfig.getBgUrl().isEmpty()) {
                        holder.getImvBgContent().setVisibility(View.GONE);
                        DrawableUtils.Companion.getInctance().getDrawable(mBgconfig.getListBgColor(), mBgconfig.getBorderColor(), mBgconfig.getBorderSize(), new Function1<GradientDrawable, Unit>() {
                            @Override
                            public Unit invoke(GradientDrawable drawable) {
                                holder.getLlTvContent().setBackground(drawable);
                                return null;
                            }
                        });
                        LogUtil.logDebugWithTag("ActivityPubColor", wrapper.getPayloadType() + " " +
                                wrapper.getMsgId() + " " +
                                mBgconfig.getBgColor() + " " +
                                wrapper.getContentShow());
                        holder.getTvContent().setPadding(10, 0, 10, 0);
                    } else {
                        if (!lottieJsonPath.equals("") && (new File(lottieJsonPath)).exists()) {
                            DrawableUtil.loadDrawableAsync(mContext, lottieJsonPath, drawable -> {
                                holder.getLlTvContent().setBackground(drawable);
                            });
                        } else {
                            DrawableUtil.loadDrawableAsync(mContext, mBgconfig.getBgUrl(), drawable -> {
                                holder.getLlTvContent().setBackground(drawable);
                            });
                        }
                    }

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                    layoutParams.setMargins(
                            DensityUtil.dp2px(mBgconfig.getBroadInner()),
                            DensityUtil.dp2px(mBgconfig.getUprightInner()),
                            DensityUtil.dp2px(mBgconfig.getBroadInner()),
                            DensityUtil.dp2px(mBgconfig.getUprightInner())
                    );
                    holder.getLlTvContent().setLayoutParams(layoutParams);

                    //头像
                    if (mHeadconfig.getHeadShow() == 1) {
                        holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                        holder.getIvHeadwear().setVisibility(View.INVISIBLE);
                    } else {
                        //隐藏头像区域
                        holder.getUserPortraitLayout().setVisibility(View.GONE);
                    }

                    //边框 左上 中 右上 左下 中 右下
                    if (!mBorderconfig.getTopLeftConfig().getUrl().equals("")) {
                        final String iconUrl = mBorderconfig.getTopLeftConfig().getUrl();
                        final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                        loadImgIcon(pngFilePath, pngFilePath, holder.getImvTopLeft(), mBorderconfig.getTopLeftConfig());
                    }
                    if (!mBorderconfig.getTopMiddenConfig().getUrl().equals("")) {
                        final String iconUrl = mBorderconfig.getTopMiddenConfig().getUrl();
                        final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                        loadImgIcon(pngFilePath, pngFilePath, holder.getImvTop(), mBorderconfig.getTopMiddenConfig());
                    }
                    if (!mBorderconfig.getTopRightConfig().getUrl().equals("")) {
                        final String iconUrl = mBorderconfig.getTopRightConfig().getUrl();
                        final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                        loadImgIcon(pngFilePath, pngFilePath, holder.getImvTopRight(), mBorderconfig.getTopRightConfig());
                    }
                    if (!mBorderconfig.getBottomLeftConfig().getUrl().equals("")) {
                        final String iconUrl = mBorderconfig.getBottomLeftConfig().getUrl();
                        final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                        loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottomLeft(), mBorderconfig.getBottomLeftConfig());

                    }
                    if (!mBorderconfig.getBottomMiddenConfig().getUrl().equals("")) {
                        final String iconUrl = mBorderconfig.getBottomMiddenConfig().getUrl();
                        final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                        loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottom(), mBorderconfig.getBottomMiddenConfig());

                    }
                    if (!mBorderconfig.getBottomRightConfig().getUrl().equals("")) {
                        final String iconUrl = mBorderconfig.getBottomRightConfig().getUrl();
                        final String pngFilePath = PngDownLoader.getPNGFilePath(iconUrl);
                        loadImgIcon(pngFilePath, pngFilePath, holder.getImvBottomRight(), mBorderconfig.getBottomRightConfig());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A style key with no stored config gives the same look as the no-style case
                // below.
                holder.getUserPortraitLayout().setVisibility(View.GONE);
                holder.getImvBgContent().setVisibility(View.GONE);

                holder.getImvTopRight().setImageResource(R.drawable.ic_wish_blind);

                holder.getImvTopLeft().setVisibility(View.GONE);
                holder.getImvTop().setVisibility(View.GONE);
                holder.getImvTopRight().setVisibility(View.VISIBLE);
                holder.getImvBottomLeft().setVisibility(View.GONE);
                holder.getImvBottom().setVisibility(View.GONE);
                holder.getImvBottomRight().setVisibility(View.GONE);

                holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_4533b6_4f3bc5_8));

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                // Only top and bottom margins are set, 5dp each; left and right keep whatever the
                // params already held.
                layoutParams.topMargin = DensityUtil.dp2px(5);
                layoutParams.bottomMargin = DensityUtil.dp2px(5);
            }

        } else {

            holder.getUserPortraitLayout().setVisibility(View.GONE);
            holder.getImvBgContent().setVisibility(View.GONE);

            // The wish icon in the top-right slot is the only border image shown; the other five
            // stay hidden.
            holder.getImvTopRight().setImageResource(R.drawable.ic_wish_blind);

            holder.getImvTopLeft().setVisibility(View.GONE);
            holder.getImvTop().setVisibility(View.GONE);
            holder.getImvTopRight().setVisibility(View.VISIBLE);
            holder.getImvBottomLeft().setVisibility(View.GONE);
            holder.getImvBottom().setVisibility(View.GONE);
            holder.getImvBottomRight().setVisibility(View.GONE);

            holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_4533b6_4f3bc5_8));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(5);
            layoutParams.bottomMargin = DensityUtil.dp2px(5);
        }


        holder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LiveWishText payload = (LiveWishText) wrapper.getPayload();
                if (payload != null && payload.getContentStyle() != null) {
                    // The URL is taken from the content style's getPopoUrl(), not from the
                    // payload's own, and is read at tap time.
                    mTextClickListener.onTextClick(payload.getContentStyle().getPopoUrl(), wrapper.getPayloadType());
                }
            }
        });

        holder.getTvContent().setTextSize(fontSize);

        // When a jump text is present it is appended after the message with a trailing "&nbsp;".
        // setHtmlContentWithIcon then treats the part after the last earlier "&nbsp;" as the icon
        // segment. For contentShow "Hi&nbsp;" and jump text "<img src='x'>", the content becomes
        // "Hi&nbsp;<img src='x'>&nbsp;". The icon segment is "<img src='x'>" and the text segment
        // is "Hi&nbsp;". Text images are sized from 14 and the icon from 16.
        if (payload.getContentStyle() != null && payload.getContentStyle().getJumpText() != null
                && !payload.getContentStyle().getJumpText().equals("")
        ) {
            setHtmlContentWithIcon(holder.getTvContent(),
                    wrapper.getContentShow() + payload.getContentStyle().getJumpText() + "&nbsp;",
                    14,
                    16);
        } else {
            setHtmlContent(holder.getTvContent(), wrapper.getContentShow());
        }
    }

    /**
     * Greeting rows: the text is set first. Then both greet types get a fixed icon and background,
     * plus a tap that reports the payload type to listOperationListener.guideClick when a listener
     * is set.
     */
    private void onBindStyleSysViewHolder(@NonNull PubStyleSysViewHolder holder, PayloadWrapper wrapper) {
        holder.tvStyleSys.setTextSize(fontSize);
        setHtmlContent(holder.tvStyleSys, wrapper.getContentShow());

        PayloadType type = wrapper.getPayloadType();
        switch (type) {
            case ULIVE_USER_ACTIVATION_GREET:
            case LIVE_USER_ACTIVATION_GREET:
                holder.ivStyleSys.setImageResource(R.mipmap.ic_pub_sayhello);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_say_hello));

                holder.contentLl.setOnClickListener(v -> {
                    final LiveGuideSayHello payload = (LiveGuideSayHello) wrapper.getPayload();

                    if (listOperationListener != null) {
                        listOperationListener.guideClick(type);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Follow-guide row: sets the text and a tap that passes the whole wrapper to
     * listOperationListener.follow when a listener is set.
     */
    private void onBindCollectGuideViewHolder(@NonNull PubCollectGuideViewHolder holder, PayloadWrapper wrapper) {
        holder.tvContent.setTextSize(fontSize);
        setHtmlContent(holder.tvContent, wrapper.getContentShow());

        holder.contentLl.setOnClickListener(v -> {
            if (listOperationListener != null) {
                listOperationListener.follow(wrapper);
            }
        });
    }

    /**
     * Room info change notices. The displayed text is written into the wrapper before rendering:
     * the payload text by default, and for a "tag" change a fixed Chinese prefix followed by the
     * new tag name from roomInfo. Each known change type also sets its own background and icon.
     * Any other change type renders the payload text and leaves background and icon as the holder
     * last had them. A null payload leaves the row untouched.
     */
    private void onBindRoomInfoChange(PubRoomInfoChangeViewHolder holder, PayloadWrapper wrapper) {
        LinkerRoomInfoChangeIM payload = (LinkerRoomInfoChangeIM) wrapper.getPayload();
        if (payload != null) {

            RoomInfo roomInfo = payload.getRoomInfo();
            holder.tv.setTextSize(fontSize);
            holder.tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // The payload text is stored first, so a change type not matched below still shows it.
            wrapper.setContentShow(payload.getText());

            if (payload.getChangeType().equals("mikeType")) {
                // Logging only: the mike type read from LiveVoiceManager goes into the log line
                // and is not used for display.
                Log.d("PubAdapter", "onBindRoomInfoChange: " + LiveVoiceManager.Companion.getInstance().getMikeType());
                holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.bg_pub_change_mai));
                holder.icon.setImageResource(R.mipmap.icon_pub_room_change_mai);
                wrapper.setContentShow(payload.getText());
            } else if (payload.getChangeType().equals("tag")) {
                Log.d("PubAdapter", "onBindRoomInfoChange: " + LiveVoiceManager.Companion.getInstance().getTap().getName());
                holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.bg_pub_change_tag));
                holder.icon.setImageResource(R.mipmap.icon_pub_room_change_tag);
                // The tag is read from the payload's roomInfo, not from LiveVoiceManager; roomInfo
                // and its tag must be non-null for this change type.
                wrapper.setContentShow("房间主题已改为" + roomInfo.getTag().getName());
            } else if ("templateType".equals(payload.getChangeType())) {
                holder.content.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_pub_room_info_templatetype));
                holder.icon.setImageResource(R.mipmap.ic_pub_room_info_templatetype);
                wrapper.setContentShow(payload.getText());
            }
            setHtmlContent(holder.tv, wrapper.getContentShow());
        }
    }

    /**
     * Same newline-to-<br /> rewrite as the room fight row, stored back into the wrapper before
     * the HTML render.
     */
    private void onBindWelcomeViewHolder(PubWelcomeViewHolder holder, PayloadWrapper wrapper) {
        String conentShow = wrapper.getContentShow().replace("\n", "<br />");
        wrapper.setContentShow(conentShow);
        setHtmlContent(holder.getMTvContent(), wrapper.getContentShow());
    }

    /**
     * Binds the older expression row for a RoomExpression. Decorations are reset first. With a
     * user, the avatar, headwear and VIP background are set. The text goes through
     * setHtmlContentWithIcon with sizes 14 and 21, so the last "&nbsp;"-separated segment is
     * rendered as the icon.
     */
    private void onBindExpressionViewHolder(PubExpressionViewHolder holder, PayloadWrapper wrapper) {
        final RoomExpression payload = (RoomExpression) wrapper.getPayload();

        holder.getItemPubTextTvText().setTextSize(fontSize);
        holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        holder.getIvVipTop().setVisibility(View.GONE);
        holder.getIvVipBottom().setVisibility(View.GONE);
        holder.getIvTopLeft().setVisibility(View.GONE);
        holder.getIvBottomRight().setVisibility(View.GONE);

        RelativeLayout.LayoutParams llItemPubTextContentLayoutParames = (RelativeLayout.LayoutParams) holder.getItemPubTextTvText().getLayoutParams();

        RelativeLayout.LayoutParams llItemPubContentLayoutParames = (RelativeLayout.LayoutParams) holder.getContentLl().getLayoutParams();
        llItemPubContentLayoutParames.setMargins(0, 0, 0, 0);

        UserInfoMsg userInfoMsg = payload.getUser();

        // The early return comes after the reset above. A message with no user hides the avatar
        // area, shows its text and clears the click listener before returning.
        if (userInfoMsg == null) {
            holder.getUserPortraitLayout().setVisibility(View.GONE);
            setHtmlContentWithIcon(holder.getItemPubTextTvText(), wrapper.getContentShow(), 14, 21);
            holder.getLiveMessageLayout().setOnClickListener(null);
            return;
        } else {
            holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userInfoMsg.getHeadwearUrl())) {
                GlideUtils.loadWebpNoPlaceholder(mContext, userInfoMsg.getHeadwearUrl(), holder.getIvHeadwear());
                holder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                holder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(userInfoMsg.getHead())) {
                GlideUtils.loadCircleAvatar(mContext, userInfoMsg.getHead(), holder.getCivUserPortrait());
            }

            if (TextUtils.isEmpty(userInfoMsg.getVipLevel())) {
                holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
            } else {
                holder.getItemPubTextTvText().setLayoutParams(llItemPubTextContentLayoutParames);
                VipResourceUtils.setVipLiveBg(userInfoMsg.getVipLevel(), holder.getContentLl(), holder.getIvVipTop(), holder.getIvVipBottom());
            }
            holder.getItemPubTextTvText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            // With 14 and 21, text images are scaled from dp2px(14) and the icon segment from
            // dp2px(21), so the trailing expression is drawn larger than the inline images.
            setHtmlContentWithIcon(holder.getItemPubTextTvText(), wrapper.getContentShow(), 14, 21);

            // Only a positive uid is reported to mListener.
            holder.getLiveMessageLayout().setOnClickListener(view -> {
                long uid = userInfoMsg.getUid();
                if (uid > 0) {
                    mListener.onUserClick(uid);
                }
            });
        }
    }

    /**
     * Binds the newer expression row, which first shows an animated image and then the final
     * result. wrapper.isFinishPlay records that the animation already ran. A row bound again after
     * that, such as after scrolling back, shows the result at once instead of replaying.
     */
    private void onBindExpressionNewViewHolder(PubExpressionNewViewHolder holder, PayloadWrapper wrapper) {
        final RoomExpressionNew payload = (RoomExpressionNew) wrapper.getPayload();

        // A null or empty headwear URL hides the headwear but keeps its space.
        if (payload.getUser().getHeadwearUrl() != null && !payload.getUser().getHeadwearUrl().equals("")) {
            holder.getIvHeadwear().setVisibility(View.VISIBLE);
            GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
        } else {
            holder.getIvHeadwear().setVisibility(View.INVISIBLE);
        }

        // The avatar is loaded without an emptiness check; an empty value is left to
        // loadWithFallback.
        GlideUtils.loadWithFallback(mContext, payload.getUser().getHead(), holder.getIvHead());

        setHtmlContent(holder.getTvName(), wrapper.getContentShow());
        // The flag lives on the wrapper, not the holder, so it survives holder recycling.
        if (wrapper.isFinishPlay()) {
            ExtKt.load(holder.getSdExpression(), payload.getRandomResult());
        } else {
            ExtKt.load(holder.getSdExpression(), payload.getDynamicImage());
            // Only type 2 switches to the result on its own; for other types the dynamic image
            // stays. The switch runs after getDynamicTime() milliseconds. It marks the wrapper
            // finished and loads the result into this holder's expression view only while the
            // holder still shows this wrapper.
            if (payload.getType() == 2) {
                // new Handler() uses the looper of the calling thread, which for RecyclerView
                // binding is the main thread, so the delayed load touches views on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrapper.setFinishPlay(true);
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION && pos < mWrappers.size() && mWrappers.get(pos) == wrapper) {
                            ExtKt.load(holder.getSdExpression(), payload.getRandomResult());
                        }
                    }
                }, payload.getDynamicTime());
            }
        }

        // The user's uid is reported only when it is positive.
        holder.getLlContent().setOnClickListener(view -> {
            long uid = payload.getUser().getUid();
            if (uid > 0) {
                mListener.onUserClick(uid);
            }
        });
    }

    /**
     * Noble-purchase bulletins: resets VIP and guard decorations and margins, then applies the VIP
     * background for the three noble types. When VipResourceUtils has a wing image for the level,
     * it is shown; a resource id of 0 means none, and the icon is hidden while keeping its space.
     * Tapping passes the payload's getPopUrl() value to mTextClickListener when one is set.
     */
    private void onBindPubStyleIconOutViewHolder(PubStyleIconOutViewHolder holder, PayloadWrapper wrapper) {
        PayloadType type = wrapper.getPayloadType();

        holder.textTv.setTextSize(fontSize);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);

        // Margins are zeroed on the container's RelativeLayout params, so margins from an earlier
        // binding do not carry over.
        RelativeLayout.LayoutParams contentLayoutParame = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        contentLayoutParame.setMargins(0, 0, 0, 0);

        switch (type) {
            case LIVE_BUY_NOBLE_BULLETIN:
            case ROOM_BUY_NOBLE_BULLETIN:
            case ULIVE_BUY_NOBLE_BULLETIN:
                final VipBuySuccess payload = (VipBuySuccess) wrapper.getPayload();
                // With a null payload only the compound drawables are cleared and the text is set.
                // Background and icon then stay as reset above or as last bound.
                if (payload != null) {
                    VipResourceUtils.setVipLiveBg(payload.getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                    int resourceId = VipResourceUtils.getVipWingResId(payload.getVipLevel());
                    if (resourceId != 0) {
                        holder.ivIcon.setImageResource(resourceId);
                        holder.ivIcon.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the icon's space, so the text sits in
                        // the same place whether or not a wing exists.
                        holder.ivIcon.setVisibility(View.INVISIBLE);
                    }
                }
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            default:
                break;
        }
        setHtmlContent(holder.textTv, wrapper.getContentShow());
        holder.contentLl.setOnClickListener(view -> {
            switch (type) {
                case LIVE_BUY_NOBLE_BULLETIN:
                case ROOM_BUY_NOBLE_BULLETIN:
                case ULIVE_BUY_NOBLE_BULLETIN:
                    if (mTextClickListener != null) {
                        final VipBuySuccess payload = (VipBuySuccess) wrapper.getPayload();
                        if (payload != null) {
                            mTextClickListener.onTextClick(payload.getPopUrl(), type);
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Dating time-extension notice: a fixed background and icon, with the text taken from the
     * payload and stored in the wrapper before rendering. A null payload leaves the holder as last
     * bound.
     */
    private void onBindRoomDatingAddTime(PubRoomDatingAddTimeViewHolder holder, PayloadWrapper wrapper) {
        DatingAddTimeResp payload = (DatingAddTimeResp) wrapper.getPayload();
        if (payload != null) {
            holder.content.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_pub_room_info_templatetype));
            holder.icon.setImageResource(R.mipmap.ic_pub_room_info_templatetype);
            wrapper.setContentShow(payload.getText());
            setHtmlContent(holder.tv, wrapper.getContentShow());
        }
    }

    /**
     * Binds every STYLE row. It resets decorations and margins, then one branch per PayloadType
     * sets the top icon, background, avatar area and padding. Most branches show the sender's
     * avatar when the payload has a user and hide it otherwise. The HTML text, a per-type tap
     * handler and the container params are applied last.
     */
    private void onBindVipViewHolder(PubTextBackgroundViewHolder holder, PayloadWrapper wrapper) {

        PayloadType type = wrapper.getPayloadType();
        holder.textTv.setTextSize(fontSize);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

        holder.ivRedPacketTop.setVisibility(View.GONE);
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivIcTrueLove.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);

        holder.ivVipTopContent.setVisibility(View.GONE);
        holder.ivVipBottomContent.setVisibility(View.GONE);
        holder.headwear.setVisibility(View.VISIBLE);

        // layoutParams1_ belongs to the text view and layoutParams2_ to the container. The
        // branches below edit both in place, and the container params are set back on the view at
        // the end.
        LinearLayoutCompat.LayoutParams layoutParams1_ = (LinearLayoutCompat.LayoutParams) holder.textTv.getLayoutParams();

        LinearLayoutCompat.LayoutParams layoutParams2_ = (LinearLayoutCompat.LayoutParams) holder.contentLl.getLayoutParams();
        layoutParams2_.setMargins(0, 0, 0, 0);

        // Clickable system messages. A user gets the avatar plus guard or VIP styling. With no
        // user, style 1 gives a fixed background with 10-pixel left padding and no prize image;
        // any other style shows the prize image instead.
        if (type == PayloadType.LIVE_CLICK_SYS || type == PayloadType.ULIVE_CLICK_SYS) {
            final LiveText payload = (LiveText) wrapper.getPayload();

            if (payload.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                if (payload.getUser().getGuard() > 0) {
                    // Guard styling: text margins of 5 pixels with 10 at the bottom, container
                    // margins of 3, 1, 3, 3, and the two guard corner images.
                    layoutParams1_.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(layoutParams1_);
                    layoutParams2_.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);

                    VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.textTv.setLayoutParams(layoutParams1_);
                    VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideUtils.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);

                // Style 1 gives a message with no user a fixed background and 10-pixel left
                // padding. Any other style shows the prize image and keeps the default bubble.
                if (payload.getStyle() == 1) {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99bd3904_8));
                } else {
                    holder.prizeImage.setVisibility(View.VISIBLE);
                }
            }

        } else if (type == PayloadType.LIVE_LUCKY_REDPACK_SYS) {
            // Lucky red-packet system message: the red-packet icon is shown above, with the same
            // fixed background whatever the user or style.
            final LiveText payload = (LiveText) wrapper.getPayload();

            holder.ivRedPacketTop.setImageResource(R.drawable.lucky_red_packet);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);

            if (payload.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);

                {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
                }

                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideUtils.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);

                if (payload.getStyle() == 1) {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);

                    {
                        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
                    }

                } else {
                    holder.prizeImage.setVisibility(View.GONE);

                    {
                        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
                    }

                }
            }

        } else if (type == PayloadType.LIVE_LUCK_GIFT_BULLETIN) {
            // Lucky gift bulletin: the top icon is shown in both cases; only the avatar area and
            // left padding depend on having a user.
            final LiveText payload = (LiveText) wrapper.getPayload();

            holder.ivRedPacketTop.setImageResource(R.drawable.icon_red_packet_top);

            if (payload.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);

                holder.ivRedPacketTop.setVisibility(View.VISIBLE);

                {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99c71929_8));
                }

                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideUtils.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);

                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);

                {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99c71929_8));
                }
            }

        } else if (type == PayloadType.LIVE_LUCK_STAR_FIVE_BULLETIN || type == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
            //系统消息
            final LiveText payload = (LiveText) wrapper.getPayload();

            // Only the plain star bulletin gets the super lucky star icon; the five-star variant
            // leaves the top icon hidden from the reset.
            if (type == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                holder.ivRedPacketTop.setImageResource(R.drawable.super_lucky_star);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
            }

            if (payload.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);

                {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_9937a1d8_8));
                }
                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideUtils.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);

                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_9937a1d8_8));
                }
            }
        } else if (type == PayloadType.LIVE_GUARD_BUY_BULLETIN) {
            // Guard purchase. The guard background applies only for a positive guard code, but the
            // guard corner images are shown in every case. The container margins end as dp 0, 2,
            // 2, 2, because this last write to the same params object replaces the 3, 1, 3, 3 set
            // above.
            final LiveGuard payload = (LiveGuard) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            // Only a positive guard code selects the guard background and margins; otherwise the
            // default bubble is used.
            if (payload.getGuardCode() > 0) {
                layoutParams1_.setMargins(5, 5, 5, 10);
                holder.textTv.setLayoutParams(layoutParams1_);
                layoutParams2_.setMargins(3, 1, 3, 3);
                holder.ivTopLeft.setVisibility(View.VISIBLE);
                holder.ivBottomRight.setVisibility(View.VISIBLE);
                VipResourceUtils.setGuardLiveBg(payload.getGuardCode(), holder.contentLl);
            } else {
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
            }
            holder.ivTopLeft.setVisibility(View.VISIBLE);
            holder.ivBottomRight.setVisibility(View.VISIBLE);
            holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
            holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);

            ((LinearLayoutCompat.LayoutParams) holder.contentLl.getLayoutParams()).setMargins(
                    DensityUtil.dp2px(0),
                    DensityUtil.dp2px(2),
                    DensityUtil.dp2px(2),
                    DensityUtil.dp2px(2)
            );

        } else if (type == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) {
            //直播间开启了盲盒
            final LiveText payload = (LiveText) wrapper.getPayload();

            if (payload.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);

                {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ef37ff_8109ba_8));
                }
                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideUtils.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);

                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_ef37ff_8109ba_8));
                }
            }
            // The blind-box icon is set after the branch, so it shows both with and without a
            // user.
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_task_blind);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);

        } else if (type == PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1) {
            final LiveText payload = (LiveText) wrapper.getPayload();
            if (payload.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_102ac7_334def_8));
                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideUtils.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_102ac7_334def_8));
            }
            // Wish target message: same structure as the blind box, with its own background and
            // icon.
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_host_blind);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
        } else if (type == PayloadType.LIVE_FANS_GROUP_BULLETIN) {
            // True-love group bulletin: true-love icon, no avatar, text margins of 5, 5, 5, 10
            // pixels and a fixed background.
            holder.ivIcTrueLove.setVisibility(View.VISIBLE);
            holder.ivIcTrueLove.setImageResource(R.drawable.ic_true_love);

            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);

            layoutParams1_.setMargins(5, 5, 5, 10);

            holder.textTv.setLayoutParams(layoutParams1_);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_80e63c60_80de2f8f_8));

        } else if (type == PayloadType.LIVE_LUCKY_REDPACK_REWARD) {
            // Red-packet reward notice with no avatar; tapping it sends the red-packet id to
            // onSeeRedPacketReward.
            holder.ivRedPacketTop.setImageResource(R.drawable.lucky_red_packet);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);

            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);

            {
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_99df4a45_8));
            }

        } else if (type == PayloadType.LIVE_USER_ACTIVATION_WISH) {
            // Activation wish message. The background chosen by setVipLiveBg is replaced below by
            // the fixed background, and the VIP top and bottom views are hidden again. The row
            // therefore looks the same for every VIP level, and a guard level only sets the text
            // params back.
            final LiveHostText payload = (LiveHostText) wrapper.getPayload();

            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideUtils.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
            }

            // For guard users this only sets the text params back unchanged; it does not select a
            // guard background.
            if (payload.getUser().getGuard() > 0) {
                holder.textTv.setLayoutParams(layoutParams1_);
            } else if (!TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                holder.ivVipTop.setVisibility(View.GONE);
                holder.ivVipBottom.setVisibility(View.GONE);
            }

            holder.ivTopLeft.setVisibility(View.GONE);
            holder.ivBottomRight.setVisibility(View.GONE);

            {
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_102ac7_334def_8));
            }

        } else if (type == PayloadType.APP_ACTIVITY_BULLETIN) {

            // The top icon is hidden and then shown again with the wish icon, so it ends visible.
            holder.ivRedPacketTop.setVisibility(View.GONE);

            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);

            holder.ivRedPacketTop.setImageResource(R.drawable.ic_wish_blind);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);

            {
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_4533b6_4f3bc5_8));
            }
        } else if (type == PayloadType.LIVE_USER_ACTIVATION_LOVE) {

            // The three activation guides (love, guard, VIP) share one pattern: top and bottom
            // content decorations, avatar and headwear, no padding, and a stroke background. Each
            // uses its own images and drawable.
            holder.ivVipTopContent.setVisibility(View.VISIBLE);
            holder.ivVipBottomContent.setVisibility(View.VISIBLE);

            final LiveGuideTrueLove payload = (LiveGuideTrueLove) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(0, 0, 0, 0);

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideUtils.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
            }

            // The stroke background replaces the default one set during the reset.
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_d45b89_8));

            holder.ivVipTopContent.setImageResource(R.drawable.ic_true_love_top);
            holder.ivVipBottomContent.setImageResource(R.drawable.ic_true_love_bottom);

        } else if (type == PayloadType.LIVE_USER_ACTIVATION_GUARD) {

            holder.ivVipTopContent.setVisibility(View.VISIBLE);
            holder.ivVipBottomContent.setVisibility(View.VISIBLE);


            final LiveGuideGuard payload = (LiveGuideGuard) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(0, 0, 0, 0);

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideUtils.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
            }
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_8b37d5_8));
            holder.ivVipTopContent.setImageResource(R.drawable.ic_guard_guide_top);
            holder.ivVipBottomContent.setImageResource(R.drawable.ic_guard_guide_bottom);

        } else if (type == PayloadType.LIVE_USER_ACTIVATION_VIP) {

            holder.ivVipTopContent.setVisibility(View.VISIBLE);
            holder.ivVipBottomContent.setVisibility(View.VISIBLE);

            final LiveGuideVip payload = (LiveGuideVip) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(0, 0, 0, 0);

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideUtils.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
            }

            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_stroke_f09b06_8));

            holder.ivVipTopContent.setImageResource(R.drawable.ic_vip_guide_top);
            holder.ivVipBottomContent.setImageResource(R.drawable.ic_vip_guide_bottom);
        }

        setHtmlContent(holder.textTv, wrapper.getContentShow());

        // The tap handler branches on the same PayloadType captured at bind time. Each cast must
        // match the payload class that type carries; true-love group taps cast to LiveGuard.
        holder.contentLl.setOnClickListener(view -> {
            if (type == PayloadType.LIVE_CLICK_SYS || type == PayloadType.ULIVE_CLICK_SYS) {
                if (listOperationListener != null) {
                    listOperationListener.showGift();
                }
            } else if (type == PayloadType.LIVE_LUCKY_REDPACK_SYS
                    || type == PayloadType.LIVE_LUCK_GIFT_BULLETIN
                    || type == PayloadType.LIVE_LUCK_STAR_BULLETIN
                    || type == PayloadType.LIVE_LUCK_STAR_FIVE_BULLETIN
                    || type == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN
                    || type == PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1) {
                if (mTextClickListener != null) {
                    final LiveText payload = (LiveText) wrapper.getPayload();
                    if (payload != null) {
                        mTextClickListener.onTextClick(payload.getPopoUrl(), type);
                    }
                }
            } else if (type == PayloadType.LIVE_GUARD_BUY_BULLETIN
                    || type == PayloadType.LIVE_FANS_GROUP_BULLETIN) {
                if (mTextClickListener != null) {
                    final LiveGuard payload = (LiveGuard) wrapper.getPayload();
                    if (payload != null) {
                        mTextClickListener.onTextClick(payload.getPopoUrl(), type);
                    }
                }
            } else if (type == PayloadType.LIVE_LUCKY_REDPACK_REWARD) {
                if (mTextClickListener != null) {
                    final LiveRedPacketReward payload = (LiveRedPacketReward) wrapper.getPayload();
                    if (payload != null) {
                        mTextClickListener.onSeeRedPacketReward(payload.getRedPackId());
                    }
                }
            } else if (type == PayloadType.LIVE_USER_ACTIVATION_WISH) {
                // This branch and the APP_ACTIVITY_BULLETIN branch call mTextClickListener without
                // a null check.
                final LiveHostText payload = (LiveHostText) wrapper.getPayload();
                if (payload != null) {
                    mTextClickListener.onTextClick(payload.getPopoUrl(), type);
                }
            } else if (type == PayloadType.APP_ACTIVITY_BULLETIN) {
                final LiveWishText payload = (LiveWishText) wrapper.getPayload();
                if (payload != null) {
                    mTextClickListener.onTextClick(payload.getPopoUrl(), type);
                }
            } else if (type == PayloadType.LIVE_USER_ACTIVATION_LOVE
                    || type == PayloadType.LIVE_USER_ACTIVATION_GUARD
                    || type == PayloadType.LIVE_USER_ACTIVATION_VIP) {
                if (listOperationListener != null) {
                    listOperationListener.guideClick(type);
                }
            }
        });

        // Sets the container params back after all branches edited them, so the margins chosen
        // above are applied to the view.
        holder.contentLl.setLayoutParams(layoutParams2_);

    }

    /**
     * PK invite tip: the text plus a tap that hands the LivePKInvite payload to
     * listOperationListener.showPKDialog when a listener is set.
     */
    private void onBindPKTipViewHolder(@NonNull PubPKTipViewHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        setHtmlContent(holder.textTv, wrapper.getContentShow());

        holder.contentLl.setOnClickListener(v -> {
            final LivePKInvite payload = (LivePKInvite) wrapper.getPayload();
            payload.getUser().getUid();

            if (listOperationListener != null) {
                listOperationListener.showPKDialog(payload);
            }
        });
    }

    /**
     * Fallback TEXT rows. The switch keys on PayloadType ordinals, so reordering or inserting
     * PayloadType constants changes which branch a type takes. The groups differ by the payload
     * class they cast to. Each sender branch shows avatar and headwear and picks guard, VIP or
     * default styling. The tap handler repeats the same ordinal groups to find the uid.
     */
    private void onBindTextViewHolder(@NonNull PubTextViewHolder holder, PayloadWrapper wrapper) {
        PayloadType type = wrapper.getPayloadType();
        holder.textTv.setTextSize(fontSize);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));

        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);

        // Both params here are RelativeLayout params, unlike the STYLE holder's LinearLayoutCompat
        // params, so the casts depend on each layout's parent view types.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.textTv.getLayoutParams();

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        layoutParams2.setMargins(0, 0, 0, 0);

        //按 PayloadType 的序号区分消息类型
        switch (type.ordinal()) {
            // These six ordinals and the three in the next group all cast to LiveChat; only this
            // group clears compound drawables after styling.
            case 24:
            case 154:
            case 235:
            case 25:
            case 155:
            case 236:
                final LiveChat payload = (LiveChat) wrapper.getPayload();
                wrapper.getUser();

                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideUtils.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }

                // Guard level wins over VIP level, and a user with neither gets the default
                // bubble.
                if (payload.getUser().getGuard() > 0) {
                    layoutParams1.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(layoutParams1);
                    layoutParams2.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);

                    VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.textTv.setLayoutParams(layoutParams1);
                    VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            // Same styling as the group above, except that compound drawables are not cleared.
            case 39:
            case 158:
            case 250:
                final LiveChat payload1 = (LiveChat) wrapper.getPayload();

                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(payload1.getUser().getHeadwearUrl())) {
                    GlideUtils.loadWebpNoPlaceholder(mContext, payload1.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload1.getUser().getAvatar())) {
                    GlideUtils.loadCircleAvatar(mContext, payload1.getUser().getAvatar(), holder.userPortrait);
                }

                if (payload1.getUser().getGuard() > 0) {
                    layoutParams1.setMargins(5, 5, 5, 10);
                    layoutParams2.setMargins(3, 1, 3, 3);
                    holder.textTv.setLayoutParams(layoutParams1);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);

                    VipResourceUtils.setGuardLiveBg(payload1.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(payload1.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.textTv.setLayoutParams(layoutParams1);
                    VipResourceUtils.setVipLiveBg(payload1.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                break;
            // No sender: the avatar area is hidden and the default bubble is used.
            case 26:
            case 178:
            case 237:
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                break;
            // LiveGift sender with the avatar from getAvatar, choosing among guard, VIP and
            // default backgrounds.
            case 28:
                final LiveGift giftPayload = (LiveGift) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                if (!TextUtils.isEmpty(giftPayload.getUser().getHeadwearUrl())) {
                    GlideUtils.loadWebpNoPlaceholder(mContext, giftPayload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(giftPayload.getUser().getAvatar())) {
                    GlideUtils.loadCircleAvatar(mContext, giftPayload.getUser().getAvatar(), holder.userPortrait);
                }

                if (giftPayload.getUser().getGuard() > 0) {
                    layoutParams1.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(layoutParams1);
                    layoutParams2.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);

                    VipResourceUtils.setGuardLiveBg(giftPayload.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(giftPayload.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.textTv.setLayoutParams(layoutParams1);
                    VipResourceUtils.setVipLiveBg(giftPayload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                break;
            // RoomGift sender: the avatar comes from getHead and there is no guard branch, only
            // VIP or default.
            case 161:
                final RoomGift roomGiftPayload = (RoomGift) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (!TextUtils.isEmpty(roomGiftPayload.getUser().getHeadwearUrl())) {
                    GlideUtils.loadWebpNoPlaceholder(mContext, roomGiftPayload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(roomGiftPayload.getUser().getHead())) {
                    GlideUtils.loadCircleAvatar(mContext, roomGiftPayload.getUser().getHead(), holder.userPortrait);
                }
                if (TextUtils.isEmpty(roomGiftPayload.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.textTv.setLayoutParams(layoutParams1);
                    VipResourceUtils.setVipLiveBg(roomGiftPayload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);

                }
                break;
            // UnionGift sender, using the same guard, VIP and default order as LiveGift.
            case 239:
                final UnionGift unionGiftPayload = (UnionGift) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                if (!TextUtils.isEmpty(unionGiftPayload.getUser().getHeadwearUrl())) {
                    GlideUtils.loadWebpNoPlaceholder(mContext, unionGiftPayload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(unionGiftPayload.getUser().getAvatar())) {
                    GlideUtils.loadCircleAvatar(mContext, unionGiftPayload.getUser().getAvatar(), holder.userPortrait);
                }

                if (unionGiftPayload.getUser().getGuard() > 0) {
                    layoutParams1.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(layoutParams1);
                    layoutParams2.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);

                    VipResourceUtils.setGuardLiveBg(unionGiftPayload.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(unionGiftPayload.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
                } else {
                    holder.textTv.setLayoutParams(layoutParams1);
                    VipResourceUtils.setVipLiveBg(unionGiftPayload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                break;
            default:
                break;
        }

        setHtmlContent(holder.textTv, wrapper.getContentShow());

        // Finds the uid for the same ordinal groups as above. Other ordinals leave uid at 0, so
        // the tap does nothing. Only the RoomGift branch checks for a null user.
        holder.liveMeassageLayout.setOnClickListener(view -> {
            long uid = 0;
            switch (type.ordinal()) {
                case 24:
                case 154:
                case 235:
                case 25:
                case 155:
                case 236:
                case 39:
                case 158:
                case 250:
                    final LiveChat payload = (LiveChat) wrapper.getPayload();
                    uid = payload.getUser().getUid();
                    break;
                case 28:
                    final LiveGift girePayload = (LiveGift) wrapper.getPayload();
                    uid = girePayload.getUser().getUid();
                    break;
                case 161:
                    final RoomGift roomGirePayload = (RoomGift) wrapper.getPayload();
                    if (roomGirePayload.getUser() != null) {
                        uid = roomGirePayload.getUser().getUid();
                    }
                    break;
                case 239:
                    final UnionGift unionGiftPayload = (UnionGift) wrapper.getPayload();
                    uid = unionGiftPayload.getUser().getUid();
                    break;
                default:
                    break;
            }
            // Zero and negative uids are ignored.
            if (uid > 0) {
                mListener.onUserClick(uid);
            }
        });

        // Sets the container params back after the branches changed their margins.
        holder.contentLl.setLayoutParams(layoutParams2);

    }

    /**
     * Gift tip row: newlines become <br /> and the result is stored back in the wrapper.
     * Html.fromHtml renders it without the image getter or the StickerSpan step that
     * setHtmlContent applies. A tap calls showGift when a listener is set.
     */
    private void onBindGiftTipViewHolder(@NonNull PubGiftTipViewHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        // Written back so the wrapper keeps the converted text; repeating the replace on a later
        // bind finds no newline and changes nothing.
        String content = wrapper.getContentShow().replace("\n", "<br />");
        wrapper.setContentShow(content);
        holder.textTv.setText(Html.fromHtml(wrapper.getContentShow()));

        holder.contentLl.setOnClickListener(v -> {
            if (listOperationListener != null) {
                listOperationListener.showGift();
            }
        });
    }

    /**
     * Title row: only text size and HTML text are set, with no other styling.
     */
    private void onBindTitleViewHolder(@NonNull PubTitleViewHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        setHtmlContent(holder.textTv, wrapper.getContentShow());
    }

    /**
     * PK progress and PK win/MVP rows: the text is parsed with Html.fromHtml directly, with no
     * image getter, so image tags do not go through HtmlImageGetter.
     */
    private void onBindTitleMVPViewHolder(@NonNull PubTitleViewMVPHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);

        holder.textTv.setText(Html.fromHtml(wrapper.getContentShow()));
    }

    /**
     * Follow rows carry a LiveChat. Avatar, headwear and guard or VIP styling match the TEXT chat
     * rows. The follow button shows only while isFollow and isAnchor are both false, and its tap
     * passes the wrapper to listOperationListener.follow.
     */
    private void onBindFollowViewHolder(@NonNull PubFollowViewHolder holder, PayloadWrapper wrapper) {
        final LiveChat payload = (LiveChat) wrapper.getPayload();

        holder.followTv.setTextSize(fontSize);
        holder.pubTextView.setTextSize(fontSize);
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.pubTextView.getLayoutParams();

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        layoutParams2.setMargins(0, 0, 0, 0);

        if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
            GlideUtils.loadWebpNoPlaceholder(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
            holder.headwear.setVisibility(View.VISIBLE);
        } else {
            holder.headwear.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
            GlideUtils.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
        }

        if (payload.getUser().getGuard() > 0) {
            layoutParams1.setMargins(5, 5, 5, 10);
            holder.pubTextView.setLayoutParams(layoutParams1);
            layoutParams2.setMargins(3, 1, 3, 3);
            holder.ivTopLeft.setVisibility(View.VISIBLE);
            holder.ivBottomRight.setVisibility(View.VISIBLE);
            holder.ivTopLeft.setImageResource(R.drawable.ic_guard_top);
            holder.ivBottomRight.setImageResource(R.drawable.ic_guard_bottom);

            VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.contentLl);
        } else if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_live_msg));
        } else {
            holder.pubTextView.setLayoutParams(layoutParams1);
            VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
        }

        setHtmlContent(holder.pubTextView, wrapper.getContentShow());

        // Tapping the row reports the uid with no zero check, and mListener is called without a
        // null check.
        holder.contentLl.setOnClickListener(v -> mListener.onUserClick(payload.getUser().getUid()));

        if (!isFollow && !isAnchor) {
            //仅用户可见
            holder.followLl.setVisibility(View.VISIBLE);
            holder.followLl.setOnClickListener(v -> {
                if (listOperationListener != null) {
                    listOperationListener.follow(wrapper);
                }
            });
        } else {
            holder.followLl.setVisibility(View.GONE);
        }

        holder.contentLl.setLayoutParams(layoutParams2);

    }

    /**
     * Renders content as HTML into textView. HtmlImageGetter fetches inline images sized from
     * dp2px(fontSize). Each resulting ImageSpan is then replaced by a StickerSpan over the same
     * range, with baseline alignment. Null content renders as empty. Any exception is printed and
     * leaves the previous text in place.
     */
    private void setHtmlContent(TextView textView, String content) {
        // The getter is rebuilt on every call with the current fontSize, so images follow the
        // latest setFontSize value on the next bind.
        HtmlImageGetter emotion = new HtmlImageGetter(textView, DensityUtil.dp2px(fontSize));
        try {
            Spanned span = Html.fromHtml(
                    (content == null) ? "" : content, emotion, null
            );
            // The instanceof check guards the casts below. The span replacement runs only on a
            // SpannableStringBuilder; any other result is shown as parsed.
            if (span instanceof SpannableStringBuilder) {
                int len = span.length();
                ImageSpan[] imgSpans = span.getSpans(0, len, ImageSpan.class);
                // The ImageSpan array is taken before the loop, so removing each span while adding
                // its StickerSpan does not disturb the iteration.
                for (int i = 0; i < imgSpans.length; i++) {
                    ImageSpan imgSpan = imgSpans[i];
                    int start = span.getSpanStart(imgSpan);
                    int end = span.getSpanEnd(imgSpan);

                    Drawable drawable = imgSpan.getDrawable();
                    // StickerSpan receives the same drawable with ALIGN_BASELINE as its vertical
                    // alignment, and SPAN_EXCLUSIVE_INCLUSIVE as its span flags.
                    StickerSpan sticker = new StickerSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    ((SpannableStringBuilder) span).setSpan(
                            sticker, start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                    ((SpannableStringBuilder) span).removeSpan(imgSpan);
                }
            }
            // Line spacing adds 4 pixels with a multiplier of 1, and vertical centring is set on
            // every call.
            textView.setText(span);
            textView.setLineSpacing(4, 1.f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like setHtmlContent but splits content into a text part and a trailing icon part, each
     * with its own image size. Images in the text use textfontSize and images in the icon use
     * iconfontSize, both converted with dp2px. The text is set first and the icon part is appended
     * after it.
     */
    private void setHtmlContentWithIcon(TextView textView, String content, int textfontSize, int iconfontSize) {
        // Two getters are needed because each one sizes every image in the markup it parses, and
        // the text and icon parts are parsed separately.
        HtmlImageGetter emotion = new HtmlImageGetter(textView, DensityUtil.dp2px(textfontSize));
        HtmlImageGetter emotionIcon = new HtmlImageGetter(textView, DensityUtil.dp2px(iconfontSize));

        try {
            // String.split drops trailing empty pieces, so "A&nbsp;B&nbsp;" yields "A" and "B".
            // iconStr is then "B", and textStr, after removing "B&nbsp;", is "A&nbsp;". Content
            // with no earlier "&nbsp;" yields one piece, which makes the whole content the icon
            // part and the text part empty.
            final String[] textAndIcon = content.split("&nbsp;");
            //icon带&nbsp;后缀
            final String iconStr = textAndIcon[textAndIcon.length - 1];
            // replace removes every occurrence of iconStr followed by "&nbsp;", not only the last
            // one.
            final String textStr = content.replace(iconStr + "&nbsp;", "");

            Spanned span = Html.fromHtml(
                    (textStr == null) ? "" : textStr, emotion, null
            );
            if (span instanceof SpannableStringBuilder) {
                int len = span.length();
                ImageSpan[] imgSpans = span.getSpans(0, len, ImageSpan.class);
                for (int i = 0; i < imgSpans.length; i++) {
                    ImageSpan imgSpan = imgSpans[i];
                    int start = span.getSpanStart(imgSpan);
                    int end = span.getSpanEnd(imgSpan);

                    Drawable drawable = imgSpan.getDrawable();
                    StickerSpan sticker = new StickerSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    ((SpannableStringBuilder) span).setSpan(
                            sticker, start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                    ((SpannableStringBuilder) span).removeSpan(imgSpan);
                }
            }
            textView.setText(span);

            //icon部分
            final Spanned iconSpan = Html.fromHtml(
                    (iconStr == null) ? "" : iconStr, emotionIcon, null
            );
            // Image spans are collected before the instanceof check, and the loop over them runs
            // only when the parsed icon part is a SpannableStringBuilder.
            final ImageSpan[] iconImgSpans = iconSpan.getSpans(0, iconSpan.length(), ImageSpan.class);

            if (iconSpan instanceof SpannableStringBuilder) {
                for (int i = 0; i < iconImgSpans.length; i++) {
                    ImageSpan imgSpan = iconImgSpans[i];
                    int start = iconSpan.getSpanStart(imgSpan);
                    int end = iconSpan.getSpanEnd(imgSpan);

                    Drawable drawable = imgSpan.getDrawable();
                    StickerSpan sticker = new StickerSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    ((SpannableStringBuilder) iconSpan).setSpan(
                            sticker, start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                    ((SpannableStringBuilder) iconSpan).removeSpan(imgSpan);
                }
            }
            // The icon part is appended once, after its image spans are converted.
            textView.append(iconSpan);
            // Logs the final plain text of the view for debugging.
            LogUtil.logDebugWithTag("HtmlExpressionContent",textView.getText().toString());
            textView.setLineSpacing(4, 1.f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for link-style taps. onTextClick gets a URL from the payload or its content style
     * together with the payload type. onSeeRedPacketReward gets the red-packet id from reward
     * notices.
     */
    public interface OnTextClickListener {
        void onTextClick(String url, PayloadType payloadType);

        void onSeeRedPacketReward(long id);
    }

    /**
     * Callbacks for list actions. follow receives the wrapper from follow and follow-guide rows.
     * showGift fires from clickable system messages and gift tips. showPKDialog receives a PK
     * invite payload. guideClick receives the type of greet and activation guide rows.
     */
    public interface ListOperationListener {
        void follow(PayloadWrapper wrapper);

        void showGift();

        void showPKDialog(LivePKInvite payload);

        void guideClick(PayloadType type);

        void addMsgSuccess();
    }

}
