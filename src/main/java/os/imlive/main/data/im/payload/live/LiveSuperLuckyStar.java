/*
 * Holds a super lucky star payload: an amount and a list of Gifts entries, each with a gift name,
 * image URL and count. All of these are kept as strings, exactly as Gson receives them. Both
 * classes implement Serializable, so a whole instance can go through Java serialization.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveSuperLuckyStar implements Serializable {

    @SerializedName("amount")
    public String amount;
    /**
     * Stays null when the key is absent, so check before iterating; an empty JSON array gives an
     * empty list.
     */
    @SerializedName("gifts")
    public List<Gifts> gifts;

    public String getAmount() {
        return amount;
    }

    public List<Gifts> getGifts() {
        return gifts;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGifts(List<Gifts> gifts) {
        this.gifts = gifts;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape, and any field
     * change breaks reading older serialized copies.
     */
    public static class Gifts implements Serializable {
        @SerializedName("giftName")
        public String giftName;
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("nums")
        public String nums;

        public String getGiftName() {
            return giftName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNums() {
            return nums;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }
    }
}
