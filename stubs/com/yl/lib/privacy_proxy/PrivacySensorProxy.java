// Stand-in for com.yl.lib.privacy_proxy.PrivacySensorProxy (PrivacySentry's privacy proxy): sensor registration
// that is recorded and then made.
package com.yl.lib.privacy_proxy;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.yl.lib.sentry.hook.PrivacySentry;

public class PrivacySensorProxy {
    public static class SensorProxy {
        public static boolean registerListener(SensorManager manager, SensorEventListener listener, Sensor sensor, int samplingPeriodUs) {
            PrivacySentry.Privacy.INSTANCE.record("SensorManager.registerListener");
            return manager.registerListener(listener, sensor, samplingPeriodUs);
        }
    }
}
