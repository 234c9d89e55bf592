/*
 * Reads asset files and raw resources completely into strings.
 */
package os.imlive.main.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtil {
    /**
     * Returns null for a null context or an empty name. On a read failure it returns whatever was
     * read so far, which is an empty string if the open failed. Line breaks are dropped, so "a\nb"
     * becomes "ab", and decoding uses the platform default charset.
     */
    public static String getAsset(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        String result = "";
        try (InputStream is = context.getAssets().open(fileName);
             InputStreamReader sr = new InputStreamReader(is);
             BufferedReader br = new BufferedReader(sr)) {
            String line;
            while ((line = br.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Unlike getAsset, this keeps the bytes exactly, line breaks included, and decodes them once
     * with the default charset. A failed open yields an empty string, and a null context throws.
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //通过资源管理器打开文件并读取
        try (InputStream is = context.getAssets().open(fileName);
             BufferedInputStream bf = new BufferedInputStream(is)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = bf.read(buf)) != -1)  {
                baos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect, so toString still works
                // afterwards.
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //将json数据变成字符串
        return baos.toString();
    }


    /**
     * Uses the same line joining as getAsset, but for a raw resource id; an unknown id throws
     * Resources.NotFoundException, which is caught and gives an empty string.
     */
    public static String getRaw(Context context, int rawId){
        if (context == null) {
            return null;
        }
        String result = "";
        try (InputStream is = context.getResources().openRawResource(rawId);
             InputStreamReader sr = new InputStreamReader(is);
             BufferedReader br = new BufferedReader(sr)) {
            String line;
            while ((line = br.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
