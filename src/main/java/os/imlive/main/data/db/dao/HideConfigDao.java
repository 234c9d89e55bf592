/*
 * Reads, appends and clears the cached hide configs in hide_config through AppDatabase's JSON row
 * helpers; getConfig returns every stored row, oldest first.
 */
package os.imlive.main.data.db.dao;

import java.util.List;

import os.imlive.main.data.db.AppDatabase;
import os.imlive.main.data.model.HideConfigDataInfo;

public class HideConfigDao {
    private final AppDatabase db;

    public HideConfigDao(AppDatabase db) {
        this.db = db;
    }

    public List<HideConfigDataInfo> getConfig() {
        return db.loadAll("hide_config", HideConfigDataInfo.class);
    }

    public void insertConfig(HideConfigDataInfo info) {
        db.insert("hide_config", info, null);
    }

    public void deleteAllConfig() {
        db.deleteAll("hide_config");
    }
}
