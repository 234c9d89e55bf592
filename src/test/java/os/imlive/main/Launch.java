package os.imlive.main;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.net.ServerSocket;
import java.util.Properties;

import backend.Backend;
import io.moquette.broker.Server;

/**
 * The start command: starts a real MQTT broker (Moquette) and the backend stand-in on loopback, points the app's
 * own backend setting (imlive.backend) at the stand-in, then runs the app in Robolectric, its host (see
 * {@link ScreenLauncher}). The activity defaults to the manifest's launcher; -Dlaunch.activity=Name picks another.
 */
public class Launch {
    public static void main(String[] args) throws Exception {
        int mqttPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            mqttPort = socket.getLocalPort();
        }
        Properties broker = new Properties();
        broker.setProperty("host", "127.0.0.1");
        broker.setProperty("port", String.valueOf(mqttPort));
        broker.setProperty("websocket_port", "disabled");
        broker.setProperty("allow_anonymous", "true");
        broker.setProperty("persistence_enabled", "false");
        new Server().startServer(broker);
        Backend backend = Backend.start(0, "tcp://127.0.0.1:" + mqttPort);
        System.setProperty("imlive.backend", backend.url());
        System.out.println("backend " + backend.url() + ", broker tcp://127.0.0.1:" + mqttPort);
        // The app's log (logcat) goes to standard output.
        System.setProperty("robolectric.logging", System.getProperty("robolectric.logging", "stdout"));
        Result result = JUnitCore.runClasses(ScreenLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTestHeader());
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
