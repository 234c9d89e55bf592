/*
 * Identifies which vendor system a device runs by probing system properties. Most checks read the
 * system partition's build.prop through BuildProperties, which re-reads the file on each
 * newInstance call, so every detector call does disk I/O and nothing is cached; getProp and
 * isHarmonyOS instead call hidden platform classes by reflection. getType runs the detectors in a
 * fixed order and returns the code of the first match. The detectors catch the read or reflection
 * exceptions they expect and answer false or the default.
 */
package os.imlive.main.util;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 判断手机操作系统
 */
public class OSUtil {

    /**
     * The Flyme keys serve isFlyme: the three flag keys count as present with any value, while
     * KEY_FLYME_ID_FALG_KEY matches only when its value contains KEY_FLYME_ID_FALG_VALUE_KEYWORD.
     */
    public static final String KEY_FLYME_ID_FALG_KEY = "ro.build.display.id";
    public static final String KEY_FLYME_ID_FALG_VALUE_KEYWORD = "Flyme";
    public static final String KEY_FLYME_ICON_FALG = "persist.sys.use.flyme.icon";
    public static final String KEY_FLYME_SETUP_FALG = "ro.meizu.setupwizard.flyme";
    public static final String KEY_FLYME_PUBLISH_FALG = "ro.flyme.published";

    /**
     * Any one of these three keys having a value in build.prop is enough for isMIUI.
     */
    public static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    public static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    public static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * isEMUI needs any one of these three keys, or a positive isHarmonyOS result.
     */
    public static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    public static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    public static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";

    public static final String KEY_VERSION_OPPO = "ro.build.version.opporom";

    public static final String KEY_VERSION_VIVO = "ro.vivo.os.version";

    /**
     * Compared case-sensitively with the brand string in isHarmonyOS, so only an exact match
     * counts.
     */
    public static final String HARMONY_OS = "harmony";

    /**
     * Reads the property through getProp, so an empty string comes back when the property is unset
     * or can't be read.
     */
    public static String getHarmonyVersion() {
        return getProp("hw_sc.build.platform.version", "");
    }

    /**
     * Calls the hidden static SystemProperties.get(String) by reflection; the receiver passed to
     * invoke is ignored for a static method. A null or empty result, or any Throwable during
     * lookup or call, yields defaultValue, and failures are only printed. Example: getProp("x",
     * "d") on a device without that property returns "d".
     */
    public static String getProp(String property, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            value = (String) method.invoke(clz, property);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns 0 to 4 for the first detector that matches, in the order isxiaomi, isEMUI, isOppo,
     * isVivo, isFlyme, and -1 when none does. The order settles ties: a device matching both
     * isxiaomi and isEMUI yields 0. Code 0 comes from the manufacturer check, not from isMIUI.
     */
    public static int getType() {
        if (isxiaomi()) {
            return 0;
        } else if (isEMUI()) {
            return 1;
        } else if (isOppo()) {
            return 2;
        } else if (isVivo()) {
            return 3;
        } else if (isFlyme()) {
            return 4;
        }
        return -1;
    }

    public static boolean isEMUI() {
        return isPropertiesExist(KEY_EMUI_VERSION_CODE, KEY_EMUI_API_LEVEL, KEY_EMUI_CONFIG_HW_SYS_VERSION) || isHarmonyOS();
    }

    /**
     * Tries the three flag keys first; if none is set, re-reads build.prop and accepts a display
     * id that contains the keyword, so "X Flyme X" gives true and "X" gives false. A failed read
     * gives false.
     */
    public static boolean isFlyme() {
        if (isPropertiesExist(KEY_FLYME_ICON_FALG, KEY_FLYME_SETUP_FALG, KEY_FLYME_PUBLISH_FALG)) {
            return true;
        } else {
            try {
                final BuildProperties prop = BuildProperties.newInstance();
                if ((prop.containsKey(KEY_FLYME_ID_FALG_KEY))) {
                    String displayId = prop.getProperty(KEY_FLYME_ID_FALG_KEY);
                    return !TextUtils.isEmpty(displayId) && displayId.contains(KEY_FLYME_ID_FALG_VALUE_KEYWORD);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * 判断是否为鸿蒙系统
     *
     * @return 是否为鸿蒙系统
     */
    public static boolean isHarmonyOS() {
        // Looks up BuildEx.getOsBrand by reflection and invokes it statically; where that class is
        // absent the exception is printed and false is returned.
        try {
            Class clz = Class.forName("com.huawei.system.BuildEx");
            Method method = clz.getMethod("getOsBrand");
            return HARMONY_OS.equals(method.invoke(clz));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only checks build.prop keys; unlike getType's first branch it ignores Build.MANUFACTURER.
     */
    public static boolean isMIUI() {
        return isPropertiesExist(KEY_MIUI_VERSION_CODE, KEY_MIUI_VERSION_NAME, KEY_MIUI_INTERNAL_STORAGE);
    }

    /**
     * True when build.prop defines KEY_VERSION_OPPO; a failed read of the file gives false.
     */
    public static boolean isOppo() {
        if (isPropertiesExist(KEY_VERSION_OPPO)) {
            return true;
        } else {
            try {
                final BuildProperties prop = BuildProperties.newInstance();
                if ((prop.containsKey(KEY_VERSION_OPPO))) {
                    String property = prop.getProperty(KEY_VERSION_OPPO);
                    return !TextUtils.isEmpty(property);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as one key has a value, so the keys are ORed. A null or empty key list,
     * or a missing or unreadable file, gives false. A key present with an empty value still
     * counts, because only null is rejected.
     */
    public static boolean isPropertiesExist(String... keys) {
        if (keys == null || keys.length == 0) {
            return false;
        }
        try {
            final BuildProperties prop = BuildProperties.newInstance();
            for (final String key : keys) {
                if (prop.getProperty(key) != null) {
                    return true;
                }
            }
            return false;
        } catch (final IOException ex) {
            return false;
        }
    }

    /**
     * True when build.prop defines KEY_VERSION_VIVO; a failed read of the file gives false.
     */
    public static boolean isVivo() {
        if (isPropertiesExist(KEY_VERSION_VIVO)) {
            return true;
        } else {
            try {
                final BuildProperties prop = BuildProperties.newInstance();
                if ((prop.containsKey(KEY_VERSION_VIVO))) {
                    String property = prop.getProperty(KEY_VERSION_VIVO);
                    return !TextUtils.isEmpty(property);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Decides from Build.MANUFACTURER alone, ignoring case, so it needs no file read.
     */
    public static boolean isxiaomi() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * Snapshot of the system partition's build.prop loaded into a Properties object at
     * construction; the other methods delegate to it. Each instance reflects the file as it was
     * when built.
     */
    public static final class BuildProperties {
        public final Properties properties;

        public BuildProperties() throws IOException {
            properties = new Properties();
            // try-with-resources closes the stream after load even when parsing fails; a missing
            // or unreadable file surfaces as IOException from the constructor.
            try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                properties.load(in);
            }
        }

        /**
         * Creates a fresh instance each time, so each caller re-reads the file.
         */
        public static BuildProperties newInstance() throws IOException {
            return new BuildProperties();
        }

        public Set<Object> keySet() {
            return properties.keySet();
        }

        public boolean containsKey(final Object key) {
            return properties.containsKey(key);
        }

        public boolean containsValue(final Object value) {
            return properties.containsValue(value);
        }

        public Collection<Object> values() {
            return properties.values();
        }

        public Enumeration<Object> keys() {
            return properties.keys();
        }

        public Set<Map.Entry<Object, Object>> entrySet() {
            return properties.entrySet();
        }

        public boolean isEmpty() {
            return properties.isEmpty();
        }

        /**
         * Returns null when the key is absent, which isPropertiesExist relies on.
         */
        public String getProperty(String name) {
            return properties.getProperty(name);
        }

        public String getProperty(String name, String defaultValue) {
            return properties.getProperty(name, defaultValue);
        }

        public int size() {
            return properties.size();
        }

    }


}
