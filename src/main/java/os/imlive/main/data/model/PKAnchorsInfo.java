package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * State of a running PK (PROCESS, TIE, SUMMARY, ...) and the opponent.
 */
public class PKAnchorsInfo {
    @SerializedName("state")
    public String state;
    @SerializedName("match")
    public PKMatch match;

    public String getState() {
        return state;
    }

    public PKMatch getMatch() {
        return match;
    }
}
