/*
 * Guild and recommendation state of a live room as two ints mapped by Gson.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能描述:直播`公会`状态
 */
public class LiveRecommendInfo implements Serializable {
    /**
     * Fixed so Java serialization keeps reading stored instances as long as this number is
     * unchanged.
     */
    public static final long serialVersionUID = 6763952993872017682L;
    @SerializedName("guildState")
    public int guildState;
    @SerializedName("recommendState")
    public int recommendState;

    public int getGuildState() {
        return guildState;
    }

    public int getRecommendState() {
        return recommendState;
    }

    public void setGuildState(int guildState) {
        this.guildState = guildState;
    }

    public void setRecommendState(int recommendState) {
        this.recommendState = recommendState;
    }
}
