/*
 * Carries one final isShow flag that is fixed at construction and read through isShow().
 */
package os.imlive.main.data.model.event;

/**
 * 游戏界面 键盘操作
 */
public final class RelaxGameKeyboardEvent {

    public final boolean isShow() {
        return this.isShow;
    }

    public RelaxGameKeyboardEvent(boolean isShow) {
        super();
        this.isShow = isShow;
    }
    // true 显示键盘
    public final boolean isShow;
}
