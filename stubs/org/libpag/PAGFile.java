// Stand-in for libpag (com.tencent.tav:libpag, a native renderer) class org.libpag.PAGFile. Load gives null when
// there is no such file or asset, as libpag does; the stand-in decodes no PAG data, so a file that exists loads
// with placeholder size and duration and no layers (hence no replaceable texts or images).
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    static final int PLACEHOLDER_WIDTH = 720;
    static final int PLACEHOLDER_HEIGHT = 1280;
    static final long PLACEHOLDER_DURATION_US = 1_000_000L;

    private final String path;
    private int timeStretchMode = PAGTimeStretchMode.Repeat;

    private PAGFile(String path) {
        super(PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT);
        this.path = path;
        this.duration = PLACEHOLDER_DURATION_US;
    }

    public static PAGFile Load(String path) {
        if (path == null || !new File(path).isFile()) return null;
        return new PAGFile(path);
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) return null;
        try (InputStream ignored = manager.open(fileName)) {
            return new PAGFile("assets://" + fileName);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public long duration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTimeStretchMode(int mode) {
        timeStretchMode = mode;
    }

    public PAGText getTextData(int editableTextIndex) {
        return null;
    }

    public void replaceText(int editableTextIndex, PAGText textData) {
    }

    public void replaceImage(int editableImageIndex, PAGImage image) {
    }
}
