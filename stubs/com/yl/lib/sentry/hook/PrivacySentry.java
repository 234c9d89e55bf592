// Stand-in for com.yl.lib.sentry.hook.PrivacySentry (PrivacySentry): records the privacy sensitive calls made
// through the privacy proxies during the watch time and, when it ends, writes them to the result file in the
// app's files directory and reports the outcome to the builder's callback.
package com.yl.lib.sentry.hook;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PrivacySentry {
    public static class Privacy {
        public static final Privacy INSTANCE = new Privacy();

        private Application mContext;
        private PrivacySentryBuilder mBuilder;
        private final List<String> mRecords = new ArrayList<>();
        private boolean mPrivacyShow;

        public synchronized void init(Application context, PrivacySentryBuilder builder) {
            mContext = context;
            // A new process: the agreement is not shown yet.
            mPrivacyShow = false;
            mBuilder = builder == null ? new PrivacySentryBuilder() : builder;
            new Handler(Looper.getMainLooper()).postDelayed(this::stop, mBuilder.watchTime);
        }

        /** Marks that the privacy agreement has been shown to the user. */
        public void updatePrivacyShow() {
            mPrivacyShow = true;
        }

        public boolean hasShowPrivacy() {
            return mPrivacyShow;
        }

        public synchronized void record(String call) {
            if (mBuilder != null) mRecords.add(System.currentTimeMillis() + "\t" + mPrivacyShow + "\t" + call);
        }

        /** Writes the recorded calls to the result file and ends the watch. */
        public synchronized void stop() {
            if (mContext == null || mBuilder == null) return;
            boolean ok;
            File out = new File(mContext.getFilesDir(), mBuilder.fileName + ".txt");
            try (FileWriter writer = new FileWriter(out)) {
                for (String r : mRecords) writer.write(r + "\n");
                ok = true;
            } catch (IOException e) {
                ok = false;
            }
            PrivacySentryBuilder.ResultCallBack callBack = mBuilder.resultCallBack;
            mBuilder = null;
            mRecords.clear();
            if (callBack != null) callBack.onResultCallBack(ok);
        }
    }
}
