/*
 * Holds three boolean flags, cooperate, pk and voice, each written under the JSON key of its own
 * name. Each is set on its own, and nothing here stops more than one from being true at once. The
 * getters use the get prefix rather than is, and the fields stay mutable through the setters or
 * direct writes.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

public final class LiveState {
    @SerializedName("cooperate")
    public boolean cooperate;
    @SerializedName("pk")
    public boolean pk;
    @SerializedName("voice")
    public boolean voice;

    public LiveState(boolean cooperate, boolean pk, boolean voice) {
        this.cooperate = cooperate;
        this.pk = pk;
        this.voice = voice;
    }

    public final boolean getCooperate() {
        return this.cooperate;
    }

    public final boolean getPk() {
        return this.pk;
    }

    public final boolean getVoice() {
        return this.voice;
    }

    public final void setCooperate(boolean cooperate) {
        this.cooperate = cooperate;
    }

    public final void setPk(boolean pk) {
        this.pk = pk;
    }

    public final void setVoice(boolean voice) {
        this.voice = voice;
    }

}
