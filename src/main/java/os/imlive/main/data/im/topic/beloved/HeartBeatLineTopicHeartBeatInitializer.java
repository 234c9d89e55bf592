/*
 * Kotlin zero-argument function that builds a new BelovedVoiceHeartBeat each time it is invoked.
 * The shared INSTANCE is handed to the lazy delegate, which calls it once to create the single
 * heartbeat.
 */
package os.imlive.main.data.im.topic.beloved;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HeartBeatLineTopicHeartBeatInitializer extends Lambda<BelovedVoiceHeartBeat> implements Function0<BelovedVoiceHeartBeat> {
    public static final HeartBeatLineTopicHeartBeatInitializer INSTANCE  = new HeartBeatLineTopicHeartBeatInitializer();

    public HeartBeatLineTopicHeartBeatInitializer() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final BelovedVoiceHeartBeat invoke() {
        return new BelovedVoiceHeartBeat();
    }
}
