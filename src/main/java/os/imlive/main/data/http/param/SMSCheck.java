/*
 * Holds a country code, a phone number and an SMS code for a verification check. It is
 * Serializable and has no SerializedName annotations, so Gson would use the field names,
 * contryCode included, as keys. No value is checked, so any of the three may be null.
 */
package os.imlive.main.data.http.param;

import java.io.Serializable;

public class SMSCheck implements Serializable {
    public String contryCode;
    public String phoneNumber;
    public String smsCode;

    public SMSCheck(String contryCode,String phoneNumber,String smsCode){
        this.contryCode = contryCode;
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
    }

    public String getContryCode() {
        return contryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setContryCode(String contryCode) {
        this.contryCode = contryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
