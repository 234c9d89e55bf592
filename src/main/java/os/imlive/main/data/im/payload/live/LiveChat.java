/*
 * Holds one room chat message as Gson maps it: text, sender, an optional content style and
 * remindUid. It can also wrap itself into a PayloadWrapper of type ROOM_CHAT.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;

public class LiveChat {

    @SerializedName("text")
    public String mText;

    @SerializedName("user")
    public LiveUser mUser;

    @SerializedName("contentStyle")
    public ContentStyle contentStyle;

    /**
     * Defaults to 0 when the key is missing.
     */
    @SerializedName("remindUid")
    public long remindUid;//@的用户uid

    public String getText() {
        return mText;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUser(LiveUser user) {
        mUser = user;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public long getRemindUid() {
        return remindUid;
    }

    public void setRemindUid(long remindUid) {
        this.remindUid = remindUid;
    }

    /**
     * Stamps the wrapper with System.currentTimeMillis at call time, so building twice gives two
     * different times. The text becomes the wrapper's contentShow. shortUid and uid are both long,
     * so passing them in swapped order compiles without any warning.
     */
    public PayloadWrapper toRoomPayload(long shortUid, long uid) {
        PayloadWrapper wrapper = new PayloadWrapper();
        wrapper.setTime(System.currentTimeMillis());
        wrapper.setPayload(this);
        wrapper.setContentShow(getText());
        wrapper.setPayloadType(PayloadType.ROOM_CHAT);
        wrapper.setLiveShortUid(shortUid);
        wrapper.setLiveUid(uid);
        return wrapper;
    }

    @Override
    public String toString() {
        // mUser and contentStyle print through their own toString methods.
        return "LiveChat{" +
                "mText='" + mText + '\'' +
                ", mUser=" + mUser +
                ", contentStyle=" + contentStyle +
                ", remainUid=" + remindUid +
                '}';
    }
}
