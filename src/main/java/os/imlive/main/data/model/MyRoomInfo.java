/*
 * Bundles a room's background id, cover URL, indexUnshow value, length, name, tag id, title and
 * wide value into one Serializable object that the constructor fills all at once.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class MyRoomInfo implements Serializable {
    public int bgId;
    public String coverUrl;
    public int indexUnshow;
    public int length;
    public String roomName;
    public int tagId;
    public String title;
    public int wide;

    /**
     * Every parameter is an int or a String, so swapping two parameters of the same type compiles
     * silently; the order is bgId, coverUrl, indexUnshow, length, roomName, tagId, title, wide.
     */
    public MyRoomInfo(int bgId, String coverUrl, int indexUnshow, int length, String roomName, int tagId, String title, int wide) {
        this.bgId = bgId;
        this.coverUrl = coverUrl;
        this.indexUnshow = indexUnshow;
        this.length = length;
        this.roomName = roomName;
        this.tagId = tagId;
        this.title = title;
        this.wide = wide;
    }

    public int getBgId() {
        return bgId;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getIndexUnshow() {
        return indexUnshow;
    }

    public void setIndexUnshow(int indexUnshow) {
        this.indexUnshow = indexUnshow;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }
}
