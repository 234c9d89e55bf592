/*
 * Immutable request holding a fetchNum count, the lastMsgId already seen and a tid, all final and
 * set once in the constructor.
 */
package os.imlive.main.data.http.param;

// 聊天记录拉取参数
public final class ChatHistoryFetchParam {
    public final int fetchNum;
    public final long lastMsgId;
    public final long tid;

    public ChatHistoryFetchParam(int fetchNum, long lastMsgId, long tid) {
        this.fetchNum = fetchNum;
        this.lastMsgId = lastMsgId;
        this.tid = tid;
    }

    public final int getFetchNum() {
        return fetchNum;
    }

    public final long getLastMsgId() {
        return lastMsgId;
    }

    public final long getTid() {
        return tid;
    }
}
