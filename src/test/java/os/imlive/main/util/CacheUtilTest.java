/*
 * Writes a known number of bytes into the app's cache folder and checks that CacheUtil counts,
 * formats and clears them. formatSize's choice of unit is checked separately.
 */
package os.imlive.main.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The settings screen's cache line: sizes of the cache folders, shown in KB/MB/GB, cleared to 0. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    @Test
    public void cacheIsCountedShownAndCleared() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing first keeps leftover files out of the count, and mkdirs then has to create the
        // folder anew.
        CacheUtil.clearCache(context);
        File dir = new File(context.getCacheDir(), "images");
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.webp"))) {
            out.write(new byte[3072]);
        }
        assertEquals(3072, CacheUtil.getCacheSizeNum(context));
        // 3072 bytes divided by 1024 is 3, shown with two decimals.
        assertEquals("3.00KB", CacheUtil.getCacheSize(context));

        CacheUtil.clearCache(context);
        assertEquals(0, CacheUtil.getCacheSizeNum(context));
        assertEquals("0KB", CacheUtil.getCacheSize(context));
        // Clearing empties the cache but keeps the cache directory itself.
        assertTrue(context.getCacheDir().exists());
    }

    @Test
    public void sizesUseTheLargestFittingUnit() {
        // 1023 bytes is under 1 KB and shows as 0KB with no decimals. 1023 times 1024 is still
        // under 1 MB, so it stays in KB. 1536 KB is 1.5 MB.
        assertEquals("0KB", CacheUtil.formatSize(1023));
        assertEquals("1023.00KB", CacheUtil.formatSize(1023 * 1024));
        assertEquals("1.50MB", CacheUtil.formatSize(1536 * 1024));
        // The long keeps 2 times 1024 cubed, which is 2147483648, from overflowing int.
        assertEquals("2.00GB", CacheUtil.formatSize(2L * 1024 * 1024 * 1024));
    }
}
