/*
 * Type tag carrying view type index 3, which CheckProvider returns from getItemViewType.
 */
package os.imlive.main.ui.live.adapter.voiceSetting;

public final class Check extends VoiceSettingType {

    public static final Check INSTANCE = new Check();

    public Check() {
        super(3);
    }
}
