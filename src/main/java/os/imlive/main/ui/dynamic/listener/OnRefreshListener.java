/*
 * Hooks around a refresh: one fires on start, and one receives an action.
 */
package os.imlive.main.ui.dynamic.listener;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface OnRefreshListener {

	/**
	 * 开始加载
	 */
	void onStartRefresh();

	/**
	 * Receives a no-argument action, and when to run it is left to the implementer.
	 */
	void onPreRefresh(Function0<Unit> action);

}
