// Stand-in for the Tencent Cloud CLS log producer SDK (renamed app.log.producer) class LogResult: how a send ended.
package app.log.producer;

public class LogResult {
    private final boolean successful;
    private final String errorCode;
    private final String errorMessage;

    public LogResult(boolean successful, String errorCode, String errorMessage) {
        this.successful = successful;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
