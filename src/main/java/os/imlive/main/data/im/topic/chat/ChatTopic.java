/*
 * Base class for chat topics that fixes the module name to "chat".
 */
package os.imlive.main.data.im.topic.chat;

import os.imlive.main.data.im.topic.BaseTopic;

public abstract class ChatTopic extends BaseTopic {
    @Override
    public String getModule() {
        return "chat";
    }
}
