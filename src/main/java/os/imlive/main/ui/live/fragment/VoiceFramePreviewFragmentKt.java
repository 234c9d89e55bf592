/*
 * Declares an empty final class with no members.
 */
package os.imlive.main.ui.live.fragment;

public final class VoiceFramePreviewFragmentKt {
}
