/*
 * The resources the app preloads after start (answer of LiveService.getLiveFrames): the live room
 * backgrounds the anchor can pick from.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreloadResource {

    @SerializedName("liveBackgroundResourceList")
    private List<CuteFaceResourceList> liveBackgroundResourceList;

    public List<CuteFaceResourceList> getLiveBackgroundResourceList() {
        return liveBackgroundResourceList;
    }
}
