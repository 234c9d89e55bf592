// Stand-in for the Tencent Cloud CLS log producer SDK (renamed app.log.*) class LogGroup: one log, its time and
// contents, kept as the tree's protobuf log (LogGroupOuterClass.Log2).
package app.log.group;

public class LogGroup {
    final LogGroupOuterClass.Log2.LogBuilder log;

    public LogGroup(long timeMillis) {
        log = LogGroupOuterClass.Log2.newBuilder().setTime(timeMillis);
    }

    public void add(LogContent content) {
        log.addContents(content.content);
    }

    public LogGroupOuterClass.Log2.LogBuilder toProto() {
        return log;
    }
}
