package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The weekly task entries that flip above a union live room, pushed as a whole list or one entry
 * at a time.
 */
public class WeekEntranceList {

    @SerializedName("list")
    public List<WeekEntranceInfo> list;

    /**
     * One entry: HTML text on a colored pill (color "#RRGGBB" with alpha 0-255), an optional icon,
     * and the page a tap opens; type 1 is counted as a task tap.
     */
    public static class WeekEntranceInfo {
        @SerializedName("type")
        public int type;
        @SerializedName("contentText")
        public String contentText;
        @SerializedName("color")
        public String color;
        @SerializedName("alpha")
        public int alpha;
        @SerializedName("iconShow")
        public int iconShow;
        @SerializedName("h5Url")
        public String h5Url;

        public int getType() {
            return type;
        }

        public String getContentText() {
            return contentText;
        }

        public String getColor() {
            return color;
        }

        public int getAlpha() {
            return alpha;
        }

        public int getIconShow() {
            return iconShow;
        }

        public String getH5Url() {
            return h5Url;
        }
    }
}
