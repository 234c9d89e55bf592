/*
 * Parameters for fetching the online-viewer list; the @SerializedName keys give the JSON names
 * Gson uses for each field.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能描述:直播在线观众列表请求
 */
public class LiveOnlineUserListRequest implements Serializable {

    @SerializedName("blackLiveUid")
    public int blackLiveUid;
    @SerializedName("lid")
    public long lid;
    @SerializedName("limit")
    public int limit;
    @SerializedName("name")
    public String name;
    /**
     * offset and limit are sent as given; no paging arithmetic happens here, so the caller
     * computes the next offset, for example 0 then 20 with a limit of 20.
     */
    @SerializedName("offset")
    public int offset;

    public LiveOnlineUserListRequest(int blackLiveUid, long lid, int limit, String name, int offset) {
        this.blackLiveUid = blackLiveUid;
        this.lid = lid;
        this.limit = limit;
        this.name = name;
        this.offset = offset;
    }

    public int getBlackLiveUid() {
        return blackLiveUid;
    }

    public long getLid() {
        return lid;
    }

    public int getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public int getOffset() {
        return offset;
    }

    public void setBlackLiveUid(int blackLiveUid) {
        this.blackLiveUid = blackLiveUid;
    }

    /**
     * Takes an int and widens it to the long field, so a lid beyond int range must go through the
     * constructor.
     */
    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
