/*
 * Serializable snapshot of one user's holdings, mapped by Gson from keys such as bagGiftAmount and
 * jewelAmount and read through getters. Jewel and score amounts are long, while bag gift, key and
 * wish coin amounts are int and so hold at most 2147483647.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PropertyInfo implements Serializable {
    /**
     * No constructor is declared, so every amount starts at 0 until Gson or a setter fills it.
     */
    @SerializedName("bagGiftAmount")
    public int bagGiftAmount;
    @SerializedName("jewelAmount")
    public long jewelAmount;
    @SerializedName("keyAmount")
    public int keyAmount;
    @SerializedName("scoreAmount")
    public long scoreAmount;
    /**
     * The JSON key uid lands in the Java field uuid, so getUuid and setUuid read and write the uid
     * value.
     */
    @SerializedName("uid")
    public long uuid;
    @SerializedName("wishCoinAmount")
    public int wishCoinAmount;

    public final int getBagGiftAmount() {
        return this.bagGiftAmount;
    }

    public final long getJewelAmount() {
        return this.jewelAmount;
    }

    public final int getKeyAmount() {
        return this.keyAmount;
    }

    public final long getScoreAmount() {
        return this.scoreAmount;
    }

    public final long getUuid() {
        return this.uuid;
    }

    public final int getWishCoinAmount() {
        return this.wishCoinAmount;
    }

    public final void setBagGiftAmount(int bagGiftAmount) {
        this.bagGiftAmount = bagGiftAmount;
    }

    public final void setJewelAmount(long jewelAmount) {
        this.jewelAmount = jewelAmount;
    }

    public final void setKeyAmount(int keyAmount) {
        this.keyAmount = keyAmount;
    }

    public final void setScoreAmount(long scoreAmount) {
        this.scoreAmount = scoreAmount;
    }

    public final void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public final void setWishCoinAmount(int wishCoinAmount) {
        this.wishCoinAmount = wishCoinAmount;
    }
}
