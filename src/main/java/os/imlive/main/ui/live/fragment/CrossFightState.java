/*
 * Marks a cross-room link as starting or as ended.
 */
package os.imlive.main.ui.live.fragment;

public enum CrossFightState {
    /**
     * 开始连线
     */
    BEGIN,
    /**
     * 连线结束
     */
    END
}
