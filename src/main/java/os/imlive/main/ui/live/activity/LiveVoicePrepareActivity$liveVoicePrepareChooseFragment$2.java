package os.imlive.main.ui.live.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment;

/**
 * Factory for the lazy choose fragment. It captures nothing, so one shared INSTANCE serves every
 * activity.
 */
public final class LiveVoicePrepareActivity$liveVoicePrepareChooseFragment$2 extends Lambda<LiveVoicePrepareChooseFragment> implements Function0<LiveVoicePrepareChooseFragment> {
	public static final LiveVoicePrepareActivity$liveVoicePrepareChooseFragment$2 INSTANCE = new LiveVoicePrepareActivity$liveVoicePrepareChooseFragment$2();

	public LiveVoicePrepareActivity$liveVoicePrepareChooseFragment$2() {
		super(0);
	}

	@Override
	public final LiveVoicePrepareChooseFragment invoke() {
		// Called once per activity by the lazy delegate.
		return LiveVoicePrepareChooseFragment.Companion.newInstance();
	}
}
