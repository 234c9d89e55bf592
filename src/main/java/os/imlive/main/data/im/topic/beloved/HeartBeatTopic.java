/*
 * Base class for heartbeat topics that fixes the module name to "line".
 */
package os.imlive.main.data.im.topic.beloved;

import os.imlive.main.data.im.topic.BaseTopic;

public abstract class HeartBeatTopic extends BaseTopic {
    @Override
    public String getModule() {
        return "line";
    }
}
