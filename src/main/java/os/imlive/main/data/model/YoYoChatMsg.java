/*
 * Holds one chat message for display, filled either by plain setters or by parseComm from an IM
 * PayloadWrapper. parseComm records the payload type and runs preSetDirection, which picks left or
 * right and may also set state and beSupported; setBeSupported decides beSupported from the
 * sender's relation flags and from lookups in RemoteMessageDao, and on a knock it also updates
 * MessageDao. parseComm then copies time and ids, creates a fresh local id, and copies sender
 * profile fields through setChatUser. Labels are kept both as a JSON string (labels) and as a list
 * (labelList): setLabelList() parses the string into the list, and setChatUser rebuilds the string
 * from the list.
 */
package os.imlive.main.data.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

import os.imlive.main.data.db.message.MessageDao;
import os.imlive.main.data.db.message.RemoteMessageDao;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.chat.ChatAudio;
import os.imlive.main.data.im.payload.chat.ChatImg;
import os.imlive.main.data.im.payload.chat.ChatText;
import os.imlive.main.data.model.manager.UserManager;

public class YoYoChatMsg implements Serializable {

    /**
     * List form of labels; getLabelList creates an empty list on first use, setLabelList() parses
     * it from labels, and setChatUser takes it from the sender and writes labels back from it.
     */
    public List<String> labelList;
    public long msgId;
    /**
     * Filled by setLocalMsgId() with a dash-free random UUID, so each parse gets a new value.
     */
    public String localMsgId;                                                     // 本地消息id
    public String head;                                                           // 头像
    public String headwear;                                                       // 头像框
    public String name;                                                           // 名字
    public int sortIndex;                                                         // 排序标识
    public long uid;                                                              // uid
    public long shortId;                                                          // shortId
    public String gender;                                                         // 性别,female,male
    public long time;                                                             // 消息时间
    /**
     * preSetDirection only ever yields 0 or 1, so the middle value can only come in through
     * setDirection.
     */
    public int direction;                                                         // 消息方向 [0=left,1=right,2=middle]
    /**
     * JSON array text such as ["a","b"]; it changes together with labelList only in setLabelList()
     * and setChatUser, so any other setter leaves the two forms out of step.
     */
    public String labels;                                                         // 标签
    public String noticeShowContent;                                              // 存储类消息通知栏,列表可见提示文案
    public String content;                                                        // 消息内容
    public String remoteContent;                                                  // 存储服务器返回的消息内容
    public String image;                                                          // 服务器图片链接,也是用来显示图片用的字段
    public String imageLocal;                                                     // 本地图片链接,发送图片时有
    public boolean isFollow;                                                      // 标识是否在该用户的关注列表中
    /**
     * preSetDirection sets 1 for outgoing text, image, audio and other messages, but leaves this
     * unchanged for RELATION_GREET and HEARTBEAT_LINE_MSG.
     */
    public int state;                                                             // 0=发送中，1＝发送成功，2＝发送失败，3＝已读　 收到消息是:0=未读,1=已读 , 2=不显示小红点
    public int unreadCount;                                                       // 消息未读数
    public String payLoadType;                                                    // 消息消息类型
    public String systemTitle;                                                    // 文字
    public String systemContent;                                                  // 文字
    public String systemYoYoUrl;                                                  // 站内URL 路由类
    public String button;                                                         // 按钮
    public String giftIcon;                                                       // 礼物Icon
    public String giftTitle;                                                      // 礼物Text
    public String giftContent;                                                    // 礼物的文案
    public String vipLevel;                                                       // VIP Level
    public String msgType;                                                        // 消息类型
    /**
     * Code in this class only ever raises this from 0 to 1 and never resets it, so an object that
     * is filled again keeps 1.
     */
    public int beSupported = 0;                                                   // 0=不维护, 1=维护
    public boolean beUserSupported = false;                                       // 是否被对方维护消息
    public boolean online = false;                                                // 是否在线状态
    // 动态
    public String dynamicImage;                                                   //  动态图片
    public String dynamicName;                                                    // 动态用户名
    public long dynamicTime;                                                      // 动态时间
    public String randomResult;                                                   //  随机的文案结果
    public String staticImage;                                                    // 静态图片
    public int type;

    public boolean isFinishExpression;

    public String audioUrl;                                                       // 音频文件url
    public int seconds;                                                           // 音频长度

    public String textInList;                                                     // 在私聊列表中需要显示的文字内容

    public boolean isSayHiMsg = false;                                            // 是否是打招呼消息

    public boolean isAutoSayHiMsg = false;                                        // 是否是发送方自动发出去的打招呼


    public long age = 0;                                                          // 年龄

    public int eventType = 0;                                                     // gift_unlock_relation 消息类型

    public long targetUid = 0;                                                    // gift_unlock_relation - 礼物消息对方的id
    public boolean friend = false;                                                // 是否是好友

    public boolean levelRelation = false;                                         // 是否有等级关系
    public String levelRelationTag = "";                                          // 等级关系名称

    public int heartbeatLineType = 0;                                             // 心动链

    public String coverUrl;                                                       //封面图url
    /**
     * Boxed, so this getter returns null until it is set; a caller unboxing it to long must check
     * for null first, and the same holds for shareUnModuleId and momentId.
     */
    public Long hotValue;                                                         // 商品热度
    public String moduleType;                                                     // 升级模块类型
    public Long shareUnModuleId;                                                  // 升级关联id
    public Long momentId;                                                         // moment 对应的momentId
    public String momentVideoCover;                                               // 视频封面
    public int shareType;                                                         // 分享的类型

    public boolean isAutoSayHiMsg() {
        return isAutoSayHiMsg;
    }

    public void setAuToSayHiMsg(boolean sayHiMsg) {
        this.isAutoSayHiMsg = sayHiMsg;
    }

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    /**
     * Fields start at Java defaults or at the initial values above; fill them through parseComm or
     * the setters.
     */
    public YoYoChatMsg() {
    }

    /**
     * Returns 1 (right side) when the sender uid equals the current user's uid from UserManager,
     * or when a text, image or audio payload is flagged as an automatic greeting; otherwise it
     * returns 0. It also sets state and beSupported as side effects. Example: a USER_TEXT with
     * isAutoSayHiMsg true from uid 42, while our uid is 7, gives direction 1 and state 1.
     */
    private int preSetDirection(PayloadWrapper payloadWrapper, String payloadType) {
        int direction = 0;

        // payloadType is compared with enum names; a null or unknown type matches none of them and
        // falls through to the last else branch.
        if (PayloadType.USER_TEXT.name().equals(payloadType)) {
            // This cast needs the wrapper's payload to be a ChatText whenever the type string is
            // USER_TEXT; otherwise it throws ClassCastException. The same holds for the image and
            // audio branches below.
            ChatText chatText = (ChatText) payloadWrapper.getPayload();
            setBeSupported(payloadWrapper, payloadType, chatText.isSayHiMsg(), chatText.isAutoSayHiMsg());
            // An automatic greeting counts as outgoing even when its fromUid is someone else's.
            if (chatText.isAutoSayHiMsg() || payloadWrapper.getFromUid() == UserManager.getInstance().getMyUid()) {
                direction = 1;
                setState(1);
            }
        } else if (PayloadType.USER_IMG.name().equals(payloadType)) {
            ChatImg chatImg = (ChatImg) payloadWrapper.getPayload();
            setBeSupported(payloadWrapper, payloadType, chatImg.isSayHiMsg(), chatImg.isAutoSayHiMsg());
            if (chatImg.isAutoSayHiMsg() || payloadWrapper.getFromUid() == UserManager.getInstance().getMyUid()) {
                direction = 1;
                setState(1);
            }
        } else if (PayloadType.USER_AUDIO.name().equals(payloadType)) {
            ChatAudio chatAudio = (ChatAudio) payloadWrapper.getPayload();
            setBeSupported(payloadWrapper, payloadType, chatAudio.isSayHiMsg(), chatAudio.isAutoSayHiMsg());
            if (chatAudio.isAutoSayHiMsg() || payloadWrapper.getFromUid() == UserManager.getInstance().getMyUid()) {
                direction = 1;
                setState(1);
            }
        } else if (PayloadType.RELATION_GREET.name().equals(payloadType)) {
            // Greetings only set direction; they change neither beSupported nor state.
            if (payloadWrapper.getFromUid() == UserManager.getInstance().getMyUid()) {
                direction = 1;
            }
        } else if (PayloadType.HEARTBEAT_LINE_MSG.name().equals(payloadType)) { // 心动链消息
            // Heartbeat messages are always marked 1 without checking the sender or the DAOs;
            // state is left as it was.
            setBeSupported(1);
            if (payloadWrapper.getFromUid() == UserManager.getInstance().getMyUid()) {
                direction = 1;
            }
        } else {
            // Covers USER_KNOCK and every other type, with both greeting flags passed as false, so
            // setBeSupported takes its normal-message path.
            setBeSupported(payloadWrapper, payloadType, false, false);
            if (payloadWrapper.getFromUid() == UserManager.getInstance().getMyUid()) {
                direction = 1;
                setState(1);
            }
        }
        return direction;
    }

    /**
     * Sets beSupported to 1 when any of the checks below passes and never sets it to 0, so a
     * failed check keeps the earlier value. It reads the sender from the wrapper and uses it
     * without a null check, so these branches need a non-null user.
     */
    private void setBeSupported(PayloadWrapper payloadWrapper, String payloadType, boolean isSayHi, boolean isAutoSayHi) {
        ChatUser sender = payloadWrapper.getUser();
        // Greeting path: the sender's own relation flags come first, then the stored value for
        // this sender id. Unlike the normal path, it does not check isBeUserSupported.
        if (isSayHi || isAutoSayHi) { // 打招呼/自动打招呼
            if (sender.isFollow() || sender.isFriend() || sender.isLevelRelation()) {
                setBeSupported(1);
            } else if (RemoteMessageDao.getMessageBeSupported(sender.getId()) == 1) {
                setBeSupported(1);
            }
        } else { // 普通消息
            // A knock that qualifies also marks this sender's automatic greeting messages as read,
            // in both RemoteMessageDao and MessageDao, so the two stores stay in step.
            if (PayloadType.USER_KNOCK.name().equals(payloadType)) { // 招手
                if (sender.isFollow() || sender.isFriend() || sender.isLevelRelation()) {
                    setBeSupported(1);
                    RemoteMessageDao.setAutoSayHiMsgReaded(sender.getId());
                    MessageDao.setAutoSayHiMsgReaded(sender.getId());
                } else if (RemoteMessageDao.hasAutoOrSayHi(sender.getId())) {
                    setBeSupported(1);
                    RemoteMessageDao.setAutoSayHiMsgReaded(sender.getId());
                    MessageDao.setAutoSayHiMsgReaded(sender.getId());
                }
            } else {
                // Normal message: follow, support by the other user, friendship or a level
                // relation each qualify on their own, before any DAO lookup.
                if (sender.isFollow() || sender.isBeUserSupported() || sender.isFriend() || sender.isLevelRelation()) {
                    setBeSupported(1);
                } else {
                    // DAO fallbacks in order: an earlier greeting from this sender, then a stored
                    // supported value of 1.
                    if (RemoteMessageDao.hasAutoOrSayHi(sender.getId())) {
                        setBeSupported(1);
                    } else if (RemoteMessageDao.getMessageBeSupported(sender.getId()) == 1) {
                        setBeSupported(1);
                    }
                }
            }
        }
    }

    public long getMsgId() {
        return msgId;
    }


    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }


    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getLocalMsgId() {
        return localMsgId;
    }

    public void setLocalMsgId(String localMsgId) {
        this.localMsgId = localMsgId;
    }

    public long getDynamicTime() {
        return dynamicTime;
    }

    public void setDynamicTime(long dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    /**
     * Makes a new 32-character hex id from a random UUID with its four dashes removed; every call
     * replaces the earlier id.
     */
    public void setLocalMsgId() {
        this.localMsgId = UUID.randomUUID().toString().replace("-", "");
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHeadwear() {
        return headwear;
    }

    public void setHeadwear(String headwear) {
        this.headwear = headwear;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getShortId() {
        return shortId;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    /**
     * Rebuilds labelList from the labels string: null or "" gives an empty list, and anything else
     * is parsed by Gson as a JSON string array. Text that is not valid JSON makes Gson throw.
     */
    public void setLabelList() {
        if (TextUtils.isEmpty(labels)) {
            labelList = new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the generic type List<String>, which a plain
            // List.class would lose.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            labelList = new Gson().fromJson(labels, type);
        }
    }

    /**
     * Never returns null: it creates and stores an empty list on first use, so changes made to the
     * returned list stay in the field.
     */
    public List<String> getLabelList() {
        if (labelList == null) {
            labelList = new ArrayList<>();
        }
        return labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }


    public String getNoticeShowContent() {
        return noticeShowContent;
    }

    public void setNoticeShowContent(String noticeShowContent) {
        this.noticeShowContent = noticeShowContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemoteContent() {
        return remoteContent;
    }

    public void setRemoteContent(String remoteContent) {
        this.remoteContent = remoteContent;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageLocal(String imageLocal) {
        this.imageLocal = imageLocal;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getPayLoadType() {
        // Null is returned as "", so callers can call equals on the result without a null check.
        return payLoadType == null ? "" : payLoadType;
    }

    public void setPayLoadType(String payLoadType) {
        this.payLoadType = payLoadType;
    }

    public String getSystemYoYoUrl() {
        return systemYoYoUrl;
    }

    public void setSystemYoYoUrl(String systemYoYoUrl) {
        this.systemYoYoUrl = systemYoYoUrl;
    }

    public String getSystemTitle() {
        return systemTitle;
    }

    public void setSystemTitle(String systemTitle) {
        this.systemTitle = systemTitle;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    /**
     * Stores into the button field; getSystemButton reads the same field.
     */
    public void setSystemButton(String systemButton) {
        this.button = systemButton;
    }

    public String getSystemButton() {
        return button;
    }


    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String url) {
        this.giftIcon = url;
    }


    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String text) {
        this.giftTitle = text;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(String text) {
        this.giftContent = text;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String level) {
        this.vipLevel = level;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getBeSupported() {
        return beSupported;
    }

    public void setBeSupported(int beSupported) {
        this.beSupported = beSupported;
    }

    public boolean isBeUserSupported() {
        return beUserSupported;
    }

    public void setBeUserSupported(boolean beUserSupported) {
        this.beUserSupported = beUserSupported;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isOnline() {
        return online;
    }

    public String getDynamicImage() {
        return dynamicImage;
    }

    public void setDynamicImage(String dynamicImage) {
        this.dynamicImage = dynamicImage;
    }

    public String getDynamicName() {
        return dynamicName;
    }

    public void setDynamicName(String dynamicName) {
        this.dynamicName = dynamicName;
    }

    public String getRandomResult() {
        return randomResult;
    }

    public void setRandomResult(String result) {
        this.randomResult = result;
    }

    public String getStaticImage() {
        return staticImage;
    }

    public void setStaticImage(String url) {
        this.staticImage = url;
    }

    public boolean isFinishExpression() {
        return isFinishExpression;
    }

    public void setFinishExpression(boolean finishExpression) {
        isFinishExpression = finishExpression;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getTextInList() {
        return textInList;
    }

    public void setTextInList(String textInList) {
        this.textInList = textInList;
    }

    public boolean isSayHiMsg() {
        return isSayHiMsg;
    }

    public void setSayHiMsg(boolean sayHiMsg) {
        this.isSayHiMsg = sayHiMsg;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isLevelRelation() {
        return levelRelation;
    }

    public void setLevelRelation(boolean levelRelation) {
        this.levelRelation = levelRelation;
    }

    public String getLevelRelationTag() {
        return levelRelationTag;
    }

    public void setLevelRelationTag(String levelRelationTag) {
        this.levelRelationTag = levelRelationTag;
    }

    public int getHeartbeatLineType() {
        return heartbeatLineType;
    }

    public void setHeartbeatLineType(int heartbeatLineType) {
        this.heartbeatLineType = heartbeatLineType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public Long getHotValue() {
        return hotValue;
    }

    public void setHotValue(Long hotValue) {
        this.hotValue = hotValue;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public Long getShareUnModuleId() {
        return shareUnModuleId;
    }

    public void setShareUnModuleId(Long shareUnModuleId) {
        this.shareUnModuleId = shareUnModuleId;
    }

    public Long getMomentId() {
        return momentId;
    }

    public void setMomentId(Long momentId) {
        this.momentId = momentId;
    }

    public String getMomentVideoCover() {
        return momentVideoCover;
    }

    public void setMomentVideoCover(String momentVideoCover) {
        this.momentVideoCover = momentVideoCover;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    public String toString() {
        // Lists every field, with labelList printed through List.toString and text fields quoted,
        // including nulls.
        return "YoYoChatMsg{" +
                "msgId=" + msgId +
                ", localMsgId='" + localMsgId + '\'' +
                ", head='" + head + '\'' +
                ", headwear='" + headwear + '\'' +
                ", name='" + name + '\'' +
                ", sortIndex=" + sortIndex +
                ", uid=" + uid +
                ", shortId=" + shortId +
                ", gender='" + gender + '\'' +
                ", time=" + time +
                ", direction=" + direction +
                ", labels='" + labels + '\'' +
                ", labelList=" + labelList +
                ", noticeShowContent='" + noticeShowContent + '\'' +
                ", content='" + content + '\'' +
                ", remoteContent='" + remoteContent + '\'' +
                ", image='" + image + '\'' +
                ", imageLocal='" + imageLocal + '\'' +
                ", isFollow=" + isFollow +
                ", state=" + state +
                ", unreadCount=" + unreadCount +
                ", payLoadType='" + payLoadType + '\'' +
                ", systemYoYoUrl='" + systemYoYoUrl + '\'' +
                ", systemTitle='" + systemTitle + '\'' +
                ", systemContent='" + systemContent + '\'' +
                ", button='" + button + '\'' +
                ", giftIcon='" + giftIcon + '\'' +
                ", giftTitle='" + giftTitle + '\'' +
                ", giftContent='" + giftContent + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", msgType='" + msgType + '\'' +
                ", beSupported=" + beSupported +
                ", beUserSupported=" + beUserSupported +
                ", online=" + online +
                ", dynamicImage='" + dynamicImage + '\'' +
                ", dynamicName='" + dynamicName + '\'' +
                ", dynamicTime=" + dynamicTime +
                ", randomResult='" + randomResult + '\'' +
                ", staticImage='" + staticImage + '\'' +
                ", type=" + type +
                ", isFinishExpression=" + isFinishExpression +
                ", audioUrl='" + audioUrl + '\'' +
                ", seconds=" + seconds +
                ", textInList='" + textInList + '\'' +
                ", isSayHiMsg=" + isSayHiMsg +
                ", isAutoSayHiMsg=" + isAutoSayHiMsg +
                ", age=" + age +
                ", eventType=" + eventType +
                ", targetUid=" + targetUid +
                ", friend=" + friend +
                ", levelRelation=" + levelRelation +
                ", levelRelationTag='" + levelRelationTag + '\'' +
                ", heartbeatLineType=" + heartbeatLineType +
                ", coverUrl='" + coverUrl + '\'' +
                ", hotValue=" + hotValue +
                ", moduleType='" + moduleType + '\'' +
                ", shareUnModuleId=" + shareUnModuleId +
                ", momentId=" + momentId +
                ", momentVideoCover='" + momentVideoCover + '\'' +
                ", shareType=" + shareType +
                '}';
    }

    /**
     * Fills a received message from the wrapper. The payload type is set first, then direction,
     * which may also set state and beSupported, then time, server msgId, a new local id, and last
     * the sender profile. If the wrapper's user is null, setChatUser skips the profile, but
     * setBeSupported inside preSetDirection has already used that user for every type except
     * RELATION_GREET and HEARTBEAT_LINE_MSG.
     */
    public void parseComm(PayloadWrapper wrapper, String payloadType) {
        setPayLoadType(payloadType);
        // Has to run before setChatUser only as far as it reads the wrapper directly; it does not
        // use the uid or follow fields that are filled later.
        setDirection(preSetDirection(wrapper, payloadType));
        setTime(wrapper.getTime());
        setMsgId(wrapper.getMsgId());
        // Calling parseComm again on the same object replaces the local id with a new random one.
        setLocalMsgId();
        setChatUser(wrapper.getUser());
    }

    /**
     * Copies the sender's profile into this message; a null user returns at once and leaves every
     * field unchanged. beSupported and state are not touched here.
     */
    public void setChatUser(ChatUser chatUser) {
        if (chatUser == null) return;
        setGender(chatUser.getGender());
        setHeadwear(chatUser.getHeadwearUrl());
        setHead(chatUser.getAvatar());
        // Stores the user's label list reference as is, and the JSON string below is built from
        // it.
        setLabelList(chatUser.getLabels());
        setUid(chatUser.getId());
        setName(chatUser.getName());
        setShortId(chatUser.getShortId());
        setVipLevel(chatUser.getVipLevel());
        setFollow(chatUser.isFollow());
        // Rebuilds the labels string with org.json, so ["x","y"] becomes the text ["x","y"]. When
        // the user's list is null, labels keeps its old value while labelList is now null.
        JSONArray array = new JSONArray();
        if (labelList != null) {
            for (String label : labelList) {
                array.put(label);
            }
            setLabels(array.toString());
        }
        // Age and the relation fields come after the label rebuild; their order has no effect
        // because none of them depends on labels.
        setAge(chatUser.getAge());
        setFriend(chatUser.isFriend());
        setLevelRelation(chatUser.isLevelRelation());
        setLevelRelationTag(chatUser.getLevelRelationTag());
    }

}
