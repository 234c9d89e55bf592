/*
 * Holds the country returned for an IP lookup, read from the "country" JSON key.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class IpToCountry {

    @SerializedName("country")
    public String mCountry;

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }
}
