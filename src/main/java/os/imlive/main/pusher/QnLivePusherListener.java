package os.imlive.main.pusher;

/**
 * Lifecycle contract for a live pusher; each boolean result reports whether that step succeeded.
 */
public interface QnLivePusherListener {

    /**
     * 推流开始
     *
     * @return 是否成功
     */
    boolean start();

    /**
     * 推流结束
     *
     * @return 是否成功
     */
    boolean stop();

    /**
     * 停止本地预览
     */
    void pause();

    /**
     * 恢复本地预览
     *
     * @return bool
     */
    boolean resume();

    /**
     * 推流重启，尝试重新连接
     *
     * @return 是否成功
     */
    boolean restart();

    /**
     * 销毁，释放所有资源
     */
    void destroy();

}
