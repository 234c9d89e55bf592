package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user has a red packet waiting (status 1) and who it is from.
 */
public class UserRedPacketInfo {
    @SerializedName("status")
    public int status;
    @SerializedName("name")
    public String name;
    @SerializedName("head")
    public String head;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }
}
