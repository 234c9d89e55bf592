/*
 * Holds a process-wide RtcEngineEx in a static field and wraps engine creation and destruction.
 * createEx builds the engine once with the application's event handler and returns the cached
 * instance afterward; destroy clears the field and destroys the engine, so the next createEx
 * builds a fresh one.
 */
package os.imlive.main.pusher.agora;

import android.content.Context;

import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;
import io.agora.rtc2.RtcEngineEx;

import os.imlive.main.FloatingApplication;

public final class RtcExtKt {
    public static RtcEngineEx rtcEngineEx;

    public static final synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler rtcEventHandler) throws Exception {
        return RtcEngine.create(context, appId, rtcEventHandler);
    }

    public static final synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        return RtcEngine.create(config);
    }

    public static final synchronized RtcEngineEx createEx(Context context, String appId) throws Exception {
        // Once the field is set, later calls return the cached engine and ignore their context and
        // appId arguments.
        if (rtcEngineEx == null) {
            RtcEngineConfig config = new RtcEngineConfig();
            config.mContext = context;
            config.mAppId = appId;
            config.mEventHandler = FloatingApplication.getInstance().rtcEventHandler;
            // Calls the synchronized create overload, re-entering the class lock this method
            // already holds.
            rtcEngineEx = (RtcEngineEx) create(config);
        }

        return rtcEngineEx;
    }

    public static final void destroy() {
        rtcEngineEx = null;
        RtcEngine.destroy();
    }

    public static final RtcEngineEx getRtcEngineEx() {
        return rtcEngineEx;
    }

    public static final void setRtcEngineEx(RtcEngineEx rtcEngineEx) {
        RtcExtKt.rtcEngineEx = rtcEngineEx;
    }
}
