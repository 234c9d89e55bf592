// Stand-in for com.optimize.performance.launchstarter.task.Task (LaunchStarter): one start-up job. The app runs
// its tasks itself (task.run()); a task says whether it belongs only to the main process.
package com.optimize.performance.launchstarter.task;

import android.content.Context;

public abstract class Task implements Runnable {
    /** The application context, as LaunchStarter hands it to every task. */
    protected Context mContext = currentApplication();

    public Context getMContext() {
        return mContext;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** True for work that must run only in the app's main process. */
    public boolean onlyInMainProcess() {
        return true;
    }

    /** True for work that must run on the main thread. */
    public boolean runOnMainThread() {
        return false;
    }
}
