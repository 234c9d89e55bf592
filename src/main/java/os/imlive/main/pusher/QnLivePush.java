/*
 * Empty class with no members, kept only under a deprecated marker.
 */
package os.imlive.main.pusher;

@Deprecated
public class QnLivePush {
}
