// Stand-in for the app's backend (see Backend): the paths that the application's start-up tasks call. The
// device code is a new random code for each device that asks (the app keeps the first one it gets).
package backend;

import java.util.UUID;

final class LaunchRoutes {

    private LaunchRoutes() {
    }

    static void register(Backend b) {
        b.route("/tour/random/createDeviceCode", c -> UUID.randomUUID().toString().replace("-", ""));
    }
}
