/*
 * Holds a union id and a boolean on/off follow flag. Only the id can be defaulted through the mask
 * constructor, and both fields have setters.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnionFollowParam {
    //是否关注
    @SerializedName("onOff")
    public boolean onOff;
    @SerializedName("lid")
    public long lid;

    /**
     * The argument order is lid then onOff, while the fields are declared the other way round.
     */
    public UnionFollowParam(long lid, boolean onOff) {
        super();
        this.lid = lid;
        this.onOff = onOff;
    }

    // Default-value constructor: bit 0 of mask replaces lid with 0
    public UnionFollowParam(long lid, boolean onOff, int mask, DefaultConstructorMarker marker) {
        // The mask has no bit for onOff, so the flag is always passed through as given; for
        // example, mask 1 with true gives lid 0 and onOff true.
        this((mask & 1) != 0 ? 0L : lid, onOff);
    }


    public final long getLid() {
        return this.lid;
    }

    public final boolean getOnOff() {
        return this.onOff;
    }


    public final void setLid(long lid) {
        this.lid = lid;
    }

    public final void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }
}
