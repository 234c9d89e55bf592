// Stand-in for ByteDance APM Insight (performance monitoring, Volcengine) class com.bytedance.apm.insight.ApmInsight.
// It monitors and sends nothing.
package com.bytedance.apm.insight;

import android.content.Context;
import android.util.Log;

public class ApmInsight {
    private static final ApmInsight INSTANCE = new ApmInsight();

    private ApmInsightInitConfig config;

    private ApmInsight() {
    }

    public static ApmInsight getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ApmInsightInitConfig config) {
        Log.i("ApmInsight", "init");
        this.config = config;
    }
}
