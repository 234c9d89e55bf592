/*
 * Shows the guard list from UserViewModel.getMyGuardData, with the same load and empty-state flow
 * as the guard-by-me list. Rows react only to taps on the avatar area, which open that user's
 * page. The data list filled by the observer is what the tap handler indexes by position. The H5
 * address from the response backs the tv_guard button.
 */
package os.imlive.main.ui.me.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.GuardListInfo;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.me.info.adapter.MyGuardAdapter;
import os.imlive.main.vm.UserViewModel;

public class MyGuardFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;

    public MyGuardAdapter mAdapter;
    public UserViewModel mUserViewModel;
    /**
     * Rows last given to the adapter. It is null until a non-empty list arrives, and avatar taps
     * read it by adapter position.
     */
    public List<GuardListInfo.GuardInfo> data;
    /**
     * H5 address from the last response whose data was non-null, opened by onViewClick.
     */
    public String url;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my_guard;
    }


    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews(View view) {
        mAdapter = new MyGuardAdapter();
        // Only head_photo_layout taps reach the listener; a tap elsewhere in a row does nothing
        // here.
        mAdapter.addChildClickViewIds(R.id.head_photo_layout);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                if (view.getId() == R.id.head_photo_layout) {
                    ModuleExtKt.jumpUserInfoActivity(getActivity(), data.get(position).getUuid(), data.get(position).isHideUser());
                }
            }
        });
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        getMyGuardData();
    }


    private void getMyGuardData() {

        // Observed with the fragment as lifecycle owner, and each successful emission with rows
        // replaces the rows shown.
        mUserViewModel.getMyGuardData().observe(this, response -> {
            if (response.succeed()) {
                GuardListInfo listInfo = response.getData();
                if (listInfo != null) {
                    // Saved even when the list comes back empty, so the tv_guard link still has an
                    // address.
                    url = listInfo.getH5url();
                    if (listInfo.getMyGuardList() != null && listInfo.getMyGuardList().size() > 0) {
                        rlyEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                        // Created on the first non-empty result, then cleared and refilled so
                        // positions always match the latest rows.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        data.clear();
                        data.addAll(listInfo.getMyGuardList());
                        mAdapter.setList(data);
                    } else {
                        rlyEmpty.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    }
                } else {
                    rlyEmpty.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                }
            } else {
                // A failed response only shows its message; list and empty view visibility are
                // left as they were.
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Called through the binding's tv_guard listener. url holds whatever the last response with
     * data supplied.
     */
    @OnClick
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_guard) {
            PageRouter.jump(this, url);
        }
    }
}
