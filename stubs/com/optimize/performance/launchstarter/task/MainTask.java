// Stand-in for com.optimize.performance.launchstarter.task.MainTask (LaunchStarter): a start-up task that runs
// on the main thread.
package com.optimize.performance.launchstarter.task;

public abstract class MainTask extends Task {
    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
