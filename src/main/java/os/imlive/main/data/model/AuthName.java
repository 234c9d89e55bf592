package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A real-name check request: the encrypted id number and name of the user uuid.
 */
public class AuthName {
    @SerializedName("identity")
    public String identity;
    @SerializedName("name")
    public String name;
    @SerializedName("uuid")
    public long uuid;

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
