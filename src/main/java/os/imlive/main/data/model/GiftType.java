/*
 * Integer codes that sort a Gift into a gift or a prop, with whichType picking the code from the
 * gift's ids.
 */
package os.imlive.main.data.model;

/**
 * description 区分送礼物model 类型
 */
public class GiftType {

    /**
     * 商城礼物
     */
    public static final int GIFT = 0;

    /**
     * 商城道具
     */
    public static final int PROP = 1;

    /**
     * 交互类礼物
     */
    public static final int INTERACTION = 2;

    /**
     * 礼物类型总数
     */
    public static final int GiftTypeSize = 3;

    /**
     * Checks gid before propId, so a gift with both ids positive counts as GIFT, and null or
     * all-zero ids also give GIFT. It never returns INTERACTION.
     */
    public static int whichType(Gift gift) {
        if (gift == null) {
            return GIFT;
        }
        if (gift.getGid() > 0) {
            return GIFT;
        }
        if (gift.getPropId() > 0) {
            return PROP;
        }

        return GIFT;
    }


}
