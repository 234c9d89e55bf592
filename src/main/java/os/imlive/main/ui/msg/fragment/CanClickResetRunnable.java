/*
 * When run, sets canClick on the held ChatFragmentBase to true; it does nothing else and never
 * sets the flag back to false.
 */
package os.imlive.main.ui.msg.fragment;

public class CanClickResetRunnable implements Runnable {
    private final ChatFragmentBase fragment;

    public CanClickResetRunnable(ChatFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.canClick = true;
    }
}
