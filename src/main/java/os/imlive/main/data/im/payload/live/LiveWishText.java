/*
 * 许愿文字消息：保存文字、活动类型、数量、背景、样式、气泡地址、发送用户、内容样式和一段附加 JSON，各字段由 Gson 按同名 key 填充。附加 JSON 以原始字符串保存在
 * expandJson，调用 getExpandJsonInfo 时才解析成 ExpandJsonInfo，并存入 expandJsonInfo。类实现 Serializable，因此
 * user、contentStyle 和 expandJsonInfo 只要非 null，其类型也须可序列化，否则序列化时抛出 NotSerializableException。
 */
package os.imlive.main.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.util.GsonTools;

/**
 * 许愿文字
 */
public class LiveWishText implements Serializable {


    @SerializedName("text")
    public String text;
    @SerializedName("activityType")
    public String activityType;
    /**
     * count 与 style 为基本类型，JSON 缺少对应 key 时取 0。
     */
    @SerializedName("count")
    public int count;
    @SerializedName("background")
    public String background;
    @SerializedName("style")
    public int style;
    @SerializedName("popoUrl")
    public String popoUrl;
    /**
     * 发送用户，作为嵌套对象由 "user" key 解析；消息中没有该 key 时为 null。
     */
    @SerializedName("user")
    public LiveUser user;
    @SerializedName("expandJson")
    public String expandJson;
    @SerializedName("contentStyle")
    public ContentStyle contentStyle;
    /**
     * 未加 SerializedName，Gson 按字段名绑定；同时保存 expandJson 最近一次的解析结果。
     */
    public ExpandJsonInfo expandJsonInfo;

    public String getActivityType() {
        return activityType;
    }

    public String getBackground() {
        return background;
    }

    public int getCount() {
        return count;
    }

    public int getStyle() {
        return style;
    }

    public String getExpandJson() {
        return expandJson;
    }

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public ExpandJsonInfo getExpandJsonInfo() {
        // 只要 expandJson 非空，每次调用都会重新解析并覆盖 setExpandJsonInfo 设的值；expandJson 为 null
        // 或空串时直接返回已存的值，未设置过则为 null。
        if (!TextUtils.isEmpty(expandJson)) {
            expandJsonInfo = GsonTools.fromJson(expandJson, ExpandJsonInfo.class);
        }
        return expandJsonInfo;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getText() {
        return text;
    }

    public LiveUser getUser() {
        return user;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setExpandJson(String expandJson) {
        this.expandJson = expandJson;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setExpandJsonInfo(ExpandJsonInfo expandJsonInfo) {
        this.expandJsonInfo = expandJsonInfo;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // 只输出 text、popoUrl、background、style 和 count，不含 user、activityType、expandJson 和
        // contentStyle。
        return "LiveWishText{" +
            "text='" + text + '\'' +
            ", popoUrl='" + popoUrl + '\'' +
            ", background='" + background + '\'' +
            ", style=" + style +
            ", count=" + count +
            '}';
    }

}
