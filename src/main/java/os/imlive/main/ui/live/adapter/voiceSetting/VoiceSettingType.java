/*
 * Base class for the singleton row type tags; index is the RecyclerView view type that a tag maps
 * to.
 */
package os.imlive.main.ui.live.adapter.voiceSetting;

public abstract class VoiceSettingType {
    public final int index;

    public VoiceSettingType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}
