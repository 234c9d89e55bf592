/*
 * Request body wrapping a single tid under the JSON key "tid"; the no-argument constructor sets it
 * to zero.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

// 挚爱语音-tid参数
public final class BelovedVoiceTid {

    @SerializedName("tid")
    public long tid;

    public BelovedVoiceTid(){
        this(0L);
    }

    public BelovedVoiceTid(long tid) {
        this.tid = tid;
    }

    public final long getTid() {
        return tid;
    }

    public final void setTid(long tid) {
        this.tid = tid;
    }

}
