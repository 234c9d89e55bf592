package os.imlive.main.data.im.payload;

/**
 * An entry queued for a room's float banner.
 */
public class FloatListModel {
}
