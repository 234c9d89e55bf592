/*
 * Supplies the factory that providerDelegate's lazy calls to build the single
 * AgoraDelegateProvider.
 */
package os.imlive.main.pusher.agora;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AgoraAgentDelegateProviderInitializer extends Lambda<AgoraDelegateProvider> implements Function0<AgoraDelegateProvider> {

    public static final AgoraAgentDelegateProviderInitializer INSTANCE = new AgoraAgentDelegateProviderInitializer();

    public AgoraAgentDelegateProviderInitializer() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final AgoraDelegateProvider invoke() {
        // Builds a new provider on each call; the lazy wrapper calls it only once.
        return new AgoraDelegateProvider();
    }
}
