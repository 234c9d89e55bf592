package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of an anchor's PK history.
 */
public class PKHistroyList {
    @SerializedName("list")
    public List<PKHistroy> list;

    public List<PKHistroy> getList() {
        return list;
    }
}
