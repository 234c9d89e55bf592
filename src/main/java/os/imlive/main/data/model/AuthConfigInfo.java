/*
 * Gson holder for one auth configuration entry: a scene string with a count and a status integer.
 * AuthConfigListInfo carries these entries as its list, and it is Serializable, so instances can
 * be serialized along with that list.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthConfigInfo  implements Serializable {
    @SerializedName("count")
    public int count;
    @SerializedName("scene")
    public String scene;
    @SerializedName("status")
    public int status;

    public int getCount() {
        return count;
    }

    public String getScene() {
        return scene;
    }

    public int getStatus() {
        return status;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
