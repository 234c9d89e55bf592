/*
 * Base class for live topics that fixes the module name to "live".
 */
package os.imlive.main.data.im.topic.live;

import os.imlive.main.data.im.topic.BaseTopic;

public abstract class LiveTopic extends BaseTopic {
    @Override
    public String getModule() {
        return "live";
    }
}
