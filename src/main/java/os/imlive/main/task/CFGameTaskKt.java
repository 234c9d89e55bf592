package os.imlive.main.task;

import android.app.Activity;

/**
 * The call form MainActivity uses: the game SDK callbacks of CFGameTask are registered when the
 * main screen starts, not by the start-up task list.
 */
public final class CFGameTaskKt {
    private CFGameTaskKt() {
    }

    public static void initCFGameSDK(Activity activity) {
        new CFGameTask().run();
    }
}
