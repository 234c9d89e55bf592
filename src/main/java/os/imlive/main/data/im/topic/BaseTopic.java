/*
 * Builds slash-separated topic strings from mAppName, an optional module and a subtopic, which
 * subclasses supply through the two abstract methods.
 */
package os.imlive.main.data.im.topic;

import android.text.TextUtils;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

public abstract class BaseTopic implements Topic {

    /**
     * Public and mutable, so changing it alters every literal this instance builds afterward.
     */
    public String mAppName = "popo";

    public abstract String getModule();

    public abstract String getSubTopic();

    @Override
    public String getLiteral() {
        StringBuilder sb = new StringBuilder();
        // A null or empty module drops its segment, giving mAppName/sub; a module of m with sub s
        // gives mAppName/m/s.
        if (TextUtils.isEmpty(getModule())) {
            sb.append(mAppName).append("/").append(getSubTopic());
        } else {
            sb.append(mAppName).append("/").append(getModule()).append("/").append(getSubTopic());
        }
        return sb.toString();
    }
}
