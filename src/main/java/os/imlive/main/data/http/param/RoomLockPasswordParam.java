/*
 * Holds a password and a room id for a password check request, which Gson writes under the keys
 * "password" and "unRoomId". The constructor and the setter both reject a null password, so the
 * field can only become null by assigning the public field directly.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * 密码检验参数
 *
 */
public final class RoomLockPasswordParam {
    @SerializedName("password")
    public String password;
    @SerializedName("unRoomId")
    public long unRoomId;

    public RoomLockPasswordParam(String password, long unRoomId) {
        Intrinsics.checkNotNullParameter(password, "password");
        this.password = password;
        this.unRoomId = unRoomId;
    }

    public final String getPassword() {
        return this.password;
    }

    public final long getUnRoomId() {
        return this.unRoomId;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
