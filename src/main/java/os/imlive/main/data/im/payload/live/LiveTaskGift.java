/*
 * Holds a task gift payload: an icon URL, a name, an int type, a url and a list of TaskGiftInfo
 * entries. Each entry gives a gift id, name, url, popoUrl and two counts, collectNumber and
 * needNumber. Both classes are Serializable with fixed serialVersionUID values, so their
 * serialized form stays readable across builds as long as field changes are compatible.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveTaskGift implements Serializable {

    /**
     * Kept fixed so Java serialization still matches this class after compatible edits; changing
     * it makes earlier serialized instances unreadable.
     */
    public static final long serialVersionUID = -2536574925960578419L;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public List<TaskGiftInfo> getTaskGift() {
        return taskGift;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTaskGift(List<TaskGiftInfo> taskGift) {
        this.taskGift = taskGift;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class TaskGiftInfo implements Serializable {
        public static final long serialVersionUID = -8808172480364690504L;

        public int getCollectNumber() {
            return collectNumber;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getName() {
            return name;
        }

        public int getNeedNumber() {
            return needNumber;
        }

        public String getPopoUrl() {
            return popoUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setCollectNumber(int collectNumber) {
            this.collectNumber = collectNumber;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedNumber(int needNumber) {
            this.needNumber = needNumber;
        }

        public void setPopoUrl(String popoUrl) {
            this.popoUrl = popoUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @SerializedName("url")
        public String url;
        @SerializedName("name")
        public String name;
        @SerializedName("giftId")
        public int giftId;
        /**
         * Both counts come straight from JSON as ints with no check between them; an absent key
         * leaves 0, so a missing needNumber reads as 0.
         */
        @SerializedName("collectNumber")
        public int collectNumber;
        @SerializedName("needNumber")
        public int needNumber;
        public String popoUrl;
    }

    //图标
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("name")
    public String name;

    /**
     * Read as an int; an absent key gives 0, and nothing in this class limits the values.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("url")
    public String url;
    @SerializedName("taskGift")
    public List<TaskGiftInfo> taskGift;

}
