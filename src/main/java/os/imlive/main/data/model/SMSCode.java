/*
 * Holds one SMS code string, read from the JSON key "smsCode" into the field mSMSCode.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class SMSCode {
    @SerializedName("smsCode")
    public String mSMSCode;

    public String getSMSCode() {
        return mSMSCode;
    }

    public void setSMSCode(String SMSCode) {
        mSMSCode = SMSCode;
    }
}
