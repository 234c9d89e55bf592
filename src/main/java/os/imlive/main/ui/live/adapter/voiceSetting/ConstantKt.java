/*
 * Integer payloads passed with notifyItemChanged so that a provider's payload convert overload
 * refreshes only the matching views instead of rebinding the whole row.
 */
package os.imlive.main.ui.live.adapter.voiceSetting;

public final class ConstantKt {
    public static final int ITEM_NORMAL_PAYLOAD = 901;
    public static final int ITEM_IMAGE_PAYLOAD = 902;
    public static final int ITEM_TEXT_PAYLOAD = 903;

    public static final int ITEM_RADIO_PAYLOAD = 904;

    public static final int ITEM_CHECK_PAYLOAD = 904;


}
