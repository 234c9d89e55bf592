/*
 * Holds thirteen boolean flags, one per feature, each true when the server hides that feature;
 * HideConfigDataInfo copies them as 1 or 0. A flag never set stays false, the default for boolean,
 * so a feature shows unless the answer hides it.
 */
package os.imlive.main.data.model;

/**
 * Which ranking and list features the server hides (true = hidden), from /g/hide/config/get.
 */
public class HideConfigInfo {

    public boolean intimateListVal;
    public boolean intimateListEntrance;
    public boolean intimateListRules;
    public boolean liveContributeVal;
    public boolean liveContributeEntrance;
    public boolean liveGuardEntrance;
    public boolean liveGuardRules;
    public boolean roomPopListEntrance;
    public boolean roomContributeVal;
    public boolean unionContributeInfoVal;
    public boolean livePkSeats;
    public boolean roomMikeCount;
    public boolean liveGuardVal;

    /**
     * Each is-getter returns its field unchanged, and the fields are public too, so code may read
     * either; renaming a field means changing its getter and the matching field of
     * HideConfigDataInfo.
     */
    public boolean isIntimateListVal() {
        return intimateListVal;
    }

    public boolean isIntimateListEntrance() {
        return intimateListEntrance;
    }

    public boolean isIntimateListRules() {
        return intimateListRules;
    }

    public boolean isLiveContributeVal() {
        return liveContributeVal;
    }

    public boolean isLiveContributeEntrance() {
        return liveContributeEntrance;
    }

    public boolean isLiveGuardEntrance() {
        return liveGuardEntrance;
    }

    public boolean isLiveGuardRules() {
        return liveGuardRules;
    }

    public boolean isRoomPopListEntrance() {
        return roomPopListEntrance;
    }

    public boolean isRoomContributeVal() {
        return roomContributeVal;
    }

    public boolean isUnionContributeInfoVal() {
        return unionContributeInfoVal;
    }

    public boolean isLivePkSeats() {
        return livePkSeats;
    }

    public boolean isRoomMikeCount() {
        return roomMikeCount;
    }

    public boolean isLiveGuardVal() {
        return liveGuardVal;
    }
}
