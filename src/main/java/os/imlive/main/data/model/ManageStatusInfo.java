/*
 * Flags for a user's current management status: kicked, admin, blacklisted and forbidden to talk.
 * All default to false until set. Field names keep the is prefix, which any JSON mapping would use
 * as written, while the setters drop it, so bean-style access sees kick, admin, black and
 * forbidTalk.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class ManageStatusInfo implements Serializable {
    public static final long serialVersionUID = -6591723620439697609L;

    public boolean isKick;
    public boolean isAdmin;
    public boolean isBlack;
    public boolean isForbidTalk;

    public boolean isKick() {
        return isKick;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isBlack() {
        return isBlack;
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

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public void setForbidTalk(boolean forbidTalk) {
        isForbidTalk = forbidTalk;
    }
}
