/*
 * Configuration record with a keyword, an osType, a style and a type, read from JSON. The
 * constructor and the setters pass the two strings, with their names, to
 * Intrinsics.checkNotNullParameter before storing them, while the two ints are stored directly.
 * With no no-argument constructor, unless an instance creator is registered, Gson skips the
 * constructor, so a missing keyword or style key leaves that field null.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DateChangeConfig {

    @SerializedName("keyword")
    public String keyword;
    @SerializedName("osType")
    public int osType;
    @SerializedName("style")
    public String style;
    @SerializedName("type")
    public int type;

    public DateChangeConfig(String keyword, int osType, String style, int type) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(style, "style");
        this.keyword = keyword;
        this.osType = osType;
        this.style = style;
        this.type = type;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final int getOsType() {
        return this.osType;
    }

    public final String getStyle() {
        return this.style;
    }

    public final int getType() {
        return this.type;
    }

    public final void setKeyword(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "<set-?>");
        this.keyword = keyword;
    }

    public final void setOsType(int osType) {
        this.osType = osType;
    }

    public final void setStyle(String style) {
        Intrinsics.checkNotNullParameter(style, "<set-?>");
        this.style = style;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
