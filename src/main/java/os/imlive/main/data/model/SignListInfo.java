/*
 * Holds the sign-in panel data for a live room as Gson reads it from JSON: an avatar, name and
 * text, the lid and liveUuid ids, and a list of sign-in tasks that each carry their own list of
 * awards. The nested SignResultInfo describes the outcome of a sign-in with the same lid and
 * liveUuid, plus a reward image, name, target and type. Every class here implements Serializable.
 * The three that declare a serialVersionUID pin it, so Java serialization keeps accepting older
 * streams after compatible field changes instead of deriving a new id from the class shape.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间签到列表实体类
 */
public class SignListInfo implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized copies
     * unreadable as this class.
     */
    public static final long serialVersionUID = 4411305546243369651L;

    /**
     * avatar : string
     * content : string
     * lid : 0
     * liveUuid : 0
     * name : string
     */
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("content")
    public String content;
    /**
     * lid is held as an int and liveUuid as a long; a JSON number outside int range cannot be read
     * into lid.
     */
    @SerializedName("lid")
    public int lid;
    @SerializedName("liveUuid")
    public long liveUuid;
    @SerializedName("name")
    public String name;

    /**
     * userSignTaskList : [{"awards":[{"icon":"string","name":"string"}],"count":"string","description":"string","finishFlag":0,"icon":"string","id":0,"name":"string","rewardIntro":"string","rewardType":"string"}]
     */

    @SerializedName("userSignTaskList")
    public List<SignItemInfo> userSignTaskList;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getLid() {
        return lid;
    }

    public long getLiveUuid() {
        return liveUuid;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the list Gson built, or null when the JSON had no userSignTaskList key, so callers
     * should check before iterating.
     */
    public List<SignItemInfo> getUserSignTaskList() {
        return userSignTaskList;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserSignTaskList(List<SignItemInfo> userSignTaskList) {
        this.userSignTaskList = userSignTaskList;
    }

    /**
     * One element of userSignTaskList, with its awards, count and texts kept as Gson reads them;
     * count stays a String exactly as the JSON sends it.
     */
    public static class SignItemInfo implements Serializable {
        /**
         * A separate version id for the nested class, since each Serializable class is versioned
         * on its own.
         */
        public static final long serialVersionUID = 2673763739303547936L;
        /**
         * awards : [{"icon":"string","name":"string"}]
         * count : string
         * description : string
         * finishFlag : 0
         * icon : string
         * id : 0
         * name : string
         * rewardIntro : string
         * rewardType : string
         */
        @SerializedName("awards")
        public List<AwardsInfo> awardsInfos;

        /**
         * Icon and name of one award shown for a task. It is declared without static, so each
         * instance holds a reference to an enclosing SignItemInfo.
         */
        public class AwardsInfo implements Serializable {
            /**
             * icon : string
             * name : string
             */
            @SerializedName("icon")
            public String icon;
            @SerializedName("name")
            public String name;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        @SerializedName("count")
        public String count;
        @SerializedName("description")
        public String description;
        /**
         * Gson reads finishFlag as an int, so a JSON true or false here fails to parse rather than
         * mapping to 1 or 0.
         */
        @SerializedName("finishFlag")
        public int finishFlag;
        @SerializedName("icon")
        public String icon;
        /**
         * The task id is an int here, unlike the long id of SignIn.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("rewardIntro")
        public String rewardIntro;
        @SerializedName("rewardType")
        public String rewardType;

        /**
         * The Java name differs from the JSON key: awardsInfos is filled from the awards array.
         * Renaming the field is safe, but changing the annotation value is not.
         */
        public List<AwardsInfo> getAwardsInfos() {
            return awardsInfos;
        }

        public String getCount() {
            return count;
        }

        public String getDescription() {
            return description;
        }

        public int getFinishFlag() {
            return finishFlag;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRewardIntro() {
            return rewardIntro;
        }

        public String getRewardType() {
            return rewardType;
        }

        public void setAwardsInfos(List<AwardsInfo> awardsInfos) {
            this.awardsInfos = awardsInfos;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFinishFlag(int finishFlag) {
            this.finishFlag = finishFlag;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRewardIntro(String rewardIntro) {
            this.rewardIntro = rewardIntro;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }


    }

    /**
     * Outcome of a sign-in, tied to lid and liveUuid like the outer class, with the reward
     * described through imgUrl, name, desc and the target fields.
     */
    public static class SignResultInfo implements Serializable {
        public static final long serialVersionUID = 2993958362065936421L;
        /**
         * awardId : 0
         * desc : string
         * imgUrl : string
         * lid : 0
         * liveUuid : 0
         * name : string
         * url : string
         * targetId : 0
         * targetValue : string
         * type : 0
         */
        @SerializedName("awardId")
        public long awardId;
        @SerializedName("desc")
        public String desc;
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("lid")
        public int lid;
        @SerializedName("liveUuid")
        public long liveUuid;
        @SerializedName("name")
        public String name;
        /**
         * The JSON key is url, but the field and its accessors are named popoUrl; only the
         * annotation value ties them together.
         */
        @SerializedName("url")
        public String popoUrl;
        /**
         * targetId is an int in this class, so an id outside int range cannot be read here.
         */
        @SerializedName("targetId")
        public int targetId;
        @SerializedName("targetValue")
        public String targetValue;
        @SerializedName("type")
        public int type;

        public long getAwardId() {
            return awardId;
        }

        public String getDesc() {
            return desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getLid() {
            return lid;
        }

        public long getLiveUuid() {
            return liveUuid;
        }

        public String getName() {
            return name;
        }

        public String getPopoUrl() {
            return popoUrl;
        }

        public int getTargetId() {
            return targetId;
        }

        public String getTargetValue() {
            return targetValue;
        }

        public int getType() {
            return type;
        }

        public void setAwardId(long awardId) {
            this.awardId = awardId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLid(int lid) {
            this.lid = lid;
        }

        public void setLiveUuid(long liveUuid) {
            this.liveUuid = liveUuid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPopoUrl(String popoUrl) {
            this.popoUrl = popoUrl;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        public void setType(int type) {
            this.type = type;
        }


    }

}
