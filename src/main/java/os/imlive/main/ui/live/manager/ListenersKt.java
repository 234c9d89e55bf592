/*
 * An empty final class with no members, fields or methods.
 */
package os.imlive.main.ui.live.manager;

public final class ListenersKt {
}
