/*
 * Type tag carrying view type index 0, which NormalProvider returns from getItemViewType.
 */
package os.imlive.main.ui.live.adapter.voiceSetting;

/**
 * 正常只有文本
 *
 */
public final class Normal extends VoiceSettingType {

    public static final Normal INSTANCE = new Normal();

    public Normal() {
        super(0);
    }
}
