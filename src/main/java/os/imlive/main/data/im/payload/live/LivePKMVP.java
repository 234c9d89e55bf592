/*
 * Holds one PK result payload: result text and MVP text, an int tie, the winner's uid and short
 * id, a give-up flag, a win-streak count with win and lose streak icons, kill-moment icons with a
 * trigger flag, the MVP as a UserBase, and a ContentStyle. No field carries @SerializedName, so
 * under Gson's default naming each JSON key must equal the field name, and renaming a field
 * silently stops it being filled. Nothing here checks that the winner, tie and give-up values
 * agree with one another.
 */
package os.imlive.main.data.im.payload.live;

import os.imlive.main.data.model.UserBase;

public class LivePKMVP {

    public ContentStyle getContentStyle() {
        return contentStyle;
    }

    public String getKillMomentIcon() {
        return killMomentIcon;
    }

    public String getKillMomentSeatIcon() {
        return killMomentSeatIcon;
    }

    public String getLoseStreakIcon() {
        return loseStreakIcon;
    }

    public String getMvpText() {
        return mvpText;
    }

    public UserBase getMvpUser() {
        return mvpUser;
    }

    public String getText() {
        return text;
    }

    public int getTie() {
        return tie;
    }

    public long getWinShortId() {
        return winShortId;
    }

    public int getWinStreak() {
        return winStreak;
    }

    public String getWinStreakIcon() {
        return winStreakIcon;
    }

    public long getWinUid() {
        return winUid;
    }

    public boolean isGiveUp() {
        return isGiveUp;
    }

    public boolean isTriggerKillMoment() {
        return triggerKillMoment;
    }

    public void setContentStyle(ContentStyle contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setGiveUp(boolean giveUp) {
        isGiveUp = giveUp;
    }

    public void setKillMomentIcon(String killMomentIcon) {
        this.killMomentIcon = killMomentIcon;
    }

    public void setKillMomentSeatIcon(String killMomentSeatIcon) {
        this.killMomentSeatIcon = killMomentSeatIcon;
    }

    public void setLoseStreakIcon(String loseStreakIcon) {
        this.loseStreakIcon = loseStreakIcon;
    }

    public void setMvpText(String mvpText) {
        this.mvpText = mvpText;
    }

    public void setMvpUser(UserBase mvpUser) {
        this.mvpUser = mvpUser;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public void setTriggerKillMoment(boolean triggerKillMoment) {
        this.triggerKillMoment = triggerKillMoment;
    }

    public void setWinShortId(long winShortId) {
        this.winShortId = winShortId;
    }

    public void setWinStreak(int winStreak) {
        this.winStreak = winStreak;
    }

    public void setWinStreakIcon(String winStreakIcon) {
        this.winStreakIcon = winStreakIcon;
    }

    /**
     * The parameter is spelled winUId but it writes winUid, the field Gson fills from the key
     * winUid.
     */
    public void setWinUid(long winUId) {
        this.winUid = winUId;
    }

    public String text;
    public String mvpText;
    public int tie;
    public long winShortId;
    public long winUid;
    /**
     * The JSON key is the field name isGiveUp; the accessor pair is isGiveUp() and
     * setGiveUp(boolean).
     */
    public boolean isGiveUp;
    public String winStreakIcon;
    public String loseStreakIcon;
    public String killMomentIcon;
    public int winStreak;
    public String killMomentSeatIcon;
    public boolean triggerKillMoment;
    /**
     * Typed UserBase, unlike the LiveUser in the invite payload, so it is parsed with UserBase's
     * own field mapping.
     */
    public UserBase mvpUser;
    public ContentStyle contentStyle;

    @Override
    public String toString() {
        // Prints mvpText before text, then the remaining fields; mvpUser goes through
        // UserBase.toString.
        return "LivePKMVP{" +
                "mvpText='" + mvpText + '\'' +
                ", text='" + text + '\'' +
                ", tie=" + tie +
                ", winShortId=" + winShortId +
                ", winUid=" + winUid +
                ", isGiveUp=" + isGiveUp +
                ", mvpUser=" + mvpUser +
                ", killMomentIcon='" + killMomentIcon + '\'' +
                ", killMomentSeatIcon='" + killMomentSeatIcon + '\'' +
                ", triggerKillMoment=" + triggerKillMoment +
                ", winStreak=" + winStreak +
                ", winStreakIcon='" + winStreakIcon + '\'' +
                ", loseStreakIcon='" + loseStreakIcon + '\'' +
                ", contentStyle='" + contentStyle + '\'' +
                '}';
    }

}
