// Holds the running preload downloads by game id.
package com.misalia;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

public class PreloadManager {
    public static final String TAG = LogTagBuilder.build("CFGame_", "PreloadManager");
    public final Map<String, Call> downloadCalls = new ConcurrentHashMap<>();
}
