package os.imlive.main.task;

import launch.starter.task.core.Task;

/**
 * Startup task whose run does nothing, so scheduling it has no effect.
 */
public final class BlockCanaryTask extends Task {

    @Override
    public void run() {
    }

}
