/*
 * Keeps the IM account settings as JSON rows of im_settings through AppDatabase: loadAll returns
 * every row in insertion order, insert appends one, and deleteAll empties the table.
 */
package os.imlive.main.data.db.dao;

import java.util.List;

import os.imlive.main.data.db.AppDatabase;
import os.imlive.main.data.model.IMSettings;

public class IMSettingsDao {
    private final AppDatabase db;

    public IMSettingsDao(AppDatabase db) {
        this.db = db;
    }

    public List<IMSettings> loadAll() {
        return db.loadAll("im_settings", IMSettings.class);
    }

    public void insert(IMSettings settings) {
        db.insert("im_settings", settings, null);
    }

    public void deleteAll() {
        db.deleteAll("im_settings");
    }
}
