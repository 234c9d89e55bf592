// Stand-in for Alibaba Sophix hot-fix (com.taobao.sophix) class SophixManager. There is no patch server: a query
// reports "request started", then "no patch" (codes 0 and 6 of Sophix) to the load status listener, or "not
// initialized" (2) before initialize(). killProcessSafely ends the process, as Sophix does to apply a patch.
package com.taobao.sophix;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.util.ArrayList;
import java.util.List;

public class SophixManager {
    private static final int MODE_QUERY = 1;
    private static final int CODE_REQ_START = 0;
    private static final int CODE_REQ_NOTINIT = 2;
    private static final int CODE_REQ_NOPATCH = 6;
    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private boolean initialized;
    private final List<String> tags = new ArrayList<>();
    private PatchLoadStatusListener patchLoadStatusListener;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /**
     * The three secrets are ignored in this stub, while Sophix needs them to identify the app to
     * its patch service, so a missing or wrong secret has no effect here.
     */
    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        patchLoadStatusListener = listener;
        return this;
    }

    public void initialize() {
        initialized = context != null && appVersion != null;
    }

    public void setTags(List<String> tags) {
        this.tags.clear();
        if (tags != null) this.tags.addAll(tags);
    }

    public void queryAndLoadNewPatch() {
        Log.i("Sophix", "queryAndLoadNewPatch tags " + tags);
        PatchLoadStatusListener listener = patchLoadStatusListener;
        if (listener == null) return;
        if (!initialized) {
            listener.onLoad(MODE_QUERY, CODE_REQ_NOTINIT, "not initialized", 0);
            return;
        }
        listener.onLoad(MODE_QUERY, CODE_REQ_START, "query started", 0);
        listener.onLoad(MODE_QUERY, CODE_REQ_NOPATCH, "no patch", 0);
    }

    public void killProcessSafely() {
        Process.killProcess(Process.myPid());
    }
}
