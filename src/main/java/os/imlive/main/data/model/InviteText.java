/*
 * Holds one piece of invite text with a break flag and the invitee's uid, mapped to the "text",
 * "isBreak" and "inviteeUid" JSON keys.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public final class InviteText {
    @SerializedName("text")
    public String text;
    @SerializedName("isBreak")
    public boolean isBreak;
    @SerializedName("inviteeUid")
    public int inviteeUid;

    /**
     * This is the only constructor, so code that creates one directly must supply all three
     * values; the setters can change them afterwards.
     */
    public InviteText(String text, boolean isBreak, int inviteeUid) {
        this.text = text;
        this.isBreak = isBreak;
        this.inviteeUid = inviteeUid;
    }

    public final int getInviteeUid() {
        return this.inviteeUid;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean isBreak() {
        return this.isBreak;
    }

    public final void setBreak(boolean isBreak) {
        this.isBreak = isBreak;
    }

    public final void setInviteeUid(int inviteeUid) {
        this.inviteeUid = inviteeUid;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
