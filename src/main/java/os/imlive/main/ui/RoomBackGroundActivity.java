/*
 * Lets the user pick a room background from a three-column grid and returns the choice to the
 * caller. The "using" extra is read first and passed to the adapter, the grid is built in
 * initViews, and loadData fills it from RoomViewModel. Tapping an item opens a detail dialog;
 * confirming sets RESULT_OK with the chosen id under "bgId" and finishes.
 */
package os.imlive.main.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.RoomBackground;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.my.adapter.RoomBackgroundAdapter;
import os.imlive.main.ui.my.dialog.RoomBackgroundDetailDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.RoomViewModel;

/**
 * 选择房间背景
 */
public class RoomBackGroundActivity extends BaseActivity {

    public ImageView mBtBack;
    public RecyclerView mRvContent;

    public RoomBackgroundAdapter mAdapter;
    public List<RoomBackground> mList = new ArrayList<>();
    /**
     * Value of the "using" extra, -1 when it is absent; it must be read before initView builds the
     * adapter.
     */
    public int mUsing;

    private void initEvent() {
        mBtBack.setOnClickListener(view -> onBackPressed());

    }

    private void initView() {
        mBtBack = (ImageView) findViewById(R.id.bt_back);
        mRvContent = (RecyclerView) findViewById(R.id.rv_content);

        mAdapter = new RoomBackgroundAdapter(this, mList, mUsing);
        mAdapter.setOnPictureDetailListener(data -> {
            // Prefers the preview image and falls back to the full background image only when the
            // preview URL is null or empty.
            String image;
            if (!TextUtils.isEmpty(data.getPreviewUrl())) {
                image = data.getPreviewUrl();
            } else {
                image = data.getBackgroundImage();
            }
            RoomBackgroundDetailDialog dialog = new RoomBackgroundDetailDialog(
                    RoomBackGroundActivity.this, image, data.getBackgroundId());
            dialog.setOnClickSureListener(bgId -> {
                Intent i = new Intent();
                i.putExtra("bgId", bgId);
                setResult(RESULT_OK, i);
                finish();
            });
            dialog.judgeShow();
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRvContent.setAdapter(mAdapter);
        mRvContent.setLayoutManager(layoutManager);
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each cell gets 8dp above and below and 5dp on each side, so neighbouring cells
                // sit 16dp apart vertically and 10dp apart horizontally.
                outRect.top = DensityUtil.dp2px(8);
                outRect.bottom = DensityUtil.dp2px(8);
                outRect.left = DensityUtil.dp2px(5);
                outRect.right = DensityUtil.dp2px(5);
            }
        });
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mUsing = getIntent().getIntExtra("using", -1);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_choose_room_background;
    }

    @Override
    public void initViews() {
        initView();
        initEvent();
    }

    @Override
    public void loadData() {
        RoomViewModel vm = new RoomViewModel();
        // 0L is passed as the list request argument; on a failed result the grid keeps its current
        // contents.
        vm.getRoomBackgroundList(0L).observe(this, it -> {
            if (it.succeed()) {
                List<RoomBackground> list = it.getData();
                // The list is cleared and refilled rather than reassigned, since mList is the
                // object that was handed to the adapter.
                mList.clear();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


}
