/*
 * Request body with a single unRoomId under the JSON key "unRoomId", set in the constructor and
 * exposed through a getter and setter.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

// 用户约会-关系筛选列表参数
public final class DatingRelationFilterListParam {

    @SerializedName("unRoomId")
    public long unRoomId;

    public DatingRelationFilterListParam(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public final long getUnRoomId() {
        return unRoomId;
    }

    public final void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
