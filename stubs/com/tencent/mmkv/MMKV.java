// Stand-in for MMKV (com.tencent:mmkv, a native memory-mapped key-value store): the same key-value store kept in
// memory, one instance per id and root directory for the life of the process. As in MMKV, initialize must be
// called first.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static String rootDir;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private MMKV() {
    }

    /** Returns the root directory, files/mmkv of the app, as MMKV does. */
    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (mmapID == null || mmapID.isEmpty()) throw new IllegalArgumentException("mmapID is empty");
        return INSTANCES.computeIfAbsent(rootDir + "/" + mmapID, id -> new MMKV());
    }

    private MMKV put(String key, Object value) {
        if (key == null) return this;
        // MMKV stores a null string as a removal.
        if (value == null) values.remove(key);
        else values.put(key, value);
        return this;
    }

    private <T> T get(String key, Class<T> type, T defValue) {
        Object value = key == null ? null : values.get(key);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }

    public MMKV putString(String key, String value) {
        return put(key, value);
    }

    public MMKV putInt(String key, int value) {
        return put(key, value);
    }

    public MMKV putLong(String key, long value) {
        return put(key, value);
    }

    public MMKV putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public String getString(String key, String defValue) {
        return get(key, String.class, defValue);
    }

    /** Numbers are stored untyped in MMKV, so an int reads back as a long and the other way round. */
    public int getInt(String key, int defValue) {
        return get(key, Number.class, defValue).intValue();
    }

    public long getLong(String key, long defValue) {
        return get(key, Number.class, defValue).longValue();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return get(key, Boolean.class, defValue);
    }

    public boolean containsKey(String key) {
        return key != null && values.containsKey(key);
    }

    public void clearAll() {
        values.clear();
    }

    /** Copies every entry of the preferences file; returns how many were copied. */
    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        int count = 0;
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String || value instanceof Integer || value instanceof Long
                    || value instanceof Boolean || value instanceof Float) {
                put(entry.getKey(), value);
                count++;
            }
        }
        return count;
    }
}
