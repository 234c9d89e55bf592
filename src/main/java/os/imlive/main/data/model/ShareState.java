package os.imlive.main.data.model;

/**
 * Outcome of one share attempt. Only these three values exist.
 */
public enum ShareState {
    SUCCEED,    // 分享成功
    FAILED,       // 分享失败
    CANCEL;     // 分享被取消
}
