// Stand-in for ByteDance APM Insight's OkHttp instrumentation (com.bytedance.apm.agent.instrumentation): it would add
// network monitoring to the client. The stand-in monitors nothing and builds the client as configured.
package com.bytedance.apm.agent.instrumentation;

import okhttp3.OkHttpClient;

public class OkHttp3Instrumentation {

    private OkHttp3Instrumentation() {
    }

    public static OkHttpClient init() {
        return new OkHttpClient();
    }

    public static OkHttpClient build(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
