/*
 * Holds a public boolean, pk, whose false initializer the constructor always overwrites.
 */
package os.imlive.main.data.model.event;

/**
 * @description 播放直播的过程中，发生pk状态的改变
 */
public class LivePlayPKStatusEvent {

    public LivePlayPKStatusEvent(boolean isPk) {
        this.pk = isPk;
    }

    public boolean pk = false;
}
