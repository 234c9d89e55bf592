/*
 * Type tag carrying view type index 7, which ImageCoverProvider returns from getItemViewType.
 */
package os.imlive.main.ui.live.adapter.voiceSetting;

public final class ImageCover extends VoiceSettingType {

    public static final ImageCover INSTANCE = new ImageCover();

    public ImageCover() {
        super(7);
    }
}
