/*
 * One tab of the gift panel: a tab label from the key "table", a type code and the gifts listed
 * under it, which GiftList holds as a list. It is Serializable with a fixed version id, so
 * instances can pass through Java serialization.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GiftTabInfo implements Serializable {

    public static final long serialVersionUID = 3243112547861958387L;
    @SerializedName("table")
    public String table;
    @SerializedName("type")
    public int type;
    @SerializedName("giftInfo")
    public List<Gift> giftInfo;

    public List<Gift> getGiftInfo() {
        return giftInfo;
    }

    public String getTable() {
        return table;
    }

    public int getType() {
        return type;
    }

    public void setGiftInfo(List<Gift> giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public void setType(int type) {
        this.type = type;
    }


}
