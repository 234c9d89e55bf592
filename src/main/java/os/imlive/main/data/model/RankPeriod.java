package os.imlive.main.data.model;

/**
 * The period a gift rank covers; sent by name in GiftRankParam.
 */
public enum RankPeriod {
    DAILY,
    WEEKLY,
    LAST_WEEKLY
}
