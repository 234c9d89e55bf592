package os.imlive.main.data.model;

/**
 * Answer to picking up a nearby user's live. Nothing reads its content yet.
 */
public class Pickup {
}
