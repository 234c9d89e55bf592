package os.imlive.main.ui.live.widget;

/**
 * setDuration returns the concrete RiseNumUpTextView, so a call like setDuration(d).start(a, b)
 * can be chained.
 */
public interface RiseNumUpBase {

    /**
     * 设置动画执行时间
     *
     * @param duration 时间
     * @return RiseNumUpTextView
     */
    RiseNumUpTextView setDuration(long duration);

    /**
     * 启动动画
     *
     * @param start 开始数字
     * @param end   结束数字
     */
    void start(int start, int end);

    /**
     * 启动无动画执行效果
     *
     * @param point 需要跳转的数值
     */
    void startWithoutAnimation(int point);

    /**
     * 设置执行监听
     *
     * @param listener 监听
     */
    void setOnEnd(RiseNumUpTextView.EndListener listener);
}
