/*
 * Holds the sender profile attached to a chat message: age, auspicious number, gender, head, name,
 * short id, uid and VIP level, mapped from JSON by Gson. It is a Parcelable whose nested Creator
 * reads fields in the same order writeToParcel writes them. A bitmask constructor supplies
 * defaults, and the no-arg constructor uses it so every field starts as 0 or "".
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatMsgUserBase implements Parcelable {
    /**
     * Uses the nested Creator class rather than an anonymous one. Android finds it through this
     * static CREATOR field.
     */
    public static final Parcelable.Creator<ChatMsgUserBase> CREATOR = new ChatMsgUserBase.Creator();
    @SerializedName(value = "age")
    public long age;
    @SerializedName(value = "auspiciousNum")
    public long auspiciousNum;
    @SerializedName(value = "gender")
    public String gender;
    @SerializedName(value = "head")
    public String head;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "shortId")
    public long shortId;
    @SerializedName(value = "uid")
    public long uid;
    @SerializedName(value = "vipLevel")
    public String vipLevel;

    /**
     * 年龄
     */
    public final long getAge() {
        return this.age;
    }

    /**
     * 吉祥号
     */
    public final long getAuspiciousNum() {
        return this.auspiciousNum;
    }

    /**
     * 性别
     */
    public final String getGender() {
        return this.gender;
    }

    /**
     * 头像
     */
    public final String getHead() {
        return this.head;
    }

    /**
     * 昵称
     */
    public final String getName() {
        return this.name;
    }
    /**
     * 短号
     * */
    public final long getShortId(){
        return this.shortId;
    }

    /**
     * uid
     */
    public final long getUid() {
        return this.uid;
    }

    /**
     * VIP等级
     */
    public final String getVipLevel() {
        return this.vipLevel;
    }

    public final void setAge(long age) {
        this.age = age;
    }

    public final void setAuspiciousNum(long auspiciousNum) {
        this.auspiciousNum = auspiciousNum;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setHead(String head) {
        this.head = head;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setShortId(long shortId){
        this.shortId= shortId;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    public final void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Assigns the values as given, with no defaulting, so null strings stay null.
     */
    public ChatMsgUserBase(long age, long auspiciousNum, String gender, String head, String name, long shortId, long uid, String vipLevel) {
        this.age = age;
        this.auspiciousNum = auspiciousNum;
        this.gender = gender;
        this.head = head;
        this.name = name;
        this.shortId= shortId;
        this.uid = uid;
        this.vipLevel = vipLevel;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public ChatMsgUserBase(long age, long auspiciousNum, String gender, String head, String name, long shortId, long uid, String vipLevel, int mask, DefaultConstructorMarker marker) {
        // Bits map in order: 1 age, 2 auspiciousNum, 4 gender, 8 head, 0x10 name, 0x20 shortId,
        // 0x40 uid, 0x80 vipLevel. Set bits give 0L or "". Example: mask 0x14 (4 + 0x10) blanks
        // gender and name and keeps the rest. The marker argument is never read and only keeps
        // this signature distinct.
        this((mask & 1) != 0 ? 0L : age, (mask & 2) != 0 ? 0L : auspiciousNum, (mask & 4) != 0 ? "" : gender, (mask & 8) != 0 ? "" : head,
                (mask & 0x10) != 0 ? "" : name, (mask & 0x20) != 0 ? 0L : shortId, (mask & 0x40) == 0 ? uid : 0L,
                (mask & 0x80) == 0 ? vipLevel : "");
    }

    /**
     * Passes mask 255 (0xFF), so all eight bits are set. The null strings become "" and every long
     * becomes 0, so a fresh instance has no null fields. Gson can use this constructor, which
     * keeps those defaults for keys the JSON omits.
     */
    public ChatMsgUserBase() {
        this(0L, 0L, null, null, null, 0L, 0L, null, 255, null);
    }

    public static final class Creator implements Parcelable.Creator<ChatMsgUserBase> {
        @Override
        public final ChatMsgUserBase createFromParcel(Parcel parcel) {
            // Reads long, long, string, string, string, long, long, string. Java evaluates the
            // arguments left to right, so they line up with the constructor order age through
            // vipLevel, matching writeToParcel.
            return new ChatMsgUserBase(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readString());
        }

        @Override
        public final ChatMsgUserBase[] newArray(int size) {
            return new ChatMsgUserBase[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight fields in constructor order. Reordering any line here or in
     * createFromParcel would shift every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.age);
        out.writeLong(this.auspiciousNum);
        out.writeString(this.gender);
        out.writeString(this.head);
        out.writeString(this.name);
        out.writeLong(this.shortId);
        out.writeLong(this.uid);
        out.writeString(this.vipLevel);
    }

}
