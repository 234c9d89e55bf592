package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The anchor's place in the plum-flower ranking; 0 when not ranked.
 */
public class PlumFlowerRankModel {
    @SerializedName("ranking")
    public int ranking;

    public int getRanking() {
        return ranking;
    }
}
