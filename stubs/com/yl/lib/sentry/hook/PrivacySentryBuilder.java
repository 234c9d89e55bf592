// Stand-in for com.yl.lib.sentry.hook.PrivacySentryBuilder (PrivacySentry): the settings of the privacy call log.
package com.yl.lib.sentry.hook;

public class PrivacySentryBuilder {
    public interface ResultCallBack {
        void onResultCallBack(boolean success);
    }

    String fileName = "privacy_result";
    boolean debug = true;
    long watchTime = 60 * 60 * 1000L;
    ResultCallBack resultCallBack;

    public PrivacySentryBuilder configResultFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public PrivacySentryBuilder syncDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public PrivacySentryBuilder configWatchTime(long watchTime) {
        this.watchTime = watchTime;
        return this;
    }

    public PrivacySentryBuilder configResultCallBack(ResultCallBack callBack) {
        this.resultCallBack = callBack;
        return this;
    }
}
