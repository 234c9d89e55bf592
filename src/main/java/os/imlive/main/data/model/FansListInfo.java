/*
 * Wraps a list of strings from the JSON key infos. The constructor and the setter keep the
 * caller's list itself, not a copy.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FansListInfo {

    @SerializedName("infos")
    public List<String> infos;

    public FansListInfo(List<String> infos) {
        this.infos = infos;
    }

    public final List<String> getInfos() {
        return infos;
    }

    public final void setInfos(List<String> infos) {
        this.infos = infos;
    }
}
