/*
 * Holds string key names for key-value settings; INSTANCE carries no state, so every key is
 * reached through the static constants.
 */
package os.imlive.main.data.repository;

public final class KVKey {
    public static final KVKey INSTANCE = new KVKey();
    /**
     * 神秘人开关
     */
    public static final String mysterySwitch = "mysterySwitch";
    /**
     * 关闭悬浮窗时不再提示
     */
    public static final String closeFloatWindowNotShow = "closeFloatWindowNotShow";
    /**
     * 视频悬浮窗音频是否静音
     */
    public static final String videoFloatWindowAudioMute = "videoFloatWindowAudioMute";
    //Agora TokenServer通用token
    public static final String agoraGeneralToken = "agoraGeneralToken";
    //真爱徽章提示框展示用
    public static final String trueLoveMedalGuide = "trueLoveMedalGuide";
    /**
     * The constant's value is the lookup text itself, so changing it hides anything stored under
     * the old text.
     */
    public static final String relaxGameGuide = "relaxGameGuide";
}
