/*
 * Collects profile edits into a Gson request body and maps Java field names to the server's keys,
 * such as head for the avatar and photoList for the covers. The seven-argument constructor fills
 * only bio, birthday, country, avatar, path, username and covers. Gender, height, home province
 * and city, vocation and weight are set only through setters. A caller can also start from the
 * empty constructor and set just the fields it changes.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModifyUserInfoParam {
    @SerializedName("bio")
    public String mBio;

    /**
     * Boxed Long, so the birthday can stay null when no birthday is given, unlike the primitive
     * height and weight.
     */
    @SerializedName("birthday")

    public Long mBirthday;

    @SerializedName("country")
    public String mCountry;

    @SerializedName("head")
    public String mAvatar;

    @SerializedName("name")
    public String mUsername;

    @SerializedName("photoList")
    public List<String> mCovers;

    @SerializedName("gender")
    public String gender;

    /**
     * Primitive, so it is never null; it stays 0 unless setHeight is called, and the same holds
     * for mWeight.
     */
    @SerializedName("height")
    public int mHeight;

    @SerializedName("homeProvince")
    public String mHomeProvince;

    @SerializedName("homeCity")
    public String mHomeCity;

    @SerializedName("path")
    public String mPath;

    @SerializedName("vocation")
    public String mVocation;

    @SerializedName("weight")
    public int mWeight;


    public ModifyUserInfoParam() {
    }

    /**
     * The long birthday is autoboxed into mBirthday, so this constructor never leaves the birthday
     * null.
     */
    public ModifyUserInfoParam(String bio, long birthday, String country, String avatar, String path, String username, List<String> covers) {
        mBio = bio;
        mBirthday = birthday;
        mCountry = country;
        mAvatar = avatar;
        mUsername = username;
        mCovers = covers;
        mPath = path;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBio() {
        return mBio;
    }

    /**
     * Unboxes mBirthday, which throws NullPointerException when no birthday was set, as after the
     * empty constructor.
     */
    public long getBirthday() {
        return mBirthday;
    }

    public String getCountry() {
        return mCountry;
    }

    public List<String> getCovers() {
        return mCovers;
    }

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

    public String getPath() {
        return mPath;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getVocation() {
        return mVocation;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBio(String bio) {
        mBio = bio;
    }

    public void setBirthday(long birthday) {
        mBirthday = birthday;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setCovers(List<String> covers) {
        mCovers = covers;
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

    public void setPath(String path) {
        mPath = path;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public void setVocation(String vocation) {
        mVocation = vocation;
    }

    public void setWeight(int weight) {
        mWeight = weight;
    }


}
