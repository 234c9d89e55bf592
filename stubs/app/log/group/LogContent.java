// Stand-in for the Tencent Cloud CLS log producer SDK (renamed app.log.*) class LogContent: one key and value of a
// log, kept as the tree's protobuf content (LogGroupOuterClass.Log2.LogContent).
package app.log.group;

public class LogContent {
    final LogGroupOuterClass.Log2.LogContent.LogContentBuilder content;

    public LogContent(String key, String value) {
        content = LogGroupOuterClass.Log2.LogContent.newBuilder().setKey(key).setValue(value == null ? "" : value);
    }
}
