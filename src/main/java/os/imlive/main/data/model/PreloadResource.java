package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Resources to load ahead: the live backgrounds.
 */
public class PreloadResource {
    @SerializedName("liveBackgroundResourceList")
    public List<CuteFaceResourceList> liveBackgroundResourceList;

    public List<CuteFaceResourceList> getLiveBackgroundResourceList() {
        return liveBackgroundResourceList;
    }
}
