/*
 * 新版房间表情消息，内容包括动图与静图地址、动图时长、表情 id 和名称、随机结果、麦位序号、类型、发送用户和内容样式。实例可由 Gson 按 JSON key
 * 填充，也可以用十参构造器直接构造，或用带掩码的构造器把部分参数换成默认值后再转交十参构造器。除构造器之外只有字段访问器。
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.UserInfoMsg;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomExpressionNew {
    @SerializedName("dynamicImage")
    public String dynamicImage;
    /**
     * dynamicTime、expressionId、seatIndex 和 type 是基本类型，JSON 缺少对应 key 时均为 0。
     */
    @SerializedName("dynamicTime")
    public long dynamicTime;
    @SerializedName("expressionId")
    public long expressionId;
    @SerializedName("expressionName")
    public String expressionName;
    @SerializedName("randomResult")
    public String randomResult;
    @SerializedName("seatIndex")
    public int seatIndex;
    @SerializedName("staticImage")
    public String staticImage;
    @SerializedName("type")
    public int type;
    /**
     * 发送用户以嵌套对象解析；消息中没有 "user" key 时为 null。
     */
    @SerializedName("user")
    public UserInfoMsg user;
    @SerializedName("contentStyle")
    public ContentStyle contentStyle;

    public final String getDynamicImage() {
        return this.dynamicImage;
    }

    public final long getDynamicTime() {
        return this.dynamicTime;
    }

    public final long getExpressionId() {
        return this.expressionId;
    }

    public final String getExpressionName() {
        return this.expressionName;
    }

    public final String getRandomResult() {
        return this.randomResult;
    }

    public final int getSeatIndex() {
        return this.seatIndex;
    }

    public final String getStaticImage() {
        return this.staticImage;
    }

    public final int getType() {
        return this.type;
    }

    public final UserInfoMsg getUser() {
        return this.user;
    }

    public final void setDynamicImage(String dynamicImage) {
        this.dynamicImage = dynamicImage;
    }

    public final void setDynamicTime(long dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public final void setExpressionId(long expressionId) {
        this.expressionId = expressionId;
    }

    public final void setExpressionName(String expressionName) {
        this.expressionName = expressionName;
    }

    public final void setRandomResult(String randomResult) {
        this.randomResult = randomResult;
    }

    public final void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public final void setStaticImage(String staticImage) {
        this.staticImage = staticImage;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUser(UserInfoMsg user) {
        this.user = user;
    }

    public final ContentStyle getContentStyle() {
        return contentStyle;
    }

    public final void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    /**
     * 逐个赋值，不做任何检查，null 原样保存。
     */
    public RoomExpressionNew(String dynamicImage, long dynamicTime, long expressionId, String expressionName, String randomResult, int seatIndex, String staticImage, int type, UserInfoMsg user,
                             ContentStyle contentStyle) {
        this.dynamicImage = dynamicImage;
        this.dynamicTime = dynamicTime;
        this.expressionId = expressionId;
        this.expressionName = expressionName;
        this.randomResult = randomResult;
        this.seatIndex = seatIndex;
        this.staticImage = staticImage;
        this.type = type;
        this.user = user;
        this.contentStyle = contentStyle;
    }

    // Each bit set in defaultsMask replaces the matching argument with its default value
    public RoomExpressionNew(String dynamicImage, long dynamicTime, long expressionId, String expressionName, String randomResult, int seatIndex, String staticImage, int type, UserInfoMsg user,
                             ContentStyle contentStyle, int defaultsMask, DefaultConstructorMarker marker) {
        // 掩码各位对应的参数：1 对应 dynamicImage，8 对应 expressionName，16 对应 randomResult，64 对应
        // staticImage，这四个被置位时换成空串；512 对应 contentStyle，置位时换成 null。其余参数无论掩码如何都原样传入。例如掩码为
        // 9（1+8）时，dynamicImage 和 expressionName 变为空串，其他参数不变。
        this((defaultsMask & 1) != 0 ? "" : dynamicImage, dynamicTime, expressionId, (defaultsMask & 8) != 0 ? "" : expressionName, (defaultsMask & 16) != 0 ? "" : randomResult, seatIndex, (defaultsMask & 64) != 0 ? "" : staticImage, type, user,
                (defaultsMask & 512) != 0 ? null : contentStyle);
    }
}
