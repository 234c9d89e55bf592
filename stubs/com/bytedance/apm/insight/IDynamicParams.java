// Stand-in for ByteDance APM Insight class com.bytedance.apm.insight.IDynamicParams: ids attached to reports.
package com.bytedance.apm.insight;

public abstract class IDynamicParams {
    public abstract String getDid();

    public abstract String getUserId();

    public abstract String getUserUniqueID();

    public abstract String getAbSdkVersion();

    public abstract String getSsid();
}
