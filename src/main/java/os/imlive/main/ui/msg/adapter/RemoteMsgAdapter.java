/*
 * Binds one conversation per row and gives summary conversations a fixed title picked by payload
 * type. User chats use the sender's name. The read and delete buttons do not change the list: they
 * post a MsgSlideEvent with the row's data position and this adapter's event type, and whoever
 * receives it acts on it.
 */
package os.imlive.main.ui.msg.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import app.util.DateUtils;
import app.util.GlideUtils;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.MsgEventType;
import os.imlive.main.data.model.event.MsgSlideEvent;

/**
 * 消息列表：一个会话一行（头像、名字、最后一条消息、时间、未读数），左滑露出"标为已读"和"删除"。
 * 系统、小秘书、打招呼等汇总行用固定的名字。
 */
public class RemoteMsgAdapter extends BaseQuickAdapter<YoYoChatMsg, BaseViewHolder> {

    /** Which list the slide menu's events are for. */
    private final MsgEventType slideEventType;

    public RemoteMsgAdapter() {
        // Without an argument, slide events are tagged for the main message list.
        this(MsgEventType.MSG);
    }

    /**
     * Package-private, so only classes in this package can tag events with another list type.
     */
    RemoteMsgAdapter(MsgEventType slideEventType) {
        super(R.layout.item_msg_conversation);
        this.slideEventType = slideEventType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, YoYoChatMsg item) {
        String title = conversationTitle(item);
        // A summary title wins over the name; with neither, the name field is blank.
        holder.setText(R.id.tvMsgName, title != null ? title : (item.getName() == null ? "" : item.getName()));
        String content = item.getRemoteContent();
        // Only an auto greeting with no content gets the stock text; other empty messages stay
        // blank.
        if (TextUtils.isEmpty(content) && "MESSAGE_AUTO_SAY_HI".equals(item.getPayLoadType())) {
            content = getContext().getString(R.string.msg_conversation_auto_say_hi_content);
        }
        holder.setText(R.id.tvMsgContent, content == null ? "" : content);
        // A time of 0 or less shows no time.
        holder.setText(R.id.tvMsgTime, item.getTime() > 0 ? DateUtils.formatRelative(item.getTime()) : "");
        int unread = item.getUnreadCount();
        holder.setGone(R.id.tvMsgUnread, unread <= 0);
        // Counts are capped for display: 150 shows "99+" and 99 shows "99".
        holder.setText(R.id.tvMsgUnread, unread > 99 ? "99+" : String.valueOf(unread));
        String head = item.getHead();
        GlideUtils.loadWithPlaceholderId(getContext(), head == null ? "" : head, (ImageView) holder.getView(R.id.ivMsgHead), R.drawable.comm_head_round);
        bindSlideMenu(holder);
    }

    /** The name of a summary row, or null for a chat with a user. */
    private String conversationTitle(YoYoChatMsg item) {
        String type = item.getPayLoadType();
        if (type == null) {
            return null;
        }
        // Matches the enum constant's name exactly; the first match wins, and unknown types fall
        // through to null.
        if (type.equals(PayloadType.OFFICIAL.name())) {
            return getContext().getString(R.string.system_message);
        } else if (type.equals(PayloadType.SECRETARY.name())) {
            return getContext().getString(R.string.msg_conversation_secretary);
        } else if (type.equals(PayloadType.ACT_NOTICE_MSG.name())) {
            return getContext().getString(R.string.optimize9_msg_act_notice);
        } else if (type.equals(PayloadType.PROP_NOTICE_MSG.name())) {
            return getContext().getString(R.string.optimize9_msg_prop_notice);
        } else if (type.equals(PayloadType.WATCHING_YOU.name())) {
            return getContext().getString(R.string.msg_conversation_watching_you);
        } else if (type.equals(PayloadType.INTERACTION.name())) {
            return getContext().getString(R.string.msg_conversation_interaction);
        } else if (type.equals(PayloadType.FRIEND_NOTICE.name())) {
            return getContext().getString(R.string.msg_conversation_friend_notice);
        } else if (type.equals("MESSAGE_SAY_HI")) {
            return getContext().getString(R.string.msg_conversation_say_hi);
        } else if (type.equals("MESSAGE_AUTO_SAY_HI")) {
            return getContext().getString(R.string.msg_conversation_auto_say_hi);
        } else if (type.equals("MESSAGE_LOCAL_INVITE")) {
            return getContext().getString(R.string.msg_conversation_invite);
        }
        return null;
    }

    /**
     * The slide menu posts a MsgSlideEvent with the row's data position: type 0 marks it read, 1 deletes it.
     */
    private void bindSlideMenu(BaseViewHolder holder) {
        holder.getView(R.id.tvMsgRead).setOnClickListener(v -> postSlide(holder, 0));
        holder.getView(R.id.tvMsgDelete).setOnClickListener(v -> postSlide(holder, 1));
    }

    private void postSlide(BaseViewHolder holder, int type) {
        // Subtracting headers turns the adapter position into a data index; a row with no position
        // gives a negative index and is ignored.
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (position < 0 || position >= getData().size()) {
            return;
        }
        // Closes the slid-open row before the event is sent.
        holder.itemView.scrollTo(0, 0);
        EventBus.getDefault().post(new MsgSlideEvent(type, position, slideEventType));
    }
}
