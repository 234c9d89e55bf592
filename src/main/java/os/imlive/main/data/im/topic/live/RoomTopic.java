/*
 * Base class for room topics that fixes the module name to "room".
 */
package os.imlive.main.data.im.topic.live;

import os.imlive.main.data.im.topic.BaseTopic;

public abstract class RoomTopic extends BaseTopic {

    @Override
    public String getModule() {
        return "room";
    }
}
