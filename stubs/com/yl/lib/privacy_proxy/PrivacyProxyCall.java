// Stand-in for com.yl.lib.privacy_proxy.PrivacyProxyCall (PrivacySentry's privacy proxy): the app calls privacy
// sensitive system APIs through these proxies, which record the call and then make it.
package com.yl.lib.privacy_proxy;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.yl.lib.sentry.hook.PrivacySentry;

import java.util.List;

public class PrivacyProxyCall {
    public static class Proxy {
        @SuppressWarnings("deprecation")
        public static List<ActivityManager.RunningTaskInfo> getRunningTasks(ActivityManager manager, int maxNum) {
            PrivacySentry.Privacy.INSTANCE.record("ActivityManager.getRunningTasks");
            return manager.getRunningTasks(maxNum);
        }

        public static ClipData getPrimaryClip(ClipboardManager manager) {
            PrivacySentry.Privacy.INSTANCE.record("ClipboardManager.getPrimaryClip");
            return manager.getPrimaryClip();
        }

        public static void setPrimaryClip(ClipboardManager manager, ClipData clip) {
            PrivacySentry.Privacy.INSTANCE.record("ClipboardManager.setPrimaryClip");
            manager.setPrimaryClip(clip);
        }

        @SuppressWarnings("MissingPermission")
        public static Location getLastKnownLocation(LocationManager manager, String provider) {
            PrivacySentry.Privacy.INSTANCE.record("LocationManager.getLastKnownLocation");
            return manager.getLastKnownLocation(provider);
        }

        @SuppressWarnings("MissingPermission")
        public static void requestLocationUpdates(LocationManager manager, String provider, long minTime, float minDistance, LocationListener listener) {
            PrivacySentry.Privacy.INSTANCE.record("LocationManager.requestLocationUpdates");
            manager.requestLocationUpdates(provider, minTime, minDistance, listener);
        }
    }
}
