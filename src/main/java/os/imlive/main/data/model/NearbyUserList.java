/*
 * Holds one person entry as Gson maps it from JSON: about text, city, distance, online and
 * bePickup flags, live info, a list of photo strings, relation and user base. Nested objects and
 * the photo list stay null when their keys are absent, and the booleans stay false.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyUserList {
    @SerializedName("about")
    public String about;
    @SerializedName("bePickup")
    public boolean bePickup;
    @SerializedName("city")
    public String city;
    @SerializedName("distance")
    public int distance;
    /**
     * The field is named isOnline, so its accessors are isOnline() and setOnline(); the
     * SerializedName keeps the JSON key as isOnline whatever the accessors are called.
     */
    @SerializedName("isOnline")
    public boolean isOnline;
    @SerializedName("live")
    public Live live;
    @SerializedName("photoList")
    public List<String> photoList;
    @SerializedName("relation")
    public Relation relation;
    @SerializedName("user")
    public UserBase user;

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public boolean isBePickup() {
        return bePickup;
    }

    public void setBePickup(boolean bePickup) {
        this.bePickup = bePickup;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Live getLive() {
        return live;
    }

    public void setLive(Live live) {
        this.live = live;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public UserBase getUser() {
        return user;
    }

    public void setUser(UserBase user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Leaves out bePickup, isOnline, live and photoList, so two entries that differ only in
        // those fields produce the same log text.
        return "NearbyUserList{" +
                "about='" + about + '\'' +
                ", city='" + city + '\'' +
                ", distance=" + distance +
                ", relation=" + relation +
                ", user=" + user +
                '}';
    }
}
