/*
 * Runs the setup screen shown before going live. The LivePrepare passed in through the arguments
 * supplies the starting title, cover and stream data. LiveViewModel is taken from the host
 * activity, so results posted here reach it. A new cover passes from the chooser dialog to
 * PhotoSelector, then to a FileUploadViewModel upload, then to a cover-audit request, after which
 * loadData fetches the audit info again and showCoverAudit redraws it. Starting runs startLive,
 * then the agreement check, then liveOn, and the starting flag keeps one live-on request out at a
 * time.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.data.model.LiveCoverAuditInfo;
import os.imlive.main.data.model.LiveCoverAuditParams;
import os.imlive.main.data.model.LiveOnData;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.PhotoSelector;
import os.imlive.main.ui.widget.ChoosePhotoDialog;
import os.imlive.main.vm.FileUploadViewModel;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.vm.LiveViewModel;

/**
 * The anchor's screen before going live, over the camera preview of LivePushActivity: the title
 * can be edited and the camera switched; a cover picked from the album is uploaded and handed in for audit
 * (/pLive/liveCoverAudit), and its audit state shows under it; "start" has the anchor agree to the live agreement once, then asks
 * the server to open the live. The answer goes
 * to the activity's LiveViewModel (liveOnLiveData), on which LivePushActivity replaces this screen
 * with the room overlay.
 */
public class LiveSettingFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the LivePrepare and initVariables reads it back.
     */
    public static final String LIVE_PREPARE = "livePrepare";

    public LivePrepare mLivePrepare;
    public LiveViewModel mLiveViewModel;
    public EditText etTitle;
    public ImageView ivCover;
    public TextView tvCoverState;
    public PhotoSelector mPhotoSelector;
    public FileUploadViewModel mFileUploadViewModel;
    /** Set while the live-on request is out, so a second tap sends nothing. */
    public boolean starting;

    /**
     * Without this factory's arguments mLivePrepare stays null, so startLive returns at once and
     * the cover loads from a null URL.
     */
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
        // Scoped to the activity rather than this fragment, so LivePushActivity sees the same
        // instance and its liveOnLiveData.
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
            // When any other activity hosts this fragment, the camera button does nothing.
            if (getActivity() instanceof LivePushActivity) {
                ((LivePushActivity) getActivity()).switchCamera();
            }
        });
        view.findViewById(R.id.tv_start_live).setOnClickListener(v -> startLive());
        ivCover = view.findViewById(R.id.iv_live_setting_cover);
        tvCoverState = view.findViewById(R.id.tv_live_setting_cover_state);
        ImageLoader.load(getContext(), mLivePrepare == null ? null : mLivePrepare.getCoverUrl(), ivCover);
        ivCover.setOnClickListener(v -> chooseCover());
        mPhotoSelector = new PhotoSelector(this);
        mPhotoSelector.setListener(media -> {
            showDialogWith(R.string.uploading);
            // mFileUploadViewModel is read only when a picture arrives, so its assignment a few
            // lines below is in place by then. The params carry the picked media's height and
            // width, which come back in the upload response together with the cover URL.
            mFileUploadViewModel.upload(this, mPhotoSelector.getFile(media),
                    new LiveCoverAuditParams("", media.getHeight(), media.getWidth()), "live_cover", FileUploadType.IMG);
        });
        // Fragment-scoped, unlike LiveViewModel, since only this screen reads the upload result.
        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        mFileUploadViewModel.getUploadParamsState().observe(this, response -> {
            cancelDialog();
            if (!response.succeed()) {
                // Falls back to the generic upload_failed text when the server sends no message.
                FloatingApplication.getInstance().showToast(TextUtils.isEmpty(response.getMsg()) ? getString(R.string.upload_failed) : response.getMsg());
                return;
            }
            LiveCoverAuditParams cover = response.getData();
            // The audit message is shown whether or not the request succeeded, and loadData then
            // fetches the audit info again so the state under the cover updates.
            mLiveViewModel.liveCoverAudit(cover.getCoverUrl(), cover.getHeight(), cover.getWidth()).observe(this, audit -> {
                FloatingApplication.getInstance().showToast(audit.getMsg());
                loadData();
            });
        });
    }

    private void chooseCover() {
        ChoosePhotoDialog dialog = new ChoosePhotoDialog();
        dialog.setTakePhotoListener(v -> {
            dialog.dismissAllowingStateLoss();
            // Camera permission is asked only for taking a photo, and if it is refused nothing
            // opens; the album path asks for nothing.
            PermissionExtKt.requestPermission((androidx.appcompat.app.AppCompatActivity) requireActivity(),
                    new String[]{"android.permission.CAMERA"}, granted -> {
                        if (granted) mPhotoSelector.takePhoto(true);
                        return Unit.INSTANCE;
                    });
        });
        dialog.setAlbumListener(v -> {
            dialog.dismissAllowingStateLoss();
            mPhotoSelector.openGallery(true);
        });
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.show(getChildFragmentManager(), "choosePhotoDialog");
    }

    /** The cover handed in last and its audit state: 0 in audit, 1 passed, 2 refused (with the remark). */
    private void showCoverAudit(LiveCoverAuditInfo info) {
        // With no cover handed in yet, the text invites a change and the cover loaded from
        // LivePrepare stays in place.
        if (info == null || TextUtils.isEmpty(info.getCoverUrl())) {
            tvCoverState.setText(R.string.live_cover_change);
            return;
        }
        ImageLoader.load(getContext(), info.getCoverUrl(), ivCover);
        int status = info.getAuditStatus();
        // Any status other than 0 or 1 falls to the refused text; for example, status 2 with
        // remark X shows the refused string filled with X.
        tvCoverState.setText(status == 0 ? getString(R.string.live_cover_auditing)
                : status == 1 ? getString(R.string.live_cover_passed) : getString(R.string.live_cover_refused, info.getRemark()));
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_setting;
    }

    @Override
    public void loadData() {
        mLiveViewModel.liveCoverAuditInfo().observe(this, response -> {
            // A failed fetch leaves the shown state as it was.
            if (response.succeed()) showCoverAudit(response.getData());
        });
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
        // Checked again here because taps made while the agreement dialog is open could each
        // schedule a callback; the second callback finds the flag set and returns.
        if (starting) {
            return;
        }
        starting = true;
        String title = etTitle.getText().toString().trim();
        // The trimmed title is stored back into mLivePrepare as well as sent.
        mLivePrepare.setTitle(title);
        mLiveViewModel.liveOn(mLivePrepare.getCoverUrl(), mLivePrepare.getStreamName(), title).observe(this, response -> {
            // Cleared on success and failure alike, so after a failure tapping start again sends a
            // new request.
            starting = false;
            if (response.succeed()) {
                // Joins the two publish URLs from the prepare data with the server's answer;
                // posting it to the shared view model is what lets the activity switch screens.
                mLiveViewModel.setLiveOnResponse(new LiveOnData(mLivePrepare.getAgoraPublishStreamUrl(),
                        mLivePrepare.getPublishStreamUrl(), response.getData()));
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }
}
