package app.settings;

import java.util.HashMap;

import app.http.logging.model.LogEntity;

public class Settings2 {

    public static class SettingsHolder {
        public static final Settings2 instance = new Settings2();

        public static Settings2 getInstance() {
            return instance;
        }
    }

    public static Settings2 getInstance() {
        return SettingsHolder.getInstance();
    }

    public static final HashMap<Object, Object> values = new HashMap<>();

    public Settings2() {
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

    public final Settings2 setAppType(String type) {
        values.put(ConfigKey.APP_TYPE, type);
        return this;
    }

    public final Settings2 setTencentClsInfo(LogEntity logEntity) {
        values.put(ConfigKey.TENCENT_CLS_INFO, logEntity);
        return this;
    }

    public final Settings2 setTencentClsUid(String uid) {
        values.put(ConfigKey.TENCENT_CLS_INFO_UID, uid);
        return this;
    }

}
