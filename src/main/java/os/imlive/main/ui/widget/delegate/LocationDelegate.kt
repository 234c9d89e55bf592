/*
 * Ties location permission, location fetching and upload together for one activity.
 * requestLocationPermission checks the permission and, when it is missing, may offer an
 * explanation dialog that is rate-limited by a stored timestamp; a grant, or a permission already
 * held, leads to initLocation. initLocation registers the address callback with LocationUtils and
 * starts locating. The callback uploads the coordinates through UserViewModel and clears itself
 * once the server reports success. onDestroy also clears the callback when the owner's lifecycle
 * ends.
 */
package os.imlive.main.ui.widget.delegate

import android.Manifest
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.repository.KV
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.requestPermissionWithoutReason
import os.imlive.main.location.LocationUtils
import os.imlive.main.ui.base.BaseDelegate
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.PermissionUtils
import os.imlive.main.vm.UserViewModel

/**
 * @description 定位功能代理类
 */
class LocationDelegate constructor(private val mActivity: AppCompatActivity) : BaseDelegate(null) {

    /**
     * 获取定位回调
     */
    private fun getLocationCallBack() = object : LocationUtils.AddressCallback {
        override fun onGetAddress(address: String?, longitude: Double, latitude: Double) {
            // If either coordinate equals Double.MIN_VALUE, the result is treated as having no fix
            // and nothing is uploaded; nothing is uploaded for a destroyed activity either.
            if (longitude != Double.MIN_VALUE && latitude != Double.MIN_VALUE && !mActivity.isDestroyed) {
                // The ViewModel is scoped to the activity, so repeated callbacks reuse the same
                // UserViewModel instance.
                val mViewModel = ViewModelProvider(mActivity)[UserViewModel::class.java]
                val updateLocation = mViewModel.updateLocation(address, longitude, latitude)
                // The activity is the observer's lifecycle owner; a failed response leaves the
                // callback registered.
                updateLocation.observe(mActivity) { response: BaseResponse<*> ->
                    if (response.succeed()) {
                        Log.d("locationUtil", "uploadLocationSucceed")
                        val locationUtil =
                            LocationUtils.getInstance(mActivity)
                        locationUtil?.cleareAddressCallback()
                    }
                }
            }
        }
    }

    /**
     * 初始化定位
     */
    fun initLocation() {
        if (!mActivity.isDestroyed) {
            // The two-argument call hands over the callback. The one-argument call then fetches
            // the instance, which may be null, and starts locating.
            LocationUtils.getInstance(mActivity, getLocationCallBack())
            val locationUtil =
                LocationUtils.getInstance(mActivity)
            locationUtil?.startLocation()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // This mirrors the clear done after a successful upload, so the callback is also dropped
        // when the lifecycle ends without a success.
        val locationUtil = LocationUtils.getInstance(mActivity)
        locationUtil?.cleareAddressCallback()
        super.onDestroy(owner)
    }

    /**
     * 显示提示dialog
     */
    @JvmOverloads
    fun requestLocationPermission(showReason: Boolean = true) {
        if (!mActivity.isDestroyed) {
            if (!PermissionUtils.hasLocationPermission(mActivity)) {
                // This is the time in milliseconds since a decline or cancel last stored this
                // timestamp.
                val value: Long =
                    System.currentTimeMillis() - KV.getLong("repeatLocationPermissionTime")
                // If showReason is false, or the last refusal was less than
                // REQUEST_LOCATION_PERMISSION_TIME_INTERVAL ago, no dialog is built and no request
                // is made. For example, a refusal at time T followed by a call at T plus half the
                // interval does nothing.
                if (showReason && value >= LocationUtils.REQUEST_LOCATION_PERMISSION_TIME_INTERVAL) {
                    CommDialog.Builder(mActivity)
                        .setTitle("提示")
                        .setContent(mActivity.resources.getString(R.string.open_location_hint))
                        .setConfirmBtnText(mActivity.resources.getString(R.string.open_now))
                        .setConfirmClickListener {
                            requestPermissionWithoutReason(
                                mActivity,
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                )
                            ) {
                                // On a grant, ALLOW_LOCATION is recorded as true and locating
                                // starts immediately.
                                if (it) {
                                    UserInfoSharedPreferences.setAppInfoBoolean(
                                        mActivity,
                                        UserInfoSharedPreferences.ALLOW_LOCATION,
                                        true
                                    )
                                    initLocation()
                                } else {
                                    // On a denial, the cooldown restarts from now and
                                    // ALLOW_LOCATION is recorded as false.
                                    KV.setLong(
                                        "repeatLocationPermissionTime",
                                        System.currentTimeMillis()
                                    )
                                    UserInfoSharedPreferences.setAppInfoBoolean(
                                        mActivity,
                                        UserInfoSharedPreferences.ALLOW_LOCATION,
                                        false
                                    )
                                }
                            }
                        }.setCancelClickListener {
                            // Cancelling restarts the cooldown but leaves ALLOW_LOCATION
                            // unchanged.
                            KV.setLong("repeatLocationPermissionTime", System.currentTimeMillis())
                        }.build()
                }
            } else {
                // When the permission is already held, the dialog is skipped whatever showReason
                // is.
                initLocation()
            }
        }

    }

}
