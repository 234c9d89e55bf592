/*
 * Shows the rewards taken from one live red packet as a bottom sheet, loaded by lrpId through the
 * activity's LiveViewModel. setLrpId must run before the view is created: onCreateView reads
 * isOver to show or hide the over line, and onViewCreated loads with lrpId. A successful reply
 * fills the adapter and shows the empty text when the list is null or empty. A failed reply only
 * toasts its message. The window's width, height and bottom gravity are applied in onStart, once
 * the dialog exists.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LiveRedPacketRewardInfo;
import os.imlive.main.ui.live.adapter.LuckyRedPacketListAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.vm.LiveViewModel;

/**
 * 红包领取结果列表: who took what from one live red packet (/lucky/redpack/record). The room keeps
 * one instance and calls setLrpId before each show; isOver adds the "all taken" line.
 */
public class RedPacketResultListDialog extends BaseDialog {
    /**
     * lrpId and isOver are plain fields, not fragment arguments, so they hold only what setLrpId
     * put on this instance; a fresh instance has 0 and false.
     */
    public long lrpId;
    public boolean isOver;
    public TextView tvOver;
    public TextView tvEmpty;
    public RecyclerView rvList;
    public LuckyRedPacketListAdapter mAdapter;

    public void setLrpId(long lrpId, boolean isOver) {
        this.lrpId = lrpId;
        this.isOver = isOver;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is built, so the no-title frame and BottomDialog
        // theme apply to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_red_packet_result_list, container, false);
        tvOver = view.findViewById(R.id.tv_over);
        tvEmpty = view.findViewById(R.id.tv_empty);
        rvList = view.findViewById(R.id.rv_list);
        // A new adapter is made each time the view is created, so a reopened sheet starts empty
        // until its reply arrives.
        mAdapter = new LuckyRedPacketListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        tvOver.setVisibility(isOver ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null when the fragment is not shown as a dialog, so the window work
        // is skipped then.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    private void loadList() {
        // Observed with the view's lifecycle owner, so a reply after the view is destroyed is
        // dropped. Each show asks again through onViewCreated.
        new ViewModelProvider(requireActivity()).get(LiveViewModel.class).getRedPacketRewardList(lrpId)
                .observe(getViewLifecycleOwner(), response -> {
                    if (response.succeed()) {
                        List<LiveRedPacketRewardInfo> list = response.getData();
                        mAdapter.setList(list);
                        tvEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });
    }
}
