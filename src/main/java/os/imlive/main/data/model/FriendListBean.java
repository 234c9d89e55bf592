/*
 * Carries a list of Details entries. Each entry describes one user with text fields, voice data, a
 * list of TagBean labels and an optional UserExpandStyle made of colour strings and a tag URL.
 * Every class here implements Serializable, so a whole FriendListBean can go through Java
 * serialization as long as the lists put into it are serializable lists such as ArrayList. The
 * no-argument constructors seed the string fields with empty strings, so those getters return
 * non-null until a setter stores null.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

public final class FriendListBean implements Serializable {
    /**
     * Null until setDetails runs, since no constructor fills it.
     */
    public List<Details> details;

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public final List<Details> getDetails() {
        return this.details;
    }

    public final void setDetails(List<Details> details) {
        this.details = details;
    }
    /**
     * None of the three nested classes declares a serialVersionUID, so the JVM derives one from
     * the class shape. Changing their fields changes that identifier, and data serialized under
     * the old shape no longer reads back.
     */
    public static  final class Details implements Serializable {
        public  String about;
        public int age;
        public String head;
        public String module;
        public String name;
        public String positionInfo;
        public int sex;
        /**
         * phoneList, tagList and userExpandStyle get no default in the constructor and stay null
         * until set.
         */
        public List<String> phoneList;
        public boolean supportAnchor;
        public List<TagBean> tagList;
        public long uid;
        public long unModuleId;
        public UserExpandStyle userExpandStyle;
        public long voiceDuration;
        public  String voiceUrl;
        /**
         * Boxed, unlike the other flags. The constructor sets it to false, but setHideUser accepts
         * null, so callers that unbox isHideUser() must check for null first.
         */
        public Boolean isHideUser;


        /**
         * Gives the six String fields empty strings instead of null and sets sex to 1 and
         * isHideUser to false. age, uid, unModuleId and voiceDuration stay 0, and supportAnchor
         * stays false.
         */
        public Details() {
            this.about = "";
            this.head = "";
            this.module = "";
            this.name = "";
            this.positionInfo = "";
            this.sex = 1;
            this.voiceUrl = "";
            this.isHideUser = false;
        }

        public final String getAbout() {
            return this.about;
        }

        public final int getAge() {
            return this.age;
        }

        public final String getHead() {
            return this.head;
        }

        public final String getModule() {
            return this.module;
        }

        public final String getName() {
            return this.name;
        }

        public final List<String> getPhoneList() {
            return this.phoneList;
        }

        public final String getPositionInfo() {
            return this.positionInfo;
        }

        public final int getSex() {
            return this.sex;
        }

        public final boolean getSupportAnchor() {
            return this.supportAnchor;
        }

        public final List<TagBean> getTagList() {
            return this.tagList;
        }

        public final long getUid() {
            return this.uid;
        }

        public final long getUnModuleId() {
            return this.unModuleId;
        }

        public final UserExpandStyle getUserExpandStyle() {
            return this.userExpandStyle;
        }

        public final long getVoiceDuration() {
            return this.voiceDuration;
        }

        public final String getVoiceUrl() {
            return this.voiceUrl;
        }

        public final Boolean isHideUser() {
            return this.isHideUser;
        }

        public final void setAbout(String about) {
            this.about = about;
        }

        public final void setAge(int age) {
            this.age = age;
        }

        public final void setHead(String head) {
            this.head = head;
        }

        /**
         * Named setHideUser to pair with the getter isHideUser; it stores null as readily as true
         * or false.
         */
        public final void setHideUser(Boolean isHideUser) {
            this.isHideUser = isHideUser;
        }
        public final void setModule(String module) {
            this.module = module;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }

        public final void setPositionInfo(String positionInfo) {
            this.positionInfo = positionInfo;
        }

        public final void setSex(int sex) {
            this.sex = sex;
        }

        public final void setSupportAnchor(boolean supportAnchor) {
            this.supportAnchor = supportAnchor;
        }

        public final void setTagList(List<TagBean> tagList) {
            this.tagList = tagList;
        }

        public final void setUid(long uid) {
            this.uid = uid;
        }

        public final void setUnModuleId(long unModuleId) {
            this.unModuleId = unModuleId;
        }

        public final void setUserExpandStyle(UserExpandStyle userExpandStyle) {
            this.userExpandStyle = userExpandStyle;
        }

        public final void setVoiceDuration(long voiceDuration) {
            this.voiceDuration = voiceDuration;
        }

        public final void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
        }

        /**
         * One entry of Details.tagList, made of a background colour string, a selected flag, a
         * numeric id and a name.
         */
        public static  final class TagBean implements Serializable {
            public String bgColor;
            public boolean selected;
            public long tagId;
            public String tagName;

            /**
             * Stores each argument as given, so a null bgColor or tagName stays null here.
             */
            public TagBean (String bgColor, boolean selected, long tagId, String tagName){
                this.bgColor = bgColor;
                this.selected = selected;
                this.tagId = tagId;
                this.tagName = tagName;
            }

            /**
             * Sets both strings to empty; selected stays false and tagId stays 0.
             */
            public TagBean() {
                this.bgColor = "";
                this.tagName = "";
            }


            public final String getBgColor() {
                return this.bgColor;
            }

            public final boolean getSelected() {
                return this.selected;
            }

            public final long getTagId() {
                return this.tagId;
            }

            public final String getTagName() {
                return this.tagName;
            }

            public final void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public final void setSelected(boolean selected) {
                this.selected = selected;
            }

            public final void setTagId(long tagId) {
                this.tagId = tagId;
            }

            public final void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }

        /**
         * Holds two from/to pairs of colour strings, for the background and for the button, plus a
         * tag URL. All five are plain Strings, so no format is checked here.
         */
        public static  final class UserExpandStyle implements Serializable {
            public String bgColorFrom;
            public String bgColorTo;
            public String buttonColorFrom;
            public String buttonColorTo;
            public String tagUrl;

            /**
             * The argument order is bgColorFrom, bgColorTo, buttonColorFrom, buttonColorTo,
             * tagUrl. Swapping two of these same-typed arguments still compiles, so call sites
             * must keep this order.
             */
            public UserExpandStyle(String bgColorFrom, String bgColorTo, String buttonColorFrom, String buttonColorTo, String tagUrl) {

                this.bgColorFrom = bgColorFrom;
                this.bgColorTo = bgColorTo;
                this.buttonColorFrom = buttonColorFrom;
                this.buttonColorTo = buttonColorTo;
                this.tagUrl = tagUrl;
            }

            /**
             * Sets all five strings to empty, so no getter returns null until a setter stores one.
             */
            public UserExpandStyle() {
                this.bgColorFrom = "";
                this.bgColorTo = "";
                this.buttonColorFrom = "";
                this.buttonColorTo = "";
                this.tagUrl = "";

            }

            public final String getBgColorFrom() {
                return this.bgColorFrom;
            }

            public final String getBgColorTo() {
                return this.bgColorTo;
            }

            public final String getButtonColorFrom() {
                return this.buttonColorFrom;
            }

            public final String getButtonColorTo() {
                return this.buttonColorTo;
            }

            public final String getTagUrl() {
                return this.tagUrl;
            }

            public final void setBgColorFrom(String bgColorFrom) {
                this.bgColorFrom = bgColorFrom;
            }

            public final void setBgColorTo(String bgColorTo) {
                this.bgColorTo = bgColorTo;
            }
            public final void setButtonColorFrom(String buttonColorFrom) {
                this.buttonColorFrom = buttonColorFrom;
            }
            public final void setButtonColorTo(String buttonColorTo) {
                this.buttonColorTo = buttonColorTo;
            }
            public final void setTagUrl(String tagUrl) {
                this.tagUrl = tagUrl;
            }

        }


    }
}
