package os.imlive.main.data.model;

/**
 * An uploaded audio file: its kind (0 chat audio, 1 profile audio) and its URL once uploaded.
 */
public class UploadParams {
    public int type;
    public String url;

    public UploadParams(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
