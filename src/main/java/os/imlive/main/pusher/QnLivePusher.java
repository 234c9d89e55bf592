/*
 * Holds a single nested callback interface that reports a successful push.
 */
package os.imlive.main.pusher;

public class QnLivePusher {

    public interface OnQnLivePushListener {

        void onQnLivePushSuccess();

    }
}
