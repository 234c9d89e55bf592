/*
 * Carries the six values sent to enter a room. Each public field is bound by @SerializedName to a
 * JSON key of the same spelling, so the keys stay fixed even if a field is renamed. The
 * constructor fills every field at once. Each getter and setter pair only reads or writes the same
 * public field, which callers can also reach directly.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class EntryRoomParam {

    @SerializedName("fromKnock")
    public boolean fromKnock;
    @SerializedName("maximize")
    public boolean maximize;
    @SerializedName("password")
    public String password;
    @SerializedName("unRoomId")
    public long unRoomId;
    @SerializedName("type")
    public String type;
    @SerializedName("withUuid")
    public long withUuid;

    /**
     * No argument is checked, so a null password or type is stored as given. Three arguments are
     * long or boolean in pairs, so swapping fromKnock with maximize, or unRoomId with withUuid,
     * still compiles.
     */
    public EntryRoomParam(boolean fromKnock, boolean maximize, String password, long unRoomId, String type, long withUuid) {
        this.fromKnock = fromKnock;
        this.maximize = maximize;
        this.password = password;
        this.unRoomId = unRoomId;
        this.type = type;
        this.withUuid = withUuid;
    }

    public boolean getFromKnock() {
        return fromKnock;
    }

    public void setFromKnock(boolean fromKnock) {
        this.fromKnock = fromKnock;
    }

    public boolean getMaximize() {
        return maximize;
    }

    public void setMaximize(boolean maximize) {
        this.maximize = maximize;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUnRoomId() {
        return unRoomId;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public long getWithUuid() {
        return withUuid;
    }

    public void setWithUuid(long withUuid) {
        this.withUuid = withUuid;
    }
}
