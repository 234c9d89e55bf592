// Stand-in for libpag (com.tencent.tav:libpag, a native renderer) class org.libpag.PAGLayer: a named layer with a
// start time and a duration in microseconds.
package org.libpag;

public class PAGLayer {
    String name = "";
    int editableIndex = -1;
    long startTime;
    long duration;

    public String layerName() {
        return name;
    }

    /** The index of this layer among the file's replaceable texts or images, -1 when it has none. */
    public int editableIndex() {
        return editableIndex;
    }

    public long startTime() {
        return startTime;
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    public long duration() {
        return duration;
    }
}
