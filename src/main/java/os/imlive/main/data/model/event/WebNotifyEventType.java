package os.imlive.main.data.model.event;

/**
 * Event type ids notified from web pages
 */
public final class WebNotifyEventType {
    /**
     * The value equals the name and must match the id the web page sends.
     */
    public static final String updateMysterySound = "updateMysterySound";
    public static final WebNotifyEventType INSTANCE = new WebNotifyEventType();
}
