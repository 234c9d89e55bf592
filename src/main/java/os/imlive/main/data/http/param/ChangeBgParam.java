/*
 * Request body carrying a lid and a url under matching JSON keys; the single constructor needs
 * both, and the public fields also have getters and setters.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public class ChangeBgParam {

    @SerializedName("lid")
    public long lid;
    @SerializedName("url")
    public String url;

    public ChangeBgParam(long lid, String url) {
        this.lid = lid;
        this.url = url;
    }

    public long getLid() {
        return lid;
    }

    public String getUrl() {
        return url;
    }

    public void setLid(long lid) {
        this.lid = lid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
