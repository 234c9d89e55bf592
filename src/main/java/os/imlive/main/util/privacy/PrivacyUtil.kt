/*
 * Gates reads of device, network, sensor, clipboard and settings data behind the user's privacy
 * agreement and an optional forbidding config. Each Proxy method takes the platform object as its
 * first parameter and hands a lambda doing the real call to check or checkList. These helpers
 * return a cached value if asked, return the caller's default while the agreement is missing or
 * the config forbids, and otherwise run the lambda, store its non-null result in anyCache and
 * return it. Reads that pass the agreement are reported to PrivacyLog.
 */
package os.imlive.main.util.privacy

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.ContentResolver
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.DhcpInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import app.util.LogUtil
import lib.privacy.monitor.core.api.PrivacyAgreement
import lib.privacy.monitor.core.api.log.PrivacyLog
import os.imlive.main.data.http.param.BaseParam

@Keep
object PrivacyUtil {

    const val TAG = "PrivacyUtil"

    /**
     * Only gates cache reads in getCache and getListCache; putCache keeps writing to anyCache even
     * when this is false.
     */
    var isUseCache = true // 标志是否启用缓存

    /**
     * Holds the last non-null result for each check key, with values of mixed types, so readers
     * must cast.
     */
    var anyCache = HashMap<String, Any>()

    /**
     * Returns null when caching is off or the key is absent; otherwise returns the stored value
     * cast to the caller's T without a type test.
     */
    fun <T> getCache(key: String): T? {
        if (!isUseCache) return null
        anyCache[key]?.let {
            try {
                LogUtil.logInfoTagged(TAG, "getCache: key=$key,value=$it")
                return it as T
            } catch (e: Exception) {
                LogUtil.logErrorWithTag(TAG, "getListCache: key=$key,e=${e.message}")
            }
        }
        LogUtil.logInfo("getCache key=$key,return null")
        return null
    }

    /**
     * Returns the value unchanged so it can wrap getReal directly; a null value is not stored, so
     * a later cached lookup for that key misses and reads again.
     */
    fun <T> putCache(key: String, value: T): T {
        LogUtil.logInfoWithCaller("putCache key=$key,value=$value")
        value?.let { anyCache[key] = it }
        return value
    }

    /**
     * 隐私协议处理
     * @param key 要读取用户信息的键
     * @param desc 这段读取用户信息的行为描述
     * @param defaultValue 未授权隐私协议情况下的默认值
     * @param useCache [useCache]是否读取缓存
     * @param getReal 读取真实值
     */
    inline fun <T> check(key: String, desc: String, defaultValue: T, useCache: Boolean = false,
                         getReal: () -> T): T {
        // The cache is consulted before the agreement check, so a value stored earlier is still
        // returned if isAgreed later reports false.
        if (useCache) {
            (getCache<T>(key))?.let { cache ->
                // 有缓存时直接返回缓存
                PrivacyLog.report(key, "$desc, 读取缓存：$cache")
                return cache
            }
        }
        // 未授权隐私协议时返回默认值
        if (!PrivacyAgreement.isAgreed()) {
            LogUtil.logWarning(TAG, "check: 用户未授权隐私协议, 不能$desc, 返回默认值$defaultValue")
            // Nothing is reported or cached on this path, so a later call after agreement performs
            // a real read.
            return defaultValue
        }
        // Reporting happens before the forbidden test, so a read the config then refuses is still
        // logged.
        PrivacyLog.report(key, desc)
        // Any Exception from the config lookup or from getReal ends in the catch below and yields
        // defaultValue with nothing cached.
        try {
            // 已授权，按配置判断是否允许读取
            if (PrivacyAgreement.getConfig()?.isForbidden() == true) {
                // 不允许
                //拒绝读取
                return defaultValue
            } else {
                // 允许读取
                //读取并设置缓存
                return putCache(key, getReal())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    /**
     * Same flow as check, but for list results: the cache lookup also requires the stored value to
     * be a List, and the default may be null.
     */
    inline fun <T> checkList(key: String, desc: String, defaultValue: List<T>?, useCache: Boolean = false,
                             getReal: () -> List<T>): List<T>? {
        if (useCache) {
            (getListCache<T>(key))?.let { cache ->
                PrivacyLog.report(key, "$desc, 读取缓存：$cache")
                return cache
            }
        }
        // 未授权隐私协议时返回默认值
        if (!PrivacyAgreement.isAgreed()) {
            LogUtil.logWarning(TAG, "checkList: 用户未授权隐私协议, 不能$desc, 返回默认值$defaultValue")
            return defaultValue
        }
        PrivacyLog.report(key, desc)
        try {
            if ((PrivacyAgreement.getConfig()?.isForbidden() == true)) {
                // 不允许
                //拒绝读取
                return defaultValue
            } else {
                // 允许读取
                return putCache(key, getReal())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultValue
    }

    fun <T> getListCache(key: String): List<T>? {
        if (!isUseCache) return null
        anyCache[key]?.let {
            // A non-list value under the same key falls through to null instead of being returned;
            // the element type is not checked.
            if (it is List<*>) {
                try {
                    val listTxt = it as List<T>?
                    return listTxt
                } catch (e: Exception) {
                    LogUtil.logErrorWithTag(TAG, "getListCache: key=$key,e=${e.message}")
                }
            }
        }
        LogUtil.logInfo("getListCache key=$key,return null")
        return null
    }


    /**
     * 可静态转发的方法代理放在此对象
     */
    @Keep
    object Proxy {

        @SuppressLint("MissingPermission")
        @JvmStatic
        fun getAllCellInfo(manager: TelephonyManager): List<CellInfo>? {
            // Null default and no cache read, so every agreed, allowed call queries the telephony
            // manager again.
            return checkList(
                "getAllCellInfo",
                "读取基站信息",
                null,
                false
            ) { manager.allCellInfo }
        }

        /**
         * The default is an empty string although the return type allows null, so callers see ""
         * when the read is refused.
         */
        @JvmStatic
        fun getBSSID(manager: WifiInfo): String? = check(
            "getBSSID",
            "读取当前接入点的基本服务集标识符",
            "",
            false
        ) { manager.bssid }

        @SuppressLint("MissingPermission")
        @JvmStatic
        fun getConfiguredNetworks(manager: WifiManager): List<WifiConfiguration>? {
            return checkList("getConfiguredNetworks", "读取所有网络的列表", null, false) { manager.configuredNetworks }
        }

        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getDeviceId(manager: TelephonyManager): String? {
            // A non-empty imei already held by BaseParam wins and skips the privacy check
            // entirely; a null holder value becomes "" and forces the checked read.
            val baseInfoValue = BaseParam.ParamHolder.HOLDER.imei ?: ""
            if (baseInfoValue.isEmpty()) {
                // With caching on, an empty deviceId result is stored as "" and then returned from
                // the cache on later calls without reading again.
                return check(
                    "getDeviceId",
                    "获取设备id-getDeviceId()",
                    "",
                    true
                ) { manager.deviceId ?: "" }
            } else {
                // 从 BaseParam 获取的值不为空，直接返回
                return baseInfoValue
            }
        }

        @JvmStatic
        fun getDhcpInfo(manager: WifiManager): DhcpInfo? {
            // Null default, so a refused read looks the same as a manager that has no DHCP data.
            return check(
                "getDhcpInfo",
                "读取 DHCP 分配地址",
                null,
                false
            ) { manager.dhcpInfo }
        }

        @SuppressLint("HardwareIds")
        @RequiresApi(android.os.Build.VERSION_CODES.O)
        @JvmStatic
        fun getImei(manager: TelephonyManager): String? {
            // Cached, so after the first allowed read later calls return the stored IMEI even if
            // the agreement state changes.
            return check(
               "getImei",
                "获取设备id-getImei()",
                "",
                true
            ) { manager.imei ?: "" }
        }

        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getMacAddress(manager: WifiInfo): String? {
            // No cache read; each allowed call asks the WifiInfo again.
            return check(
               "getMacAddress",
                "读取当前接入点的MAC地址",
                "",
                false
            ) { manager.macAddress }
        }

        @SuppressLint("HardwareIds")
        @RequiresApi(android.os.Build.VERSION_CODES.O)
        @JvmStatic
        fun getMeid(manager: TelephonyManager): String? {
            // Same pattern as getImei: a null MEID is turned into "" and that empty string is
            // cached.
            return check(
                "getMeid",
                "获取设备id-getMeid()",
                "",
                true
            ) { manager.meid ?: "" }
        }

        @JvmStatic
        fun getRecentTasks(manager: ActivityManager, maxNum: Int, flags: Int): List<ActivityManager.RecentTaskInfo>? {
            // maxNum and flags are passed through unchanged; since caching is off for reads,
            // different arguments never receive each other's stored list.
            return checkList("getRecentTasks", "读取最近启动的任务列表", null, false) {
                manager.getRecentTasks(
                    maxNum,
                    flags
                )
            }
        }

        @JvmStatic
        fun getSSID(manager: WifiInfo): String? {
            // Not cached for reads, so the current SSID is fetched on each allowed call.
            return check(
                "getSSID",
                "读取 802.11 网络的服务集标识符",
                "",
                false
            ) { manager.ssid }
        }

        @JvmStatic
        fun getScanResults(manager: WifiManager): List<ScanResult>? {
            return checkList("getScanResults", "读取最新接入点扫描的结果", null, false) { manager.scanResults }
        }

        @JvmStatic
        fun getSecureString(resolver: ContentResolver, name: String): String {
            // Example: for name equal to ANDROID_ID and a holder imei of "abc", "abc" is returned
            // directly; for any other name, or an empty holder value, the Secure setting is read
            // through check keyed by name.
            val baseInfoValue = if(Settings.Secure.ANDROID_ID == name) BaseParam.ParamHolder.HOLDER.imei ?: "" else ""
            if (baseInfoValue.isEmpty()) {
                return check(
                    name,
                    "读取:Secure-$name",
                    "",
                    true
                ) { Settings.Secure.getString(resolver, name) ?: "" }
            } else {
                // 从 BaseParam 获取的值不为空，直接返回
                return baseInfoValue
            }
        }

        @JvmStatic
        fun getSensorList(manager: SensorManager, type: Int): List<Sensor>? {
            // The cache key includes type, so each sensor type is cached separately.
            return checkList("getSensorList-$type", "读取可用传感器列表", null, true) {
                // With caching on, the first allowed list for a given type is reused for every
                // later call with that type.
                manager.getSensorList(
                   type
                )
            }
        }

        @SuppressLint("HardwareIds")
        @RequiresApi(android.os.Build.VERSION_CODES.O)
        @JvmStatic
        fun getSerial(): String? {
            // The runtime version test picks Build.getSerial on O and later and the SERIAL field
            // below it; the result is cached.
            return check(
                "getSerial",
                "读取Serial",
                "",
                true
            ) { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial() else Build.SERIAL }
        }

        @JvmStatic
        fun getString(resolver: ContentResolver, name: String): String {
            // Keyed by the raw setting name and cached; a null setting becomes "" so the stored
            // value is never null.
            return check(name, "读取:System-$name", "", true) { Settings.System.getString(resolver, name) ?: "" }
        }

        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getSubscriberId(manager: TelephonyManager): String? {
            // Cached under the key SubscriberId; a null subscriber id is turned into "" before
            // caching.
            return check(
  "SubscriberId",
                "获取设备id-getSubscriberId()",
                "",
                true
            ) { manager.subscriberId ?: "" }
        }

        @JvmStatic
        fun hasPrimaryClip(manager: ClipboardManager): Boolean? {
            // Returns false when the agreement is missing or the config forbids, which callers
            // cannot tell apart from an empty clipboard.
            return check(
               "hasPrimaryClip",
                "读取剪贴板是否有值",
                false,
                false
            ) {
                manager.hasPrimaryClip()
            }
        }


    }


}
