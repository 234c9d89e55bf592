/*
 * Describes an expression message with a dynamic image, name and time, a random result, a static
 * image and a numeric type, matching the JSON sample above. There are two ways to build one. The
 * first constructor takes all six values. The second receives a bit mask and swaps in defaults for
 * the flagged arguments before delegating to the first. toJson serialises the object with Gson
 * under the SerializedName keys.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * {
 *   "dynamicImage":"动态表情图片地址",
 *   "dynamicName":"动态表情包名字",
 *   "dynamicTime":2,
 *   "randomResult":"random结果的string",
 *   "staticImage":"静态表情图片地址",
 *   "type":1
 * }
 * */

public final class ChatExpression {

    @SerializedName("dynamicImage")
    public String dynamicImage;

    @SerializedName("dynamicName")
    public String dynamicName;

    /**
     * Primitive long, so an absent key reads as 0.
     */
    @SerializedName("dynamicTime")
    public long dynamicTime;

    @SerializedName("randomResult")
    public String randomResult;

    @SerializedName("staticImage")
    public String staticImage;

    @SerializedName("type")
    public int type;

    public final String getDynamicImage() {
        return dynamicImage;
    }

    public final String getDynamicName() {
        return dynamicName;
    }

    public final long getDynamicTime() {
        return dynamicTime;
    }

    public final String getRandomResult() {
        return randomResult;
    }

    public final String getStaticImage() {
        return staticImage;
    }

    public final int getType() {
        return type;
    }

    public final void setDynamicImage(String dynamicImage) {
        this.dynamicImage = dynamicImage;
    }

    public final void setDynamicName(String dynamicName) {
        this.dynamicName = dynamicName;
    }

    public final void setDynamicTime(long dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public final void setRandomResult(String randomResult) {
        this.randomResult = randomResult;
    }

    public final void setStaticImage(String staticImage) {
        this.staticImage = staticImage;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Gson returns a non-null string for a non-null object, so the check normally passes. If it
     * ever failed, it would throw instead of returning null.
     */
    public final String toJson() {
        String json = new Gson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        return json;
    }

    /**
     * Stores the values as given, with no null or range checks, so a null string argument stays
     * null.
     */
    public ChatExpression(String dynamicImage, String dynamicName, long dynamicTime, String randomResult, String staticImage, int type) {
        this.dynamicImage = dynamicImage;
        this.dynamicName = dynamicName;
        this.dynamicTime = dynamicTime;
        this.randomResult = randomResult;
        this.staticImage = staticImage;
        this.type = type;
    }

    /**
     * Substitutes default values ("" or 0) for the arguments flagged in defaultsMask.
     */
    public ChatExpression(String dynamicImage, String dynamicName, long dynamicTime, String randomResult, String staticImage, int type, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 0x10 select dynamicImage, dynamicName, dynamicTime, randomResult and
        // staticImage. For example, mask 0x11 replaces dynamicImage and staticImage with "" and
        // passes the rest through. No bit covers type, so it is always passed as given.
        this((defaultsMask & 1) != 0 ? "" : dynamicImage, (defaultsMask & 2) != 0 ? "" : dynamicName,
                (defaultsMask & 4) != 0 ? 0L : dynamicTime, (defaultsMask & 8) != 0 ? "" : randomResult,
                (defaultsMask & 0x10) != 0 ? "" : staticImage, type);
    }
}
