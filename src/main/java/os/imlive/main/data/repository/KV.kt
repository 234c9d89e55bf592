/*
 * Wraps MMKV key-value storage in typed put and get calls. Each one comes in two forms: a plain
 * call on the default MMKV instance, and a String extension whose receiver is the ID of a separate
 * instance, opened by mmkvWithID on every call. Getters return the given default when the key is
 * absent. The object holds no state of its own, so values live only in MMKV.
 */
package os.imlive.main.data.repository

import com.tencent.mmkv.MMKV

object KV {

    @JvmStatic
    fun String.getEditor(): MMKV = MMKV.mmkvWithID(this)

    @JvmStatic
    fun String.setAppInfoInt(key: String?, value: Int) {
        MMKV.mmkvWithID(this).putInt(key, value)
    }
    @JvmStatic
    fun setInt(key: String?, value: Int) {
        MMKV.defaultMMKV().putInt(key, value)
    }

    @JvmStatic
    fun String.getAppInfoInt(key: String?, default: Int = 0): Int =
        MMKV.mmkvWithID(this).getInt(key, default)

    @JvmStatic
    fun getInt(key: String?, default: Int = 0): Int =
        MMKV.defaultMMKV().getInt(key, default)

    @JvmStatic
    fun String.getAppInfoInt(key: String?) = getAppInfoInt(key, 0)
    @JvmStatic
    fun getInt(key: String?) = getInt(key, 0)

    @JvmStatic
    fun String.setAppInfoLong(key: String?, value: Long) {
        MMKV.mmkvWithID(this).putLong(key, value)
    }
    @JvmStatic
    fun setLong(key: String?, value: Long) {
        MMKV.defaultMMKV().putLong(key, value)
    }

    @JvmStatic
    fun String.getAppInfoLong(key: String?, default: Long = 0L): Long =
        MMKV.mmkvWithID(this).getLong(key, default)

    @JvmStatic
    fun getLong(key: String?, default: Long = 0L): Long =
        MMKV.defaultMMKV().getLong(key, default)

    @JvmStatic
    fun String.getAppInfoLong(key: String?) = getAppInfoLong(key, 0L)
    @JvmStatic
    fun getLong(key: String?) = getLong(key, 0L)


    @JvmStatic
    fun String.setAppInfoString(key: String?, value: String?) {
        MMKV.mmkvWithID(this).putString(key, value)
    }
    @JvmStatic
    fun setString(key: String?, value: String?) {
        MMKV.defaultMMKV().putString(key, value)
    }

    @JvmStatic
    fun String.getAppInfoString(key: String?, value: String = ""): String =
        MMKV.mmkvWithID(this).getString(key, value) ?: ""
    @JvmStatic
    fun getString(key: String?, defValue: String = ""): String =
        MMKV.defaultMMKV().getString(key, defValue) ?: ""

    @JvmStatic
    fun String.getAppInfoString(key: String?) = getAppInfoString(key, "")
    @JvmStatic
    fun getString(key: String?) = getString(key, "")

    @JvmStatic
    fun getStringNullable(key: String?, default: String? = null): String? =
        MMKV.defaultMMKV().getString(key, default)
    @JvmStatic
    fun getStringNullable(key: String?) = getStringNullable(key, null)

    @JvmStatic
    fun String.setAppInfoBoolean(key: String?, value: Boolean) {
        MMKV.mmkvWithID(this).putBoolean(key, value)
    }
    @JvmStatic
    fun setBoolean(key: String?, value: Boolean) {
        MMKV.defaultMMKV().putBoolean(key, value)
    }

    @JvmStatic
    fun String.getAppInfoBoolean(key: String?, default: Boolean = false): Boolean =
        MMKV.mmkvWithID(this).getBoolean(key, default)
    @JvmStatic
    fun getBoolean(key: String?, default: Boolean = false): Boolean =
        MMKV.defaultMMKV().getBoolean(key, default)

    @JvmStatic
    fun String.getAppInfoBoolean(key: String?) = getAppInfoBoolean(key, false)
    @JvmStatic
    fun getBoolean(key: String?) = getBoolean(key, false)

    @JvmStatic
    fun String.clear() = MMKV.mmkvWithID(this).clearAll()

    @JvmStatic
    fun String.containsKey(key: String?) = MMKV.mmkvWithID(this).containsKey(key)

    // Kotlin callers name the file first, as Java callers of the statics above do.
    @JvmName("getAppInfoStringIn")
    fun getAppInfoString(file: String, key: String?, value: String = ""): String = file.getAppInfoString(key, value)
    /**
     * The JvmName is needed because the extension getAppInfoInt compiles to a JVM method that
     * takes (String, String, int), the same signature as this form, which would clash without it.
     */
    @JvmName("getAppInfoIntIn")
    fun getAppInfoInt(file: String, key: String?, default: Int = 0): Int = file.getAppInfoInt(key, default)
    @JvmName("setAppInfoStringIn")
    fun setAppInfoString(file: String, key: String?, value: String?) = file.setAppInfoString(key, value)
    @JvmName("setAppInfoIntIn")
    fun setAppInfoInt(file: String, key: String?, value: Int) = file.setAppInfoInt(key, value)
    /**
     * Lacks JvmStatic, so Java reaches these forms through KV.INSTANCE.
     */
    @JvmName("clearIn")
    fun clear(file: String) = file.clear()
}
