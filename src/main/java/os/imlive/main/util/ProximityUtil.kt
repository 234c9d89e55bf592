/*
 * Ties the proximity sensor to a screen-off wake lock for the life of the lifecycle owner this
 * observes. ON_CREATE registers the listener through the privacy sensor proxy and ON_DESTROY
 * unregisters it, so the instance must be added as an observer to a Lifecycle to do anything. Each
 * sensor reading reaches the listener, which acquires the wake lock when the reading is at or
 * below zero.
 */
package os.imlive.main.util

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.LogUtil
import com.yl.lib.privacy_proxy.PrivacySensorProxy
import os.imlive.main.FloatingApplication

class ProximityUtil : LifecycleObserver {
    val context = FloatingApplication.getInstance()

    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    val proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)

    val pm: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    val TAG = this::class.java.simpleName

    /**
     * With a PROXIMITY_SCREEN_OFF_WAKE_LOCK held, the system turns the screen off while the sensor
     * reports something near and turns it on again when the reading clears.
     */
    val wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG)

    val sensorListener = object : SensorEventListener{
        @SuppressLint("WakelockTimeout")
        override fun onSensorChanged(event: SensorEvent?) {
            event?.apply {
                // values[0] is the proximity reading. Anything above 0 counts as far: a reading of
                // 5.0 takes this branch, while 0.0 takes the else branch.
                if (!(values[0] <= 0.0f)){
                    LogUtil.logErrorWithTag(TAG, "离人体很远")
                    if (!wakeLock.isHeld){
                        wakeLock.setReferenceCounted(false)
                        wakeLock.release()
                    }
                }else{
                    if (!wakeLock.isHeld){
                        // The lock is acquired with no timeout, so it stays held until it is
                        // released. The isHeld check keeps repeated near readings from acquiring
                        // it again.
                        wakeLock.acquire()
                    }
                    LogUtil.logErrorWithTag(TAG, "离人体很近")
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        PrivacySensorProxy.SensorProxy.registerListener(sensorManager, sensorListener, proximity, SensorManager.SENSOR_DELAY_NORMAL)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Unregistering first means no later reading can reacquire the lock after it is released
        // below.
        sensorManager.unregisterListener(sensorListener)
        if (wakeLock.isHeld){
            wakeLock.release()
        }
    }
}
