/*
 * Plain mutable holder for editable profile values plus a token and a uid; the getters and setters
 * only read and replace the public fields, with no checks or conversions.
 */
package os.imlive.main.data.model;

import java.util.List;

public class UserInfoEdit {

    public String gender;

    public int mHeight;

    public String mHomeCity;

    public String mHomeProvince;

    public String mVocation;

    public int mWeight;

    public String mAvatar;

    public String mBio;

    /**
     * Birthday is a boxed Long, so it can be null to mean not set. The int height and weight
     * default to 0 and cannot tell an unset value apart from zero.
     */
    public Long mBirthday;

    public String mCountry;

    /**
     * The covers list is stored and returned by reference, not copied, so a caller's changes to it
     * affect this object.
     */
    public List<String> mCovers;

    public String mUsername;

    public String token;

    public long uid;

    public String getGender() {
        return gender;
    }

    public int getHeight() {
        return mHeight;
    }

    public String getHomeCity() {
        return mHomeCity;
    }

    public String getHomeProvince() {
        return mHomeProvince;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public String getVocation() {
        return mVocation;
    }

    public int getWeight() {
        return mWeight;
    }

    /**
     * The accessors for the remaining m-prefixed fields keep the m in their names (getmAvatar,
     * setmBio), unlike getHeight or setHomeCity above. Code that refers to them must use these
     * exact spellings.
     */
    public String getmAvatar() {
        return mAvatar;
    }

    public String getmBio() {
        return mBio;
    }

    public Long getmBirthday() {
        return mBirthday;
    }

    public String getmCountry() {
        return mCountry;
    }

    public List<String> getmCovers() {
        return mCovers;
    }

    public String getmUsername() {
        return mUsername;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setHomeCity(String homeCity) {
        mHomeCity = homeCity;
    }

    public void setHomeProvince(String homeProvince) {
        mHomeProvince = homeProvince;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVocation(String vocation) {
        mVocation = vocation;
    }

    public void setWeight(int weight) {
        mWeight = weight;
    }

    public void setmAvatar(String mAvatar) {
        this.mAvatar = mAvatar;
    }

    public void setmBio(String mBio) {
        this.mBio = mBio;
    }

    public void setmBirthday(Long mBirthday) {
        this.mBirthday = mBirthday;
    }

    public void setmCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public void setmCovers(List<String> mCovers) {
        this.mCovers = mCovers;
    }

    public void setmUsername(String mUsername) {
        this.mUsername = mUsername;
    }

}
