// Stand-in for com.optimize.performance.launchstarter.task.Task (LaunchStarter): one start-up job. The app runs
// its tasks itself (task.run()); a task says whether it belongs only to the main process.
package com.optimize.performance.launchstarter.task;

public abstract class Task implements Runnable {
    /** True for work that must run only in the app's main process. */
    public boolean onlyInMainProcess() {
        return true;
    }

    /** True for work that must run on the main thread. */
    public boolean runOnMainThread() {
        return false;
    }
}
