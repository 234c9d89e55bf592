package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LiveOnData;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.vm.LiveViewModel;

/**
 * The anchor's screen before going live, over the camera preview of LivePushActivity: the title
 * can be edited and the camera switched; "start" has the anchor agree to the live agreement once, then asks
 * the server to open the live. The answer goes
 * to the activity's LiveViewModel (liveOnLiveData), on which LivePushActivity replaces this screen
 * with the room overlay.
 */
public class LiveSettingFragment extends BaseFragment {

    public static final String LIVE_PREPARE = "livePrepare";

    public LivePrepare mLivePrepare;
    public LiveViewModel mLiveViewModel;
    public EditText etTitle;
    /** Set while the live-on request is out, so a second tap sends nothing. */
    public boolean starting;

    public static LiveSettingFragment newInstance(LivePrepare livePrepare) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(LIVE_PREPARE, livePrepare);
        LiveSettingFragment fragment = new LiveSettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            mLivePrepare = getArguments().getParcelable(LIVE_PREPARE);
        }
        mLiveViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);
    }

    @Override
    public void initViews(View view) {
        etTitle = view.findViewById(R.id.et_live_title);
        if (mLivePrepare != null && !TextUtils.isEmpty(mLivePrepare.getTitle())) {
            etTitle.setText(mLivePrepare.getTitle());
        }
        view.findViewById(R.id.iv_live_setting_close).setOnClickListener(v -> requireActivity().onBackPressed());
        view.findViewById(R.id.iv_live_setting_camera).setOnClickListener(v -> {
            if (getActivity() instanceof LivePushActivity) {
                ((LivePushActivity) getActivity()).switchCamera();
            }
        });
        view.findViewById(R.id.tv_start_live).setOnClickListener(v -> startLive());
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_setting;
    }

    @Override
    public void loadData() {
    }

    public void startLive() {
        if (mLivePrepare == null || starting) {
            return;
        }
        // The live agreement comes first: unsigned, its dialog opens and going live waits for "agree".
        ModuleExtKt.liveAgreementVerify(requireActivity(), () -> {
            liveOn();
            return Unit.INSTANCE;
        });
    }

    private void liveOn() {
        if (starting) {
            return;
        }
        starting = true;
        String title = etTitle.getText().toString().trim();
        mLivePrepare.setTitle(title);
        mLiveViewModel.liveOn(mLivePrepare.getCoverUrl(), mLivePrepare.getStreamName(), title).observe(this, response -> {
            starting = false;
            if (response.succeed()) {
                mLiveViewModel.setLiveOnResponse(new LiveOnData(mLivePrepare.getAgoraPublishStreamUrl(),
                        mLivePrepare.getPublishStreamUrl(), response.getData()));
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }
}
