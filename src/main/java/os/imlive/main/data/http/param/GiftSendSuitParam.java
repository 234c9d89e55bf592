/*
 * Describes one gift send: a gid, a giftCount, an int isAll, a loopId, a module string with its
 * unModuleId, and the list of target tids. All fields are public with JSON keys of the same names.
 * Each accessor pair only reads or writes one of these fields.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GiftSendSuitParam {

    @SerializedName("gid")
    public long gid;
    @SerializedName("giftCount")
    public int giftCount;
    @SerializedName("isAll")
    public int isAll;
    @SerializedName("loopId")
    public long loopId;
    @SerializedName("module")
    public String module;
    /**
     * tids is stored by reference from both the constructor and setTids, not copied.
     */
    @SerializedName("tids")
    public List<Long> tids;
    @SerializedName("unModuleId")
    public long unModuleId;

    /**
     * giftCount and isAll are adjacent ints, and gid, loopId and unModuleId are all long, so a
     * positional slip among these compiles.
     */
    public GiftSendSuitParam(long gid, int giftCount, int isAll, long loopId, String module, List<Long> tids, long unModuleId) {
        this.gid = gid;
        this.giftCount = giftCount;
        this.isAll = isAll;
        this.loopId = loopId;
        this.module = module;
        this.tids = tids;
        this.unModuleId = unModuleId;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * The isAll() and setAll(int) pair works on the int field, returning and storing the raw
     * number. Serialization reads the field, so the key stays isAll.
     */
    public int isAll() {
        return isAll;
    }

    public void setAll(int all) {
        isAll = all;
    }

    public long getLoopId() {
        return loopId;
    }

    public void setLoopId(long loopId) {
        this.loopId = loopId;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<Long> getTids() {
        return tids;
    }

    public void setTids(List<Long> tids) {
        this.tids = tids;
    }

    public long getUnModuleId() {
        return unModuleId;
    }

    public void setUnModuleId(long unModuleId) {
        this.unModuleId = unModuleId;
    }
}
