/*
 * Wraps the JSON array under "list" as LiveGift items; the field stays null when that key is
 * absent.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveGiftList implements Serializable {

    @SerializedName("list") public List<LiveGift> list;

    public List<LiveGift> getList() {
        return list;
    }

    public void setList(List<LiveGift> list) {
        this.list = list;
    }
}
