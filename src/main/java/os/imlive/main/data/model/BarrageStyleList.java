/*
 * Gson fills one list of styles per kind of barrage from its key, and a list missing from the JSON
 * stays null.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The barrage styles of bulletins, danmaku and slides.
 */
public class BarrageStyleList {
    @SerializedName("bulletinStyles")
    public List<BaseBarrageStyle> bulletinStyles;
    @SerializedName("danmakuStyles")
    public List<BaseBarrageStyle> danmakuStyles;
    @SerializedName("slideStyles")
    public List<BaseBarrageStyle> slideStyles;

    /**
     * Returns the list itself, so changes to it also change this object.
     */
    public List<BaseBarrageStyle> getBulletinStyles() {
        return bulletinStyles;
    }

    public List<BaseBarrageStyle> getDanmakuStyles() {
        return danmakuStyles;
    }

    public List<BaseBarrageStyle> getSlideStyles() {
        return slideStyles;
    }
}
