package os.imlive.main.data.model;

/**
 * Answer to paying for a pickup. Nothing reads its content yet.
 */
public class PickupPay {
}
