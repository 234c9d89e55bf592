// The stream helper its callers use after loading a hot image.
package os.imlive.main.ui.widget.hotimglibrary.utils;

import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void closeInputStream(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
