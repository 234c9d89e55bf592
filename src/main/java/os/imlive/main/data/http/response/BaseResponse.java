/*
 * Generic envelope for server replies: the JSON fields code, data, message and info land in the
 * four fields, and the overrides expose them to the superclass c. Success is judged only by the
 * code being ResponseCode.S_OK.
 */
package os.imlive.main.data.http.response;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;



public class BaseResponse<T> extends me.hgj.jetpackmvvm.network.BaseResponse<T> {

    @SerializedName("code")
    public ResponseCode mCode;

    @SerializedName("data")
    public T mData;

    @SerializedName("message")
    public String mMsg;

    @SerializedName("info")
    public JsonObject info;

    public ResponseCode getCode() {
        return mCode;
    }

    public T getData() {
        return mData;
    }

    public JsonObject getInfo() {
        return info;
    }

    public String getMsg() {
        return mMsg;
    }

    @Override
    public int getResponseCode() {
        // Returns the enum's position, so S_OK gives 0 and F_NEED_REG gives 2. Reordering
        // ResponseCode changes these numbers, and a null mCode makes ordinal() throw
        // NullPointerException.
        return mCode.ordinal();
    }

    @Override
    public T getResponseData() {
        return mData;
    }

    @Override
    public @NonNull String getResponseMsg() {
        return mMsg;
    }

    @Override
    public boolean isSucces() {
        // Identity check on the enum constant. A null code, or any other code including
        // S_LOGOUT_NOTICE, counts as failure.
        return mCode == ResponseCode.S_OK;
    }

    public void setCode(ResponseCode code) {
        mCode = code;
    }

    public void setData(T data) {
        mData = data;
    }

    public void setInfo(JsonObject info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    /**
     * Same test as isSucces, so the two always agree.
     */
    public boolean succeed() {
        return mCode == ResponseCode.S_OK;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "mCode=" + mCode +
                ", mMsg='" + mMsg + '\'' +
                ", info=" + info +
                ", mData=" + mData +
                '}';
    }
}
