/*
 * 房间表情消息：保存消息体、HmojiPlay 播放数据、序号和发送用户，由 Gson 按同名 JSON key 填充。类中只有字段及其访问器。
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.HmojiPlay;
import os.imlive.main.data.model.UserInfoMsg;

public final class RoomExpression {

    @SerializedName("body")
    public String body;
    @SerializedName("hmojiPlay")
    public HmojiPlay hmojiPlay;
    /**
     * 序号用包装类型 Integer，JSON 缺少 "index" 时为 null 而不是 0，调用方拆箱前需判空。
     */
    @SerializedName("index")
    public Integer index;
    @SerializedName("user")
    public UserInfoMsg user;

    public final String getBody() {
        return this.body;
    }

    public final HmojiPlay getHmojiPlay() {
        return this.hmojiPlay;
    }

    public final Integer getIndex() {
        return this.index;
    }

    public final UserInfoMsg getUser() {
        return this.user;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setHmojiPlay(HmojiPlay hmojiPlay) {
        this.hmojiPlay = hmojiPlay;
    }

    public final void setIndex(Integer index) {
        this.index = index;
    }

    public final void setUser(UserInfoMsg user) {
        this.user = user;
    }
}
