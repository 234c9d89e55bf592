/*
 * Backs a ListView of one-on-one chat messages, binding each YoYoChatMsg from a shared list to a
 * left (received) or right (sent) row layout and choosing one content block by the message's
 * payload type. getView reuses a row's ViewHolder only when its recorded direction matches, resets
 * the shared widgets to hidden, then shows the part for image, gift, link card, expression, share
 * card, voice, knock, greeting, heartbeat line or plain text. User actions such as long-press,
 * resend, avatar taps, link and share taps go out through ChatOperationListener. Voice playback
 * keeps one playing message id in nowPlayPosition and pairs setMute before playback with setSound
 * afterwards, so live-room and voice-room audio is silenced only while a clip plays.
 */
package os.imlive.main.ui.msg.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

import kotlin.Pair;

import com.liulishuo.okdownload.DownloadTask;

import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.db.message.RemoteMessageDao;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.chat.ChatShareInfo;
import os.imlive.main.data.model.ReportType;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.DownloadExtKt;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.OnDownloadListener;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.me.info.activity.ReportActivityKt;
import os.imlive.main.ui.msg.activity.ChatImageActivity;
import os.imlive.main.ui.msg.widget.ChatShareView;
import os.imlive.main.util.AudioPlayer;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.FaceUtil;

import app.util.GlideUtils;
import app.util.LogUtil;
import app.util.DateUtils;
import app.util.ToastUtils;

public class ChatPersonalAdapter extends BaseAdapter {
    /**
     * Backing list, read live by getCount, getItem and getView; the caller owns it and must call
     * notifyDataSetChanged after changing it.
     */
    public List<YoYoChatMsg> chatMessages;
    public LayoutInflater mLayoutInflater;
    public FaceUtil faceUtil;
    /**
     * Avatar and headwear URLs of the other party, drawn on every received (direction 0) row.
     */
    public String headUrl, headwearUrl;
    /**
     * Pixel sizes converted from dp once in the constructor with DensityUtil.
     */
    public int from_padding_12;
    public int max_width_height; // 定义图片的最大宽高
    /**
     * Signed-in user read once at construction; sent rows use its avatar, headwear and uid, and a
     * null user leaves them at the layout defaults.
     */
    public User user;
    public ChatOperationListener chatOperationListener;
    public Context context;
    /**
     * Holds the msgId, not the list position, of the voice message that is playing; -1 means none
     * is playing.
     */
    public long nowPlayPosition = -1;

    /**
     * Builds the inflater, the smiley helper and the dp conversions once, so getView does no
     * per-row setup beyond view lookup.
     */
    public ChatPersonalAdapter(Context context, List<YoYoChatMsg> list, String url, String headwear, ChatOperationListener chatOperationListener) {
        this.context = context;
        chatMessages = list;
        headUrl = url;
        headwearUrl = headwear;
        // 初始化
        mLayoutInflater = LayoutInflater.from(context);
        this.chatOperationListener = chatOperationListener;
        // FaceUtil turns message text into spans through addSmileySpans for the text and link-card
        // rows.
        faceUtil = new FaceUtil(context);
        // 初始化 间距和图片的最大宽高
        from_padding_12 = DensityUtil.dp2px(12);
        max_width_height = DensityUtil.dp2px(140);
        user = UserManager.getInstance().getUser();
    }

    @Override
    public int getCount() {
        return chatMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return chatMessages.get(position);
    }

    /**
     * The position is used as the id, so ids are not stable across insertions into the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }



    /**
     * Recycles a row only when its ViewHolder flag equals the message direction, because sent and
     * received rows inflate different layouts with different optional views. Every bind first
     * resets the widgets that any branch may have shown, then turns on the ones for this payload
     * type; a new branch must hide or show its own views, or a recycled row keeps the previous
     * message's content.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YoYoChatMsg message = chatMessages.get(position);
        // Holder is null when no row is being recycled; the condition below checks convertView
        // first, so vh is only dereferenced when a row exists.
        ViewHolder vh = convertView != null ? (ViewHolder) convertView.getTag() : null; //把数据取出来
        // A mismatch such as a recycled received row (flag 0) for a sent message (direction 1)
        // forces a new inflation, because the right layout lacks lly_say_hello and the left one is
        // not known to have rlChatContentRight.
        if (convertView == null || vh.flag != message.getDirection()) {
            vh = new ViewHolder();
            //通过消息的方向来判断是显示左边还是右边的消息
            if (message.getDirection() == 1) { //如果是1说明消息是我们发出去的走以下逻辑
                vh.flag = 1;
                convertView = mLayoutInflater.inflate(R.layout.list_item_chat_right, null);
                vh.headwear = convertView.findViewById(R.id.iv_headwear);
                vh.head_image = (AppCompatImageView) convertView.findViewById(R.id.head_image);
                // Avatar and headwear are loaded only at inflation; that holds because every sent
                // row shows the same user, so a recycled sent row already shows the right images.
                if (user != null) {
                    if (!TextUtils.isEmpty(user.getHeadwearUrl())) {
                        vh.headwear.setVisibility(View.VISIBLE);
                        GlideUtils.loadWebpNoPlaceholder(FloatingApplication.getInstance(), user.getHeadwearUrl(), vh.headwear);
                    }
                    ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(), vh.head_image, R.drawable.comm_head_round);
                }
                // The click passes the signed-in user's uid, while received rows pass 0 and leave
                // it to the listener to resolve the other party.
                vh.head_image.setOnClickListener(v -> {
                    if (chatOperationListener != null && user != null) {
                        chatOperationListener.goToUserInfo(user.getUid());
                    }
                });
                vh.rlChatContentRight = convertView.findViewById(R.id.rlChatContentRight);
                vh.actvPoke = convertView.findViewById(R.id.actvPoke);
            } else {  //如果是0则走以下逻辑
                vh.flag = 0;
                convertView = mLayoutInflater.inflate(R.layout.list_item_chat_left, null);
                vh.headwear = (AppCompatImageView) convertView.findViewById(R.id.iv_headwear);
                vh.head_image = (AppCompatImageView) convertView.findViewById(R.id.head_image);
                vh.lly_say_hello = convertView.findViewById(R.id.lly_say_hello);
                vh.tv_msg_text = convertView.findViewById(R.id.tv_msg_text);
                vh.tv_detail = convertView.findViewById(R.id.tv_detail);
                // Headwear stays at its layout visibility when no URL was given; only a non-empty
                // URL makes it visible.
                if (!TextUtils.isEmpty(headwearUrl)) {
                    vh.headwear.setVisibility(View.VISIBLE);
                    GlideUtils.loadWithFallback(FloatingApplication.getInstance(), headwearUrl, vh.headwear);
                }
                // Every received row shares headUrl, so loading once per inflation is enough.
                ImageLoader.loadCircle(FloatingApplication.getInstance(), headUrl, vh.head_image, R.drawable.comm_head_round);
                vh.head_image.setOnClickListener(v -> {
                    if (chatOperationListener != null) {
                        chatOperationListener.goToUserInfo(0);
                    }
                });
                // The listener is set once per inflated row, yet the row is rebound to many
                // messages, so it reads the current message from the tag stored during binding
                // instead of capturing one.
                final ViewHolder sayHelloVh = vh;
                vh.lly_say_hello.setOnClickListener(v -> {
                    if (chatOperationListener != null) {
                        if (sayHelloVh.lly_say_hello.getTag(sayHelloVh.lly_say_hello.getId()) == null)
                            return;
                        YoYoChatMsg yoYoChatMsg = (YoYoChatMsg) sayHelloVh.lly_say_hello.getTag(sayHelloVh.lly_say_hello.getId());
                        if (yoYoChatMsg == null) return;
                        if (TextUtils.isEmpty(yoYoChatMsg.getSystemYoYoUrl())) return;
                        // URLs containing "liveRoomLink" go to goLive; any other non-empty URL
                        // goes to initUrl; an absent tag or empty URL does nothing.
                        if (yoYoChatMsg.getSystemYoYoUrl().contains("liveRoomLink")) {
                            chatOperationListener.goLive(yoYoChatMsg.getSystemYoYoUrl());
                        } else {
                            chatOperationListener.initUrl(yoYoChatMsg.getSystemYoYoUrl());
                        }
                    }
                });
                vh.actvPoke = convertView.findViewById(R.id.actvPoke);
            }
            // 通用的部分统一处理
            vh.state_img = (ImageView) convertView.findViewById(R.id.state_img);
            vh.progressbar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            vh.msg_text_tv = (HTextView) convertView.findViewById(R.id.msg_text_tv);
            vh.llVoiceChat = convertView.findViewById(R.id.ll_voice_chat);
            vh.tvVoiceTime = convertView.findViewById(R.id.tv_voice_time);
            vh.svVoiceChat = convertView.findViewById(R.id.sv_voice_chat);
            vh.time_tv = convertView.findViewById(R.id.time_tv);
            vh.friend_tv = convertView.findViewById(R.id.friend_tv);
            vh.chat_img = (RoundImageView) convertView.findViewById(R.id.chat_img);
            vh.svChat = convertView.findViewById(R.id.sv_chat);
            vh.top_view = convertView.findViewById(R.id.top_view);
            vh.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            vh.ll_comm_message = convertView.findViewById(R.id.ll_comm_message);
            vh.gift_ll = (LinearLayout) convertView.findViewById(R.id.gift_ll);
            vh.gift_img = convertView.findViewById(R.id.gift_img);
            vh.gift_name_tv = convertView.findViewById(R.id.gift_name_tv);
            vh.gift_dec_tv = convertView.findViewById(R.id.gift_dec_tv);
            vh.svChat = convertView.findViewById(R.id.sv_chat);
            vh.hllVoiceChat = convertView.findViewById(R.id.hllVoiceChat);
            vh.acivVoiceChatPhone = convertView.findViewById(R.id.acivVoiceChatPhone);
            vh.actvVoiceChatContent = convertView.findViewById(R.id.actvVoiceChatContent);
            vh.chatShareInfo = convertView.findViewById(R.id.chatShareInfo);
            // Storing the holder is what lets the next getView call find it through getTag.
            convertView.setTag(vh);  //给View添加一个格外的数据
        }
        // Knock, anti-fraud and greeting rows hide the sent content area, so a recycled sent row
        // must have it turned back on here.
        if (message.getDirection() == 1) {
            vh.rlChatContentRight.setVisibility(View.VISIBLE);
        }
        vh.actvPoke.setVisibility(View.GONE);
        vh.ll_comm_message.setVisibility(View.VISIBLE);
        vh.llVoiceChat.setVisibility(View.GONE);
        vh.hllVoiceChat.setVisibility(View.GONE);
        vh.progressbar.setVisibility(View.GONE);
        vh.state_img.setVisibility(View.GONE);
        // The first row always shows a timestamp; later rows ask DateUtil.checkChatTime with this
        // message's time and the previous one's.
        if (position == 0) {
            vh.time_tv.setVisibility(View.VISIBLE);
            vh.time_tv.setText(DateUtils.formatSmart(message.getTime()));
        } else {
            // 根据与上一条消息的时间间隔决定是否显示时间
            if (DateUtil.checkChatTime(message.getTime(), chatMessages.get(position - 1).getTime())) {
                vh.time_tv.setVisibility(View.VISIBLE);
                vh.time_tv.setText(DateUtils.formatSmart(message.getTime()));
            } else {
                vh.time_tv.setVisibility(View.GONE);
            }
        }
        // Listeners are rebuilt on every bind because position and message change when a row is
        // recycled.
        vh.msg_text_tv.setOnLongClickListener(getLongClick(position, message));
        vh.chat_img.setOnLongClickListener(getLongClick(position, message));
        vh.gift_ll.setOnLongClickListener(getLongClick(position, message));
        // 根据消息的类型来判断显示什么样子的View
        vh.chat_img.setVisibility(View.GONE); // 默认都隐藏起来，根据要用那个地方在显示出来
        vh.svChat.setVisibility(View.GONE);
        // Tagging the expression view with its message lets the delayed expression callback detect
        // that the row was rebound to another message in the meantime.
        vh.svChat.setTag(vh.svChat.getId(), message);
        vh.gift_ll.setVisibility(View.GONE);
        vh.friend_tv.setVisibility(View.GONE);
        vh.chatShareInfo.setVisibility(View.GONE);
        // lly_say_hello exists only in the received layout, so it is touched only for non-sent
        // rows.
        if (message.getDirection() != 1) {
            vh.lly_say_hello.setVisibility(View.GONE);
        }
        // Payload types are compared by enum name; getPayLoadType must not be null in the first
        // comparisons, while the later branches call equals on the enum name and tolerate null,
        // which then falls through to the text branch.
        if (message.getPayLoadType().equals(PayloadType.USER_IMG.name())) { // ----图片
            // Opens the full-screen viewer, passing the image URL under the "url" extra.
            vh.chat_img.setOnClickListener(v -> {
                Intent intent = new Intent(context, ChatImageActivity.class);
                intent.putExtra("url", message.getImage());
                context.startActivity(intent);
            });
            vh.chat_img.setVisibility(View.VISIBLE);
            vh.msg_text_tv.setVisibility(View.GONE);
            vh.progressbar.setVisibility(View.GONE);
            vh.state_img.setVisibility(View.GONE);
            GlideUtils.loadWithFallback(context, message.getImage(), vh.chat_img);
            // 图片正在发送或者发送失败，控制相应的进度条和提示图标显示隐藏
            if (message.getDirection() == 1) {
                if (message.getState() == 0) {
                    vh.progressbar.setVisibility(View.VISIBLE);
                } else if (message.getState() == 2) {
                    vh.state_img.setVisibility(View.VISIBLE);
                    vh.state_img.setOnClickListener(v -> {
                        if (chatOperationListener != null) {
                            chatOperationListener.resendMessage(position, message);
                        }
                    });
                }
            }
        } else if (message.getPayLoadType().equals(PayloadType.USER_GIFT.name())) { // ----礼物
            vh.gift_ll.setVisibility(View.VISIBLE);
            vh.msg_text_tv.setVisibility(View.GONE);
            ImageLoader.load(FloatingApplication.getInstance(), message.getGiftIcon(), vh.gift_img);
            // A null gift title is shown as empty text; an empty gift description hides its line.
            vh.gift_name_tv.setText(message.getGiftTitle() != null ? message.getGiftTitle() : "");
            if (TextUtils.isEmpty(message.getGiftContent())) {
                vh.gift_dec_tv.setVisibility(View.GONE);
            } else {
                vh.gift_dec_tv.setVisibility(View.VISIBLE);
                vh.gift_dec_tv.setText(message.getGiftContent());
            }
        } else if (message.getPayLoadType().equals(PayloadType.USER_TEXT_LINK.name())) { // ----神回复链接
            // The card's tag carries the message for the click handler set at inflation; the
            // button label falls back to "查看" when the message has no systemButton text.
            vh.lly_say_hello.setVisibility(View.VISIBLE);
            vh.lly_say_hello.setTag(vh.lly_say_hello.getId(), message);
            vh.msg_text_tv.setVisibility(View.GONE);
            ImageLoader.load(FloatingApplication.getInstance(), message.getGiftIcon(), vh.gift_img);
            vh.tv_msg_text.setText(message.getContent() != null ? faceUtil.addSmileySpans(message.getContent()) : "");
            vh.tv_detail.setText(TextUtils.isEmpty(message.getSystemButton()) ? "查看" : message.getSystemButton());
        } else if (message.getPayLoadType().equals(PayloadType.USER_EXPRESSION.name())) { // ----表情
            vh.svChat.setVisibility(View.VISIBLE);
            vh.msg_text_tv.setVisibility(View.GONE);
            // Type 2 is a random-result expression: an animated image plays for getDynamicTime
            // milliseconds, then the final result image replaces it.
            if (message.getType() == 2) {
                // A finished expression shows its result straight away, so scrolling back to it
                // does not replay the animation.
                if (message.isFinishExpression()) {
                    ExtKt.load(vh.svChat, message.getRandomResult());
                } else {
                    ExtKt.load(vh.svChat, message.getDynamicImage());
                    final ViewHolder expressionVh = vh;
                    // After the delay the result is drawn only if the view's tag is still this
                    // same message object (identity check); the message is then marked finished
                    // and the database row updated with 1 by local id, and the early return stops
                    // a second update when several binds queued the same callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (expressionVh.svChat.getTag(expressionVh.svChat.getId()) == message) {
                                ExtKt.load(expressionVh.svChat, message.getRandomResult());
                            }
                            if (message.isFinishExpression()) return;
                            message.setFinishExpression(true);
                            // 更新数据库
                            RemoteMessageDao.UpdateExpressionFinish(1,message.getLocalMsgId());
                        }
                    }, message.getDynamicTime());
                    message.setFinishExpression(message.isFinishExpression());
                }
            } else {
                // Other expression types show getDynamicImage only, with no timed switch.
                ExtKt.load(vh.svChat, message.getDynamicImage());
            }
        } else if (message.getPayLoadType().equals(PayloadType.USER_LIVE_SHARE.name()) || message.getPayLoadType().equals(PayloadType.USER_MOMENT_SHARE.name())) { // 直播 动态分享
            // Builds the card's data from the message's share fields each bind, so the card always
            // matches the current message.
            vh.chatShareInfo.setVisibility(View.VISIBLE);
            vh.msg_text_tv.setVisibility(View.GONE);
            ChatShareInfo chatShareInfo = new ChatShareInfo(
                    "",
                    message.getCoverUrl(),
                    message.getHotValue(),
                    message.getModuleType(),
                    message.getShareUnModuleId(),
                    message.getMomentId(),
                    message.getMomentVideoCover(),
                    message.getShareType()
            );
            vh.chatShareInfo.setShareInfo(chatShareInfo);
            vh.chatShareInfo.setOnClickListener(v -> {
                // Share type 0 opens the live room by module type and id; any other value opens
                // the moment by momentId.
                if (message.getShareType() == 0) {// 直播
                    chatOperationListener.goRoom(message.getModuleType(), message.getShareUnModuleId());
                } else { // 动态
                    chatOperationListener.goDynamic(message.getMomentId());
                }
            });
        } else if (message.getPayLoadType().equals(PayloadType.USER_AUDIO.name())) { // 语音
            vh.llVoiceChat.setVisibility(View.VISIBLE);
            vh.msg_text_tv.setVisibility(View.GONE);
            // The duration is shown as the raw seconds number with no unit.
            vh.tvVoiceTime.setText(String.valueOf(message.getSeconds()));
            // Sent and received rows use mirrored static voice icons; the animated assets are
            // swapped in only while playing.
            if (message.getDirection() == 1) {
                GlideUtils.loadResourceId(context, R.mipmap.icon_chat_voice_right, vh.svVoiceChat);
            } else {
                GlideUtils.loadResourceId(context, R.mipmap.icon_chat_voice_left, vh.svVoiceChat);
            }
            final ViewHolder finalVh = vh;
            // Tapping a voice message always stops any current playback and refreshes the list
            // first; tapping the message that is already playing then only restores room audio and
            // clears the playing id, which gives play/stop toggling.
            vh.llVoiceChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isMultipleClicks()) return;
                    AudioPlayer.Companion.getInstance().stopPlay();
                    notifyDataSetChanged();
                    // The comparison uses the message fetched by position at click time, so the
                    // playing id is the msgId of whatever message now sits at that position.
                    if (nowPlayPosition == ((YoYoChatMsg) getItem(position)).getMsgId()) {
                        setSound();
                        nowPlayPosition = -1;
                        return;
                    }
                    nowPlayPosition = ((YoYoChatMsg) getItem(position)).getMsgId();
                    // Room audio is silenced before playback starts; every completion callback
                    // below calls setSound to undo it.
                    setMute();
                    finalVh.progressbar.setVisibility(View.VISIBLE);
                    // The cache name comes from the URL's hashCode, which can be negative (giving
                    // names like "auto_-123.mp3"); two URLs with equal hash codes would share one
                    // cached file.
                    String fileName = "auto_" + message.getAudioUrl().hashCode() + ".mp3";
                    // 通过audio的url地址的hashCode 来判断是否存在
                    LogUtil.logInfoTagged("ChatPersonalAdapter", "audioUrl:" + message.getAudioUrl());
                    File file = new File(ResourceLoader.getAudioPath() + fileName);
                    // 文件存在，直接播放文件
                    if (file.exists()) {
                        finalVh.progressbar.setVisibility(View.GONE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (message.getDirection() == 1) {
                                    ExtKt.loadLocal(finalVh.svVoiceChat, "asset:///icon_chat_voice_right.webp");
                                } else {
                                    ExtKt.loadLocal(finalVh.svVoiceChat, "asset:///icon_chat_voice_left_v2.webp");
                                }
                            }
                        }, 100);
                        if (AudioPlayer.Companion.getInstance().isPlaying()) {
                            AudioPlayer.Companion.getInstance().stopPlay();
                        }
                        String openPath;
                        // Without write-storage permission the cached file is not opened; playback
                        // streams from the original URL instead.
                        if (PermissionExtKt.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            openPath = file.getPath();
                        } else {
                            openPath = message.getAudioUrl();
                        }
                        AudioPlayer.Companion.getInstance().startPlay(openPath, new AudioPlayer.Callback() {
                            @Override
                            public void onCompletion(boolean is_completion) {
                                setSound();
                                if (message.getDirection() == 1) {
                                    GlideUtils.loadResourceId(context, R.mipmap.icon_chat_voice_right, finalVh.svVoiceChat);
                                } else {
                                    GlideUtils.loadResourceId(context, R.mipmap.icon_chat_voice_left, finalVh.svVoiceChat);
                                }
                                if (is_completion) {
                                    nowPlayPosition = -1;
                                }
                            }
                        });
                    } else if (message.getAudioUrl().startsWith("http")) {
                        // 有存储权限时先下载再播放，否则直接播放网络地址
                        if (PermissionExtKt.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Downloads into the audio cache under the same hashed name, so the
                            // next tap on this message takes the cached-file branch. The context
                            // must be a ComponentActivity here or the cast throws.
                            DownloadExtKt.download(((ComponentActivity) context), message.getAudioUrl(), fileName, ResourceLoader.getAudioPath(), new OnDownloadListener() {
                                @Override
                                public void completed(@NonNull DownloadTask task) {
                                    super.completed(task);
                                    File downloadedFile = task.getFile();
                                    finalVh.progressbar.setVisibility(View.GONE);
                                    if (message.getDirection() == 1) {
                                        ExtKt.loadLocal(finalVh.svVoiceChat, "asset:///icon_chat_voice_right.webp");
                                    } else {
                                        ExtKt.loadLocal(finalVh.svVoiceChat, "asset:///icon_chat_voice_left_v2.webp");
                                    }
                                    if (AudioPlayer.Companion.getInstance().isPlaying()) {
                                        AudioPlayer.Companion.getInstance().stopPlay();
                                    }
                                    // Playback starts only if the downloaded file exists;
                                    // otherwise the progress bar is hidden and the animated icon
                                    // stays without sound.
                                    if (downloadedFile.exists()) {
                                        AudioPlayer.Companion.getInstance().startPlay(downloadedFile.getPath(), new AudioPlayer.Callback() {
                                            @Override
                                            public void onCompletion(boolean is_completion) {
                                                setSound();
                                                if (message.getDirection() == 1) {
                                                    GlideUtils.loadResourceId(context, R.mipmap.icon_chat_voice_right, finalVh.svVoiceChat);
                                                } else {
                                                    GlideUtils.loadResourceId(context, R.mipmap.icon_chat_voice_left, finalVh.svVoiceChat);
                                                }
                                                if (is_completion) {
                                                    nowPlayPosition = -1;
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            finalVh.progressbar.setVisibility(View.GONE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (message.getDirection() == 1) {
                                        ExtKt.loadLocal(finalVh.svVoiceChat, "asset:///icon_chat_voice_right.webp");
                                    } else {
                                        ExtKt.loadLocal(finalVh.svVoiceChat, "asset:///icon_chat_voice_left_v2.webp");
                                    }
                                }
                            }, 100);
                            if (AudioPlayer.Companion.getInstance().isPlaying()) {
                                AudioPlayer.Companion.getInstance().stopPlay();
                            }
                            AudioPlayer.Companion.getInstance().startPlay(message.getAudioUrl(), new AudioPlayer.Callback() {
                                @Override
                                public void onCompletion(boolean is_completion) {
                                    setSound();
                                    if (message.getDirection() == 1) {
                                        GlideUtils.loadResourceId(context, R.mipmap.icon_chat_voice_right, finalVh.svVoiceChat);
                                    } else {
                                        GlideUtils.loadResourceId(context, R.mipmap.icon_chat_voice_left, finalVh.svVoiceChat);
                                    }
                                    if (is_completion) {
                                        nowPlayPosition = -1;
                                    }
                                }
                            });
                        }
                    } else {
                        ToastUtils.showLongToast("该声源地址无法解析");
                    }
                }
            });
        } else if (PayloadType.USER_KNOCK.name().equals(message.getPayLoadType())) {
            // A knock replaces the whole bubble with a single line of text; on sent rows the
            // avatar side is hidden as well.
            if (message.getDirection() == 1) { //打招呼不显示自己的头像
                vh.rlChatContentRight.setVisibility(View.GONE);
            }
            vh.ll_comm_message.setVisibility(View.GONE);
            vh.actvPoke.setVisibility(View.VISIBLE);
            vh.actvPoke.setText(message.getContent());
            // Clearing the movement method stops link handling left on the view by an earlier
            // bind.
            vh.actvPoke.setMovementMethod(null);
        } else if (PayloadType.USER_ANTI_FRAUD.name().equals(message.getPayLoadType())) {
            if (message.getDirection() == 1) { //打招呼不显示自己的头像
                vh.rlChatContentRight.setVisibility(View.GONE);
            }
            vh.ll_comm_message.setVisibility(View.GONE);
            vh.actvPoke.setVisibility(View.VISIBLE);
            vh.actvPoke.setVisibility(View.GONE);
            vh.time_tv.setVisibility(View.GONE);
        } else if (PayloadType.RELATION_GREET.name().equals(message.getPayLoadType())) {//预设互相喜欢的模板的时候
            vh.friend_tv.setVisibility(View.VISIBLE);
            vh.friend_tv.setText(message.getContent());
            if (message.getDirection() == 1) { //打招呼不显示自己的头像
                vh.rlChatContentRight.setVisibility(View.GONE);
            } else {
                vh.ll_comm_message.setVisibility(View.GONE);
            }
        } else if (PayloadType.HEARTBEAT_LINE_MSG.name().equals(message.getPayLoadType())) {
            vh.hllVoiceChat.setVisibility(View.VISIBLE);
            vh.msg_text_tv.setVisibility(View.GONE); // 情侣心跳线
            vh.actvVoiceChatContent.setText(message.getContent());
            // Heartbeat type 1 selects the "up" phone icon and any other value the "down" one,
            // with dark variants for received rows.
            if (message.getDirection() == 1) { // 发送
                vh.acivVoiceChatPhone.setImageResource(message.getHeartbeatLineType() == 1 ?
                        R.mipmap.ic_phone_voice_chat_up : R.mipmap.ic_phone_voice_chat_down);
            } else { // 接收
                vh.acivVoiceChatPhone.setImageResource(message.getHeartbeatLineType() == 1 ?
                        R.mipmap.ic_phone_black_voice_chat_up : R.mipmap.ic_phone_black_voice_chat_down);
            }
        } else { //文字
            vh.msg_text_tv.setVisibility(View.VISIBLE);
            vh.msg_text_tv.setText(message.getContent() != null ? faceUtil.addSmileySpans(message.getContent()) : "");
            if (message.getDirection() == 1) {
                // Sent text states: 2 failed shows the resend icon, 0 sending shows the progress
                // bar, anything else is treated as delivered with both hidden.
                if (message.getState() == 2) {      // 消息状态 发送失败和发送成功不显示进度条
                    vh.progressbar.setVisibility(View.GONE);
                    vh.state_img.setVisibility(View.VISIBLE);
                    vh.state_img.setOnClickListener(v -> {
                        if (chatOperationListener != null) {
                            chatOperationListener.resendMessage(position, message);
                        }
                    });
                } else if (message.getState() == 0) {
                    vh.progressbar.setVisibility(View.VISIBLE);
                    vh.state_img.setVisibility(View.GONE);
                } else { // 发送成功
                    vh.progressbar.setVisibility(View.GONE);
                    vh.state_img.setVisibility(View.GONE);
                }
            }
        }


        return convertView;
    }

    /**
     * Lets the owner clear the playing-message marker, for example when playback is stopped
     * outside this adapter, so the next tap starts playback instead of toggling off.
     */
    public void setNowPlayPositionNull() {
        nowPlayPosition = -1;
    }

    /**
     * Returning true consumes the long press so it does not also trigger the view's click.
     */
    private View.OnLongClickListener getLongClick(int position, YoYoChatMsg message) {
        return v -> {
            if (chatOperationListener != null) {
                chatOperationListener.onItemLongClick(position, message);
            }
            return true;
        };
    }

    /**
     * Caches row views so recycled rows skip findViewById; flag holds the direction the row was
     * inflated for (1 sent, 0 received) and fields exclusive to one layout stay null on the other.
     */
    public static class ViewHolder {
        public View top_view; // 分割线
        public TextView time_tv, content_tv; // 时间，类型内容
        public AppCompatImageView head_image;
        public RoundImageView chat_img;
        public LinearLayout gift_ll;
        public AppCompatImageView gift_img;
        public TextView gift_name_tv, gift_dec_tv;
        public View ll_comm_message; // 文字布局
        public HTextView msg_text_tv;
        public SimpleDraweeView svVoiceChat; // 语音布局
        public HLinearLayout llVoiceChat;
        public TextView tvVoiceTime;
        public ImageView state_img;
        public ProgressBar progressbar;
        public int flag; // 消息方向
        public SimpleDraweeView svChat; // 表情布局
        public TextView friend_tv;
        public AppCompatTextView actvPoke; // 招呼提示
        public RelativeLayout rlChatContentRight; // 右侧内容布局
        public AppCompatImageView headwear;// 头部挂饰
        public LinearLayout lly_say_hello;// 打招呼回神回复模块
        public AppCompatTextView tv_msg_text;// 文回复标题
        public AppCompatTextView tv_detail;// 查看
        public HLinearLayout hllVoiceChat; // 情侣语音布局
        public AppCompatImageView acivVoiceChatPhone; // 情侣语音电话图标
        public AppCompatTextView actvVoiceChatContent; // 情侣语音文字内容
        public ChatShareView chatShareInfo; // 分享
    }

    /**
     * Fills the given view with a fixed warning text whose clickable span opens the report screen
     * for reportUid with the chat report type.
     */
    private void setAntiFraud(AppCompatTextView appCompatTv, long reportUid) {
        String content = "谨防诱导打赏和网络诈骗，注意隐私和财产安全；一切以投资、理财、炒币等赚钱理由，要求加微信或下载其他软件，涉嫌诈骗，请立即举报";
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The report screen is opened only when the adapter's context is a
                // FragmentActivity; otherwise the tap does nothing.
                if (context instanceof FragmentActivity) {
                    ReportActivityKt.goReport((FragmentActivity) context, new Pair<>("tid", reportUid), new Pair<>("type", ReportType.chat));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The span uses the paint's link color without underline, and the
                // ForegroundColorSpan below colors the same range.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // “立即举报”可点击并高亮
        spannableString.setSpan(clickableSpan, 58, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(FloatingApplication.getInstance().getResources().getColor(R.color.color_52CCFC)), 58, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appCompatTv.setText(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        appCompatTv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Each check is independent, so several can apply at once: the voice-link microphone, the
     * voice room's local volume, and the LivePlayActivity or LiveUnionActivity audio when those
     * screens are alive in the app's activity list.
     */
    private void setMute() { // 将自己的话音关闭 setSound有开启
        // 连麦的时候，将自己的音频流关闭
        if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserMikeState() == 0) { // 处于连麦状态，并且是闭麦
            LiveVoiceLinkerManager.Companion.getInstance().closeMicro();
        }
        // 语音聊天,在关闭的时候恢复状态
        if (LiveVoiceManager.Companion.getInstance().getInRoom() && !LiveVoiceManager.Companion.getInstance().isMuteVolume()) {
            AgoraAgentDelegate.INSTANCE.setLocalVolumeMute(true);
        }
        // In the live-play screen the remote audio is disabled, and when in live-voice mode with
        // the local stream published, the link-voice options are updated with false.
        if (null != FloatingApplication.getInstance().getActivity(LivePlayActivity.class)) {
            LiveLinkerManager.Companion.getInstance().setRemoteAudioPlayEnable(false);
            if (FloatingApplication.getInstance().isLiveVoice && LiveLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()) {
                AgoraAgentDelegate.INSTANCE.linkVoiceUpdateOptions(false);
            }
        }
        if (null != FloatingApplication.getInstance().getActivity(LiveUnionActivity.class)) {
            AgoraAgentDelegate.INSTANCE.setLocalVolumeMute(true);
            if (FloatingApplication.getInstance().isLiveVoice && LiveUnionLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()) {
                AgoraAgentDelegate.INSTANCE.linkVoiceUpdateOptions(false);
            }
        }

    }

    /**
     * Undoes setMute with the same checks, except that the microphone is reopened only when the
     * user state is also 2; calling it without a prior setMute still switches these audio paths
     * on.
     */
    private void setSound() {
        if (LiveVoiceLinkerManager.Companion.getInstance().getUserCurrState() == 2 && LiveVoiceLinkerManager.Companion.getInstance().getCurrUserMikeState() == 0) { // 之前就是处于连麦状态，打开麦
            LiveVoiceLinkerManager.Companion.getInstance().openMicro();
        }
        // 如果连麦结束，并且有语音聊天的话，需要将状态恢复原样
        if (LiveVoiceManager.Companion.getInstance().getInRoom() && !LiveVoiceManager.Companion.getInstance().isMuteVolume()) {
            AgoraAgentDelegate.INSTANCE.setLocalVolumeMute(false);
        }
        if (null != FloatingApplication.getInstance().getActivity(LivePlayActivity.class)) {
            LiveLinkerManager.Companion.getInstance().setRemoteAudioPlayEnable(true);
            if (FloatingApplication.getInstance().isLiveVoice && LiveLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()) {
                AgoraAgentDelegate.INSTANCE.linkVoiceUpdateOptions(true);
            }
        }
        if (null != FloatingApplication.getInstance().getActivity(LiveUnionActivity.class)) {
            AgoraAgentDelegate.INSTANCE.setLocalVolumeMute(false);
            if (FloatingApplication.getInstance().isLiveVoice && LiveUnionLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()) {
                AgoraAgentDelegate.INSTANCE.linkVoiceUpdateOptions(true);
            }
        }
    }

    /**
     * Callbacks to the hosting screen; the adapter does no navigation or resending itself except
     * opening the image viewer and the report screen.
     */
    public interface ChatOperationListener {
        void onItemLongClick(int position, YoYoChatMsg yoYoChatMsg); // 长按事件

        void resendMessage(int position, YoYoChatMsg yoYoChatMsg); // 重发

        void goToUserInfo(long uid); // 去用户详情页

        void initUrl(String url); // 去跳转链接

        void goLive(String url); // 去直播间

        void goDynamic(long momentId);// 动态

        /**
         * Opens a shared live room by module type and id, used when a share card has shareType 0.
         */
        void goRoom(String moduleType, long shareUnModuleId);
    }
}
