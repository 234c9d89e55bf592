package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * How many users wait in a voice room's microphone queue.
 */
public class LinkerSoreNumIM {
    @SerializedName("count")
    public int count;

    public int getCount() {
        return count;
    }
}
