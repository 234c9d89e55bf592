/*
 * Declares an empty final class with no fields or methods.
 */
package os.imlive.main.ui.voice1v1.widget;

public final class BelovedCallingTopViewKt {
}
