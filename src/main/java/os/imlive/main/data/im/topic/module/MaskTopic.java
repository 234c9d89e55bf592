/*
 * Base class for mask topics that fixes the module name to "mask".
 */
package os.imlive.main.data.im.topic.module;

import os.imlive.main.data.im.topic.BaseTopic;

public abstract class MaskTopic extends BaseTopic {
    @Override
    public String getModule() {
        return "mask";
    }
}
