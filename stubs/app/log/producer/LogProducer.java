// Stand-in for the Tencent Cloud CLS log producer SDK (renamed app.log.producer) class LogProducer, the analytics
// upload client. It packs the logs as the producer does (the tree's protobuf LogGroupList) and sends nothing: the
// callback hears that the logs were not sent.
package app.log.producer;

import app.log.group.LogGroup;
import app.log.group.LogGroupOuterClass;

import java.util.List;

public class LogProducer {

    public interface Callback {
        void onCompletion(LogResult result);
    }

    private final LogProducerConfig config;

    public LogProducer(LogProducerConfig config) {
        this.config = config;
    }

    public void send(String topicId, List<LogGroup> logs, Callback callback) {
        LogGroupOuterClass.LogGroup.LogGroupBuilder group = LogGroupOuterClass.LogGroup.newBuilder();
        for (LogGroup log : logs) group.addLogs(log.toProto());
        LogGroupOuterClass.LogGroupList.newBuilder().addLogGroupList(group).build();
        if (callback != null) callback.onCompletion(new LogResult(false, "NotSent", "no log service"));
    }
}
