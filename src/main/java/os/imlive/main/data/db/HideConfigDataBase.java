package os.imlive.main.data.db;

import android.content.Context;

/**
 * Where HideConfigUtil caches the last hide config: the app database.
 */
public class HideConfigDataBase {

    public static AppDatabase getInstance(Context context) {
        return DatabaseFactory.create();
    }
}
