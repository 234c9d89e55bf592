/*
 * Type tag carrying view type index 2, for rows whose settingType is Text.
 */
package os.imlive.main.ui.live.adapter.voiceSetting;

public final class Text extends VoiceSettingType {

    public static final Text INSTANCE = new Text();

    public Text() {
        super(2);
    }
}
