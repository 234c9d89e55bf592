// Stand-in for the web-game SDK's PreloadManager (outside code): holds the running preload downloads by game id.
// The stand-in downloads nothing (no game resource server is rebuilt), so the map stays empty.
package com.misalia;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

public class PreloadManager {
    public static final String TAG = LogTagBuilder.build("CFGame_", "PreloadManager");
    public final Map<String, Call> downloadCalls = new ConcurrentHashMap<>();
}
