package os.imlive.main;

import com.blankj.utilcode.util.Utils;

/**
 * The app as Robolectric starts it. Robolectric installs no content providers, so this hands the
 * application to UtilCode first, as UtilCode's own provider does when the app starts.
 */
public class TestFloatingApplication extends FloatingApplication {

    @Override
    public void onCreate() {
        Utils.init(this);
        super.onCreate();
    }
}
