/*
 * Copies the thirteen boolean flags of a HideConfigInfo into int fields, 1 for true and 0 for
 * false, keeping the same field names one to one.
 */
package os.imlive.main.data.model;

/**
 * The cached copy of a HideConfigInfo, each flag as 1 (hidden) or 0.
 */
public class HideConfigDataInfo {

    public int intimateListVal;
    public int intimateListEntrance;
    public int intimateListRules;
    public int liveContributeVal;
    public int liveContributeEntrance;
    public int liveGuardEntrance;
    public int liveGuardRules;
    public int roomPopListEntrance;
    public int roomContributeVal;
    public int unionContributeInfoVal;
    public int livePkSeats;
    public int roomMikeCount;
    public int liveGuardVal;

    /**
     * Reads every field of info once, so later changes to info do not reach this copy; a null info
     * throws NullPointerException at the first read, and a flag added to HideConfigInfo needs a
     * field and a line here too.
     */
    public HideConfigDataInfo(HideConfigInfo info) {
        intimateListVal = info.intimateListVal ? 1 : 0;
        intimateListEntrance = info.intimateListEntrance ? 1 : 0;
        intimateListRules = info.intimateListRules ? 1 : 0;
        liveContributeVal = info.liveContributeVal ? 1 : 0;
        liveContributeEntrance = info.liveContributeEntrance ? 1 : 0;
        liveGuardEntrance = info.liveGuardEntrance ? 1 : 0;
        liveGuardRules = info.liveGuardRules ? 1 : 0;
        roomPopListEntrance = info.roomPopListEntrance ? 1 : 0;
        roomContributeVal = info.roomContributeVal ? 1 : 0;
        unionContributeInfoVal = info.unionContributeInfoVal ? 1 : 0;
        livePkSeats = info.livePkSeats ? 1 : 0;
        roomMikeCount = info.roomMikeCount ? 1 : 0;
        liveGuardVal = info.liveGuardVal ? 1 : 0;
    }
}
