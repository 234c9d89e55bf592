/*
 * Flags for which management actions are allowed: kick, admin, admin management and forbidding
 * talk. All default to false. The fields have no serialized names, so any JSON mapping uses them
 * as written, including the is prefix. The setters drop that prefix, so bean tools see a property
 * named kick while the field is isKick.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class ManagePowerInfo implements Serializable {
    public static final long serialVersionUID = -6591723620439697609L;

    public boolean isKick;
    public boolean isAdmin;
    public boolean isAdminManage;
    public boolean isForbidTalk;

    public boolean isKick() {
        return isKick;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isAdminManage() {
        return isAdminManage;
    }

    public boolean isForbidTalk() {
        return isForbidTalk;
    }

    public void setKick(boolean kick) {
        isKick = kick;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setAdminManage(boolean adminManage) {
        isAdminManage = adminManage;
    }

    public void setForbidTalk(boolean forbidTalk) {
        isForbidTalk = forbidTalk;
    }
}
