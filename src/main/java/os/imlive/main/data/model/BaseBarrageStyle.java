package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A barrage style: the keyword it is stored under and its style, a JSON text of configs.
 */
public class BaseBarrageStyle {
    @SerializedName("keyword")
    public String keyword;
    @SerializedName("style")
    public String style;

    public String getKeyword() {
        return keyword;
    }

    public String getStyle() {
        return style;
    }
}
