/*
 * Holds a user's uid, head and headwear URL for Gson, which maps each field to the JSON key of the
 * same name given in @SerializedName.
 */
package os.imlive.main.data.im.payload;

import com.google.gson.annotations.SerializedName;

public class PayloadUser {

    @SerializedName("head")
    public String head;

    @SerializedName("headwearUrl")
    public String headwearUrl;

    /**
     * Primitive long, so a payload with no uid key leaves it 0, not null.
     */
    @SerializedName("uid")
    public long uid;



    public String getHead() {
        return head;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public long getUid() {
        return uid;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
