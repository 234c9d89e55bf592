/*
 * Pairs a PKInviteList with an int position, storing both as given in public mutable fields.
 */
package os.imlive.main.data.model.event;

import os.imlive.main.data.model.PKInviteList;

public class PKInviteEvent {

    public PKInviteEvent(PKInviteList pkInviteList,int position) {
        this.mPKInviteList = pkInviteList;
        this.mPosition = position;
    }

    public PKInviteList mPKInviteList;
    public int mPosition;
}
