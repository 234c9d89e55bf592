package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The H5 pages a room preloads.
 */
public class PreloadUrlInfo {
    @SerializedName("urlList")
    public List<String> urlList;

    public List<String> getUrlList() {
        return urlList;
    }
}
