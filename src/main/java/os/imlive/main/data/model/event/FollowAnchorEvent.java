/*
 * Holds one boolean, follow. The accessor follow() shares the field's name, and setFollow
 * overwrites the value.
 */
package os.imlive.main.data.model.event;

/**
 * 关注用户发送该事件
 *
 */
public class FollowAnchorEvent {

    public boolean follow;

    public FollowAnchorEvent(boolean follow) {
        this.follow = follow;
    }

    public boolean follow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
