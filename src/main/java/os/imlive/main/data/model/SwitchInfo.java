package os.imlive.main.data.model;

/**
 * Answer of the live switch query; the app only looks at its response code.
 */
public class SwitchInfo {
}
