package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A daily task: icon, name and text, progress toward its target, the gold it pays, and its state
 * (1 done, reward not paid; 2 reward paid).
 */
public class DayTaskInfo {
    @SerializedName("taskIcon")
    public String taskIcon;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("progress")
    public int progress;
    @SerializedName("target")
    public int target;
    @SerializedName("gold")
    public long gold;
    @SerializedName("state")
    public int state;

    public String getTaskIcon() {
        return taskIcon;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getProgress() {
        return progress;
    }

    public int getTarget() {
        return target;
    }

    public long getGold() {
        return gold;
    }

    public int getState() {
        return state;
    }

    /** The task's id, sent back when its reward is taken. */
    @SerializedName("tid")
    public long tid;
    /** What finishing the task takes: 1 publish a moment, 2 send a gift, 3 share the room. */
    @SerializedName("type")
    public int type;

    public long getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }
}
