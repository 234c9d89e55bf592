/*
 * Lets a voice-room user pick one blind-date relation and send it. onCreate takes the
 * RoomViewModel and the room id from LiveVoiceManager, and onCreateView builds two horizontal
 * lists and starts loadRelations. The loaded relations fill the upper list, and the one the server
 * flags as selected (or else the first) goes to selectRelation, which rebuilds the lower list of
 * levels from that relation's detail. The selected flag on the adapter's items is the shared
 * state: selectRelation writes it and confirm reads it to pick the relation id to send.
 */
package os.imlive.main.ui.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.BlindDateRelationValue;
import os.imlive.main.data.model.DatingRelationFilter;
import os.imlive.main.data.model.DatingRelationFilterDetail;
import os.imlive.main.data.model.DatingRelationList;
import os.imlive.main.ui.live.adapter.BlindDateRelationAdapter;
import os.imlive.main.ui.live.adapter.BlindDateRelationValueAdapter;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.RoomViewModel;

/**
 * Blind-date relation choice of the voice room: lists the relations of the room
 * (/room/dating/relation/filter/list), shows the levels of the one picked, and sends the choice
 * as the host (master seat) or as one of the paired users.
 */
public class BlindDateRelationDialog extends BaseDialog {

    /**
     * Callers write BlindDateRelationDialog.Companion.newInstance(); it needs no arguments because
     * the room id is read from LiveVoiceManager.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public BlindDateRelationDialog newInstance() {
            return new BlindDateRelationDialog();
        }
    }

    public RecyclerView rvRelation;
    public RecyclerView rvRelationValue;
    public TextView tvNotice;
    public TextView tvConfirm;
    public BlindDateRelationAdapter mRelationAdapter;
    public BlindDateRelationValueAdapter mValueAdapter;
    public RoomViewModel mRoomViewModel;
    /**
     * Read once in onCreate and used for every request this dialog makes.
     */
    public long mUnRoomId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the no-title bottom style applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        // Scoped to this dialog, so its requests and their data go away with it.
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        mUnRoomId = LiveVoiceManager.Companion.getInstance().getUnRoomId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_blind_date_relation, container, false);
        rvRelation = view.findViewById(R.id.rv_relation);
        rvRelationValue = view.findViewById(R.id.rv_relation_value);
        tvNotice = view.findViewById(R.id.tv_notice);
        tvConfirm = view.findViewById(R.id.tv_confirm);

        mRelationAdapter = new BlindDateRelationAdapter();
        rvRelation.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRelation.setAdapter(mRelationAdapter);
        mRelationAdapter.setOnItemClickListener((adapter, v, position) -> selectRelation(position));

        // Each level item gets a fifth of the screen width, e.g. 216 px on a 1080 px screen, so
        // five fit across.
        mValueAdapter = new BlindDateRelationValueAdapter(DensityUtil.getScreenWidth() / 5);
        rvRelationValue.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRelationValue.setAdapter(mValueAdapter);

        tvConfirm.setOnClickListener(v -> confirm());
        loadRelations();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is started, so sizing happens here: full width,
        // wrapped height, at the bottom.
        if (getDialog() == null || getDialog().getWindow() == null) return;
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void loadRelations() {
        // Observed with this fragment as owner, so results are delivered only while it is alive.
        mRoomViewModel.datingRelationFilterList(mUnRoomId).observe(this, response -> {
            if (!response.succeed() || response.getData() == null) {
                FloatingApplication.getInstance().showToast(response.getMsg());
                return;
            }
            DatingRelationList data = response.getData();
            tvNotice.setText(data.getNotice());
            tvNotice.setVisibility(TextUtils.isEmpty(data.getNotice()) ? View.GONE : View.VISIBLE);
            // A null list counts as empty; then no relation is selected and the level list keeps
            // what it had.
            List<DatingRelationFilter> list = data.getList() == null ? new ArrayList<>() : data.getList();
            mRelationAdapter.setList(list);
            // The last item flagged selected wins, and with none flagged the first is chosen; e.g.
            // flags false, true, true pick index 2.
            int selected = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSelected()) selected = i;
            }
            if (!list.isEmpty()) selectRelation(selected);
        });
    }

    /** Marks one relation as chosen and shows its levels against the user's own level. */
    public void selectRelation(int position) {
        // Every other flag is cleared, so exactly one item is selected afterwards; confirm relies
        // on that.
        List<DatingRelationFilter> list = mRelationAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(i == position);
        }
        mRelationAdapter.notifyDataSetChanged();
        // position must lie inside the list, or get throws.
        DatingRelationFilter filter = list.get(position);
        List<BlindDateRelationValue> values = new ArrayList<>();
        if (filter.getDetail() != null) {
            for (DatingRelationFilterDetail detail : filter.getDetail()) {
                // Each level carries the relation's userLevel, so the adapter can compare every
                // level with the user's own.
                values.add(new BlindDateRelationValue(detail.getTitle(), detail.getExpMin(), detail.getLevel(), filter.getUserLevel()));
            }
        }
        mValueAdapter.setList(values);
    }

    /**
     * Sends the selected relation; with none selected it returns without any request.
     */
    public void confirm() {
        DatingRelationFilter chosen = null;
        for (DatingRelationFilter filter : mRelationAdapter.getData()) {
            // The loop keeps scanning, so if several items were flagged the last one is sent.
            if (filter.getSelected()) chosen = filter;
        }
        if (chosen == null) return;
        // The master seat sends the choice as host, any other seat as a paired user; both calls
        // take the relation id and the room id.
        LiveData<BaseResponse<Object>> request = LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex()
                ? mRoomViewModel.datingRelationMasterSelect(chosen.getRelationId(), mUnRoomId)
                : mRoomViewModel.datingRelationUserSelect(chosen.getRelationId(), mUnRoomId);
        request.observe(this, response -> {
            // Only success closes the dialog; a failure shows the server message and leaves it
            // open for another try.
            if (response.succeed()) {
                dismiss();
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }
}
