package os.imlive.main.data.model;

/**
 * The cash-out offer of the current user. Nothing reads its content yet.
 */
public class WithdrawCashInfo {
}
