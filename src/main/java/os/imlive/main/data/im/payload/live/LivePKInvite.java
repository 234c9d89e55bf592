/*
 * Holds one PK invite payload read from JSON with Gson: a pkId, display text, the inviting
 * LiveUser, a popoUrl, self and target streak icons with their app texts, three killMoment assets
 * and a ContentStyle. Each @SerializedName repeats its field's name, so the JSON keys stay fixed
 * even if a field is renamed. The fields are public, so the getters and setters are only one of
 * two equal ways in. Nothing is validated: absent keys leave strings and objects null and pkId at
 * 0.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LivePKInvite {

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public String getKillMomentAnimation() {
        return killMomentAnimation;
    }

    public String getKillMomentIcon() {
        return killMomentIcon;
    }

    public String getKillMomentSeatIcon() {
        return killMomentSeatIcon;
    }

    public long getPkId() {
        return pkId;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public String getSelfSteakAppText() {
        return selfSteakAppText;
    }

    public String getSelfStreakIcon() {
        return selfStreakIcon;
    }

    public String getTargetSteakAppText() {
        return targetSteakAppText;
    }

    public String getTargetStreakIcon() {
        return targetStreakIcon;
    }

    public String getText() {
        return text;
    }

    public LiveUser getUser() {
        return user;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setKillMomentAnimation(String killMomentAnimation) {
        this.killMomentAnimation = killMomentAnimation;
    }

    public void setKillMomentIcon(String killMomentIcon) {
        this.killMomentIcon = killMomentIcon;
    }

    public void setKillMomentSeatIcon(String killMomentSeatIcon) {
        this.killMomentSeatIcon = killMomentSeatIcon;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setSelfSteakAppText(String selfSteakAppText) {
        this.selfSteakAppText = selfSteakAppText;
    }

    public void setSelfStreakIcon(String selfStreakIcon) {
        this.selfStreakIcon = selfStreakIcon;
    }

    public void setTargetSteakAppText(String targetSteakAppText) {
        this.targetSteakAppText = targetSteakAppText;
    }

    public void setTargetStreakIcon(String targetStreakIcon) {
        this.targetStreakIcon = targetStreakIcon;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    /**
     * Read as a JSON number into a long; a missing key leaves 0, which looks the same as a real id
     * of 0.
     */
    @SerializedName("pkId")
    public long pkId;
    @SerializedName("text")
    public String text;
    @SerializedName("user")
    public LiveUser user;
    @SerializedName("popoUrl")
    public String popoUrl;
    /**
     * The keys selfSteakAppText and targetSteakAppText must match the sender's keys character for
     * character; Gson ignores any key that differs and leaves the field null.
     */
    @SerializedName("selfSteakAppText")
    public String selfSteakAppText;
    @SerializedName("selfStreakIcon")
    public String selfStreakIcon;
    @SerializedName("targetStreakIcon")
    public String targetStreakIcon;
    @SerializedName("targetSteakAppText")
    public String targetSteakAppText;
    @SerializedName("killMomentAnimation")
    public String killMomentAnimation;
    @SerializedName("killMomentIcon")
    public String killMomentIcon;
    @SerializedName("killMomentSeatIcon")
    public String killMomentSeatIcon;
    /**
     * Parsed as a nested object through ContentStyle's own fields.
     */
    @SerializedName("contentStyle")
    public ContentStyle contentStyle;

    @Override
    public String toString() {
        // Lists every field in declaration order; user and contentStyle print through their own
        // toString, and null strings print as the text null.
        return "LivePKInvite{" +
                "pkId=" + pkId +
                ", text='" + text + '\'' +
                ", user=" + user +
                ", popoUrl='" + popoUrl + '\'' +
                ", selfSteakAppText='" + selfSteakAppText + '\'' +
                ", selfStreakIcon='" + selfStreakIcon + '\'' +
                ", targetStreakIcon='" + targetStreakIcon + '\'' +
                ", targetSteakAppText='" + targetSteakAppText + '\'' +
                ", killMomentAnimation='" + killMomentAnimation + '\'' +
                ", killMomentIcon='" + killMomentIcon + '\'' +
                ", killMomentSeatIcon='" + killMomentSeatIcon + '\'' +
                ", contentStyle='" + contentStyle + '\'' +
                '}';
    }
}
