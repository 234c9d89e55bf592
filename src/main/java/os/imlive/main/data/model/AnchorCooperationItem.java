/*
 * Java form of a Kotlin-style data class for one cooperation task: lit state, duration, level,
 * name, score and tips, filled by Gson or by its constructors. The all-argument constructor stores
 * the values as given. The mask constructor first swaps each argument whose bit is set for a
 * default: false, 0 or "". The class is final, so it cannot be subclassed.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnchorCooperationItem {
    @SerializedName("lightUp")
    public boolean lightUp;

    @SerializedName("taskDuration")
    public long taskDuration;

    @SerializedName("taskLevel")
    public int taskLevel;

    @SerializedName("taskName")
    public String taskName;

    @SerializedName("taskScore")
    public long taskScore;

    @SerializedName("taskTips")
    public String taskTips;

    /**
     * With no JSON value supplied, a Gson-built instance starts with these defaults rather than
     * nulls, because Gson runs this constructor first.
     */
    public AnchorCooperationItem() {
        // Mask 63 is 1+2+4+8+16+32, so all six bits are set and every argument is replaced by its
        // default. The result is false, 0, 0, "", 0, "", and the nulls passed for the two strings
        // never reach the fields.
        this(false, 0, 0, null, 0, null, 63, null);
    }

    public final boolean getLightUp() {
        return this.lightUp;
    }

    public final long getTaskDuration() {
        return this.taskDuration;
    }

    public final int getTaskLevel() {
        return this.taskLevel;
    }

    public final String getTaskName() {
        return this.taskName;
    }

    public final long getTaskScore() {
        return this.taskScore;
    }

    public final String getTaskTips() {
        return this.taskTips;
    }

    public final void setLightUp(boolean lightUp) {
        this.lightUp = lightUp;
    }

    public final void setTaskDuration(long taskDuration) {
        this.taskDuration = taskDuration;
    }

    public final void setTaskLevel(int taskLevel) {
        this.taskLevel = taskLevel;
    }

    public final void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public final void setTaskScore(long taskScore) {
        this.taskScore = taskScore;
    }

    public final void setTaskTips(String taskTips) {
        this.taskTips = taskTips;
    }

    public AnchorCooperationItem(boolean lightUp, long taskDuration, int taskLevel, String taskName, long taskScore, String taskTips) {
        this.lightUp = lightUp;
        this.taskDuration = taskDuration;
        this.taskLevel = taskLevel;
        this.taskName = taskName;
        this.taskScore = taskScore;
        this.taskTips = taskTips;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public AnchorCooperationItem(boolean lightUp, long taskDuration, int taskLevel, String taskName, long taskScore, String taskTips, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 8 replaces only taskName with "" and keeps the other five arguments as
        // passed. The DefaultConstructorMarker argument is never read.
        this((defaultsMask & 1) != 0 ? false : lightUp,
                (defaultsMask & 2) != 0 ? 0L : taskDuration,
                (defaultsMask & 4) != 0 ? 0 : taskLevel,
                (defaultsMask & 8) != 0 ? "" : taskName,
                (defaultsMask & 16) != 0 ? 0L : taskScore,
                (defaultsMask & 32) != 0 ? "" : taskTips);
    }
}
