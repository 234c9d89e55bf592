package os.imlive.main.data.model;

/**
 * A gift the user received. Nothing reads its content yet.
 */
public class GiftReceive {
}
