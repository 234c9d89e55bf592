/*
 * A topic with a null module, so its literal is mAppName followed by /bcast.
 */
package os.imlive.main.data.im.topic;

public class GlobalTopic extends BaseTopic {

    @Override
    public String getModule() {
        return null;
    }

    @Override
    public String getSubTopic() {
        return "bcast";
    }
}
