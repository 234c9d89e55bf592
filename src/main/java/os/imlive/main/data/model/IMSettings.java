package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The MQTT account a login hands out ("messaging" of LoginData): user name, password and client
 * id for the broker whose address /im/get/url gives.
 */
public class IMSettings implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("username")
    public String username;
    @SerializedName("pwd")
    public String pwd;
    @SerializedName("clientId")
    public String clientId;

    public String getUsername() {
        return username;
    }

    public String getPwd() {
        return pwd;
    }

    public String getClientId() {
        return clientId;
    }
}
