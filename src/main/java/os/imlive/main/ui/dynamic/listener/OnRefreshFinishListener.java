/*
 * Callback fired when loading has finished; no result is passed back.
 */
package os.imlive.main.ui.dynamic.listener;

public interface OnRefreshFinishListener {

	/**
	 * 加载完毕
	 */
	void onFinish();

}
