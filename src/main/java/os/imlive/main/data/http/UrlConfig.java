package os.imlive.main.data.http;

/**
 * Addresses of the H5 pages the app opens in its web views, all under BASE_URL, the H5 base of the
 * current environment (see UrlType). changeUrl switches them with RequestConfig.
 */
public class UrlConfig {

    /**
     * Always ends in "/", since h5Url appends one.
     */
    public static String BASE_URL;
    /**
     * Rebuilt only by changeUrl; a copy taken before a switch keeps the old server.
     */
    public static String HELP;
    public static String REDPACK_URL;

    static {
        changeUrl(RequestConfig.URL_TYPE);
    }

    /**
     * BASE_URL is set first because HELP and REDPACK_URL are built from it.
     */
    public static void changeUrl(UrlType type) {
        BASE_URL = type.h5Url();
        HELP = BASE_URL + "help/index.html";
        REDPACK_URL = BASE_URL + "redpack/";
    }

    /**
     * path must not begin with "/", or the address gets a double slash after the base.
     */
    private static String page(String path) {
        return BASE_URL + path;
    }

    /** type 1 wealth, 2 charm, 3 noble level. */
    public static String getLevel(int type) {
        // Example: getLevel(2) gives BASE_URL + "level/index.html?type=2".
        return page("level/index.html?type=" + type);
    }

    public static String getPrivacyPolicy() {
        return page("agreement/privacy.html");
    }

    public static String getPrivacyPolicySelf() {
        return page("agreement/privacy-self.html");
    }

    public static String getPrivacyPolicy3rd() {
        return page("agreement/privacy-3rd.html");
    }

    public static String getUserAgreement() {
        return page("agreement/user.html");
    }

    public static String getUserRechargeAgreement() {
        return page("agreement/recharge.html");
    }

    public static String getChargeBanner() {
        return page("charge/banner.html");
    }

    public static String getMypRop() {
        return page("props/index.html");
    }

    public static String getMyLive() {
        return page("live/mine.html");
    }

    public static String getCONSORTIA() {
        return page("consortia/index.html");
    }

    public static String getINVITE() {
        return page("invite/index.html");
    }

    public static String getVIP() {
        return page("vip/index.html");
    }

    public static String getVoting() {
        return page("room/voting.html");
    }

    public static String getShareLinkLive(long anchorUid) {
        // The uid is appended in decimal, for example 123 gives "share/live.html?uid=123".
        return page("share/live.html?uid=" + anchorUid);
    }

    public static String getShareLinkDynamic(long momentId) {
        return page("share/moment.html?momentId=" + momentId);
    }

    public static String getPlumFlowerRank() {
        return page("rank/plum-flower.html");
    }

    public static String getHostToChallenge() {
        return page("live/host-challenge.html");
    }

    public static String getHeartBeatVoiceRuleIntro() {
        return page("beloved/rule.html");
    }

    public static String getAnchorLevelDetail() {
        return page("level/anchor.html");
    }

    public static String getUnionContribution() {
        return page("rank/union-contribution.html");
    }

    public static String getLiveTools() {
        // The three tools pages share one path and differ only in the type value: live, union or
        // voice.
        return page("live/tools.html?type=live");
    }

    public static String getLiveToolsUnion() {
        return page("live/tools.html?type=union");
    }

    public static String getLiveToolsVoice() {
        return page("live/tools.html?type=voice");
    }

    public static String getRoomRelationRule() {
        return page("room/relation-rule.html");
    }

    public static String getRoomContribution() {
        return page("room/contribution.html");
    }

    public static String getRoomCrossFightRank() {
        return page("room/cross-fight-rank.html");
    }

    public static String getRoomFightRule() {
        return page("room/fight-rule.html");
    }

    public static String getRoomHeartbeat() {
        return page("room/heartbeat.html");
    }

    public static String getPkSingleRule() {
        return page("room/pk-single-rule.html");
    }

    public static String getRoomCrossFightRule() {
        return page("room/cross-fight-rule.html");
    }
}
