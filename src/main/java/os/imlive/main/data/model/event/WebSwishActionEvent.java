package os.imlive.main.data.model.event;

public class WebSwishActionEvent {

    public String type;
    public String value;
    public boolean result;

    /**
     * value stays null and result stays false in this form.
     */
    public WebSwishActionEvent(String type) {
        this.type = type;
    }

    public WebSwishActionEvent(String type, String msgId, boolean result) {
        this.type = type;
        // The message id is stored in value.
        this.value = msgId;
        this.result = result;
    }
}
