/*
 * Sets the module string to "ulive" for the ulive topic classes, none of which override it.
 */
package os.imlive.main.data.im.topic.ulive;

import os.imlive.main.data.im.topic.BaseTopic;

public abstract class ULiveTopic extends BaseTopic {

    @Override
    public String getModule() {
        return "ulive";
    }
}
