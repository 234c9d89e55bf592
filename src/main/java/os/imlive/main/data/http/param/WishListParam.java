/*
 * Groups three wish-list request bodies as static nested classes, one per request shape: a list of
 * gift ids, a list of repay ids, and a tid with a type.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishListParam {

    // 礼物许愿单
    public static class WishListGiftParam {
        @SerializedName("giftIdList")
        public List<Long> giftIdList;

        public WishListGiftParam(List<Long> giftIdList) {
            this.giftIdList = giftIdList;
        }
    }

    /**
     * Repay ids are Integer values, unlike the Long gift ids, and are serialized as repayIdList.
     */
    public static class WishListRepayParam {
        @SerializedName("repayIdList")
        public List<Integer> repayIdList;

        public WishListRepayParam(List<Integer> repayIdList) {
            this.repayIdList = repayIdList;
        }
    }

    /**
     * Pairs a tid with an int type, both set only through the constructor.
     */
    public static class WishListListParam {
        @SerializedName("tid")
        public long tid;
        @SerializedName("type")
        public int type;

        public WishListListParam(long tid, int type) {
            this.tid = tid;
            this.type = type;
        }
    }
}
