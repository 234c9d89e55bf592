// Stand-in for the WeChat open SDK class com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject: a shared mini program
// page, with the web page older WeChat versions open instead.
package com.tencent.mm.opensdk.modelmsg;

public final class WXMiniProgramObject implements WXMediaMessage.IMediaObject {

    public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

    public String webpageUrl;
    public String userName;
    public String path;
    public int miniprogramType = MINIPTOGRAM_TYPE_RELEASE;

    @Override
    public boolean checkArgs() {
        return userName != null && !userName.isEmpty();
    }
}
