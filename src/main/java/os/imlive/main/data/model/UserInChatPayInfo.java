/*
 * Holds another user's profile and status as shown in a chat, filled by Gson from the JSON keys in
 * the annotations, and carries it between Android components as a Parcel. Every number and flag is
 * a boxed type, so each one can be null, and the parcel format keeps null apart from a real value.
 * Each nullable number is written as a presence byte and then the value. Each Boolean is written
 * as one byte that holds null, true or false. writeToParcel and the Parcel constructor must follow
 * the same sequence, which differs from the field declaration order.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInChatPayInfo implements Parcelable {

    @SerializedName("uid")
    public Long uid;
    @SerializedName("shortId")
    public Long shortId;
    @SerializedName("name")
    public String name;
    @SerializedName("head")
    public String head;
    @SerializedName("gender")
    public String gender;
    @SerializedName("vipLevel")
    public String vipLevel;
    @SerializedName("follow")
    public Boolean follow;
    @SerializedName("wealthLevel")
    public Integer wealthLevel;
    @SerializedName("black")
    public Boolean black;
    @SerializedName("content")
    public String content;
    @SerializedName("beSupported")
    public Boolean beSupported;
    @SerializedName("msgChatId")
    public String msgChatId;
    @SerializedName("labelUrlList")
    public List<String> labelUrlList;

    /**
     * Reads values in exactly the order writeToParcel produced them. A wrong read width, such as
     * reading an int where a long was written, would throw off every later field.
     */
    public UserInChatPayInfo(Parcel in) {
        // A 0 byte means uid was null and no long follows. Any other byte means the next eight
        // bytes are the uid.
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        if (in.readByte() == 0) {
            shortId = null;
        } else {
            shortId = in.readLong();
        }
        name = in.readString();
        head = in.readString();
        gender = in.readString();
        vipLevel = in.readString();
        // Booleans use three states: 0 is null, 1 is true and 2 is false. For example, a stored 2
        // is not 0, and since 2 == 1 is false, follow becomes Boolean.FALSE.
        byte tmpFollow = in.readByte();
        follow = tmpFollow == 0 ? null : tmpFollow == 1;
        if (in.readByte() == 0) {
            wealthLevel = null;
        } else {
            wealthLevel = in.readInt();
        }
        byte tmpBlack = in.readByte();
        black = tmpBlack == 0 ? null : tmpBlack == 1;
        content = in.readString();
        // labelUrlList is read here, between content and beSupported, because writeToParcel writes
        // it there, even though the field is declared last; a null list comes back as null.
        labelUrlList = in.createStringArrayList();
        byte tmpBeSupported = in.readByte();
        beSupported = tmpBeSupported == 0 ? null : tmpBeSupported == 1;
        msgChatId = in.readString();
    }

    /**
     * Android calls this factory to rebuild instances, or arrays of them, from a Parcel by
     * delegating to the Parcel constructor.
     */
    public static final Creator<UserInChatPayInfo> CREATOR = new Creator<UserInChatPayInfo>() {
        @Override
        public UserInChatPayInfo createFromParcel(Parcel in) {
            return new UserInChatPayInfo(in);
        }

        @Override
        public UserInChatPayInfo[] newArray(int size) {
            return new UserInChatPayInfo[size];
        }
    };

    public Boolean getBeSupported() {
        return beSupported;
    }

    public Boolean getBlack() {
        return black;
    }

    public String getContent() {
        return content;
    }

    public Boolean getFollow() {
        return follow;
    }

    public String getGender() {
        return gender;
    }

    public String getHead() {
        return head;
    }

    public List<String> getLabelUrlList() {
        return labelUrlList;
    }

    public String getMsgChatId() {
        return msgChatId;
    }

    public String getName() {
        return name;
    }

    public Long getShortId() {
        return shortId;
    }

    public Long getUid() {
        return uid;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public Integer getWealthLevel() {
        return wealthLevel;
    }

    public void setBeSupported(Boolean beSupported) {
        this.beSupported = beSupported;
    }

    public void setBlack(Boolean black) {
        this.black = black;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollow(Boolean follow) {
        this.follow = follow;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setLabelUrlList(List<String> labelUrlList) {
        this.labelUrlList = labelUrlList;
    }

    public void setMsgChatId(String msgChatId) {
        this.msgChatId = msgChatId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShortId(Long shortId) {
        this.shortId = shortId;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWealthLevel(Integer wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    /**
     * Lists the fields with quotes around the strings; null values print as "null".
     */
    @Override
    public String toString() {
        return "UserInChatPayInfo{" +
            "uid=" + uid +
            ", shortId=" + shortId +
            ", name='" + name + '\'' +
            ", head='" + head + '\'' +
            ", gender='" + gender + '\'' +
            ", vipLevel='" + vipLevel + '\'' +
            ", follow=" + follow +
            ", wealthLevel=" + wealthLevel +
            ", black=" + black +
            ", content='" + content + '\'' +
            ", labelUrlList=" + labelUrlList +
            ", beSupported=" + beSupported +
            ", msgChatId='" + msgChatId + '\'' +
            '}';
    }

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a presence byte before each boxed number and one tri-state byte for each Boolean, so
     * that the Parcel constructor can restore nulls as nulls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When uid is null, only the 0 byte is written. The constructor sees that 0 and skips
        // reading a long, which keeps the two sides in step.
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        if (shortId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(shortId);
        }
        dest.writeString(name);
        dest.writeString(head);
        dest.writeString(gender);
        dest.writeString(vipLevel);
        // Packs follow into one byte: null gives 0, true gives 1 and false gives 2. For example,
        // follow = false writes 2, and the constructor turns that back into false.
        dest.writeByte((byte) (follow == null ? 0 : follow ? 1 : 2));
        if (wealthLevel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(wealthLevel);
        }
        dest.writeByte((byte) (black == null ? 0 : black ? 1 : 2));
        dest.writeString(content);
        // The list goes after content and before beSupported; the constructor must keep this same
        // spot when reading it back.
        dest.writeStringList(labelUrlList);
        dest.writeByte((byte) (beSupported == null ? 0 : beSupported ? 1 : 2));
        dest.writeString(msgChatId);
    }
}
