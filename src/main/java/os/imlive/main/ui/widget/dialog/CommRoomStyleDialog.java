package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import os.imlive.main.R;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.RoomIdParam;
import os.imlive.main.data.http.service.RoomService;
import os.imlive.main.data.model.RoomStyle;
import os.imlive.main.ui.my.adapter.RoomStyleAdapter;

/**
 * The room theme picker of the create-room screen: the room style tags from the server as a grid,
 * one of them chosen (the one at the last picked row when it opens again); "sure" hands the chosen
 * tag and its row to the caller.
 */
public class CommRoomStyleDialog extends Dialog {
    public final Context mContext;
    public final View mViewGroup;
    public final TextView tvTitle;
    public final ArrayList<RoomStyle> list = new ArrayList<>();
    public final RoomStyleAdapter adapter;
    public int lastPosition = -1;

    public CommRoomStyleDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
        mViewGroup = LayoutInflater.from(context).inflate(R.layout.pop_comm_room_style, null);
        tvTitle = mViewGroup.findViewById(R.id.tvTitle);
        RecyclerView rv = mViewGroup.findViewById(R.id.rv_room_style);
        adapter = new RoomStyleAdapter(context, list);
        adapter.setChooseId(-1);
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        rv.setAdapter(adapter);
        mViewGroup.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void showDateDialog(String title, Function2<RoomStyle, Integer, Unit> onClickListener) {
        tvTitle.setText(title);
        mViewGroup.findViewById(R.id.sure_tv).setOnClickListener(v -> {
            int position = adapter.getPosition();
            // Nothing chosen yet (or the list did not load): the picker stays open.
            if (position < 0 || position >= list.size() || list.get(position).getTagId() != adapter.isChooseId()) {
                return;
            }
            dismiss();
            onClickListener.invoke(list.get(position), position);
        });
        ServiceFactory.create(RoomService.class).getRoomStyleList(new BaseParam<>(new RoomIdParam(0)))
                .observe((LifecycleOwner) mContext, response -> {
                    if (response == null || !response.succeed() || response.getData() == null) {
                        return;
                    }
                    list.clear();
                    list.addAll(response.getData());
                    if (lastPosition >= 0 && lastPosition < list.size()) {
                        adapter.setPosition(lastPosition);
                        adapter.setChooseId(list.get(lastPosition).getTagId());
                    }
                    adapter.notifyDataSetChanged();
                });

        Window window = getWindow();
        window.setContentView(mViewGroup);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        p.windowAnimations = R.style.BottomAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(p);
        show();
    }
}
