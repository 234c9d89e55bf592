/*
 * Base class that fixes the module name to "heartbeatline", so subclasses only supply the
 * sub-topic.
 */
package os.imlive.main.data.im.topic.beloved;

import os.imlive.main.data.im.topic.BaseTopic;

public abstract class HeartBeatLineTopic extends BaseTopic {
    @Override
    public String getModule() {
        return "heartbeatline";
    }
}
