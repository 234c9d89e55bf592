/*
 * Describes one side of a cooperation match: the user, a follow flag and a volume, read from the
 * JSON keys "follow", "user" and "volume".
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

//匹配对象
public final class CooperateMatch {

    @SerializedName("follow") public boolean follow;
    @SerializedName("user") public UserBase user;
    /**
     * The mask constructor stores -1 here when its volume default is chosen.
     */
    @SerializedName("volume") public int volume;

    public CooperateMatch(boolean follow, UserBase user, int volume) {
        // The user argument is passed with its name to Intrinsics.checkNotNullParameter before any
        // field is written.
        Intrinsics.checkNotNullParameter(user, "user");
        this.follow = follow;
        this.user = user;
        this.volume = volume;
    }

    /**
     * Bit 4 of defaultsMask replaces the given volume with -1; with mask 4 and volume 80, the
     * stored volume is -1. No other bit is read, so follow and user always pass through unchanged.
     */
    public CooperateMatch(boolean follow, UserBase user, int volume, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(follow, user, (defaultsMask & 4) != 0 ? -1 : volume);
    }

    public final boolean getFollow() {
        return this.follow;
    }

    public final UserBase getUser() {
        return this.user;
    }

    public final int getVolume() {
        return this.volume;
    }

    public final void setFollow(boolean follow) {
        this.follow = follow;
    }

    public final void setUser(UserBase user) {
        Intrinsics.checkNotNullParameter(user, "<set-?>");
        this.user = user;
    }

    public final void setVolume(int volume) {
        this.volume = volume;
    }
}
