/*
 * Gives the anchor of a voice room one bottom sheet for managing who is on the mic. newInstance
 * stores the anchor id, lid and starting tab in the arguments; onCreate reads them, takes the
 * activity's LiveViewModel and registers on EventBus; onCreateView builds the three lists, puts
 * ShangMaiApplicationFragment into the middle tab and loads the other two. An invite marks the
 * user's status 1 in place, a hang-up posts a VoiceHeartbeatEvent and reloads the on-mic list, and
 * onDestroy unregisters and stops the adapter's timers. The tab counters are written by the
 * fragment's callback and by loadCallingUser.
 */
package os.imlive.main.ui.live.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.ui.live.adapter.RecentlyActiveAdapter;
import os.imlive.main.ui.live.adapter.UserLianMaiListAdapter;
import os.imlive.main.ui.live.fragment.ShangMaiApplicationFragment;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;

/**
 * The anchor's link-mic panel, three tabs: 0 the recently active users, whom the anchor can
 * invite; 1 the applications to come on the mic (ShangMaiApplicationFragment); 2 the users on the
 * mic now, whom the anchor can hang up. LianMaiListRefreshEvent reloads the tabs it names (left,
 * entry, right).
 */
public class LianMaiListDialog extends BaseDialog {

    /**
     * Argument keys shared by newInstance and onCreate, which must use the same names.
     */
    public static final String ANCHOR_UUID = "anchorUuid";
    public static final String LID = "lid";
    public static final String TYPE = "type";

    /**
     * Tab indexes, also accepted as the type argument.
     */
    public static final int TAB_LEFT = 0;
    public static final int TAB_ENTER = 1;
    public static final int TAB_RIGHT = 2;

    /** Receives the number of applications each time the application list loads. */
    public interface OnMsgNUmber {
        void setMsgNumber(int count);
    }

    /**
     * Filled from the arguments; all zero when no arguments were given.
     */
    public long anchorUuid;
    public long lid;
    /**
     * The tab shown now; selectTab keeps it between 0 and 2.
     */
    public int type;
    public LiveViewModel mLiveViewModel;

    public TextView tvRecentlyActive;
    public TextView tvShangMaiApplication;
    public TextView tvLianMaiAdministration;
    public RecyclerView rvRecentlyActive;
    public View flShangMai;
    public RecyclerView rvLianMai;

    public RecentlyActiveAdapter mRecentlyActiveAdapter;
    public UserLianMaiListAdapter mLianMaiAdapter;
    public ShangMaiApplicationFragment mShangMaiApplicationFragment;

    public static LianMaiListDialog newInstance(long anchorUuid, long lid, int type) {
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UUID, anchorUuid);
        bundle.putLong(LID, lid);
        bundle.putInt(TYPE, type);
        LianMaiListDialog dialog = new LianMaiListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            lid = bundle.getLong(LID);
            type = bundle.getInt(TYPE);
        }
        // Shared with ShangMaiApplicationFragment, which takes the activity's LiveViewModel too.
        mLiveViewModel = new ViewModelProvider(requireActivity()).get(LiveViewModel.class);
        // Registered here and unregistered only in onDestroy, so events can arrive while the view
        // is gone; onRefresh checks getView for that.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lian_mai_list, container, false);
        tvRecentlyActive = view.findViewById(R.id.tv_recently_active);
        tvShangMaiApplication = view.findViewById(R.id.tv_shang_mai_application);
        tvLianMaiAdministration = view.findViewById(R.id.tv_lian_mai_administration);
        rvRecentlyActive = view.findViewById(R.id.rv_recently_active);
        flShangMai = view.findViewById(R.id.fl_shang_mai);
        rvLianMai = view.findViewById(R.id.rv_lian_mai);

        tvRecentlyActive.setOnClickListener(v -> selectTab(TAB_LEFT));
        tvShangMaiApplication.setOnClickListener(v -> selectTab(TAB_ENTER));
        tvLianMaiAdministration.setOnClickListener(v -> selectTab(TAB_RIGHT));
        // Both counters start at 0 until the application callback and loadCallingUser report real
        // counts.
        tvShangMaiApplication.setText(getString(R.string.lian_mai_list_tab_apply, 0));
        tvLianMaiAdministration.setText(getString(R.string.lian_mai_list_tab_manage, 0));

        mRecentlyActiveAdapter = new RecentlyActiveAdapter(getContext());
        mRecentlyActiveAdapter.addChildClickViewIds(R.id.tv_invitation_status, R.id.civ_head_photo);
        // A tap on the avatar posts an AnchorVoiceListEvent with that user; a tap on the invite
        // button invites only users whose status is not 1, so an invited user is not invited
        // twice.
        mRecentlyActiveAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            VoiceUserList user = mRecentlyActiveAdapter.getItem(position);
            if (v.getId() == R.id.civ_head_photo) {
                EventBus.getDefault().post(new AnchorVoiceListEvent(user));
            } else if (user.getStatus() != 1) {
                invite(user, position);
            }
        });
        rvRecentlyActive.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecentlyActive.setAdapter(mRecentlyActiveAdapter);

        mLianMaiAdapter = new UserLianMaiListAdapter();
        // Set before any data arrives, so every row is built with this flag.
        mLianMaiAdapter.anchorsList = true;
        mLianMaiAdapter.addChildClickViewIds(R.id.tv_hang_up);
        mLianMaiAdapter.setOnItemChildClickListener((adapter, v, position) -> hangUp(mLianMaiAdapter.getItem(position)));
        rvLianMai.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLianMai.setAdapter(mLianMaiAdapter);

        // The count can arrive after this dialog is detached, so the callback checks isAdded
        // before getString, which needs an attached fragment.
        mShangMaiApplicationFragment = ShangMaiApplicationFragment.newInstance(anchorUuid, lid,
                count -> {
                    if (isAdded() && tvShangMaiApplication != null) {
                        tvShangMaiApplication.setText(getString(R.string.lian_mai_list_tab_apply, count));
                    }
                });
        // replace keeps a single application fragment in the container, even if the view is built
        // again.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_shang_mai, mShangMaiApplicationFragment).commit();

        // The tab is chosen before the loads start; the loads only fill the lists and counters.
        selectTab(type);
        loadRecentlyActive();
        loadCallingUser();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is the screen width divided by 0.65, e.g. 1080 px wide gives 1661 px, so the
        // sheet is taller than it is wide.
        lp.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /** A type other than 0 to 2 opens the first tab. */
    public void selectTab(int tab) {
        // The clamped tab is saved into type; only its container stays visible and only its title
        // is bold.
        if (tab < TAB_LEFT || tab > TAB_RIGHT) tab = TAB_LEFT;
        type = tab;
        rvRecentlyActive.setVisibility(tab == TAB_LEFT ? View.VISIBLE : View.GONE);
        flShangMai.setVisibility(tab == TAB_ENTER ? View.VISIBLE : View.GONE);
        rvLianMai.setVisibility(tab == TAB_RIGHT ? View.VISIBLE : View.GONE);
        tvRecentlyActive.setTypeface(Typeface.defaultFromStyle(tab == TAB_LEFT ? Typeface.BOLD : Typeface.NORMAL));
        tvShangMaiApplication.setTypeface(Typeface.defaultFromStyle(tab == TAB_ENTER ? Typeface.BOLD : Typeface.NORMAL));
        tvLianMaiAdministration.setTypeface(Typeface.defaultFromStyle(tab == TAB_RIGHT ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void loadRecentlyActive() {
        // A null user list shows an empty list; a failed or empty response only shows the server
        // message.
        mLiveViewModel.voiceRecentActiveUser(anchorUuid, lid, 0, 50).observe(this, response -> {
            if (!response.succeed() || response.getData() == null) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }
            mRecentlyActiveAdapter.setList(response.getData().getVoiceUserList() == null
                    ? new ArrayList<>() : response.getData().getVoiceUserList());
        });
    }

    public void loadCallingUser() {
        // Fills the on-mic list, resets the adapter's per-row state with initStatus and writes the
        // count into the third tab, e.g. three users give the manage label with 3.
        mLiveViewModel.callingUser(anchorUuid).observe(this, response -> {
            if (!response.succeed() || response.getData() == null) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }
            mLianMaiAdapter.setList(response.getData());
            mLianMaiAdapter.initStatus();
            if (isAdded() && tvLianMaiAdministration != null) {
                tvLianMaiAdministration.setText(getString(R.string.lian_mai_list_tab_manage, response.getData().size()));
            }
        });
    }

    public void invite(VoiceUserList user, int position) {
        mLiveViewModel.voiceInvite(user.getUuid(), lid).observe(this, response -> {
            if (response.succeed()) {
                // The user object is changed in place and only its row is redrawn, so a later tap
                // on that row is stopped by the status check.
                user.status = 1;
                mRecentlyActiveAdapter.notifyItemChanged(position);
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    public void hangUp(CallingUser user) {
        if (user == null) return;
        mLiveViewModel.anchorCloseCall(user.getUuid(), lid).observe(this, response -> {
            // F_NOT_EXIST is handled like success, treating the user as already off the mic, so
            // the heartbeat event goes out and the list reloads; the server message is shown in
            // every case.
            if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST) {
                EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                loadCallingUser();
            }
            FloatingApplication.getInstance().showToast(response.getMsg());
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(LianMaiListRefreshEvent event) {
        // Registration lasts until onDestroy, so events can arrive after the view is destroyed;
        // with no view, nothing is reloaded.
        if (getView() == null) return;
        // Each flag is checked on its own, so one event can reload any mix of the three tabs.
        if (event.isLeft()) loadRecentlyActive();
        // The application fragment is refreshed only while it is attached.
        if (event.isEntry() && mShangMaiApplicationFragment != null && mShangMaiApplicationFragment.isAdded()) {
            mShangMaiApplicationFragment.refreshData();
        }
        if (event.isRight()) loadCallingUser();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Row timers are cancelled so they do not keep running after the dialog is gone.
        if (mLianMaiAdapter != null) mLianMaiAdapter.cancelAllTimers();
        super.onDestroy();
    }
}
