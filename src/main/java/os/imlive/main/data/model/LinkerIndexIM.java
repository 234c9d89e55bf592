/*
 * Holds an index and the uid of its operator, parsed from the JSON keys "index" and "operatorUid".
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkerIndexIM implements Serializable {
    /**
     * Fixes the Java serialization version; changing it makes previously serialized instances
     * unreadable.
     */
    public static final long serialVersionUID = -6594395262760756494L;

    @SerializedName("index")
    public int index;
    @SerializedName("operatorUid")
    public long operatorUid;

    public int getIndex() {
        return index;
    }

    public long getOperatorUid() {
        return operatorUid;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOperatorUid(long operatorUid) {
        this.operatorUid = operatorUid;
    }
}
