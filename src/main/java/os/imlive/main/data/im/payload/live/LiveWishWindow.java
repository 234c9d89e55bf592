/*
 * 许愿弹窗消息：保存链接地址、许愿文字列表和图标，由 Gson 按 JSON key 填充，并以 Serializable 形式传递。
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 许愿弹窗
 */
public class LiveWishWindow implements Serializable {

    @SerializedName("url")
    public String url;
    /**
     * JSON key 为 "wishList"，字段名与之不同；列表元素须可序列化，String 满足这一点。
     */
    @SerializedName("wishList")
    public List<String> list;
    @SerializedName("ico")
    public String ico;

    public List<String> getList() {
        return list;
    }

    public String getIco() {
        return ico;
    }

    public String getUrl() {
        return url;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 固定的序列化版本号；一旦修改，按旧值序列化的数据在反序列化时会抛出 InvalidClassException。
     */
    public static final long serialVersionUID = 465505796210234607L;
}
