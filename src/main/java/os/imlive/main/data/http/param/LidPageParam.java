/*
 * Holds an immutable lid, limit and offset in final fields. The constructor takes limit before
 * offset, and there is no @SerializedName, so any serializer sees the plain field names.
 */
package os.imlive.main.data.http.param;

public final class LidPageParam {
    public final long lid;
    public final int limit;
    public final int offset;

    public LidPageParam(long lid, int limit, int offset) {
        this.lid = lid;
        this.limit = limit;
        this.offset = offset;
    }

    public final long getLid() {
        return this.lid;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getOffset() {
        return this.offset;
    }
}
