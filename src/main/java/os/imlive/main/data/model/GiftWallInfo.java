/*
 * Holds gift wall data: how many items are lit, a rule text, the item list and the owner's display
 * details in the nested UserInfo. String and list fields start non-null, as empty strings and a
 * read-only empty list. Their setters throw on null before assigning, so code that writes through
 * the setters can read these fields without null checks.
 */
package os.imlive.main.data.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class GiftWallInfo {
    public int lightUpNum;
    /**
     * The fields are public, so direct assignment or a deserializer can still put null here
     * despite the check in the setter.
     */
    public String rule = "";
    /**
     * Starts as a read-only empty list; replace it through setInfoList instead of adding to it.
     */
    public List<GiftWallListBean> infoList = CollectionsKt.emptyList();
    /**
     * Has no default and setUser does no null check, so this can be null.
     */
    public UserInfo user;

    public final List<GiftWallListBean> getInfoList() {
        return infoList;
    }

    public final int getLightUpNum() {
        return lightUpNum;
    }

    public final String getRule() {
        return rule;
    }

    public final UserInfo getUser() {
        return user;
    }

    public final void setInfoList(List<GiftWallListBean> infoList) {
        Intrinsics.checkNotNullParameter(infoList, "<set-?>");
        this.infoList = infoList;
    }

    public final void setLightUpNum(int lightUpNum) {
        this.lightUpNum = lightUpNum;
    }

    public final void setRule(String rule) {
        Intrinsics.checkNotNullParameter(rule, "<set-?>");
        this.rule = rule;
    }

    public final void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * Display details for the wall's owner; each string defaults to empty, and each setter throws
     * on null.
     */
    public static final class UserInfo {
        public String head = "";
        public String headwearUrl = "";
        public String name = "";

        public final String getHead() {
            return this.head;
        }

        public final String getHeadwearUrl() {
            return this.headwearUrl;
        }

        public final String getName() {
            return this.name;
        }

        public final void setHead(String head) {
            Intrinsics.checkNotNullParameter(head, "<set-?>");
            this.head = head;
        }

        public final void setHeadwearUrl(String headwearUrl) {
            Intrinsics.checkNotNullParameter(headwearUrl, "<set-?>");
            this.headwearUrl = headwearUrl;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }
    }
}
