// Stand-in for the Tencent Cloud CLS log producer SDK (renamed app.log.producer) class LogProducer, the analytics
// upload client. It packs the logs as the producer does (the tree's protobuf LogGroupList) and sends nothing out: it
// keeps each packed send with its topic in this process, where a run reads it with kept(), and the callback hears
// that the logs were not sent.
package app.log.producer;

import app.log.group.LogGroup;
import app.log.group.LogGroupOuterClass;

import java.util.ArrayList;
import java.util.List;

public class LogProducer {

    public interface Callback {
        void onCompletion(LogResult result);
    }

    /** One send: the topic it was for and the logs packed for it. */
    public static final class Kept {
        public final String topicId;
        public final LogGroupOuterClass.LogGroupList logs;

        Kept(String topicId, LogGroupOuterClass.LogGroupList logs) {
            this.topicId = topicId;
            this.logs = logs;
        }
    }

    private static final List<Kept> KEPT = new ArrayList<>();

    private final LogProducerConfig config;

    public LogProducer(LogProducerConfig config) {
        this.config = config;
    }

    /** What every producer of this process was handed so far, oldest first. */
    public static List<Kept> kept() {
        synchronized (KEPT) {
            return new ArrayList<>(KEPT);
        }
    }

    public void send(String topicId, List<LogGroup> logs, Callback callback) {
        LogGroupOuterClass.LogGroup.LogGroupBuilder group = LogGroupOuterClass.LogGroup.newBuilder();
        for (LogGroup log : logs) group.addLogs(log.toProto());
        Kept kept = new Kept(topicId, LogGroupOuterClass.LogGroupList.newBuilder().addLogGroupList(group).build());
        synchronized (KEPT) {
            KEPT.add(kept);
        }
        if (callback != null) callback.onCompletion(new LogResult(false, "NotSent", "no log service"));
    }
}
