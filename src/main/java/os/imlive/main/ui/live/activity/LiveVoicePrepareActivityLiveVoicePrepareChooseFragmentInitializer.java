/*
 * Supplies the choose fragment for LiveVoicePrepareActivity's lazy delegate through one shared
 * instance that holds no state. Its invoke builds a new LiveVoicePrepareChooseFragment through
 * that fragment's companion factory.
 */
package os.imlive.main.ui.live.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment;

public final class LiveVoicePrepareActivityLiveVoicePrepareChooseFragmentInitializer extends Lambda<LiveVoicePrepareChooseFragment> implements Function0<LiveVoicePrepareChooseFragment> {
	public static final LiveVoicePrepareActivityLiveVoicePrepareChooseFragmentInitializer INSTANCE = new LiveVoicePrepareActivityLiveVoicePrepareChooseFragmentInitializer();

	public LiveVoicePrepareActivityLiveVoicePrepareChooseFragmentInitializer() {
		// Arity 0 matches Function0.
		super(0);
	}

	@Override
	public final LiveVoicePrepareChooseFragment invoke() {
		return LiveVoicePrepareChooseFragment.Companion.newInstance();
	}
}
