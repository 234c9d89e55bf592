/*
 * Describes a rebate or sign-in red-packet message, following the JSON layout in the comment
 * above. It holds the sender and anchor uuids as strings, the title, text, pop-up and photo URLs,
 * a sign-in status, and a list of prizes, each a ChatReturnPackageImage. Gson fills the fields
 * from the SerializedName keys. Java serialisation also covers the prize list, because its element
 * class is Serializable too. toString prints every field for logging.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 返点单独定义结构
 * <p>
 * "extType":"extType,表示返点,签到类型红包",
 * "title":"标题",
 * "text":"正文",
 * "uuid":"",//红包发送者uuid
 * "anchorUuid":"",// 主播Id
 * "popoUrl":"",
 * "photoUrl":"",
 * "signStatus":true,
 * "prizeList":[{
 * "iconUrl":"",
 * "prizeDesc":"iphone X 一台"
 * }]
 */
public class ChatReturnPackage implements Serializable {

    /**
     * The fixed id keeps Java-serialised instances readable after compatible field changes.
     * Changing it makes instances stored earlier fail to deserialise.
     */
    public static final long serialVersionUID = 1359801395182377432L;

    /**
     * The uuids here are strings, unlike the long ids in ChatRecommendAnchor, so an empty string
     * is a possible value.
     */
    @SerializedName("anchorUuid")
    public String anchorUuid;
    @SerializedName("extType")
    public String extType;
    /**
     * The field is called name, but Gson reads it from the key userName.
     */
    @SerializedName("userName")
    public String name;
    @SerializedName("photoUrl")
    public String photoUrl;
    @SerializedName("popoUrl")
    public String popoUrl;
    /**
     * The list is null when the key is absent. Callers must check for null before iterating.
     */
    @SerializedName("prizeList")
    public List<ChatReturnPackageImage> prizeList;
    @SerializedName("signStatus")
    public boolean signStatus;
    @SerializedName("text")
    public String text;
    @SerializedName("title")
    public String title;
    @SerializedName("uuid")
    public String uuid;

    public String getAnchorUuid() {
        return anchorUuid;
    }

    public String getExtType() {
        return extType;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public List<ChatReturnPackageImage> getPrizeList() {
        return prizeList;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSignStatus() {
        return signStatus;
    }

    public void setAnchorUuid(String anchorUuid) {
        this.anchorUuid = anchorUuid;
    }

    public void setExtType(String extType) {
        this.extType = extType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setPrizeList(List<ChatReturnPackageImage> prizeList) {
        this.prizeList = prizeList;
    }

    public void setSignStatus(boolean signStatus) {
        this.signStatus = signStatus;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Fields are printed in a different order from their declaration. name is printed without
        // quotes, and prizeList expands through each element's own toString. A null field prints
        // as null.
        return "ChatReturnPackage{" +
                "extType='" + extType + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", uuid='" + uuid + '\'' +
                ", anchorUuid='" + anchorUuid + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", signStatus=" + signStatus +
                ", name=" + name +
                ", prizeList=" + prizeList +
                '}';
    }
}
