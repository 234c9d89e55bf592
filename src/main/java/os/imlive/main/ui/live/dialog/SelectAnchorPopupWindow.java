/*
 * Shows a popup window listing anchors from a caller-supplied list, sizing its content area by the
 * number of entries and switching to an empty-text view when there are none. Row clicks go
 * straight to the item listener given at construction. Scrolling to the bottom reports to an
 * optional onPopupWindowListener. After the list changes, notifyList re-applies the sizing and
 * refreshes the rows.
 */
package os.imlive.main.ui.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.http.param.LiveAnchorInfoList;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.live.adapter.SendAnchorGiftAdapter;
import os.imlive.main.util.DensityUtil;

public class SelectAnchorPopupWindow extends PopupWindow {
    public final View mView;
    /**
     * Stays null until setOnPopupWindowListener is called, and until then refresh and load-more
     * events are ignored.
     */
    public onPopupWindowListener windowListener = null;

    public FrameLayout frameLayout;
    public RecyclerView rv;
    public TextView emptyTv;

    public SendAnchorGiftAdapter mAdapter;

    public List<LiveAnchorInfoList> mList = new ArrayList<>();

    public SelectAnchorPopupWindow(Context context, List<LiveAnchorInfoList> anchorList, OnItemClickListener onItemClickListener) {
        super(context);

        mView = LayoutInflater.from(context).inflate(R.layout.dialog_select_anchor, null, false);

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_select_user));

        SmartRefreshLayout refreshLayout = mView.findViewById(R.id.refresh_layout);
        frameLayout = mView.findViewById(R.id.fl_content);
        rv = mView.findViewById(R.id.rv);
        emptyTv = mView.findViewById(R.id.tv_empty);

        // mList is the same list object as anchorList, so changes made to that list are what
        // notifyList later measures. A null list would fail at the size check in updateRecycleUI.
        mList = anchorList;
        // Must follow the findViewById calls, since updateRecycleUI reads frameLayout, emptyTv and
        // rv.
        updateRecycleUI();

        mAdapter = new SendAnchorGiftAdapter(anchorList);
        mAdapter.setOnItemClickListener(onItemClickListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(linearLayoutManager);

        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            if (windowListener != null) {
                refreshLayout1.finishRefresh();
                windowListener.onRefresh();
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//当前是静止滑动状态
                    if (ExtKt.isBottom(recyclerView)) {//手指离开屏幕，并且处于手机滑动的最底部
                        //请求分页数据
                        if (windowListener != null) {
                            // Loads more only when the count is a whole multiple of 100: with 200
                            // entries onLoadMore fires, and with 150 it does not.
                            if (mList.size() % 100 == 0) {
                                windowListener.onLoadMore();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // Together with the background drawable set above, these give the popup focus and let a
        // tap outside the window dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(mView);
    }

    private void updateRecycleUI(){
        // There are three sizes. More than 6 entries fix the area at 238dp so the list scrolls
        // inside it, 1 to 6 entries wrap to the rows, and an empty list shrinks to 41dp and shows
        // emptyTv instead of the list.
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        if (mList.size() > 6) {
            layoutParams.height = DensityUtil.dp2px(238);//固定高度
            emptyTv.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }else if(mList.size() > 0){
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            emptyTv.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }else{
            layoutParams.height = DensityUtil.dp2px(41);//固定高度
            emptyTv.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
        frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Re-runs the sizing before notifying the adapter, so a list that grew past 6 or became empty
     * gets the matching height and visibility.
     */
    public void notifyList(){
        if (mAdapter != null) {
            updateRecycleUI();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置pw状态监听
     *
     * @param listener
     */
    public void setOnPopupWindowListener(SelectAnchorPopupWindow.onPopupWindowListener listener) {
        this.windowListener = listener;
    }

    public interface onPopupWindowListener {
        void onRefresh();

        void onLoadMore();
    }
}
