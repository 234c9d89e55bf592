package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An anchor's wish list: the gifts wished for, how many, and how the anchor repays them.
 */
public class WishListInfo {

    /** One wished gift. */
    public static class WishListItem {
        @SerializedName("gid")
        public long gid;
        @SerializedName("giftName")
        public String giftName;
        @SerializedName("giftUrl")
        public String giftUrl;
        @SerializedName("amount")
        public int amount;
        @SerializedName("repayName")
        public String repayName;

        public long getGid() {
            return gid;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public int getAmount() {
            return amount;
        }

        public String getRepayName() {
            return repayName;
        }
    }

    /** A page of a wish list as the audience sees it. */
    public static class WishListList {
        @SerializedName("list")
        public List<WishListItem> list;

        public List<WishListItem> getList() {
            return list;
        }
    }

    /** The wish list the anchor has set. */
    public static class WishListSetList {
        @SerializedName("list")
        public List<WishListItem> list;

        public List<WishListItem> getList() {
            return list;
        }
    }
}
