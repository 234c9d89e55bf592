package os.imlive.main.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its internal and external cache folders (images, downloads in progress, web
 * cache), as the settings screen shows and clears it.
 */
public class CacheUtil {

    /** The cache size in bytes. */
    public static long getCacheSizeNum(Context context) {
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    /** The cache size for display: "0KB" below one kilobyte, else KB, MB or GB with two decimals. */
    public static String getCacheSize(Context context) {
        return formatSize(getCacheSizeNum(context));
    }

    /** Deletes everything inside the cache folders; the folders themselves stay. */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1) return "0KB";
        if (kb < 1024) return String.format(Locale.US, "%.2fKB", kb);
        double mb = kb / 1024d;
        if (mb < 1024) return String.format(Locale.US, "%.2fMB", mb);
        return String.format(Locale.US, "%.2fGB", mb / 1024d);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
