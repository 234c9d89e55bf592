/*
 * Carries the phone and card details for an auth request: card name and number, country code,
 * phone number, SMS code, uid and a way string. No field has a SerializedName, so Gson uses the
 * field names as JSON keys, including "contryCode" as it is spelled here. Each field has a plain
 * getter and setter.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class AuthPhoneInfo implements Serializable {
    public String cardName;
    public String cardNum;
    public String contryCode;
    public String phoneNumber;
    public String smsCode;
    /**
     * This is an int, so it holds only ids that fit in 32 bits, unlike the long uid fields
     * elsewhere.
     */
    public int uid;
    public String way;

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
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

    public int getUid() {
        return uid;
    }

    public String getWay() {
        return way;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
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

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWay(String way) {
        this.way = way;
    }
}
