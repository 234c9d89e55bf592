package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a random PK match request: how many seconds the matching may take.
 */
public class PKSystemMatchInfo {
    @SerializedName("countdownSeconds")
    public long countdownSeconds;

    public long getCountdownSeconds() {
        return countdownSeconds;
    }
}
