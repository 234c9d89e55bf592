/*
 * Keeps app-wide configuration in one static map that every Settings object shares. Setters store
 * values under ConfigKey keys, markReady sets the ready flag, and getValue refuses every read
 * until that flag is true.
 */
package app.settings;

import java.util.HashMap;

import app.http.logging.model.LogEntity;

public class Settings {

    /**
     * The holder class creates the single instance the first time getInstance is called.
     */
    public static class SettingsHolder {
        public static final Settings instance = new Settings();

        public static Settings getInstance() {
            return instance;
        }
    }

    public static Settings getInstance() {
        return SettingsHolder.getInstance();
    }

    public static final HashMap<Object, Object> values = new HashMap<>();

    /**
     * Because the map is static, each construction sets CONFIG_READY back to false, even after
     * markReady.
     */
    public Settings() {
        values.put(ConfigKey.CONFIG_READY, false);
    }

    public final void checkReady() {
        if (!(boolean) values.get(ConfigKey.CONFIG_READY)) {
            throw new RuntimeException("Configuration is not ready,call configure");
        }
    }

    public final void markReady() {
        values.put(ConfigKey.CONFIG_READY, true);
    }

    public final HashMap<Object, Object> getValues() {
        return values;
    }

    /**
     * Throws a RuntimeException before markReady, and a NullPointerException naming the key when
     * the key is absent or maps to null. The cast is unchecked, so asking for the wrong T fails
     * with a ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    public final <T> T getValue(Object key) {
        checkReady();
        if (values.get(key) == null) {
            throw new NullPointerException(key.toString() + " IS NULL");
        }
        return (T) values.get(key);
    }

    public final boolean isReady() {
        return (boolean) values.get(ConfigKey.CONFIG_READY);
    }

    /**
     * Each setter returns this, so calls can be chained.
     */
    public final Settings setAppType(String type) {
        values.put(ConfigKey.APP_TYPE, type);
        return this;
    }

    public final Settings setTencentClsInfo(LogEntity logEntity) {
        values.put(ConfigKey.TENCENT_CLS_INFO, logEntity);
        return this;
    }

    public final Settings setTencentClsUid(String uid) {
        values.put(ConfigKey.TENCENT_CLS_INFO_UID, uid);
        return this;
    }

}
