/*
 * Builds the cache paths the loaders use, each rooted at the app's internal files directory plus
 * AppConfig.FILE_PATH_PRE and a per-type folder. Cached files are named by the URL's hashCode,
 * with a temp_ prefix while a download is in progress. A downloader writes the temp path and
 * renameFile moves it to the final one. The path builders catch exceptions and return "", which
 * callers treat as failure. The remaining helpers delete trees, save a Bitmap as a JPEG, and build
 * an Intent that opens an APK for install.
 */
package os.imlive.main.loader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import os.imlive.main.FloatingApplication;
import os.imlive.main.config.AppConfig;

/**
 * @类描述：资源文件路径及文件操作
 */
public class ResourceLoader {
    public static final String TAG = "ResourceLoader";

    // 检测SD卡状态
    public static boolean sdCardExist() {
        // Returns true unconditionally, so the SD card checks in the downloaders and in
        // saveBitmapToSdCard never stop anything. All paths here live in internal storage from
        // getRootDir.
        return true;
    }

    /**
     * Creates the directory with its missing parents (a first recording goes to a directory nothing
     * created yet).
     */
    public static void checkAndCreateDir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Creates the FILE_PATH_PRE folder and then the type folder inside it, so
     * createResourceDir("png") yields <files dir>/<FILE_PATH_PRE>/png. Any exception, including
     * one from getRootDir, is dropped without logging.
     */
    public static void createResourceDir(String type) {
        try {
            StringBuffer path = new StringBuffer();
            path.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE);
            File baseDir = new File(path.toString());
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }

            // path already holds the base folder, so appending to the same buffer gives the type
            // folder.
            File resourceDir = new File(path.append(File.separator).append(type)
                    .toString());
            if (!resourceDir.exists()) {
                resourceDir.mkdirs();
            }
        } catch (Exception e) {

        }

    }

    // 获取文件路径
    public static String getFilePath(String url) {
        // The webp counterpart of PngDownLoader.getPNGFilePath, <files
        // dir>/<FILE_PATH_PRE>/webp/<url.hashCode()>. It creates nothing and returns "" on any
        // exception, such as a null url.
        String filePath;
        try {
            StringBuffer path = new StringBuffer();
            filePath = path.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE)
                    .append(File.separator).append("webp")
                    .append(File.separator).append(url.hashCode()).toString();
        } catch (Exception e) {
            return "";
        }
        return filePath;
    }

    /**
     * The apk, audio and download folder paths end with a separator and are created on every call,
     * so callers can append a file name directly. For apk the result is <files
     * dir>/<FILE_PATH_PRE>/apk/.
     */
    public static String getApkPath() {
        String filePath;
        try {
            StringBuffer path = new StringBuffer();
            filePath = path.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE)
                    .append(File.separator).append("apk")
                    .append(File.separator).toString();

            checkAndCreateDir(filePath);
        } catch (Exception e) {
            return "";
        }
        return filePath;
    }

    // 获取文件路径
    public static String getAudioPath() {
        String filePath;
        try {
            StringBuffer path = new StringBuffer();
            filePath = path.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE)
                    .append(File.separator).append("audio")
                    .append(File.separator).toString();

            checkAndCreateDir(filePath);
        } catch (Exception e) {
            return "";
        }
        return filePath;
    }

    // 获取文件路径
    public static String getDownloadPath() {
        String filePath;
        try {
            StringBuffer path = new StringBuffer();
            filePath = path.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE)
                    .append(File.separator).append("download")
                    .append(File.separator).toString();

            checkAndCreateDir(filePath);
        } catch (Exception e) {
            return "";
        }
        return filePath;
    }

    // 获取视频文件路径
    public static String getVideoFilePath(String url) {
        // Final video path <files dir>/<FILE_PATH_PRE>/video/<hash>. VideoDownLoader treats an
        // existing file here as already downloaded.
        String filePath;
        try {
            StringBuffer path = new StringBuffer();
            filePath = path.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE)
                    .append(File.separator).append("video")
                    .append(File.separator).append(url.hashCode()).toString();
        } catch (Exception e) {
            return "";
        }
        return filePath;
    }

    // 获取应用内部文件目录
    public static File getRootDir() {
        // The application instance's internal files directory, so every path here needs
        // FloatingApplication to be initialized.
        return FloatingApplication.getInstance().getFilesDir();
    }

    // 获取文件路径
    public static String getPngPath(String url) {
        // Builds the same path as PngDownLoader.getPNGFilePath and then passes it to
        // checkAndCreateDir, so a directory ends up at the download target.
        // PngDownLoader.downloadReal deletes such a directory before downloading.
        String filePath;
        try {
            StringBuffer path = new StringBuffer();
            filePath = path.append(getRootDir().getPath()).append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE)
                    .append(File.separator).append("png")
                    .append(File.separator).append(url.hashCode()).toString();
            checkAndCreateDir(filePath);
        } catch (Exception e) {
            return "";
        }
        return filePath;
    }

    /**
     * Temp name for an in-progress PNG download: the hash gets a temp_ prefix in the same png
     * folder, e.g. png/temp_97 for "a", so the later rename stays within one directory.
     */
    public static String getPngFilePath(String url) {
        String filePath;
        try {
            StringBuffer path = new StringBuffer();
            filePath = path
                    .append(getRootDir().getPath())
                    .append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE)
                    .append(File.separator)
                    .append("png")
                    .append(File.separator)
                    .append("temp_").append(url.hashCode())
                    .toString();
        } catch (Exception e) {
            return "";
        }
        return filePath;
    }

    /**
     * TempFilePath 获取临时文件路径
     */
    public static String getTempFilePath(String url) {
        // The webp temp path, the temp_ twin of getFilePath.
        String filePath;
        try {
            StringBuffer path = new StringBuffer();
            filePath = path
                    .append(getRootDir().getPath())
                    .append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE)
                    .append(File.separator)
                    .append("webp")
                    .append(File.separator)
                    .append("temp_").append(url.hashCode())
                    .toString();
        } catch (Exception e) {
            return "";
        }
        return filePath;
    }

    /**
     * VideoTempFilePath 获取 video 临时文件路径
     */
    public static String getTempVideoFilePath(String url) {
        // Video temp path that VideoDownLoader writes before renaming to getVideoFilePath.
        String filePath;
        try {
            StringBuffer path = new StringBuffer();
            filePath = path
                    .append(getRootDir().getPath())
                    .append(File.separator)
                    .append(AppConfig.FILE_PATH_PRE)
                    .append(File.separator)
                    .append("video")
                    .append(File.separator)
                    .append("temp_").append(url.hashCode())
                    .toString();
        } catch (Exception e) {
            return "";
        }
        return filePath;
    }

    /**
     * Depth-first: children are deleted before their directory because File.delete fails on a
     * non-empty directory. If listFiles returns null, only the directory delete is tried. A path
     * that is neither a file nor a directory, such as one that does not exist, is left alone.
     */
    public static void delete(File file) {// 删除文件及目录
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File files[] = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    delete(files[i]);
                }
                file.delete();
            }
        }
    }

    /**
     * Empties a directory but keeps it. A non-directory argument or an empty directory does
     * nothing.
     */
    public static void deleteDirToContent(File file) {// 删除目录下的内容
        if (file.isDirectory()) {
            File files[] = file.listFiles();
            if (files == null || files.length == 0) {
            } else {
                for (int i = 0; i < files.length; i++) {
                    delete(files[i]);
                }
            }
        }
    }

    /**
     * Uses File.renameTo and drops its boolean result and any exception, so callers cannot learn
     * whether the move happened.
     */
    public static void renameFile(String original, String newName) {
        try {
            File oldFile = new File(original);
            File newFile = new File(newName);
            oldFile.renameTo(newFile);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Deletes only if the path exists; failures are silent.
     */
    public static void deleteFile(String original) {
        try {
            File oldFile = new File(original);
            if (oldFile.exists()) {
                oldFile.delete();
            }
        } catch (Exception e) {
            return;
        }
    }

    // 将Bitmap写入SD卡中的一个文件中,并返回写入的文件
    public static File saveBitmapToSdCard(Bitmap bitmap) {
        if (!sdCardExist()) {
            return null;
        }
        StringBuffer path = new StringBuffer();
        path.append(getRootDir().getPath()).append(File.separator)
                .append(AppConfig.FILE_PATH_PRE).append(File.separator)
                .append("temp_img");

        // The temp_img folder is emptied before each save, so files returned by earlier calls are
        // removed.
        File baseDir = new File(path.toString());
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        } else {
            deleteDirToContent(baseDir);
        }

        File file = new File(baseDir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fOut = null;
        try {
            // JPEG at quality 80, named by System.currentTimeMillis(). If opening the stream or
            // compressing throws, the stream is closed and null returned. Otherwise flush and
            // close errors are ignored and the file is returned.
            fOut = new FileOutputStream(file);
            //根据格式参数将位图的压缩到指定输出流。
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
        } catch (Exception e) {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
        try {
            fOut.flush();
        } catch (IOException e) {
        }
        try {
            fOut.close();
        } catch (IOException e) {
        }
        return file;
    }

    public static Intent openFileIntent(Context context, File file) { // 打开安装包的意图
        Intent fileIntent = new Intent();
        fileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
            } catch (Exception e) {
                uri = Uri.fromFile(file);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        // The read grant lets the app handling ACTION_VIEW open the content Uri, and the type
        // marks the data as an APK package archive.
        fileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fileIntent.setAction(Intent.ACTION_VIEW);
        fileIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        return fileIntent;
    }
}
