/*
 * Type tag carrying view type index 1, which ImageProvider returns from getItemViewType.
 */
package os.imlive.main.ui.live.adapter.voiceSetting;

public final class Image extends VoiceSettingType {

    public static final Image INSTANCE = new Image();

    public Image() {
        super(1);
    }
}
