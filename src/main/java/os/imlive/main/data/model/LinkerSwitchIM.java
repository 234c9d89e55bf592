/*
 * Holds an on/off state for one index, parsed from the JSON keys "index" and "onoff".
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkerSwitchIM implements Serializable {
    /**
     * Static, so neither Java serialization nor Gson writes it as data; getSerialVersionUID() just
     * returns it.
     */
    public static final long serialVersionUID = -6594395262760756494L;

    @SerializedName("index")
    public int index;
    @SerializedName("onoff")
    public boolean onoff;

    public int getIndex() {
        return index;
    }

    public boolean isOnoff() {
        return onoff;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
