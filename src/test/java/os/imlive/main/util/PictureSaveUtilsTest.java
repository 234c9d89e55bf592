/*
 * Checks PictureSaveUtils.saveBitmap against Robolectric's content resolver, which hands back
 * whatever stream is registered for a URI. Both cases register a stream for the same image entry
 * and then save an 8 by 8 bitmap. With a stream that throws on write, saveBitmap must return
 * false. With an in-memory stream, it must return true and the stream must receive bytes.
 */
package os.imlive.main.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A picture saved to the album: true only when its JPEG got written there. */
@RunWith(RobolectricTestRunner.class)
public class PictureSaveUtilsTest {

    /**
     * The saved picture's entry is expected at this URI, so the stream registered for it is the
     * one saveBitmap writes to.
     */
    private static final Uri FIRST_PICTURE = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");

    @Test
    public void aPictureTheFullAlbumCannotTakeIsNotSaved() {
        Context context = RuntimeEnvironment.getApplication();
        // The album takes the new entry, but the phone's storage is full: writing its picture fails.
        shadowOf(context.getContentResolver()).registerOutputStream(FIRST_PICTURE, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                // Every write throws, so the JPEG fails at its first byte.
                throw new IOException("No space left on device");
            }
        });
        assertFalse(PictureSaveUtils.saveBitmap(context, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aPictureTheAlbumTakesIsSaved() {
        Context context = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        shadowOf(context.getContentResolver()).registerOutputStream(FIRST_PICTURE, album);
        assertTrue(PictureSaveUtils.saveBitmap(context, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // A nonzero size shows that the bytes really arrived, not just that saveBitmap returned
        // true.
        assertTrue(album.size() > 0);
    }
}
