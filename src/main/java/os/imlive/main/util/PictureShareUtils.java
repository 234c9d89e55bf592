/*
 * Writes a bitmap as a PNG into a share folder under the loader's root directory and reports the
 * saved path. The file name is the hashCode of url concatenated with shareUrl, so the same pair
 * always maps to the same file. saveImage is the entry point. If that file already exists, it
 * notifies the listener when sharing and shows a toast otherwise. If the file is missing,
 * saveBitmapToSdCard writes it on a new thread and calls saveImage again, which then finds the
 * file and notifies.
 */
package os.imlive.main.util;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import os.imlive.main.FloatingApplication;
import os.imlive.main.config.AppConfig;
import os.imlive.main.loader.ResourceLoader;

public class PictureShareUtils {
    /** 保存图片*/
    public static void saveBitmapToSdCard(final Bitmap b, final String url,final String shareUrl,
                                          final boolean isShare, final ImageSaveSuccessListener imageSaveSuccessListener,final int share) {

        // The write runs on a new plain thread, so the listener reached through the follow-up
        // saveImage call is invoked on that thread, not on the caller's.
        new Thread() {
            @Override
            public void run() {
                super.run();
                ResourceLoader.createResourceDir("share");
                StringBuffer imagePath = new StringBuffer();
                imagePath.append(ResourceLoader.getRootDir().getPath());
                imagePath.append(File.separator);
                imagePath.append(AppConfig.FILE_PATH_PRE);
                imagePath.append(File.separator);
                imagePath.append("share");
                imagePath.append(File.separator);
                // Example: url "a" and shareUrl "b" give "ab", whose hashCode is 3105, so the file
                // is 3105.png; a negative hash yields a name that starts with a minus sign.
                imagePath.append((url+shareUrl).hashCode() + ".png");
                File out = new File(imagePath.toString());
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(out);
                    // PNG is lossless, so the quality argument 50 is ignored.
                    b.compress(Bitmap.CompressFormat.PNG, 50, fos);
                    fos.flush();
                    fos.close();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = isShare ? 0 : 1;
                    msg.obj = imagePath.toString();
                    // This runs only after the file is written, so saveImage takes its exists
                    // branch instead of starting another thread.
                    saveImage(b,url,shareUrl,isShare,imageSaveSuccessListener,share);
                }catch (Exception e){
                    // On failure the partly written file is deleted, so a later saveImage does not
                    // treat it as complete; nothing is reported to the listener.
                    out.delete();
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException e1) {
                    }
                }
            }
        }.start();

    }

    public static void saveImage(final Bitmap b, final String url,final String shareUrl,
                                 final boolean isShare, final ImageSaveSuccessListener imageSaveSuccessListener,final int share){
        // Without external storage, only a permission toast is shown and the listener is not
        // called.
        if (ResourceLoader.sdCardExist()){
            StringBuffer imagePath = new StringBuffer();
            imagePath.append(ResourceLoader.getRootDir().getPath());
            imagePath.append(File.separator);
            imagePath.append(AppConfig.FILE_PATH_PRE);
            imagePath.append(File.separator);
            imagePath.append("share");
            imagePath.append(File.separator);
            imagePath.append((url+shareUrl).hashCode() + ".png");
            File out = new File(imagePath.toString());
            if (out.exists()){
                if (isShare){
                    // The listener must be non-null when isShare is true; it receives the file
                    // path and the share value unchanged.
                    imageSaveSuccessListener.saveSuccess(imagePath.toString(),share);
                }else {
                    FloatingApplication.getInstance().showToast("图片已保存到yoyo_live/share目录");
                }
            }else {
                saveBitmapToSdCard(b,url,shareUrl,isShare,imageSaveSuccessListener,share);
            }
        }else {
            FloatingApplication.getInstance().showToast("请先打开存储权限");
        }

    }


    public interface ImageSaveSuccessListener{
        void saveSuccess(String path,int share);
    }

}
