/*
 * Holds a props update: status, item id and headwear id. The fields are set either through the
 * two-argument constructor or one at a time through the setters.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class UpdateMyPropsParam {

    @SerializedName("status")
    public int status;

    @SerializedName("id")
    public long id;

    @SerializedName("headwearId")
    public long headwearId;


    /**
     * Leaves status, id and headwearId at 0 until the setters are called.
     */
    public UpdateMyPropsParam(){ }

    public void setHeadwearId(long headwearId) {
        this.headwearId = headwearId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Sets only id and status; headwearId stays 0 unless setHeadwearId is called.
     */
    public UpdateMyPropsParam(long id, int status) {
        this.id = id;
        this.status = status;
    }
}
