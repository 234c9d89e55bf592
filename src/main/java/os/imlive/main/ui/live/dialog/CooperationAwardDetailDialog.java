/*
 * Shows a centered dialog with a transparent background and no dimming behind it. It uses the task
 * name of a CooperationWarriorInfo as the title and lists that info's warrior entries. The three
 * views are found lazily, because findViewById only finds them after onCreate has called
 * setContentView. Each lazy caches its first result, so a getter called before onCreate would keep
 * a null view. A null info gives a null title and an empty list, and the confirm button closes the
 * dialog.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import os.imlive.main.R;
import os.imlive.main.data.model.CooperateWarriorVos;
import os.imlive.main.data.model.CooperationWarriorInfo;
import os.imlive.main.ui.live.adapter.CooperationAwardDetailAdapter;
import os.imlive.main.util.DensityUtil;

public final class CooperationAwardDetailDialog extends Dialog {
    public Context mContext;
    public CooperationWarriorInfo mInfo;

    /**
     * Each lazy runs its findViewById once, on the first getValue, and reuses that view
     * afterwards.
     */
    public final Lazy<TextView> tvTitleLazy;
    public final Lazy<RecyclerView> rvContentLazy;
    public final Lazy<ImageView> imvBtSureLazy;


    public CooperationAwardDetailDialog(CooperationWarriorInfo info, Context context) {
        super(context);
        this.tvTitleLazy = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public TextView invoke() {
                return (TextView) findViewById(R.id.tv_title);
            }
        });

        this.rvContentLazy = LazyKt.lazy(new Function0<RecyclerView>() {
            @Override
            public RecyclerView invoke() {
                return (RecyclerView) findViewById(R.id.rv_content);
            }
        });

        this.imvBtSureLazy = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                return (ImageView) findViewById(R.id.imv_bt_sure);
            }
        });
        // The info is only stored here; onCreate reads it when the dialog is first created.
        mContext = context;
        mInfo = info;
    }

    private TextView getTvTitle() {
        return this.tvTitleLazy.getValue();
    }

    private RecyclerView getRvContent() {
        return this.rvContentLazy.getValue();
    }

    private ImageView getImvBtSure() {
        return this.imvBtSureLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_coopertion_award_detail);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        if (window != null) {
            // The window wraps its content instead of filling the screen.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (window != null) {
            // A dim amount of 0 leaves the content behind the dialog undimmed.
            window.setDimAmount(0.0F);
        }

        View decorView;
        if (window != null) {
            decorView = window.getDecorView();

            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }

        }

        if (window != null) {
            decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        // A missing info leaves the title text null instead of throwing.
        this.getTvTitle().setText(null == this.mInfo ? null : this.mInfo.getTaskName());
        BaseQuickAdapter<CooperateWarriorVos, BaseViewHolder> adapter = new CooperationAwardDetailAdapter();
        CooperationWarriorInfo info = this.mInfo;
        if (info != null) {
            List<CooperateWarriorVos> cooperateWarriorVos = info.getCooperateWarriorVos();
            if (cooperateWarriorVos != null) {
                // Entries go straight into the adapter's data list before setAdapter, so no change
                // notification is needed; a null list leaves the adapter empty.
                adapter.getData().addAll(cooperateWarriorVos);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        this.getRvContent().setLayoutManager(linearLayoutManager);
        this.getRvContent().setAdapter(adapter);
        // Adds 6 dp above and below every item, so adjacent rows end up 12 dp apart.
        this.getRvContent().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = DensityUtil.dp2px(6);
                outRect.bottom = DensityUtil.dp2px(6);
            }
        });
        this.getImvBtSure().setOnClickListener(v -> dismiss());
    }




}
