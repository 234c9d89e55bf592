/*
 * Holds the hot-live page payload that Gson fills from JSON: several separate anchor lists, a
 * banner list, one PK section and a ranking link with its flag. Each field is public and mapped by
 * its @SerializedName key, and the getters and setters only read or replace the stored reference,
 * with no copying, defaulting or validation. Any list whose key is absent from the JSON stays
 * null, so callers must check before iterating.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveHotData {
    @SerializedName("anchorList")
    public List<Anchor> anchorList;
    /**
     * The JSON key here is liveList; getAnchors and setAnchors read and write this field, which is
     * separate from anchorList above.
     */
    @SerializedName("liveList")
    public List<Anchor> mAnchors;
    @SerializedName("bannerList")
    public List<Banner> mBanners;
    @SerializedName("livePkIntro")
    public LiveHotPK livePkIntro;
    @SerializedName("starLiveList")
    public List<Anchor> starLiveList;
    @SerializedName("topLiveList")
    public List<Anchor> topLiveList;
    @SerializedName("liveRecommendList")
    public List<Anchor> liveRecommendList;
    @SerializedName("luckyRedpackList")
    public List<Anchor> luckyRedpackList;
    @SerializedName("rankUrl")
    public String rankUrl;
    /**
     * A primitive, so it reads false rather than null when the key is missing.
     */
    @SerializedName("rankFlag")
    public boolean rankFlag;

    public List<Anchor> getAnchorList() {
        return anchorList;
    }

    public List<Anchor> getAnchors() {
        return mAnchors;
    }

    public List<Banner> getBanners() {
        return mBanners;
    }

    public LiveHotPK getLivePk() {
        return livePkIntro;
    }

    public List<Anchor> getLiveRecommendList() {
        return liveRecommendList;
    }

    public List<Anchor> getLuckyRedpackList() {
        return luckyRedpackList;
    }

    public String getRankUrl() {
        return rankUrl;
    }

    public List<Anchor> getStarLiveList() {
        return starLiveList;
    }

    public List<Anchor> getTopLiveList() {
        return topLiveList;
    }

    public boolean isRankFlag() {
        return rankFlag;
    }

    public void setAnchorList(List<Anchor> anchorList) {
        this.anchorList = anchorList;
    }

    public void setAnchors(List<Anchor> anchors) {
        mAnchors = anchors;
    }

    public void setBanners(List<Banner> banners) {
        mBanners = banners;
    }

    public void setLivePk(LiveHotPK livePk) {
        this.livePkIntro = livePk;
    }

    public void setLiveRecommendList(List<Anchor> liveRecommendList) {
        this.liveRecommendList = liveRecommendList;
    }

    public void setLuckyRedpackList(List<Anchor> luckyRedpackList) {
        this.luckyRedpackList = luckyRedpackList;
    }

    public void setRankFlag(boolean rankFlag) {
        this.rankFlag = rankFlag;
    }

    public void setRankUrl(String rankUrl) {
        this.rankUrl = rankUrl;
    }

    public void setStarLiveList(List<Anchor> starLiveList) {
        this.starLiveList = starLiveList;
    }

    public void setTopLiveList(List<Anchor> topLiveList) {
        this.topLiveList = topLiveList;
    }
}
