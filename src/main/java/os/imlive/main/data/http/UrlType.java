package os.imlive.main.data.http;

/**
 * The server environments the login screen can switch between. Each one's API and H5 addresses
 * are settings: the system properties "imlive.backend.&lt;key&gt;" and "imlive.h5.&lt;key&gt;", else the
 * shared "imlive.backend" / "imlive.h5", else the backend stand-in on this machine's loopback. The game server that
 * the web-game SDK is given is a setting the same way: "imlive.game.&lt;key&gt;", else "imlive.game", else the game
 * server stand-in on loopback.
 */
public enum UrlType {
    RELEASE("release"),
    PRE_RELEASE("pre"),
    DEBUG("debug");

    public static final String DEFAULT_BACKEND = "http://localhost:18080";
    public static final String DEFAULT_GAME = "http://localhost:18090";

    public final String key;

    UrlType(String key) {
        this.key = key;
    }

    /** API base, without a trailing slash. */
    public String baseUrl() {
        return trim(System.getProperty("imlive.backend." + key, System.getProperty("imlive.backend", DEFAULT_BACKEND)));
    }

    /** H5 pages base, with a trailing slash; the API server serves them unless set apart. */
    public String h5Url() {
        return trim(System.getProperty("imlive.h5." + key, System.getProperty("imlive.h5", baseUrl() + "/h5"))) + "/";
    }

    /** The web-game SDK's server URL, without a trailing slash. */
    public String gameUrl() {
        return trim(System.getProperty("imlive.game." + key, System.getProperty("imlive.game", DEFAULT_GAME)));
    }

    /** A stored name, or RELEASE for none or an unknown one. */
    public static UrlType of(String name) {
        for (UrlType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return RELEASE;
    }

    private static String trim(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
