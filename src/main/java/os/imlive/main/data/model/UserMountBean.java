/*
 * Describes one mount (car) entry as Gson reads it from JSON: scene and VIP codes, type, name,
 * icon and link, the entrance animation file's type, URL, size and duration, start and end of
 * validity, price text, and wear and renewal values. Two flags without SerializedName, isTop and
 * isSelf, are marked in the class's own comments as custom extensions. Every accessor only reads
 * or replaces a field.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户座驾对象
 */
public class UserMountBean {
    /**
     * vipSceneCode and sceneCode are separate integer codes from separate keys, and nothing in
     * this class ties one to the other.
     */
    @SerializedName("vipSceneCode")
    public int vipSceneCode;
    //场景
    @SerializedName("sceneCode")
    public int sceneCode;
    //VIP等级
    @SerializedName("vipLevel")
    public int vipLevel;

    //状态
    @SerializedName("carType")
    public int carType;

    //入场座驾渲染文件类型
    @SerializedName("carAnimationType")
    public String carAnimationType;
    //入场座驾渲染文件地址
    @SerializedName("carAnimationUrl")
    public String carAnimationUrl;
    //CAR图标
    @SerializedName("imgUrl")
    public String imgUrl;
    //座驾名称
    @SerializedName("carName")
    public String carName;

    //备注
    @SerializedName("remark")
    public String remark;

    //跳转链接
    @SerializedName("linkUrl")
    public String linkUrl;

    //生效时间
    @SerializedName("effective")
    public String effective;
    //飘屏宽度
    @SerializedName("webpWidth")
    public int webpWidth;
    //飘屏高度
    @SerializedName("webpHeight")
    public int webpHeight;

    //毫秒数
    @SerializedName("webpMillis")
    public long webpMillis;
    //结束时间
    @SerializedName("endTimes")
    public long endTimes;

    //金币数
    @SerializedName("goldNum")
    public String goldNum;

    /**
     * isWear is an int from the JSON, not a boolean, so its getter is getIsWear rather than an
     * is-style accessor.
     */
    @SerializedName("isWear")
    public int isWear;

    //续费规则
    @SerializedName("renewal")
    public int renewal;

    //自定义扩展：是否置顶显示
    public boolean isTop;

    //自定义扩展：对我是否是自己的
    public boolean isSelf;

    /**
     * Getters and setters below read and replace fields directly, with no validation.
     */
    public String getCarAnimationType() {
        return carAnimationType;
    }

    public String getCarAnimationUrl() {
        return carAnimationUrl;
    }

    public String getCarName() {
        return carName;
    }

    public int getCarType() {
        return carType;
    }

    public String getEffective() {
        return effective;
    }

    /**
     * effective is kept as a raw String while endTimes is a long, so the two cannot be compared
     * directly without converting one of them.
     */
    public long getEndTimes() {
        return endTimes;
    }

    /**
     * goldNum is text, not a number, so any arithmetic on it needs parsing first.
     */
    public String getGoldNum() {
        return goldNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsWear() {
        return isWear;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getRemark() {
        return remark;
    }

    public int getRenewal() {
        return renewal;
    }

    public int getSceneCode() {
        return sceneCode;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getVipSceneCode() {
        return vipSceneCode;
    }

    public int getWebpHeight() {
        return webpHeight;
    }

    /**
     * Returns a long, while UserInfo maps the same webpMillis key to an int field, so copying this
     * value into UserInfo needs a narrowing cast.
     */
    public long getWebpMillis() {
        return webpMillis;
    }

    public int getWebpWidth() {
        return webpWidth;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setCarAnimationType(String carAnimationType) {
        this.carAnimationType = carAnimationType;
    }

    public void setCarAnimationUrl(String carAnimationUrl) {
        this.carAnimationUrl = carAnimationUrl;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }

    public void setEndTimes(long endTimes) {
        this.endTimes = endTimes;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsWear(int isWear) {
        this.isWear = isWear;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRenewal(int renewal) {
        this.renewal = renewal;
    }

    public void setSceneCode(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    /**
     * The setters for the two boolean flags drop the is prefix (setSelf, setTop), while their
     * getters keep it (isSelf, isTop).
     */
    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipSceneCode(int vipSceneCode) {
        this.vipSceneCode = vipSceneCode;
    }

    public void setWebpHeight(int webpHeight) {
        this.webpHeight = webpHeight;
    }

    public void setWebpMillis(long webpMillis) {
        this.webpMillis = webpMillis;
    }

    public void setWebpWidth(int webpWidth) {
        this.webpWidth = webpWidth;
    }
}
