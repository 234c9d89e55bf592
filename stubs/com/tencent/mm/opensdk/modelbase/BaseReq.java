// Stand-in for the WeChat open SDK class com.tencent.mm.opensdk.modelbase.BaseReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }
}
