/*
 * Keeps one IMSettings record in the database: save replaces whatever is there, and load returns
 * the first stored row or null.
 */
package os.imlive.main.data.repository;

import java.util.List;

import os.imlive.main.data.db.DatabaseFactory;
import os.imlive.main.data.db.dao.IMSettingsDao;
import os.imlive.main.data.model.IMSettings;

/**
 * IM设置，用于本地存储IMSettings信息
 */
public class IMSettingsRepo {
    public IMSettingsDao mDao;

    public IMSettingsRepo(){
        mDao = DatabaseFactory.create().imSettingsDao();
    }

    /**
     * Deleting before inserting keeps at most one row written through this class, which load
     * relies on when it takes index 0.
     */
    public void save(IMSettings settings){
        mDao = DatabaseFactory.create().imSettingsDao();
        mDao.deleteAll();
        mDao.insert(settings);
    }

    public void deleteAll(){
        mDao = DatabaseFactory.create().imSettingsDao();
        mDao.deleteAll();
    }

    public IMSettings load(){
        // Like the other methods, this fetches the DAO again before use instead of reusing the
        // field.
        mDao = DatabaseFactory.create().imSettingsDao();
        List<IMSettings> imSettingsList = mDao.loadAll();
        if(imSettingsList != null && !imSettingsList.isEmpty()){
            return imSettingsList.get(0);
        }else{
            return null;
        }
    }
}
