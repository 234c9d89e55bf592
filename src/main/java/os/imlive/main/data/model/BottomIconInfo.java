package os.imlive.main.data.model;

/**
 * Answer of /pm/getBottomIcon. The bottom tab icons themselves come with the app skin
 * (SkinConfigBean), so the app reads nothing from it.
 */
public class BottomIconInfo {
}
