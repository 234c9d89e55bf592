/*
 * Wraps a message body and a target uuid, set together by the constructor, and renders them as
 * JSON through toString.
 */
package os.imlive.main.data.im.payload.live;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class LiveSendBody {

    @SerializedName("body")
    public String mBody;

    @SerializedName("targetUuid")
    public String targetUuid;

    public LiveSendBody(String body,String uuid) {
        mBody = body;
        targetUuid = uuid;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    @NonNull
    @Override
    public String toString() {
        // A new Gson on each call gives, for example, {"body":"hi","targetUuid":"u1"} for body hi
        // and uuid u1; a null field is left out of the output.
        return new Gson().toJson(this);
    }

}
