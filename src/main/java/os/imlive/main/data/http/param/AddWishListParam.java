package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The anchor's new wish list: one item per wished gift.
 */
public class AddWishListParam {

    @SerializedName("wishList")
    public List<WishListItemParam> wishList;

    public AddWishListParam(List<WishListItemParam> wishList) {
        this.wishList = wishList;
    }

    /** A wished gift and how many of it. */
    public static class WishListItemParam {
        @SerializedName("gid")
        public long gid;
        @SerializedName("amount")
        public int amount;
    }
}
