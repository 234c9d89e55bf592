/*
 * Hosts a prepare screen and a choose screen in the same container and switches between them with
 * show/hide rather than replace, so each keeps its state. Each getter prefers the fragment the
 * manager already holds under its tag, as after the activity is recreated, and otherwise uses a
 * lazily created instance. initView adds both fragments only on first creation and always opens on
 * the prepare screen. showChooseFragment and showPrepareFragment swap visibility and the status
 * bar mode, and back from the choose screen returns to prepare instead of leaving.
 */
package os.imlive.main.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import os.imlive.main.R;
import os.imlive.main.databinding.LiveVoicePrepareActivityBinding;
import os.imlive.main.mvvm.app.base.BaseViewBindingActivity;
import os.imlive.main.ui.live.fragment.LiveVoicePrepareChooseFragment;
import os.imlive.main.ui.live.fragment.LiveVoicePrepareFragment;
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM;
import os.imlive.main.util.XStatusBarHelper;

public final class LiveVoicePrepareActivity extends BaseViewBindingActivity<LiveVoicePrepareVM, LiveVoicePrepareActivityBinding> {

	public static final Companion Companion = new Companion(null);
	private static final String TAG_PREPARE = "LiveVoicePrepareFragment";
	private static final String TAG_CHOOSE = "LiveVoicePrepareChooseFragment";
	/**
	 * Kotlin lazy builds each fragment on its first getValue and reuses it afterwards.
	 */
	public final Lazy liveVoicePrepareFragmentDelegate = LazyKt.lazy(LiveVoicePrepareActivityLiveVoicePrepareFragmentInitializer.INSTANCE);
	public final Lazy liveVoicePrepareChooseFragmentDelegate = LazyKt.lazy(LiveVoicePrepareActivityLiveVoicePrepareChooseFragmentInitializer.INSTANCE);

	private final LiveVoicePrepareFragment getLiveVoicePrepareFragment() {
		Fragment restored = getSupportFragmentManager().findFragmentByTag(TAG_PREPARE);
		return restored != null ? (LiveVoicePrepareFragment) restored : (LiveVoicePrepareFragment) liveVoicePrepareFragmentDelegate.getValue();
	}

	private final LiveVoicePrepareChooseFragment getLiveVoicePrepareChooseFragment() {
		Fragment restored = getSupportFragmentManager().findFragmentByTag(TAG_CHOOSE);
		return restored != null ? (LiveVoicePrepareChooseFragment) restored : (LiveVoicePrepareChooseFragment) liveVoicePrepareChooseFragmentDelegate.getValue();
	}

	@Override
	public void initView(Bundle bundle) {
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		// Both are added only when the prepare tag is absent, so a restored activity does not add
		// copies on top of the fragments the manager brought back.
		if (getSupportFragmentManager().findFragmentByTag(TAG_PREPARE) == null) {
			beginTransaction.add(R.id.flParent, getLiveVoicePrepareFragment(), TAG_PREPARE);
			beginTransaction.add(R.id.flParent, getLiveVoicePrepareChooseFragment(), TAG_CHOOSE);
		}
		beginTransaction.show(getLiveVoicePrepareFragment()).hide(getLiveVoicePrepareChooseFragment());
		// commitAllowingStateLoss lets the switch go through even after state was saved, though
		// such a change may not be restored later.
		beginTransaction.commitAllowingStateLoss();
	}

	@Override
	public void onBackPressed() {
		// Back leaves the activity only from the prepare screen; from the choose screen it
		// switches back to prepare.
		if (getLiveVoicePrepareFragment().getVisibleToUser()) {
			super.onBackPressed();
		} else {
			showPrepareFragment();
		}
	}

	@Override
	public void setStatusBar(int color, boolean isLightMode) {
		XStatusBarHelper.immersiveStatusBar(this);
	}

	public final void showChooseFragment() {
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		beginTransaction.show(getLiveVoicePrepareChooseFragment()).hide(getLiveVoicePrepareFragment());
		beginTransaction.commitAllowingStateLoss();
		// The choose screen uses the dark status bar mode, and showPrepareFragment sets the light
		// one back.
		XStatusBarHelper.setStatusBarDarkMode(this);
	}

	public final void showPrepareFragment() {
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		beginTransaction.show(getLiveVoicePrepareFragment()).hide(getLiveVoicePrepareChooseFragment());
		beginTransaction.commitAllowingStateLoss();
		XStatusBarHelper.setStatusBarLightMode(this);
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		/**
		 * Intent that starts this activity with no extras.
		 */
		public final Intent newIntent(Context context) {
			return new Intent(context, LiveVoicePrepareActivity.class);
		}
	}

}
