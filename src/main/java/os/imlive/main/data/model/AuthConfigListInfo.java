/*
 * Gson holder for the "list" key, a list of AuthConfigInfo entries. The list is null when the key
 * is missing.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AuthConfigListInfo implements Serializable {
    @SerializedName("list")
    public List<AuthConfigInfo> list;

    public List<AuthConfigInfo> getList() {
        return list;
    }

    public void setList(List<AuthConfigInfo> list) {
        this.list = list;
    }
}
