/*
 * Renders a list of system notices in a RecyclerView. onCreateViewHolder picks one of three item
 * layouts by msgType. onBindViewHolder fills each row as either a plain text block or a card with
 * title, image and time, chosen per message by its image and payload type. Rows with a link get a
 * click handler from getSystemClick, which either passes live room parameters to the registered
 * listener or routes the link through PageRouter. The message list is held by reference, not
 * copied.
 */
package os.imlive.main.ui.msg.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import okhttp3.HttpUrl;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.util.DateUtil;

import app.util.GlideUtils;

public class ChatSystemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public FragmentActivity context;

    /**
     * Shared with the caller and read directly by getItemCount and binding, so it must not be
     * null.
     */
    public List<YoYoChatMsg> chatMessages;

    public LayoutInflater mLayoutInflater;

    /**
     * Optional; when it is null, live room links do nothing on click.
     */
    public OnSystemUrlClickListener onSystemUrlClickListener;

    /**
     * Chooses the item layout: 1 and 2 select dedicated layouts, and any other value selects the
     * default one.
     */
    public int msgType = 0;


    public ChatSystemAdapter(FragmentActivity context, List<YoYoChatMsg> chatMessages, int msgType) {
        this.context = context;
        this.chatMessages = chatMessages;
        this.msgType = msgType;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Builds the handler for one message. The link is read again at click time, so it reflects the
     * message's state when tapped.
     */
    private View.OnClickListener getSystemClick(YoYoChatMsg msg) {
        return v -> {
            String clickUrl = msg.getSystemYoYoUrl();
            if (TextUtils.isEmpty(clickUrl)) {
                return;
            }

            // the custom scheme is swapped for http so the link can be parsed
            HttpUrl url = HttpUrl.parse(clickUrl.replaceAll("popolive", "http"));
            if (url != null && url.host() != null) {
                if ("liveroomlink".equals(url.host())) {
                    String tid = url.queryParameter("tid");
                    String showId = url.queryParameter("function");
                    String ownerUid = url.queryParameter("url");
                    if (onSystemUrlClickListener != null) {
                        onSystemUrlClickListener.iniTid(tid, ownerUid, showId);
                    }
                } else {
                    // Other hosts pass the original, unrewritten link to PageRouter.
                    PageRouter.jump(context, msg.getSystemYoYoUrl());
                }
            }

        };
    }

    @Override
    public int getItemCount() {
        return chatMessages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder nomarlHolder = ((MessageViewHolder) holder);
        YoYoChatMsg item = chatMessages.get(position);
        // The first row always shows its time. Later rows show it only when DateUtil.checkSendTime
        // returns true for this message's time and the previous one's, and hide it otherwise so a
        // recycled row doesn't keep a stale time.
        if (position == 0) {
            nomarlHolder.timeTv.setVisibility(View.VISIBLE);
            nomarlHolder.timeTv.setText(DateUtil.getFormatDate(item.getTime(), "MM-dd HH:mm"));
        } else {
            if (DateUtil.checkSendTime(item.getTime(), chatMessages.get(position - 1).getTime())) {
                nomarlHolder.timeTv.setVisibility(View.VISIBLE);
                nomarlHolder.timeTv.setText(DateUtil.getFormatDate(item.getTime(), "MM-dd HH:mm"));
            } else {
                nomarlHolder.timeTv.setVisibility(View.GONE);
            }
        }
        // Rows without a link get a null listener, which clears any handler left from a recycled
        // row; both blocks share the same handler.
        View.OnClickListener systemClick = TextUtils.isEmpty(item.getSystemYoYoUrl()) ? null : getSystemClick(item);
        nomarlHolder.llCommMessage.setOnClickListener(systemClick);
        nomarlHolder.llSystemMessage.setOnClickListener(systemClick);

        // Reset before branching so recycled rows start hidden; only the branches below turn these
        // back on.
        nomarlHolder.systemTimeTv.setVisibility(View.GONE);
        nomarlHolder.systemPicImg.setVisibility(View.GONE);

        // The card is used when the message has an image or is an activity or prop notice; every
        // other message falls to the plain text block.
        if (!TextUtils.isEmpty(item.getImage())
                || PayloadType.ACT_NOTICE_MSG.name().equals(item.getPayLoadType())
                || PayloadType.PROP_NOTICE_MSG.name().equals(item.getPayLoadType())) {//系统消息

            nomarlHolder.llCommMessage.setVisibility(View.GONE);
            nomarlHolder.llSystemMessage.setVisibility(View.VISIBLE);

            nomarlHolder.systemContentTv.setText(item.getSystemContent() == null ? "" : item.getSystemContent());
            nomarlHolder.systemTitleTv.setText(item.getSystemTitle() == null ? "" : item.getSystemTitle());

            nomarlHolder.systemTimeTv.setText(DateUtil.getFormatDate(item.getTime(), "MM月d日 HH:mm"));

            // Only the generic image case shows the card's time, while activity and prop notices
            // keep it hidden. Prop images load with the limits 0, 44, 0, 44, and the others load
            // with a fallback.
            if (PayloadType.ACT_NOTICE_MSG.name().equals(item.getPayLoadType())) {
                GlideUtils.loadWithFallback(FloatingApplication.getInstance(), item.getImage(), nomarlHolder.systemPicImg);
            } else if (PayloadType.PROP_NOTICE_MSG.name().equals(item.getPayLoadType())) {
                GlideUtils.loadImageWithLimit(FloatingApplication.getInstance(), item.getImage(), nomarlHolder.systemPicImg, 0, 44, 0, 44);
            } else {
                nomarlHolder.systemTimeTv.setVisibility(View.VISIBLE);
                GlideUtils.loadWithFallback(FloatingApplication.getInstance(), item.getImage(), nomarlHolder.systemPicImg);
            }

            // A notice without an image keeps the picture hidden, even though the load call above
            // still ran.
            if (!TextUtils.isEmpty(item.getImage())) {
                nomarlHolder.systemPicImg.setVisibility(View.VISIBLE);
            }

            // Without a link, the button and divider are hidden and viewMargin shows instead. With
            // a link, the button shows the message's label, or a fixed default label when that is
            // null.
            if (TextUtils.isEmpty(item.getSystemYoYoUrl())) {
                nomarlHolder.systemClickTv.setVisibility(View.GONE);
                nomarlHolder.systemLineView.setVisibility(View.GONE);
                nomarlHolder.viewMargin.setVisibility(View.VISIBLE);
            } else {
                nomarlHolder.systemClickTv.setVisibility(View.VISIBLE);
                nomarlHolder.systemLineView.setVisibility(View.VISIBLE);
                nomarlHolder.systemClickTv.setText(item.getSystemButton() == null ? "查看详情" : item.getSystemButton());
                nomarlHolder.viewMargin.setVisibility(View.GONE);
            }
        } else {
            nomarlHolder.llCommMessage.setVisibility(View.VISIBLE);
            nomarlHolder.llSystemMessage.setVisibility(View.GONE);

            nomarlHolder.msgTextTv.setText(item.getSystemContent() == null ? "" : item.getSystemContent());

            if (TextUtils.isEmpty(item.getSystemYoYoUrl())) {
                nomarlHolder.clickTv.setVisibility(View.GONE);
                nomarlHolder.lineView.setVisibility(View.GONE);
            } else {
                nomarlHolder.clickTv.setVisibility(View.VISIBLE);
                nomarlHolder.lineView.setVisibility(View.VISIBLE);
                nomarlHolder.clickTv.setText(item.getSystemButton() == null ? "查看详情" : item.getSystemButton());
            }
        }

        // Depends on the list size at bind time, so a row keeps this state until it is bound
        // again.
        nomarlHolder.topView.setVisibility(position == (chatMessages.size() - 1) ? View.VISIBLE : View.GONE);//最后一条时显示

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Integer id;
        // viewType is not consulted, so every row in one adapter uses the same layout.
        if (this.msgType == 1) {
            id = R.layout.list_item_chat_system_act;
        } else if (this.msgType == 2) {
            id = R.layout.list_item_chat_system_prop;
        } else {
            id = R.layout.list_item_chat_system;
        }
        View view = mLayoutInflater.inflate(id, parent, false);
        return new MessageViewHolder(view);

    }

    /**
     * The constructor's ButterKnife.bind call fills these fields through the matching binding
     * class.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_tv)
        public TextView timeTv;
        @BindView(R.id.msg_text_tv)
        public TextView msgTextTv;
        @BindView(R.id.line_view)
        public View lineView;
        @BindView(R.id.click_tv)
        public TextView clickTv;
        @BindView(R.id.ll_comm_message)
        public LinearLayout llCommMessage;

        @BindView(R.id.system_title_tv)
        public TextView systemTitleTv;
        @BindView(R.id.system_time_tv)
        public TextView systemTimeTv;
        @BindView(R.id.system_pic_img)
        public AppCompatImageView systemPicImg;
        @BindView(R.id.system_content_tv)
        public TextView systemContentTv;
        @BindView(R.id.system_line_view)
        public View systemLineView;
        @BindView(R.id.system_click_tv)
        public TextView systemClickTv;
        @BindView(R.id.viewMargin)
        public View viewMargin;
        @BindView(R.id.ll_system_message)
        public LinearLayout llSystemMessage;

        @BindView(R.id.top_view)
        public View topView;

        public MessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public interface OnSystemUrlClickListener {
        /**
         * Receives the tid, url and function query values, in that order.
         */
        void iniTid(String tid, String nej, String tidName);
    }

    public void setOnSystemUrlClickListener(OnSystemUrlClickListener onSystemUrlClickListener) {
        this.onSystemUrlClickListener = onSystemUrlClickListener;
    }
}
