/*
 * Type tag carrying view type index 6, for rows whose settingType is Title.
 */
package os.imlive.main.ui.live.adapter.voiceSetting;

public final class Title extends VoiceSettingType {

    public static final Title INSTANCE = new Title();

    public Title() {
        super(6);
    }
}
