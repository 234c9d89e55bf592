/*
 * Heartbeat topic in the "line" module whose sub-topic repeats the id twice, so uuid 42 gives
 * "42/heartbeat/42/type/1".
 */
package os.imlive.main.data.im.topic.beloved;

import androidx.lifecycle.LifecycleObserver;

public final class BelovedVoiceHeartBeatTopic extends HeartBeatTopic implements LifecycleObserver {
    public final long uuid;

    public BelovedVoiceHeartBeatTopic(long uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getSubTopic() {
        return (this.uuid + "/heartbeat/" + this.uuid) + "/type/1";
    }

    public final long getUuid() {
        return this.uuid;
    }
}
