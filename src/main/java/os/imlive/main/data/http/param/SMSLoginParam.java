/*
 * Carries an SMS login request made of country code, phone, SMS code, invite red-packet code and
 * tid. Gson writes these under the annotated keys, not the m-prefixed field names. As a Parcelable
 * it can be passed between Android components, provided writeToParcel and the Parcel constructor
 * keep the same field order.
 */
package os.imlive.main.data.http.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SMSLoginParam implements Parcelable {


    @SerializedName("contryCode")
    public String mCountryCode;
    @SerializedName("phoneNumber")
    public String mPhone;
    @SerializedName("smsCode")
    public String mSMSCode;
    @SerializedName("inviteRedpackCode")
    public String mInviteRedpackCode;
    @SerializedName("tid")
    public long tid;

    public SMSLoginParam(String contryCode, String phone, String smsCode,String code,long tid) {
        mCountryCode = contryCode;
        mPhone = phone;
        mSMSCode = smsCode;
        mInviteRedpackCode = code;
        this.tid = tid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCountryCode);
        dest.writeString(mPhone);
        dest.writeString(mSMSCode);
        dest.writeString(mInviteRedpackCode);
        dest.writeLong(tid);
    }

    public static final Creator<SMSLoginParam> CREATOR = new Creator<SMSLoginParam>() {
        @Override
        public SMSLoginParam createFromParcel(Parcel in) {
            return new SMSLoginParam(in);
        }

        @Override
        public SMSLoginParam[] newArray(int size) {
            return new SMSLoginParam[size];
        }
    };
    public SMSLoginParam(Parcel in){
        mCountryCode = in.readString();
        mPhone = in.readString();
        mSMSCode = in.readString();
        mInviteRedpackCode = in.readString();
        tid = in.readLong();
    }
}
