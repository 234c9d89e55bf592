/*
 * Keeps the signed-in user's ids, session token and profile fields as plain mutable properties
 * with no JSON annotations, so any serializer or store sees the field names as they are. Every
 * getter returns its field unchanged and every setter overwrites it without checks. A null or
 * empty value is stored as given.
 */
package os.imlive.main.data.model;

import java.util.List;

/**
 * The signed-in user as stored on the device (UserRepo keeps one row): the session token and the
 * profile fields shown across the app.
 */
public class User {

    public long uid;
    public String token;
    public long shortId;
    public long liangNum;
    public String name;
    public String avatar;
    public String country;
    public String gender;
    public String levelIcon;
    public String headwearUrl;
    public int age;
    public String bio;
    public List<String> covers;
    /**
     * birthday is a plain long whose unit this class does not fix. It and age are set separately,
     * and setting one never recomputes the other.
     */
    public long birthday;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getShortId() {
        return shortId;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public long getLiangNum() {
        return liangNum;
    }

    public void setLiangNum(long liangNum) {
        this.liangNum = liangNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who edits it changes this user's
     * covers.
     */
    public List<String> getCovers() {
        return covers;
    }

    /**
     * Keeps the caller's list by reference; a null list is stored as null.
     */
    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }
}
