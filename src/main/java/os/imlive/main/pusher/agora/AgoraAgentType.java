/*
 * Chooses which agent initAgoraAgent gets from the provider.
 */
package os.imlive.main.pusher.agora;

public enum AgoraAgentType {
    AGORA_LIVE,
    AGORA_ROOM,
    AGORA_UNION
}
