/*
 * A final class whose body declares no members.
 */
package os.imlive.main.util;

public final class AudioPlayerKt {
}
