/*
 * Declares an empty final class with no fields or methods.
 */
package os.imlive.main.ui.live.widget;

public final class LiveRedPacketRainViewKt {
}
