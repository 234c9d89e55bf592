/*
 * Maps an AgoraAgentType to the matching singleton agent (voice room, union or live player) and
 * returns it as an IAgoraAgent.
 */
package os.imlive.main.pusher.agora;

import kotlin.NoWhenBranchMatchedException;

public final class AgoraDelegateProvider {
    public final IAgoraAgent getAgoraDelegate(AgoraAgentType type) {
        BaseAgoraAgent instance;
        switch (type) {
            case AGORA_ROOM:
                instance = AgoraVoiceRoomAgent.getInstance();
                break;
            case AGORA_UNION:
                instance = AgoraUnionAgent.getInstance();
                break;
            case AGORA_LIVE:
                instance = AgoraLivePlayerAgent.getInstance();
                break;
            default:
                // An unmatched type throws Kotlin's NoWhenBranchMatchedException. A null type
                // fails earlier, with NullPointerException from the enum switch.
                throw new NoWhenBranchMatchedException();
        }

        return instance;
    }
}
