/*
 * Event object that carries a message payload wrapper and a minimize flag. Both are final, so an
 * event cannot change after it is constructed, and the getters return the fields.
 */
package os.imlive.main.ui.live.fragment;

import os.imlive.main.data.im.payload.PayloadWrapper;

public class VoicePubMsgEvent {

    public final PayloadWrapper<Object> wrapper;
    public final boolean minimize;

    public VoicePubMsgEvent(PayloadWrapper<Object> wrapper, boolean minimize) {
        this.wrapper = wrapper;
        this.minimize = minimize;
    }

    public final boolean getMinimize() {
        return minimize;
    }


    public final PayloadWrapper<Object> getWrapper() {
        return wrapper;
    }
}
