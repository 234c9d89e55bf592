/*
 * Saves images and videos to the device's shared gallery, choosing a route by API level. On API 29
 * (Q) and above, a MediaStore row is inserted from ContentValues and the bytes are streamed into
 * the returned content uri. Below Q, files are written directly under the public DCIM directory
 * and then handed to the media scanner. saveVideoToAlbum is the video entry point and dispatches
 * to saveVideoToAlbumAfterQ or saveVideoToAlbumBeforeQ, while saveBitmap hands off to
 * saveSignImage on Q and above; the methods are static and share no state.
 */
package os.imlive.main.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.yl.lib.privacy_proxy.PrivacyProxyResolver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import app.util.LogUtil;

public class PictureSaveUtils {
    /**
     * Copies srcFile into the content uri and then deletes the source, but only when both the
     * running OS and the app's targetSdkVersion are at least Q; otherwise it does nothing. If
     * opening or copying throws, the IOException propagates and srcFile is kept, because the
     * delete runs only after the try block completes normally.
     */
    public static void copyFileAfterQ(Context context, ContentResolver contentResolver, File srcFile, Uri uri) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            // try-with-resources closes the output stream before the source file is deleted.
            try (OutputStream os = contentResolver.openOutputStream(uri)) {
                Files.copy(srcFile.toPath(), os);
            }
            srcFile.delete();
        }
    }

    /**
     * Builds insert values for an mp4 video. DATE_TAKEN gets the value in milliseconds;
     * DATE_MODIFIED and DATE_ADDED get it in seconds.
     */
    public static ContentValues getVideoContentValues(Context context, File paramFile, long paramLong) {
        ContentValues values = new ContentValues();
        // RELATIVE_PATH exists only from Q, so older systems get no folder value; on Q and above
        // the video goes under DCIM/<package name>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM +
                    File.separator + context.getPackageName());
        }
        values.put(MediaStore.Images.Media.TITLE, paramFile.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, paramFile.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Images.Media.DATE_TAKEN, paramLong);
        // Example: paramLong 1700000000123 gives DATE_TAKEN 1700000000123 and, after integer
        // division, DATE_MODIFIED and DATE_ADDED 1700000000.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, paramLong / 1000);
        values.put(MediaStore.Images.Media.DATE_ADDED, paramLong / 1000);
        // SIZE is read from the file when this runs, so the file must already be complete;
        // File.length gives 0 for a missing file.
        values.put(MediaStore.Images.Media.SIZE, paramFile.length());
        return values;
    }

    /**
     * Writes a JPEG at quality 90, named by a formatted timestamp. On API 29+ it returns what
     * saveSignImage reports.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        String companyName = android.os.Build.BRAND;
        // suffix serves both as the file name and as the title given to the images store.
        String suffix = DateUtil.get2FormatDate(System.currentTimeMillis());
        String path = "";
        // The brand decides the folder: two brand values use DCIM/Camera and all others use DCIM
        // directly. The first comparison is case-sensitive and the second is not.
        if (companyName.equals("xiaomi")) {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + suffix;
        } else if (companyName.equalsIgnoreCase("Huawei")) {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + suffix;
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + suffix;
        }
        // On Q and above the path computed above is not used; saveSignImage inserts the image
        // through MediaStore under the same suffix name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return saveSignImage(context, suffix, bitmap);
        }

        File file = new File(path);
        // An existing file with the same name is removed first so that the new JPEG replaces it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // When compress returns false, no gallery entry is added and false is returned.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    PrivacyProxyResolver.Proxy.insert(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    // Below Q the written file is also registered with the images store through
                    // insertImage, using suffix as the title.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), suffix, null);
                }
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // out may already have been closed after a successful compress; a second close of a
            // FileOutputStream has no effect, so this only matters on the paths that threw
            // earlier.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        return true;
    }

    /**
     * Inserts a row into external images and streams the JPEG into it. A null uri, a null stream,
     * a failed compress or any exception gives false.
     */
    public static boolean saveSignImage(Context context, String imageName, Bitmap bitmap) {
        try {
            String relativePath = Environment.DIRECTORY_DCIM;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageName);
            // Below Q the DATA column is set to the public Pictures directory path; from Q the
            // RELATIVE_PATH column places the row under DCIM/.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                relativePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
                values.put(MediaStore.Images.ImageColumns.DATA, relativePath);
            } else {
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, relativePath + "/");
            }

            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/JPEG");

            // The insert goes through PrivacyProxyResolver.Proxy, and the uri it returns is the
            // target that the JPEG bytes are written to.
            Uri external = PrivacyProxyResolver.Proxy.insert(context.getContentResolver(), android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (external == null) {
                return false;
            }

            OutputStream os = context.getContentResolver().openOutputStream(external);
            if (os == null) {
                return false;
            }
            // The inner finally closes the stream on every exit. A compress exception still
            // reaches the outer catch and gives false.
            try {
                boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                os.flush();
                // flush runs even when compress reports false; the compress result alone decides
                // the return value.
                return written;
            } finally {
                os.close();
            }

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 保存视频
     */
    public static boolean saveVideoToAlbum(Context context, String videoFile) {
        // Logs the path and then picks the route by the running OS level alone; the AfterQ route
        // also checks targetSdkVersion inside copyFileAfterQ.
        LogUtil.logInfoTagged("SaveToAlbum", "saveVideoToAlbum() videoFile = [" + videoFile + "]");
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            return saveVideoToAlbumBeforeQ(context, videoFile);
        } else {
            return saveVideoToAlbumAfterQ(context, videoFile);
        }
    }

    public static boolean saveVideoToAlbumAfterQ(Context context, String videoPath) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            File videoFile = new File(videoPath);
            long paramLong = System.currentTimeMillis();
            // The timestamp is taken once so that the millisecond and second date columns agree.
            ContentValues localContentValues = getVideoContentValues(context, videoFile, paramLong);
            Uri localUri = PrivacyProxyResolver.Proxy.insert(contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
            copyFileAfterQ(context,contentResolver, videoFile, localUri);
            // The same ContentValues object is reused. Clearing it leaves only is_pending in the
            // update, so the earlier columns are not written again.
            localContentValues.clear();
            // is_pending 0 marks the MediaStore row as finished and visible to other apps.
            localContentValues.put("is_pending", 0);
            context.getContentResolver().update(localUri, localContentValues, null, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the video in 1 KiB chunks to DCIM/<package>/<name>. That directory is created if it
     * does not exist yet.
     */
    public static boolean saveVideoToAlbumBeforeQ(Context context, String videoPath) {
        File dcimFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File videoFile = new File(videoPath);
        // The copy keeps the source file name, so saving a second video with the same name
        // overwrites the earlier copy.
        File newVideoFile = new File(dcimFile, context.getPackageName() + File.separator + videoFile.getName());
        // The mkdirs result is not checked; if the folder cannot be created, opening the output
        // stream throws and false is returned.
        newVideoFile.getParentFile().mkdirs();
        BufferedOutputStream bos = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(videoFile);
            bos = new BufferedOutputStream(new FileOutputStream(newVideoFile));
            byte[] bt = new byte[1024];
            int len;
            // The loop stops on a read of 0 or -1; FileInputStream returns -1 at end of file.
            while ((len = fis.read(bt)) > 0) {
                bos.write(bt, 0, len);
            }
            // 其次把文件插入到系统图库
            MediaScannerConnection.scanFile(context, new String[]{newVideoFile.getAbsolutePath()},
                    new String[]{"video/*"}, (path, uri) -> {
                        // 扫描完成后的文件 URI
                        LogUtil.logInfoTagged("SaveToAlbum", "saveVideoToAlbum: " + path + " " + uri);
                    });
            // true is returned as soon as the scan is requested; the scan completes
            // asynchronously, and its callback only logs.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing bos also flushes its remaining buffered bytes to the destination file.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
