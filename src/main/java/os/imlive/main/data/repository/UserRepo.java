/*
 * Persists the signed-in user. save builds one User row in the database from a login response and
 * sends the privacy fields and VIP level to UserInfoSharedPreferences. load returns that row or
 * null, and deleteAll clears both the table and the preference store together.
 */
package os.imlive.main.data.repository;

import java.util.List;

import os.imlive.main.data.db.DatabaseFactory;
import os.imlive.main.data.db.dao.UserDao;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserDetail;
import os.imlive.main.data.model.UserFull;
import os.imlive.main.data.model.UserPrivacy;

public class UserRepo {
    public UserDao mDao;


    public UserRepo() {
        mDao = DatabaseFactory.create().userDao();
    }

    public void deleteAll() {
        mDao.deleteAll();
        UserInfoSharedPreferences.clear();
    }

    /**
     * Returns the first row, which after save is the only one; a null or empty result gives null.
     */
    public User load() {
        List<User> users = mDao.loadAll();
        if (users  != null && !users.isEmpty()) {
            return users.get(0);
        }
        return null;
    }

    /**
     * userAuth and its user, detail and privacy parts must all be non-null, since each getter here
     * is called without a check.
     */
    public void save(String token, UserFull userAuth) {
        UserBase base = userAuth.getUser();
        UserDetail detail = userAuth.getUserDetail();
        UserPrivacy privacy = userAuth.getUserPrivacy();

        User user = new User();
        user.setToken(token);
        user.setUid(base.getUid());
        user.setShortId(base.getShortId());
        user.setLiangNum(base.getLiangNum());
        user.setName(base.getName());
        user.setAvatar(base.getAvatar());
        user.setCountry(base.getCountry());
        user.setGender(base.getGender());
        user.setLevelIcon(base.getLevelIcon());

        user.setAge(detail.getAge());
        user.setBio(detail.getBio());
        user.setCovers(detail.getCovers());

        user.setBirthday(privacy.getBirthday());

        // Deleting before inserting keeps at most one row, so load returns the user from the
        // latest save.
        mDao.deleteAll();
        mDao.insert(user);

        UserInfoSharedPreferences.setUserPrivacy(privacy);
        UserInfoSharedPreferences.setUserInfoMe(base);
    }

    public void update(User user) {
        mDao.update(user);
    }


}
