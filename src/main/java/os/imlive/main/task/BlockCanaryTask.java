/*
 * Defines a launch-starter Task whose run method does nothing.
 */
package os.imlive.main.task;

import com.optimize.performance.launchstarter.task.Task;

public final class BlockCanaryTask extends Task {

    @Override
    public void run() {
    }

}
