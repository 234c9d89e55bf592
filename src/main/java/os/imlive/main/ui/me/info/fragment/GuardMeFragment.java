/*
 * Shows the guard list returned by UserViewModel.getGuardDataByMe and routes taps on its rows.
 * initVariables creates the view model. initViews wires the adapter and its row-child click
 * handler. loadData then starts observing the response, which fills the shared data list that the
 * click handler indexes by position. The H5 address from the same response is kept in url for the
 * tv_guard button.
 */
package os.imlive.main.ui.me.info.fragment;

import android.content.Context;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.GuardListInfo;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.me.info.adapter.GuardMeAdapter;
import os.imlive.main.vm.UserViewModel;

public class GuardMeFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.rly_empty)
    public RelativeLayout rlyEmpty;

    /**
     * Row taps are handled through the child click listener set on this adapter in initViews.
     */
    public GuardMeAdapter mAdapter;
    public UserViewModel mUserViewModel;
    /**
     * Holds the rows last given to the adapter. It stays null until a non-empty list arrives, and
     * row clicks read it by adapter position.
     */
    public List<GuardListInfo.GuardInfo> data;
    /**
     * H5 address from the last response whose data was non-null, opened by the tv_guard click. It
     * is null until such a response arrives.
     */
    public String url;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_guard_me;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initViews(View view) {

        mAdapter = new GuardMeAdapter();
        // Only taps on these two child ids reach the listener below; other taps inside a row are
        // not delivered to it.
        mAdapter.addChildClickViewIds(R.id.tv_renew, R.id.head_photo_layout);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                int id = view.getId();
                if (id == R.id.tv_renew) {
                    GuardListInfo.GuardInfo kindness = data.get(position);
                    StringBuilder guardUrl = new StringBuilder();
                    // The renew address is URL-encoded so its own ?, & and = characters stay
                    // inside the url parameter instead of splitting the outer query; for example
                    // a=1&b=2 becomes a%3D1%26b%3D2.
                    guardUrl.append("popolive://liveopenfunction?tid=")
                            .append(kindness.getUuid())
                            .append("&url=")
                            .append(GuardMeFragment.getUrl(getActivity(), kindness.getRenewUrl()))
                            .append(("&function=renewguard"));
                    PageRouter.jump(getActivity(), guardUrl.toString());

                } else if (id == R.id.head_photo_layout) {
                    // Opens the user page for the tapped row's uuid and passes that row's
                    // isHideUser flag along with it.
                    ModuleExtKt.jumpUserInfoActivity(getActivity(), data.get(position).getUuid(), data.get(position).isHideUser());

                }
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        getGuardDataByMe();
    }

    private void getGuardDataByMe() {

        // Observes with the fragment as lifecycle owner, so LiveData delivers results only while
        // the fragment is started and drops the observer when it is destroyed.
        mUserViewModel.getGuardDataByMe().observe(this, response -> {
            if (response.succeed()) {
                GuardListInfo listInfo = response.getData();
                if (listInfo != null) {
                    // Stored before the emptiness check, so the tv_guard link works even when the
                    // list comes back empty.
                    url = listInfo.getH5url();

                    if (listInfo.getMyGuardList() != null && listInfo.getMyGuardList().size() > 0) {
                        rlyEmpty.setVisibility(View.GONE);
                        rvList.setVisibility(View.VISIBLE);
                        // The list is created once and then cleared and refilled, so the field
                        // keeps a single instance across reloads and positions match the latest
                        // rows.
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
                // On failure only the server message is toasted; the list and the empty view keep
                // whatever visibility they already had.
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Reached through the tv_guard listener set by the view binding, and opens the stored H5
     * address.
     */
    @OnClick
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_guard) {
            PageRouter.jump(this, url);
        }
    }


    /**
     * Returns the value URL-encoded as UTF-8. UTF-8 is always supported, so the catch path, which
     * would return the input unchanged, is not expected to run.
     */
    public static String getUrl(Context context, String url) {
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Exposes the H5 address taken from the last loaded response.
     */
    public String getUrl() {
        return url;
    }
}
