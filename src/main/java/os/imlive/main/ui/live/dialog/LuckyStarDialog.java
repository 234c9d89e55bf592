/*
 * Centred dialog that reads a serializable LiveSuperLuckyStar from its arguments in onCreateView.
 * It writes the amount into a text view and feeds the gift list to a horizontal BaseQuickAdapter,
 * whose convert fills each row's image, name and count. With no payload, the layout shows as
 * inflated with an empty list. onStart fixes the window at 300dp wide and content height, centred.
 */
package os.imlive.main.ui.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.GlideUtils;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.DensityUtil;

/**
 * 超级幸运星: what the user won as the room's super lucky star, the amount and each gift with its
 * count. The payload comes in the arguments under "data".
 */
public class LuckyStarDialog extends BaseDialog {
    public static final String DATA = "data";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lucky_star, container, false);
        // A bundle without the key returns null from getSerializable and the cast passes null
        // through, so missing arguments and a missing key both reach the null check below.
        LiveSuperLuckyStar luckyStar = getArguments() == null ? null
                : (LiveSuperLuckyStar) getArguments().getSerializable(DATA);
        TextView tvAmount = view.findViewById(R.id.tv_amount);
        RecyclerView rvGift = view.findViewById(R.id.rv_gift);
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
        BaseQuickAdapter<LiveSuperLuckyStar.Gifts, BaseViewHolder> adapter =
                new BaseQuickAdapter<LiveSuperLuckyStar.Gifts, BaseViewHolder>(R.layout.item_lucky_star_gift) {
                    @Override
                    public void convert(@NonNull BaseViewHolder holder, LiveSuperLuckyStar.Gifts item) {
                        GlideUtils.loadWithFallback(getContext(), item.getImgUrl(), (ImageView) holder.getView(R.id.imv_gift));
                        // A null name shows as empty text and a null count as a bare x; a count of
                        // 3 reads x3.
                        holder.setText(R.id.tv_gift_name, item.getGiftName() == null ? "" : item.getGiftName());
                        holder.setText(R.id.tv_gift_num, "x" + (item.getNums() == null ? "" : item.getNums()));
                    }
                };
        // Horizontal and not reversed, so gifts run left to right in payload order.
        rvGift.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvGift.setAdapter(adapter);
        if (luckyStar != null) {
            tvAmount.setText(luckyStar.getAmount() == null ? "" : luckyStar.getAmount());
            // The adapter starts empty and is filled only when a payload exists.
            adapter.setList(luckyStar.getGifts());
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is fixed at 300dp and applied in onStart, once the dialog window exists.
            params.width = DensityUtil.dp2px(300);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }
}
