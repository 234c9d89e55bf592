/*
 * Type tag carrying view type index 4, which RadioProvider returns from getItemViewType.
 */
package os.imlive.main.ui.live.adapter.voiceSetting;

public final class Radio extends VoiceSettingType {

    public static final Radio INSTANCE = new Radio();

    public Radio() {
        super(4);
    }
}
