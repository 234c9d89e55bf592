/*
 * Names the mobile control types; RICH_RATIO is the only constant.
 */
package os.imlive.main.data.model;

public enum MobileControlType {
    RICH_RATIO
}
