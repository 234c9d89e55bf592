package os.imlive.main.data.service.firebase;

/**
 * Only holds constants: the payload key and the values it can take.
 */
public class NotifyType {
    /**
     * Key under which the notify type is given.
     * */
    public static final String NOTIFY_TYPE = "notify_type";
    /**
     * Notify type value for chat messages.
     * */
    public static final String CHAT = "chat";
}
