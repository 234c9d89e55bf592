/*
 * Holds one boolean, openPersonalNotice, which the constructor sets and which is exposed as a
 * public field plus a getter and setter.
 */
package os.imlive.main.data.model.event;

public class PersonalNoticeEvent {

    public PersonalNoticeEvent(boolean openPersonalNotice) {
        this.openPersonalNotice = openPersonalNotice;
    }

    public boolean openPersonalNotice;

    public boolean isOpenPersonalNotice() {
        return openPersonalNotice;
    }

    public void setOpenPersonalNotice(boolean openPersonalNotice) {
        this.openPersonalNotice = openPersonalNotice;
    }
}
