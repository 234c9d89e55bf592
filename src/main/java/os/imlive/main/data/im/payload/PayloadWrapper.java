/*
 * Gson reads the data object of an IM message into this wrapper by the SerializedName keys, and
 * fills payload as T when it is handed the full generic type. The getters return every field as it
 * is. Setters exist only for the payload and its type, the live and room ids, the time and the two
 * display fields, so these are the fields code may rewrite after parsing.
 */
package os.imlive.main.data.im.payload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import os.imlive.main.data.model.ChatUser;

/**
 * The "data" object of every IM message: its type, the typed payload and the envelope fields
 * (message id and type, sender, target room, excluded uids, time). contentShow and finishPlay are
 * filled in on the client for display.
 */
public class PayloadWrapper<T> {

    @SerializedName("payloadType")
    public PayloadType payloadType;

    /**
     * Null when the JSON has no payload key, and the numeric and boolean fields below then keep 0
     * or false.
     */
    @SerializedName("payload")
    public T payload;

    @SerializedName("msgId")
    public long msgId;

    @SerializedName("msgType")
    public String msgType;

    @SerializedName("fromUid")
    public long fromUid;

    @SerializedName("user")
    public ChatUser user;

    @SerializedName("liveUid")
    public long liveUid;

    @SerializedName("liveShortUid")
    public long liveShortUid;

    @SerializedName("unRoomId")
    public long unRoomId;

    /**
     * Uids that must not show this message.
     */
    @SerializedName("excludes")
    public List<Long> excludes;

    @SerializedName("valid")
    public int valid;

    @SerializedName("style")
    public int style;

    @SerializedName("time")
    public long time;

    /**
     * This field is also read from JSON under its key, so a value the server sends stays until
     * setContentShow replaces it.
     */
    @SerializedName("contentShow")
    public String contentShow;

    @SerializedName("finishPlay")
    public boolean finishPlay;

    public PayloadType getPayloadType() {
        return payloadType;
    }

    public void setPayloadType(PayloadType payloadType) {
        this.payloadType = payloadType;
    }

    public T getPayload() {
        return payload;
    }

    /**
     * Replaces only payload and does not update payloadType, so set both when swapping the
     * content.
     */
    public void setPayload(T payload) {
        this.payload = payload;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public long getFromUid() {
        return fromUid;
    }

    public ChatUser getUser() {
        return user;
    }

    public long getLiveUid() {
        return liveUid;
    }

    public void setLiveUid(long liveUid) {
        this.liveUid = liveUid;
    }

    public long getLiveShortUid() {
        return liveShortUid;
    }

    public void setLiveShortUid(long liveShortUid) {
        this.liveShortUid = liveShortUid;
    }

    public long getUnRoomId() {
        return unRoomId;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    /**
     * Returns the list itself, or null when the message had no excludes key, so check for null
     * before looking up a uid.
     */
    public List<Long> getExcludes() {
        return excludes;
    }

    public int getValid() {
        return valid;
    }

    public int getStyle() {
        return style;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContentShow() {
        return contentShow;
    }

    public void setContentShow(String contentShow) {
        this.contentShow = contentShow;
    }

    public boolean isFinishPlay() {
        return finishPlay;
    }

    public void setFinishPlay(boolean finishPlay) {
        this.finishPlay = finishPlay;
    }
}
