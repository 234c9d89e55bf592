package os.imlive.main.kt;

/**
 * Callback for a reload request.
 */
public interface OnReloadListener {

    /**
     * 重新加载的回调
     */
    public void onReload();

}
