/*
 * Win, loss and tie counts plus a win streak for one uuid, as Gson reads them from JSON.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class Grade {
    @SerializedName("uuid")
    public long uuid;

    @SerializedName("lose")
    public int lose;

    @SerializedName("tie")
    public int tie;

    /**
     * Nothing here keeps winStreaks consistent with win, lose or tie; each count is stored as
     * received.
     */
    @SerializedName("winStreaks")
    public int winStreaks;


    /**
     * The JSON key and the field are both "win", while the accessors are named getWins and
     * setWins; keep the annotation if the field is renamed.
     */
    @SerializedName("win")
    public int win;

    public int getLose() {
        return lose;
    }

    public int getTie() {
        return tie;
    }

    public long getUuid() {
        return uuid;
    }

    public int getWinStreaks() {
        return winStreaks;
    }

    public int getWins() {
        return win;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setWinStreaks(int winStreaks) {
        this.winStreaks = winStreaks;
    }

    public void setWins(int wins) {
        this.win = wins;
    }
}
