/*
 * Keeps one shared locator that reads the device's last known position, turns it into a city name
 * with Geocoder on an IO thread, and hands the city and coordinates to registered AddressCallback
 * objects on the UI thread. getInstance creates or reuses the instance and queues callbacks in a
 * companion list. startLocation picks a provider, reads its last fix and registers for updates,
 * falling back to the network provider when there is no fix. Each stored fix reaches the callbacks
 * through showLocation. cleareAddressCallback empties the list and, once startLocation has run,
 * stops updates and drops the shared instance, while the last fix stays in the companion.
 */
package os.imlive.main.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.util.LogUtil
import com.blankj.utilcode.util.Utils
import com.yl.lib.privacy_proxy.PrivacyProxyCall
import java.io.IOException
import java.util.Locale
import com.blankj.utilcode.util.ThreadUtils

/**
 * Single shared instance built by getInstance. The application context of the first activity passed
 * in is kept for permission checks, the location service and the Geocoder, so no activity outlives
 * its screen here.
 */
class LocationUtils private constructor(context: AppCompatActivity) {
    private val mContext: Context = context.applicationContext
    /**
     * Assigned only by getLocation, so it stays null until startLocation runs.
     * removeLocationUpdatesListener uses that null to skip both the update removal and the
     * instance reset.
     */
    private var locationManager: LocationManager? = null

    /**
     * Extra listener kept beside the companion list. The first assignment only sets isInit. Every
     * later assignment, including null, reruns showLocation, which notifies the whole list as well
     * as this listener.
     */
    var addressCallback: AddressCallback? = null
        set(value) {
            field = value
            if (isInit) {
                showLocation()
            } else {
                isInit = true
            }
        }

    /**
     * Only the first assignment of addressCallback sets this, and nothing resets it. Until then,
     * addAddressCallback queues callbacks without starting a lookup.
     */
    private var isInit = false

    interface AddressCallback {
        /**
         * @param cityName  城市名称
         * @param latitude  纬度
         * @param longitude 经度
         */
        fun onGetAddress(cityName: String?, latitude: Double, longitude: Double)
    }

    companion object {
        /**
         * This lives in the companion, so it outlives removeLocationUpdatesListener clearing
         * uniqueInstance. Either getInstance overload creates it when missing; while it is null,
         * adding and notifying do nothing.
         */
        private var addressCallbacks: ArrayList<AddressCallback>? = null
        /**
         * Shared across instances and written only from getLastKnownLocation results, never by
         * locationListener. It keeps the last fix after the instance is reset and stays null until
         * a provider returns one.
         */
        private var location: Location? = null

        @Volatile
        private var uniqueInstance: LocationUtils? = null
        /**
         * 1000 x 60 x 60 x 2 gives 7,200,000 milliseconds, which is two hours.
         */
        var REQUEST_LOCATION_PERMISSION_TIME_INTERVAL =
            1000L * 60L * 60L * 2L

        @JvmStatic
        fun getInstance(
            context: AppCompatActivity,
            addressCallback: AddressCallback
        ): LocationUtils? {
            // The first check runs without the lock. uniqueInstance is volatile, so the check
            // inside the lock sees a write made by another thread.
            if (null == uniqueInstance) {
                synchronized(LocationUtils::class.java) {
                    if (null == uniqueInstance) {
                        // A fresh list replaces whatever the companion held, so callbacks still in
                        // it are dropped. This branch returns without addAddressCallback, so
                        // creating the instance starts no lookup.
                        addressCallbacks = ArrayList()
                        addressCallbacks?.add(addressCallback)
                        uniqueInstance =
                            LocationUtils(context)
                        return uniqueInstance
                    }
                }
            }
            // On an existing instance the callback is appended without a duplicate check, so
            // passing the same callback twice gets it notified twice per lookup.
            uniqueInstance?.addAddressCallback(addressCallback)
            return uniqueInstance
        }

        /**
         * Same locking as above. This overload creates addressCallbacks only when it is missing.
         */
        @JvmStatic
        fun getInstance(
            context: AppCompatActivity
        ): LocationUtils? {
            if (null == uniqueInstance) {
                synchronized(LocationUtils::class.java) {
                    if (null == uniqueInstance) {
                        if (null == addressCallbacks) addressCallbacks = ArrayList()
                        uniqueInstance =
                            LocationUtils(context)
                    }
                }
            }
            return uniqueInstance
        }
    }

    /**
     * Once isInit is set, adding a callback also starts a new lookup with the stored fix, and that
     * lookup notifies every callback in the list again, not only the new one.
     */
    private fun addAddressCallback(addressCallback: AddressCallback) {
        addressCallbacks?.add(addressCallback)
        if (isInit) {
            showLocation()
        }
    }

    /**
     * Blocking reverse geocode for at most one result in the default locale, run from
     * showLocation's IO task. Returns null when nothing is found or an IOException is thrown.
     */
    private fun getAddress(latitude: Double, longitude: Double): Address? {
        var result: Address? = null
        val geocoder = Geocoder(mContext, Locale.getDefault())
        try {
            val addressList = geocoder.getFromLocation(latitude, longitude, 1)
            if (addressList != null && addressList.isNotEmpty()) {
                result = addressList[0]
                val countryName = result.countryName;
                val countryCode = result.countryCode;
                val adminArea = result.adminArea;
                val locality = result.locality;
                val subLocality = result.subLocality
                val featureName = result.featureName
                // Logs address lines from index 0 up to the first index whose line is null.
                var i = 0
                while (result!!.getAddressLine(i) != null) {
                    Log.d("locationUtil", "addressLine=====" + result.getAddressLine(i))
                    i++
                }

            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * onLocationChanged only logs, so the updates requested with this listener never refresh
     * location or notify callbacks. Only the getLastKnownLocation reads do that.
     */
    private val locationListener: LocationListener = object : LocationListener {
        // 位置发生改变后调用
        override fun onLocationChanged(loc: Location) {
            Log.d("locationUtil", "==onLocationChanged==")
        }

        // provider 的在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        override fun onStatusChanged(provider: String, status: Int, arg2: Bundle) {
            Log.d("locationUtil", "==onStatusChanged== status=${status}")
        }

        /**
         * provider 被用户关闭后调用
         */
        override fun onProviderDisabled(provider: String) {}

        /**
         * provider 被用户开启后调用
         */
        override fun onProviderEnabled(provider: String) {}
    }

    /**
     * Fallback that getLocation uses when the chosen provider has no last fix. It needs fine or
     * coarse permission and does nothing while the network provider is disabled.
     */
    private fun getLngAndLatWithNetwork() {
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            //从网络获取位置信息
            PrivacyProxyCall.Proxy.requestLocationUpdates(
                locationManager,
                LocationManager.NETWORK_PROVIDER,
                minTime,
                minDistance,
                locationListener
            )
            // A null last fix is stored too, and showLocation then does nothing. Exceptions from
            // the read are only logged.
            try {
                location =
                    PrivacyProxyCall.Proxy.getLastKnownLocation(locationManager, LocationManager.NETWORK_PROVIDER)
                showLocation()
            } catch (e: Exception) {
                LogUtil.logErrorWithTag("Location", e.message)
            }
        }
    }

    // 获取位置信息(经纬度)
    private fun getLocation() {
        locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Either permission is enough. With neither granted, the method returns before touching
        // any provider.
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (null == locationManager) {
            return
        }

        // 判断有没有可用的位置提供器，优先使用 GPS
        val criteria = Criteria()
        criteria.powerRequirement = Criteria.POWER_LOW // 低功耗

        criteria.accuracy = Criteria.ACCURACY_COARSE // 粗略精度

        val locationProvider: String
        // Only enabled providers that match low power and coarse accuracy are listed. Example:
        // with gps and network both enabled, GPS wins; with only network, network is used; with
        // neither, nothing is requested.
        val providers = locationManager?.getProviders(criteria, true)
        if (null != providers && providers.contains(LocationManager.GPS_PROVIDER)) {
            Log.d("locationUtil", "=====GPS_PROVIDER=====")
            //通过GPS获取位置
            locationProvider = LocationManager.GPS_PROVIDER
        } else if (null != providers && providers.contains(LocationManager.NETWORK_PROVIDER)) {
            Log.d("locationUtil", "=====NETWORK_PROVIDER=====")
            //通过网络获取位置
            locationProvider = LocationManager.NETWORK_PROVIDER
        } else {
            Log.d("locationUtil", "=====NO_PROVIDER=====")
            return
        }
        try {
            location = locationManager?.let {
                PrivacyProxyCall.Proxy.getLastKnownLocation(it, locationProvider)
            }
            if (location != null) {
                // 显示当前设备的位置信息
                Log.d("locationUtil", "==显示当前设备的位置信息==")
                showLocation()
            } else {
                Log.d("locationUtil", "==Google服务被墙的解决办法==")
                getLngAndLatWithNetwork() //Google服务被墙的解决办法
            }
            // Updates are requested on the chosen provider whether or not a last fix was found, so
            // this also runs after the network fallback.
            locationManager?.let {
                PrivacyProxyCall.Proxy.requestLocationUpdates(
                    it,
                    locationProvider,
                    minTime,
                    minDistance,
                    locationListener
                )
            }
        } catch (e: Exception) {
            LogUtil.logErrorWithTag("Location", e.message)
        }
    }

    /**
     * 移除定位监听
     */
    private fun removeLocationUpdatesListener() {
        // Clearing uniqueInstance makes the next getInstance build a new instance with isInit
        // false. If startLocation never ran, the instance stays in place.
        if (locationManager != null) {
            uniqueInstance = null
            locationManager?.removeUpdates(locationListener)
        }
    }

    /**
     * Does nothing while location is null. Each call starts its own IO lookup, so two quick calls
     * deliver two rounds of notifications.
     */
    private fun showLocation() {
        // The coordinates are copied before the hand-off, so the background lookup does not read
        // location again. Callbacks run on the UI thread. If geocoding returns null, each callback
        // gets a null city with the coordinates of the fix.
        location?.let {
            val latitude = it.latitude
            val longitude = it.longitude
            ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Address>() {
                override fun doInBackground(): Address? {
                    val address = getAddress(latitude, longitude)
                    Log.d("locationUtil", "==showLocation== doInBackground=${address})== ")
                    return address
                }

                override fun onSuccess(address: Address?) {
                    Log.d(
                        "locationUtil",
                        "==showLocation== onSuccess address=${address})== addressCallback=${addressCallback}"
                    )
                    ThreadUtils.runOnUiThread {
                        addressCallbacks?.forEach {
                            it.onGetAddress(address?.locality, latitude, longitude)
                        }
                        // addressCallback is skipped when it is already in the list, so one lookup
                        // notifies it only once.
                        addressCallback?.takeIf { addressCallbacks?.contains(it) != true }
                            ?.onGetAddress(address?.locality, latitude, longitude)
                    }
                }
            })
        }
    }

    /**
     * Clears the list but not addressCallback, so that listener still receives results from any
     * later lookup on this instance.
     */
    fun cleareAddressCallback() {
        Log.d("locationUtil", "cleareAddressCallback")
        removeLocationUpdatesListener()
        addressCallbacks?.clear()
    }

    /**
     * ArrayList.remove drops only the first match, so a callback that was added twice stays
     * registered once.
     */
    fun removeAddressCallback(addressCallback: AddressCallback) {
        addressCallbacks?.apply {
            if (contains(addressCallback)) {
                remove(addressCallback)
            }
        }
    }

    /**
     * The only public way to start a fix. Calling it again fetches the manager and the last fix
     * anew and requests updates once more.
     */
    fun startLocation() {
        getLocation()
    }

    // 设置位置信息更新时的最小距离
    private val minDistance = 5000f

    // 设置位置信息更新时的最小间隔（毫秒）
    private val minTime: Long = 10 * 60 * 1000
}
