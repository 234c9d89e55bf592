/*
 * Gives the app one shared BelovedVoiceHeartBeat, which the lazy delegate creates on the first
 * getHeartBeat call and reuses afterwards.
 */
package os.imlive.main.data.im.topic.beloved;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HeartBeatLineTopicKt {

    /**
     * LazyKt.lazy synchronizes by default, so concurrent first calls still get one instance.
     */
    public static final Lazy heartBeatDelegate = LazyKt.lazy(HeartBeatLineTopicHeartBeatInitializer.INSTANCE);

    public static final BelovedVoiceHeartBeat getHeartBeat()
    {
        return (BelovedVoiceHeartBeat)heartBeatDelegate.getValue();
    }

}
