/*
 * Type tag carrying view type index 5, which MarginProvider returns from getItemViewType.
 */
package os.imlive.main.ui.live.adapter.voiceSetting;

public final class Margin extends VoiceSettingType {

    public static final Margin INSTANCE = new Margin();

    public Margin() {
        super(5);
    }
}
