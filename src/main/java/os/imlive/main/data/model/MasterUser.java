/*
 * Plain profile record for a user: ids, name and avatar, VIP and third-party badges, hidden-mode
 * name and avatar, and labels with their levels. Fields are public with no accessors and no
 * serialized names, so any JSON mapping uses the field names directly. Serializing an instance
 * also serializes every LabelInfo it holds, so LabelInfo must be Serializable whenever those
 * fields are set.
 */
package os.imlive.main.data.model;

import java.io.Serializable;
import java.util.List;

public class MasterUser implements Serializable {
    /**
     * 用户id
     */
    public int uid;

    /**
     * 昵称
     */
    public String name;

    /**
     * 头像
     */
    public String head;

    /**
     * 贵族图标
     */
    public String vipImage;

    /**
     * 贵族等级
     */
    public String vipLevel;

    /**
     * 年龄
     */
    public int age;

    /**
     * 贵族头像框
     */
    public String headwearUrl;

    public long shortId;

    /**
     * 性别
     */
    public String gender;

    public String beautyName;

    /**
     * 第三方贵族标签
     */
    public String thirdVipUrl;

    /**
     * 隐身昵称
     */
    public String hideName;

    /**
     * 隐身头像
     */
    public String hideHead;

    /**
     * 隐身
     */
    public boolean isHideUser;

    public boolean isTrueLove;

    public List<LabelInfo> listLabel;

    public LabelInfo newUserLabel;

    public LabelInfo glamourLabel;

    /**
     * Kept beside glamourLabel as a separate number; nothing here keeps the two in step, and the
     * same holds for richLevel and richLabel.
     */
    public int glamourLevel;

    public LabelInfo richLabel;

    public int richLevel;

    public LabelInfo auspiciousLabel;

    public int auspiciousNum;

    public LabelInfo vipLabel;

    /**
     * 是否可使用隐身
     */
    public  boolean canUseHide;
}
