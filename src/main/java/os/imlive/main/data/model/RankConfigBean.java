package os.imlive.main.data.model;

import com.google.gson.Gson;

import java.util.List;

import os.imlive.main.data.repository.KV;

/**
 * The start-up configuration from /misc/init/config: rank page URLs, the official web site, the
 * H5 pages of the "me" tab, the Agora user and the H5 paths whose errors are reported. save()
 * keeps each value in KV under its ConfigKeys name, where the screens read it.
 */
public class RankConfigBean {

    public enum ConfigKeys {
        liveModuleRankUrl,
        roomModuleRankUrl,
        officialWebsite,
        functionH5UrlInfo,
        agoraUserInit
    }

    public String liveModuleRankUrl;
    public String roomModuleRankUrl;
    public String officialWebsite;
    public FunctionH5UrlInfo functionH5UrlInfo;
    public AgoraUserInit agoraUserInit;
    public List<String> h5CallbackPaths;

    public List<String> getH5CallbackPaths() {
        return h5CallbackPaths;
    }

    /** Values the server left out keep what an earlier save stored. */
    public void save() {
        Gson gson = new Gson();
        put(ConfigKeys.liveModuleRankUrl, liveModuleRankUrl);
        put(ConfigKeys.roomModuleRankUrl, roomModuleRankUrl);
        put(ConfigKeys.officialWebsite, officialWebsite);
        put(ConfigKeys.functionH5UrlInfo, functionH5UrlInfo == null ? null : gson.toJson(functionH5UrlInfo));
        put(ConfigKeys.agoraUserInit, agoraUserInit == null ? null : gson.toJson(agoraUserInit));
    }

    private static void put(ConfigKeys key, String value) {
        if (value != null) {
            KV.setString(key.name(), value);
        }
    }
}
