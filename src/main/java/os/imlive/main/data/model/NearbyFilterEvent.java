/*
 * Carries a sex type and a sort type as plain int codes; the constructor sets them and only
 * getters and the public fields expose them.
 */
package os.imlive.main.data.model;

public class NearbyFilterEvent {
    public int sexType;
    public int sortType;

    public NearbyFilterEvent(int sexType, int sortType) {
        this.sexType = sexType;
        this.sortType = sortType;
    }

    public int getSexType() {
        return sexType;
    }

    public int getSortType() {
        return sortType;
    }
}
