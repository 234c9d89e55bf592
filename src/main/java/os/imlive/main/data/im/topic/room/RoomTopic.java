/*
 * Sets the module string to "room" for the room topic classes, none of which override it.
 */
package os.imlive.main.data.im.topic.room;

import os.imlive.main.data.im.topic.BaseTopic;

public abstract class RoomTopic extends BaseTopic {

    @Override
    public String getModule() {
        return "room";
    }
}
