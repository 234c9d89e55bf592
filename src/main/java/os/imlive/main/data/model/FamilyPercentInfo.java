/*
 * Holds one integer percent; nothing here limits it to a range.
 */
package os.imlive.main.data.model;

public class FamilyPercentInfo {

    public int percent;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
