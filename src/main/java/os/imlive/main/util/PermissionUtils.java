/*
 * Requests and checks Android runtime permissions for camera, microphone and location. The check
 * methods ask only when something is missing and use request code 1301 for camera, 1302 for
 * location and 1303 for both microphone-based requests, so the activity's
 * onRequestPermissionsResult must match those codes. Most has methods just query ContextCompat,
 * and verifyPermissions judges the grant array that callback receives. Storage counts as always
 * granted: its check method does nothing and hasStoragePermission returns true.
 */
package os.imlive.main.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限检查与申请工具
 */
public class PermissionUtils {

    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Holds only CAMERA, so the storage-camera helpers ask for and check the camera alone.
     */
    public static String[] PERMISSIONS_STORAGE_CAMERA = {
            Manifest.permission.CAMERA
    };

    public static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };


    /**
     * The request is asynchronous; returning from this method says nothing about the outcome,
     * which arrives in the activity's result callback with code 1301.
     */
    public static void checkStorageCameraPermission(Activity activity) {
        int permissions = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        if (permissions != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE_CAMERA, 1301);
        }
    }

    /**
     *  没有录音权限则申请
     * @param activity
     */
    public static void checkLiveLianMaiPermission(Activity activity) {
        try {
            // The request is built from missing permissions only, so granted ones are not asked
            // again; any exception is swallowed and the method returns quietly.
            List<String> permissionsList = new ArrayList<>();
            int audio = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            if (audio != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permissionsList.size() > 0) {
                String[] strings = new String[permissionsList.size()];
                permissionsList.toArray(strings);
                // Shares code 1303 with checkLivePermission, so the result handler can't tell the
                // two apart by code.
                ActivityCompat.requestPermissions(activity, strings, 1303);
            }
        } catch (Exception ignored) {
        }
    }

    public static void checkLivePermission(Activity activity) {
        try {
            // Example: microphone granted and camera denied yields a request for CAMERA alone.
            List<String> permissionsList = new ArrayList<>();
            int audio = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
            int video = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (audio != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (video != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (permissionsList.size() > 0) {
                String[] strings = new String[permissionsList.size()];
                permissionsList.toArray(strings);
                ActivityCompat.requestPermissions(activity, strings, 1303);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 存储权限不做申请，空实现
     *
     * @param activity
     */
    public static void checkStoragePermission(Activity activity) {
    }

    public static void checkLocationPermission(Activity activity) {
        int permissionAccessFineLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionAccessCoarseLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        // If either location permission is missing, both are requested together under code 1302.
        if (permissionAccessFineLocation != PackageManager.PERMISSION_GRANTED || permissionAccessCoarseLocation != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_LOCATION, 1302);
        }
    }


    public static boolean hasSelfPermission(Context context, String permission) {
        try {
            // Any RuntimeException from the check is treated as not granted.
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // An empty permission list returns true because no check fails; the first missing
        // permission ends the loop with false.
        for (String perm : permissions) {
            if (!hasSelfPermission(context, perm)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        return writePermission == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission(Context context) {
        // Always true, matching the empty checkStoragePermission.
        return true;
    }

    public static boolean hasStorageCameraPermission(Context context) {
        int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        return cameraPermission == PackageManager.PERMISSION_GRANTED ;
    }

    public static boolean hasLivePermission(Context context) {
        int video = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int audio = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        // Needs both camera and microphone, the same pair checkLivePermission requests.
        return audio == PackageManager.PERMISSION_GRANTED && video == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLiveLianMaiPermission(Context context) {
        int audio = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        return  audio == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context context) {
        int permissionAccessFineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionAccessCoarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Requires both location grants, the same pair checkLocationPermission requests.
        return permissionAccessFineLocation == PackageManager.PERMISSION_GRANTED && permissionAccessCoarseLocation == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean verifyPermissions(int... grantResults) {
        // An empty array counts as denied, which is what Android delivers when a request is
        // interrupted; otherwise every entry must be PERMISSION_GRANTED, so {GRANTED, DENIED}
        // gives false.
        if (grantResults.length == 0) {
            return false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

}
