package os.imlive.main.data.im.topic.beloved;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for the lazily created shared heartbeat; each invoke() makes a new instance, so only the
 * lazy holder keeps it single.
 */
public final class HeartBeatLineTopicKt$heartBeat$2 extends Lambda<BelovedVoiceHeartBeat> implements Function0<BelovedVoiceHeartBeat> {
    public static final HeartBeatLineTopicKt$heartBeat$2 INSTANCE  = new HeartBeatLineTopicKt$heartBeat$2();

    public HeartBeatLineTopicKt$heartBeat$2() {
        super(0);
    }

    @Override
    public final BelovedVoiceHeartBeat invoke() {
        return new BelovedVoiceHeartBeat();
    }
}
