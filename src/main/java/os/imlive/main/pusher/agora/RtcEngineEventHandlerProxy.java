/*
 * Fans engine events out to a list of app listeners: it extends the engine's event handler so it
 * can be handed to the engine, and each overridden callback loops over the current handler list
 * and calls the matching RtcEngineEventHandler method with unchanged arguments. Registration is
 * copy-on-write, with add and remove building a new list under the instance lock and swapping it
 * in, so callbacks iterate without locking. Three audio callbacks are received but not forwarded.
 */
package os.imlive.main.pusher.agora;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;

public class RtcEngineEventHandlerProxy extends IRtcEngineEventHandler {
    /**
     * Public and mutable. addEventHandler and removeEventHandler replace the list instead of
     * changing it, so a for-each loop already running keeps iterating the list it started with.
     */
    public volatile ArrayList<RtcEngineEventHandler> mEventHandlers;

    /**
     * Starts with an empty list, so events that arrive before any registration are dropped without
     * error.
     */
    public RtcEngineEventHandlerProxy() {
        mEventHandlers = new ArrayList<RtcEngineEventHandler>();
    }

    /**
     * Synchronized so two concurrent adds cannot both copy the same old list and lose one
     * addition; a handler already present, by equals, is ignored, so each one gets each event
     * once.
     */
    public synchronized void addEventHandler(RtcEngineEventHandler handler) {
        if (!mEventHandlers.contains(handler)) {
            // The volatile write makes the complete new list visible to callback threads at once;
            // for example, with [A] registered and B being added, a callback that started before
            // the swap calls only A.
            ArrayList<RtcEngineEventHandler> handlers = new ArrayList<RtcEngineEventHandler>(mEventHandlers);
            handlers.add(handler);
            this.mEventHandlers = handlers;
        }
    }

    @Override
    public void onAudioRouteChanged(final int routing) {
        // The field is read once when the loop starts; handlers run in registration order, and if
        // one throws, the handlers after it miss this event.
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onAudioRouteChanged(routing);
        }
    }

    @Override
    public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    @Override
    public void onChannelMediaRelayStateChanged(final int state, final int code) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onChannelMediaRelayStateChanged(state, code);
        }
    }

    @Override
    public void onConnectionStateChanged(final int state, final int reason) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onConnectionStateChanged(state, reason);
        }
    }

    @Override
    public void onError(final int err) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onError(err);
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, final int elapsed) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }
    }

    @Override
    public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onLeaveChannel(final RtcStats stats) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onLeaveChannel(stats);
        }
    }

    @Override
    public void onLocalVideoStateChanged(final Constants.VideoSourceType source, final int state, final int error) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onLocalVideoStateChanged(source, state, error);
        }
    }

    @Override
    public void onLocalVideoStats(final Constants.VideoSourceType source, final IRtcEngineEventHandler.LocalVideoStats stats) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onLocalVideoStats(source, stats);
        }
    }

    @Override
    public void onRejoinChannelSuccess(final String channel, final int uid, final int elapsed) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onRejoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(final int uid, final int state, final int reason, final int elapsed) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(final int uid, final int state, final int reason, final int elapsed) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        }
    }

    @Override
    public void onRemoteVideoStats(final IRtcEngineEventHandler.RemoteVideoStats stats) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onRemoteVideoStats(stats);
        }
    }

    @Override
    public void onRtmpStreamingStateChanged(final String url, final int state, final int errCode) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onRtmpStreamingStateChanged(url, state, errCode);
        }
    }

    @Override
    public void onUserJoined(final int uid, final int elapsed) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onVideoSizeChanged(final Constants.VideoSourceType source, final int width, final int height, final int rotation, final int elapsed) {
        for (RtcEngineEventHandler handler : mEventHandlers) {
            handler.onVideoSizeChanged(source, width, height, rotation, elapsed);
        }
    }

    /**
     * Left empty, so this event, like onLocalAudioStats and onLocalAudioStateChanged below, is not
     * passed on to the registered handlers even though their interface declares it.
     */
    @Override
    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {

    }

    @Override
    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
    }

    /**
     * Same copy-and-swap as addEventHandler under the same lock; removing a handler that is not in
     * the list still publishes an identical copy and changes nothing else.
     */
    public synchronized void removeEventHandler(RtcEngineEventHandler handler) {
        ArrayList<RtcEngineEventHandler> handlers = new ArrayList<RtcEngineEventHandler>(mEventHandlers);
        // ArrayList.remove drops the first element equal to the handler, which is the only one
        // because adds skip duplicates.
        handlers.remove(handler);
        this.mEventHandlers = handlers;
    }
}
