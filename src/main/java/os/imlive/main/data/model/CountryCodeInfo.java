/*
 * Holds a country entry as four public strings: code, first name, pinyin and full name. The class
 * carries no SerializedName annotations. It is Serializable but declares no serialVersionUID, so
 * the implicit one is computed from the class structure and changes when that structure changes.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class CountryCodeInfo implements Serializable {
    /**
     * 国家
     */
    public String countryCode;
    public String firstName;
    public String pingYin;
    public String totalName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPingYin() {
        return pingYin;
    }

    public String getTotalName() {
        return totalName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setPingYin(String pingYin) {
        this.pingYin = pingYin;
    }

    public void setTotalName(String totalName) {
        this.totalName = totalName;
    }
}
