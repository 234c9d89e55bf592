/*
 * Carries an int type code that is meant to be one of the six constants from None to
 * SignatureModified, though the constructor and setter accept any int.
 */
package os.imlive.main.data.model.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 个人资料更新事件
 *
 */
public class PersonalProfileEvent {

    public static final int None = 0;                 //默认
    public static final int UploadAvatar = 1;         //上传头像
    public static final int AvatarSequence = 2;       //更换头像顺序
    public static final int NicknameModified = 3;     //修改昵称
    public static final int ModifyBirthday = 4;       //修改生日
    public static final int SignatureModified = 5;    //修改签名

    /**
     * The None initializer is always replaced, since the only constructor assigns type.
     */
    public int type = None;

    public PersonalProfileEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * ProfileTypes declares no members, and with SOURCE retention it is discarded after
     * compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProfileTypes {
    }
}
