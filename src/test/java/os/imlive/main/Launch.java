package os.imlive.main;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the app in Robolectric, its host (see {@link ScreenLauncher}).
 * The activity defaults to the manifest's launcher; -Dlaunch.activity=fully.qualified.Name picks another.
 */
public class Launch {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ScreenLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTestHeader());
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
