/*
 * Tabbed bottom sheet with paged loading. selectType switches between the kick and mute lists,
 * resets offset to page 0 and calls loadList. loadList asks LiveManageViewModel.getListKick for
 * one page and passes successful results to setListData. Scrolling to the bottom while idle
 * advances offset and loads the next page, but only while hasMore holds and no load is running.
 * The data list backs the adapter and is the source for revoke, which lifts the kick or mute of a
 * row's user and then reloads the current tab from page 0.
 */
package os.imlive.main.ui.live.dialog;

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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.ManageMemberInfo;
import os.imlive.main.ui.me.info.adapter.AdminListAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveManageViewModel;

/**
 * 房间成员管理: the kicking list and the muted list of one anchor's room, as the room admin sees
 * them there, twenty per page, with a revoke button on each row. Same requests as
 * KickingListActivity and ForbidTalkListActivity, keyed by the anchor instead of the user.
 */
public class MemberManageDialog extends BaseDialog {
    public static final String ANCHOR_UID = "anchorUid";
    /** opType of /live/user/user/listKick: 2 kicked users, 1 muted users. */
    public static final int TYPE_KICK = 2;
    public static final int TYPE_FORBID = 1;

    public long anchorUid;
    /**
     * onViewCreated loads whatever tab this holds, so the sheet opens on the kick list.
     */
    public int type = TYPE_KICK;
    public int limit = 20;
    /**
     * A page index, not a row count: the request sends offset times limit, so page 2 with limit 20
     * asks from row 40.
     */
    public int offset;
    /**
     * Set while a request is pending, so the scroll listener cannot start a second page load.
     */
    public boolean loading;
    public boolean hasMore;
    public List<ManageMemberInfo> data = new ArrayList<>();
    public AdminListAdapter mAdapter;
    public LiveManageViewModel mLiveManageViewModel;
    public TextView tvKickingList;
    public TextView tvForbidTalkList;
    public TextView tvEmpty;
    public RecyclerView rvList;

    public MemberManageDialog() {
    }

    /**
     * Stores the anchor uid in the arguments, and onCreate reads it back into anchorUid.
     */
    public MemberManageDialog(FragmentActivity activity, long anchorUid) {
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UID, anchorUid);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        if (getArguments() != null) {
            anchorUid = getArguments().getLong(ANCHOR_UID);
        }
        // Scoped to this dialog rather than the activity, so its state ends with the dialog.
        mLiveManageViewModel = new ViewModelProvider(this).get(LiveManageViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_member_manage, container, false);
        tvKickingList = view.findViewById(R.id.tv_kicking_list);
        tvForbidTalkList = view.findViewById(R.id.tv_forbid_talk_list);
        tvEmpty = view.findViewById(R.id.tv_empty);
        rvList = view.findViewById(R.id.rv_list);
        tvKickingList.setOnClickListener(v -> selectType(TYPE_KICK));
        tvForbidTalkList.setOnClickListener(v -> selectType(TYPE_FORBID));
        mAdapter = new AdminListAdapter();
        mAdapter.addChildClickViewIds(R.id.tv_revoke);
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            if (v.getId() == R.id.tv_revoke) {
                // The position indexes data, the same list given to the adapter, so the row and
                // the user match.
                revoke(data.get(position).getUuid());
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        mAdapter.setList(data);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When canScrollVertically(1) is false the list cannot scroll further down, so the
                // last row is in view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)
                        && !loading && hasMore) {
                    // The page is advanced before loading, and a failed load steps it back in
                    // loadList.
                    offset++;
                    loadList();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        selectType(type);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DensityUtil.dp2px(400);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    private void selectType(int type) {
        this.type = type;
        tvKickingList.setSelected(type == TYPE_KICK);
        tvForbidTalkList.setSelected(type == TYPE_FORBID);
        offset = 0;
        loadList();
    }

    private void loadList() {
        loading = true;
        // Captured so the response can be compared with the tab that is selected when it arrives.
        int requestType = type;
        mLiveManageViewModel.getListKick(anchorUid, requestType, limit, offset * limit).observe(getViewLifecycleOwner(), response -> {
            // Cleared before the tab check, so a dropped answer still lets the next page load
            // start.
            loading = false;
            // A late answer for the other tab is dropped.
            if (requestType != type) {
                return;
            }
            if (response.succeed()) {
                setListData(response.getData());
            } else {
                // Undoes the page advance from the scroll listener; page 0 stays at 0.
                if (offset > 0) {
                    offset--;
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void setListData(List<ManageMemberInfo> list) {
        // Page 0 replaces the list; any later page appends to it.
        if (offset == 0) {
            data.clear();
        }
        if (list != null) {
            // A full page suggests more may follow: with limit 20, a page of 20 rows sets hasMore
            // and a page of 7 clears it.
            hasMore = list.size() >= limit;
            data.addAll(list);
        } else {
            hasMore = false;
        }
        // The empty hint depends on all loaded rows, not just this page.
        tvEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.setList(data);
    }

    /** Lifts the kick or the mute of one user, then reloads the list from its first page. */
    private void revoke(long uuid) {
        if (type == TYPE_KICK) {
            // Passing false lifts the kick in this anchor's room; the toast shows the server
            // message either way.
            mLiveManageViewModel.setKickStatus(anchorUid, uuid, false).observe(getViewLifecycleOwner(), response -> {
                if (response.succeed()) {
                    selectType(TYPE_KICK);
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            });
        } else {
            mLiveManageViewModel.setForbidStatus(anchorUid, uuid, false).observe(getViewLifecycleOwner(), response -> {
                if (response.succeed()) {
                    selectType(TYPE_FORBID);
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            });
        }
    }
}
