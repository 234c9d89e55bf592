/*
 * Groups a cover image URL with its height, width and a type in one mutable holder. The
 * constructor takes height before width and does not set type, so type stays 0 until setType is
 * called.
 */
package os.imlive.main.data.model;

public final class LiveCoverAuditParams {
    public String coverUrl;
    public int height;
    public int type;
    public int width;

    public LiveCoverAuditParams(String coverUrl, int height, int width) {
        this.coverUrl = coverUrl;
        this.height = height;
        this.width = width;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getType() {
        return this.type;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
