// One tap area of a hot image, a polygon in image pixels as read from the <Area> element of the areas file (areaId,
// areaTitle, desc, pts="x1,y1,x2,y2,...").
package os.imlive.main.ui.widget.hotimglibrary.entity;

public class HotArea {
    private final String areaId;
    private final String areaTitle;
    private final String desc;
    /** x, y pairs of the polygon corners, in pixels of the source image. */
    private final float[] pts;

    public HotArea(String areaId, String areaTitle, String desc, float[] pts) {
        this.areaId = areaId;
        this.areaTitle = areaTitle;
        this.desc = desc;
        this.pts = pts == null ? new float[0] : pts;
    }

    /** Parses "x1,y1,x2,y2,..." (spaces allowed); a trailing odd number is dropped. */
    public static float[] parsePts(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new float[0];
        }
        String[] parts = text.trim().split("\\s*,\\s*");
        float[] values = new float[parts.length - parts.length % 2];
        for (int i = 0; i < values.length; i++) {
            values[i] = Float.parseFloat(parts[i]);
        }
        return values;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaTitle() {
        return areaTitle;
    }

    public String getDesc() {
        return desc;
    }

    /** Whether the image point (x, y) lies inside the polygon (even-odd rule). */
    public boolean contains(float x, float y) {
        int n = pts.length / 2;
        if (n < 3) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float xi = pts[2 * i], yi = pts[2 * i + 1];
            float xj = pts[2 * j], yj = pts[2 * j + 1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }
}
