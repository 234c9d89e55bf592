// Stand-in for ByteDance APM Insight's log upload (com.apm.insight.log.VLog). It keeps and sends nothing.
package com.apm.insight.log;

import android.content.Context;

public class VLog {

    private VLog() {
    }

    public static void init(Context context, int maxDirSizeMb) {
    }
}
