/*
 * Wraps a list of face effect entries read from the JSON key list. Each entry maps the keys name,
 * img and cuteFaceUrl onto name, imgUrl and effectUrl. Each entry also carries two local flags
 * that callers set through setLoad and setDown.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaceEffectListInfo {

    @SerializedName("list")
    public List<FaceEffectInfo> list;

    public List<FaceEffectInfo> getList() {
        return list;
    }

    public void setList(List<FaceEffectInfo> list) {
        this.list = list;
    }

    public static  class FaceEffectInfo implements Serializable {


        /**
         * A fixed stream identifier, so Java serialization of an entry does not depend on a value
         * the JVM would otherwise compute from the class layout.
         */
        public static final long serialVersionUID = -959227655884246911L;

        @SerializedName("name")
        public String name;

        @SerializedName("img")
        public String imgUrl;

        @SerializedName("cuteFaceUrl")
        public String effectUrl;

        /**
         * These have no annotation, so Gson reads them from keys named isLoad and isDown if
         * present; otherwise both start false.
         */
        public boolean isLoad;
        public boolean isDown;

        public String getEffectUrl() {
            return effectUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public boolean isDown() {
            return isDown;
        }

        public boolean isLoad() {
            return isLoad;
        }

        public void setDown(boolean down) {
            isDown = down;
        }

        public void setEffectUrl(String effectUrl) {
            this.effectUrl = effectUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLoad(boolean load) {
            isLoad = load;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
