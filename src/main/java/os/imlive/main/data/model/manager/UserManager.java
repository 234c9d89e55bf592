/*
 * Keeps the signed-in user in memory, loading it from UserRepo when getUser finds none cached.
 * Getters read through getUser and fall back to 0 or an empty string when there is no user; update
 * methods edit the cached object only.
 */
package os.imlive.main.data.model.manager;

import java.util.List;

import os.imlive.main.data.model.User;
import os.imlive.main.data.repository.UserRepo;

public class UserManager {
    /**
     * Null means not loaded yet; getUser fills it on demand.
     */
    public User mUser;

    public static class SingletonFactory{
        public static UserManager sInstance = new UserManager();
    }

    public static UserManager getInstance(){
        return SingletonFactory.sInstance;
    }

    private UserManager(){}

    public long getMyUid() {
        User user = getUser();
        return user != null ? user.getUid() : 0;
    }

    public long getMyShortUid() {
        User user = getUser();
        return user != null ? user.getShortId() : 0;
    }

    public String getMyToken(){
        User user = getUser();
        return user != null ? user.getToken() : "";
    }

    /**
     * A null uid is never self; otherwise the Long is unboxed and compared with the current user's
     * uid, loading the user first if needed.
     */
    public static boolean isSelf(Long uid){
        if(uid == null){
            return false;
        }
        User user = getInstance().getUser();
        return user != null && user.getUid() == uid;
    }

    /**
     * If the repository also returns null, the field stays null and the load is retried on every
     * later call.
     */
    public User getUser() {
        if(mUser == null){
            UserRepo repo = new UserRepo();
            mUser = repo.load();
        }
        return mUser;
    }

    public void setUser(User user){
        mUser = user;
    }

    /**
     * After this, the next getUser call reloads from UserRepo, so reset alone does not leave the
     * manager empty if the repository still holds a user.
     */
    public void reset(){
        mUser = null;
    }

    /**
     * Does nothing when no user is cached yet, since it checks the field and not getUser; nothing
     * here writes the change back to the repository.
     */
    public void updateCountry(String country){
        if(mUser != null){
            mUser.setCountry(country);
        }
    }

    public void updateGender(String gender){
        if(mUser != null){
            mUser.setGender(gender);
        }
    }

    public void updateLevelIcon(String icon){
        if(mUser != null){
            mUser.setLevelIcon(icon);
        }
    }

    public void updateAge(int age){
        if(mUser != null){
            mUser.setAge(age);
        }
    }

    public void updateName(String name){
        if(mUser != null){
            mUser.setName(name);
        }
    }

    public void updateAvatar(String avatar){
        if(mUser != null){
            mUser.setAvatar(avatar);
        }
    }

    public void updateBirthday(long birthday){
        if(mUser != null){
            mUser.setBirthday(birthday);
        }

    }

    public void updateBio(String bio){
        if(mUser != null){
            mUser.setBio(bio);
        }
    }

    public void updateCovers(List<String> covers){
        if(mUser != null){
            mUser.setCovers(covers);
        }
    }

    public void updateHeadwear(String headwear){
        if(mUser != null){
            mUser.setHeadwearUrl(headwear);
        }
    }

    public long getLiangNum(){
        User user = getUser();
        if (user != null){
            return user.getLiangNum();
        }
        return 0;
    }
}
