/*
 * Gson fills both contributor lists, both scores and the MVP uid from the annotated keys; a key
 * missing from the answer leaves its list null or its number 0.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contributors of both PK sides with each side's score, and the uid of the PK's MVP.
 */
public class PKContributionList {
    /**
     * self and selfScore describe this room's side, match and matchScore the opponent's.
     */
    @SerializedName("self")
    public List<PKContribution> self;
    @SerializedName("match")
    public List<PKContribution> match;
    @SerializedName("selfScore")
    public long selfScore;
    @SerializedName("matchScore")
    public long matchScore;
    @SerializedName("mvpUid")
    public long mvpUid;

    public List<PKContribution> getSelf() {
        return self;
    }

    public List<PKContribution> getMatch() {
        return match;
    }

    public long getSelfScore() {
        return selfScore;
    }

    public long getMatchScore() {
        return matchScore;
    }

    public long getMvpUid() {
        return mvpUid;
    }
}
