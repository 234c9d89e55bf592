package os.imlive.main.data.im.topic.beloved;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HeartBeatLineTopicKt {

    /**
     * The shared heartbeat is built by the INSTANCE factory on the first getHeartBeat() call.
     */
    public static final Lazy heartBeat$delegate = LazyKt.lazy(HeartBeatLineTopicKt$heartBeat$2.INSTANCE);

    public static final BelovedVoiceHeartBeat getHeartBeat()
    {
        return (BelovedVoiceHeartBeat)heartBeat$delegate.getValue();
    }

}
