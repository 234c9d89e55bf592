/*
 * Declares an empty, deprecated class with no fields or methods.
 */
package os.imlive.main.pusher.agora;

@Deprecated
public class V2AgoraLivePusher {
}
