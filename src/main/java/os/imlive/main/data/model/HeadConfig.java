/*
 * Size and visibility settings for headwear, with a separate width and height for the worn state.
 * Gson fills the fields from the JSON keys, and the no-argument constructor sets defaults through
 * the masked constructor.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * @desc 头饰控制信息
 */
public final class HeadConfig {
    @SerializedName("headShow")
    public int headShow;

    @SerializedName("high")
    public int high;

    @SerializedName("width")
    public int width;
    @SerializedName("onWearHigh")
    public int onWearHigh;
    @SerializedName("onWearWidth")
    public int onWearWidth;

    /**
     * Stores all five values as given, with no range checks.
     */
    public HeadConfig(int headShow, int high, int width, int onWearHigh, int onWearWidth) {
        this.headShow = headShow;
        this.high = high;
        this.width = width;
        this.onWearHigh = onWearHigh;
        this.onWearWidth = onWearWidth;
    }

    public final int getHeadShow() {
        return this.headShow;
    }

    public final int getHigh() {
        return this.high;
    }

    public final int getOnWearHigh() {
        return onWearHigh;
    }

    public final int getOnWearWidth() {
        return onWearWidth;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setHeadShow(int headShow) {
        this.headShow = headShow;
    }

    public final void setHigh(int high) {
        this.high = high;
    }

    public final void setOnWearHigh(int onWearHigh) {
        this.onWearHigh = onWearHigh;
    }

    public final void setOnWearWidth(int onWearWidth) {
        this.onWearWidth = onWearWidth;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public HeadConfig(int headShow, int high, int width, int onWearHigh, int onWearWidth, int mask, DefaultConstructorMarker marker) {
        // Bit 1 gives headShow 0, bit 2 gives high 23, bit 4 gives width 23, bit 8 gives
        // onWearHigh 30 and bit 16 gives onWearWidth 30. The width test is written with the
        // branches swapped but gives the same result. The marker argument is never read.
        this((mask & 1) != 0 ? 0 : headShow, (mask & 2) != 0 ? 23 : high, (mask & 4) == 0 ? width : 23,
                (mask & 8) != 0 ? 30 : onWearHigh, (mask & 0x10) != 0 ? 30 : onWearWidth);
    }

    public HeadConfig() {
        // Mask 31 sets all five bits, so every argument is replaced. The result is headShow 0,
        // high 23, width 23, onWearHigh 30 and onWearWidth 30, and the zeros passed here never
        // take effect.
        this(0, 0, 0, 0, 0, 31, null);
    }
}
