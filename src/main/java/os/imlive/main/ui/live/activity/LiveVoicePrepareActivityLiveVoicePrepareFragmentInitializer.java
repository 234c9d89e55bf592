/*
 * Supplies the prepare fragment for LiveVoicePrepareActivity's lazy delegate through one shared
 * instance that holds no state. Its invoke builds a new LiveVoicePrepareFragment through the
 * companion factory.
 */
package os.imlive.main.ui.live.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.main.ui.live.fragment.LiveVoicePrepareFragment;

public final class LiveVoicePrepareActivityLiveVoicePrepareFragmentInitializer extends Lambda<LiveVoicePrepareFragment> implements Function0<LiveVoicePrepareFragment> {
	public static final LiveVoicePrepareActivityLiveVoicePrepareFragmentInitializer INSTANCE = new LiveVoicePrepareActivityLiveVoicePrepareFragmentInitializer();

	public LiveVoicePrepareActivityLiveVoicePrepareFragmentInitializer() {
		// Arity 0 matches Function0.
		super(0);
	}

	@Override
	public final LiveVoicePrepareFragment invoke() {
		return LiveVoicePrepareFragment.Companion.newInstance();
	}
}
