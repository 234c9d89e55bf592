/*
 * Describes one room: its tag, background, master user, cover URL, audience count, name, two auth
 * status codes, two ids, a role string and follow and locked flags. It implements Serializable, so
 * every type it holds, including RoomBg and MasterUser, must also be serializable for Java
 * serialization of a MyRoom to succeed.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class MyRoom implements Serializable {

    public Tag tag;
    public RoomBg bg;
    public MasterUser masterUser;
    public String coverUrl;
    public int audienceCount;
    public String roomName;
    public int coverAuthStatus;
    public int authStatus;
    /**
     * unRoomId is a long and roomId an int; they are separate fields, and setting one does not
     * change the other.
     */
    public long unRoomId;
    public int roomId;
    public String role;
    /**
     * follow and locked are false until a setter or a deserializer assigns them.
     */
    public boolean follow;
    public boolean locked;

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public RoomBg getBg() {
        return bg;
    }

    public void setBg(RoomBg bg) {
        this.bg = bg;
    }

    public MasterUser getMasterUser() {
        return masterUser;
    }

    public void setMasterUser(MasterUser masterUser) {
        this.masterUser = masterUser;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getCoverAuthStatus() {
        return coverAuthStatus;
    }

    public void setCoverAuthStatus(int coverAuthStatus) {
        this.coverAuthStatus = coverAuthStatus;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public long getUnRoomId() {
        return unRoomId;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Tag is a non-static inner class, so each instance holds a hidden reference to an enclosing
     * MyRoom; code outside MyRoom creates one as room.new Tag(), and serializing a Tag also writes
     * out that MyRoom.
     */
    public class Tag implements Serializable {

        public String name;
        public String tagUrl;
        public int tagId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTagUrl() {
            return tagUrl;
        }

        public void setTagUrl(String tagUrl) {
            this.tagUrl = tagUrl;
        }

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }
    }
}
