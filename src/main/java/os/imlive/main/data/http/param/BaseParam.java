package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;

/**
 * Body of every API request: the signed-in user's uid and token, the device ids held by
 * ParamHolder, and the call's own parameters under "param". With nobody signed in, uid is 0 and
 * token empty.
 */
public class BaseParam<T> {

    @SerializedName("uid")
    public long mUid;
    @SerializedName("token")
    public String mToken;
    @SerializedName("imei")
    public String imei;
    @SerializedName("oaid")
    public String oaid;
    @SerializedName("meid")
    public String meid;
    @SerializedName("platform")
    public String platform = "android";
    @SerializedName("param")
    public T mParam;

    public BaseParam() {
        this(null);
    }

    public BaseParam(T param) {
        mParam = param;
        User user = UserManager.getInstance().getUser();
        mUid = user != null ? user.getUid() : 0;
        mToken = user != null && user.getToken() != null ? user.getToken() : "";
        imei = ParamHolder.HOLDER.imei;
        oaid = ParamHolder.HOLDER.oaid;
        meid = ParamHolder.HOLDER.meid;
    }

    public void setmUid(long uid) {
        mUid = uid;
    }

    public void setmToken(String token) {
        mToken = token;
    }

    /**
     * The device ids sent with every request, set once they are known.
     */
    public static class ParamHolder {
        public static final ParamHolder HOLDER = new ParamHolder();

        public String imei;
        public String oaid;
        public String meid;

        public String getIMEI() {
            return imei;
        }
    }
}
