/*
 * Models one nearby entry: the distance to it, plus three nested beans for the user's profile, the
 * relation flags and the current live session. Each nested class is static, so it can be created
 * on its own without an enclosing NearbyModel. Every field is public and also has a getter and
 * setter, and stays null, zero or false until it is set.
 */
package os.imlive.main.data.model;

public class NearbyModel {

    /**
     * Stored as a whole int; this class does not fix its unit.
     */
    public int distance;
    /**
     * Each bean reference is null until set, so code that reads user, relation or live checks the
     * reference before reading its fields.
     */
    public UserBean user;
    public RelationBean relation;
    public LiveBean live;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public RelationBean getRelation() {
        return relation;
    }

    public void setRelation(RelationBean relation) {
        this.relation = relation;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    /**
     * Profile fields for the nearby user; richLevel and glamourLevel are numbers, and separate
     * label beans hold the icon and size for each of them.
     */
    public static class UserBean {

        /**
         * gender is a String, not an enum or int code, so comparisons go by text.
         */
        public String gender;
        public int glamourLevel;
        public GlamourLabelBean glamourLabel;
        public String head;
        public String name;
        public RichLabelBean richLabel;
        public int richLevel;
        /**
         * shortId is a long while uid is an int, so the two ids do not share a type.
         */
        public long shortId;
        public int uid;
        /**
         * vipLevel is a String, while richLevel and glamourLevel are ints.
         */
        public String vipLevel;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getGlamourLevel() {
            return glamourLevel;
        }

        public void setGlamourLevel(int glamourLevel) {
            this.glamourLevel = glamourLevel;
        }

        public GlamourLabelBean getGlamourLabel() {
            return glamourLabel;
        }

        public void setGlamourLabel(GlamourLabelBean glamourLabel) {
            this.glamourLabel = glamourLabel;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public RichLabelBean getRichLabel() {
            return richLabel;
        }

        public void setRichLabel(RichLabelBean richLabel) {
            this.richLabel = richLabel;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public void setRichLevel(int richLevel) {
            this.richLevel = richLevel;
        }

        public long getShortId() {
            return shortId;
        }

        public void setShortId(long shortId) {
            this.shortId = shortId;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        /**
         * Holds an icon URL with a width and height for the rich label; it has the same fields as
         * GlamourLabelBean but is a distinct type, so one cannot be assigned to the other.
         */
        public static class RichLabelBean {

            public int height;
            public String iconUrl;
            public int width;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

        /**
         * Same shape as RichLabelBean and used for glamourLabel; changes to one class are not
         * carried over to the other.
         */
        public static class GlamourLabelBean {

            public int height;
            public String iconUrl;
            public int width;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }

    /**
     * Holds three independent flags, black, fan and follow, all false by default; nothing here
     * keeps them consistent, so any combination, such as fan and follow both true, can be stored.
     */
    public static class RelationBean {

        public boolean black;
        public boolean fan;
        public boolean follow;

        public boolean isBlack() {
            return black;
        }

        public void setBlack(boolean black) {
            this.black = black;
        }

        public boolean isFan() {
            return fan;
        }

        public void setFan(boolean fan) {
            this.fan = fan;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }

    /**
     * Live session fields: cover URL, title, pull URL and tag as strings, plus lid, diamondSum and
     * audienceCount as ints.
     */
    public static class LiveBean {

        public String coverUrl;
        public String title;
        public String pullUrl;
        public String tag;
        public int lid;
        /**
         * diamondSum and audienceCount are int, so they top out at 2,147,483,647, and a larger
         * total cannot be stored here.
         */
        public int diamondSum;
        public int audienceCount;

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public void setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getLid() {
            return lid;
        }

        public void setLid(int lid) {
            this.lid = lid;
        }

        public int getDiamondSum() {
            return diamondSum;
        }

        public void setDiamondSum(int diamondSum) {
            this.diamondSum = diamondSum;
        }

        public int getAudienceCount() {
            return audienceCount;
        }

        public void setAudienceCount(int audienceCount) {
            this.audienceCount = audienceCount;
        }
    }

}
