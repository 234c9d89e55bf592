package os.imlive.main.data.db;

import com.blankj.utilcode.util.Utils;

/**
 * The one AppDatabase of the process, opened on first use.
 */
public class DatabaseFactory {

    private static AppDatabase sDatabase;

    public static synchronized AppDatabase create() {
        if (sDatabase == null) {
            sDatabase = new AppDatabase(Utils.getApp());
        }
        return sDatabase;
    }
}
