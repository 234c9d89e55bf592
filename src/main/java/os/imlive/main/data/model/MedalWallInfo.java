/*
 * Holds a medal wall: a list of label entries, a label count and the owning user's head, headwear
 * URL and name.
 */
package os.imlive.main.data.model;

import java.util.ArrayList;
import java.util.List;

public final class MedalWallInfo {
    /**
     * Typed with a wildcard so setLabelList accepts a list of any LabelInfo subtype; the
     * constructor starts it as an empty ArrayList.
     */
    public List<? extends LabelInfo> labelList;

    public int labelNum;

    public UserInfo user;

    public MedalWallInfo() {
        labelList = new ArrayList<>();
    }

    public final List<LabelInfo> getLabelList() {
        // The cast to List<LabelInfo> is unchecked, so callers that add to the returned list must
        // add only the element type the stored list was built for.
        return (List<LabelInfo>) labelList;
    }

    public final int getLabelNum() {
        return labelNum;
    }

    public final UserInfo getUser() {
        return user;
    }

    public final void setLabelList(List<? extends LabelInfo> labelList) {
        this.labelList = labelList;
    }

    public final void setLabelNum(int labelNum) {
        this.labelNum = labelNum;
    }

    public final void setUser(UserInfo user) {
        this.user = user;
    }

    public static final class UserInfo {
        /**
         * The user's strings start as empty strings rather than null until they are set.
         */
        public String head = "";
        public String headwearUrl = "";
        public String name = "";

        public final String getHead() {
            return head;
        }

        public final String getHeadwearUrl() {
            return headwearUrl;
        }

        public final String getName() {
            return name;
        }

        public final void setHead(String head) {
            this.head = head;
        }

        public final void setHeadwearUrl(String headwearUrl) {
            this.headwearUrl = headwearUrl;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }
}
