/*
 * Holds a gift reference, a long gid and an int type, mapped from JSON by Gson and usable with
 * Java serialization.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckGiftInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps already serialized instances readable after compatible edits
     * to the class.
     */
    public static final long serialVersionUID = -5182868299646171556L;

    @SerializedName("gid")
    public long gid;

    @SerializedName("type")
    public int type;

    public long getGid() {
        return gid;
    }

    public int getType() {
        return type;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
