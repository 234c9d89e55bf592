/*
 * After registration, shows recommended anchors in a three-column grid and follows the chosen ones
 * in one request. The adapter's map, keyed by uid, is the selection. loadData puts every anchor
 * that has a user record into it, so all start selected, and followSelected sends its keys to
 * RelationViewModel.followMulti. Skipping, an empty selection and every follow response, failed or
 * not, end in MainActivity with this screen finished.
 */
package os.imlive.main.ui.login.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.login.adapter.RecommendFollowAdapter;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.SearchViewModel;

/**
 * 注册后的推荐关注页：默认全选，一键关注选中的主播后进入首页。
 */
public class RecommendFollowActivity extends BaseActivity {

    public SearchViewModel mSearchViewModel;
    public RelationViewModel mRelationViewModel;
    /**
     * Lives as long as the activity; its uid-to-anchor map is both the selection and the source of
     * the follow list.
     */
    private final RecommendFollowAdapter mAdapter = new RecommendFollowAdapter();

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_recommend_follow;
    }

    @Override
    public void initViews() {
        RecyclerView rv = findViewById(R.id.rvRecommendFollow);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(mAdapter);
        findViewById(R.id.tvRecommendSkip).setOnClickListener(v -> toMain());
        findViewById(R.id.btnRecommendFollow).setOnClickListener(v -> followSelected());
    }

    @Override
    public void loadData() {
        mSearchViewModel.fetchRecommendAnchorsRegister(0, 9).observe(this, response -> {
            List<Anchor> list = response.succeed() ? response.getData() : null;
            // A failed response or one without data leaves the grid and the selection untouched.
            if (list == null) {
                return;
            }
            for (Anchor anchor : list) {
                // Anchors without a user record are still shown but never selected, since they
                // have no uid to follow.
                if (anchor.getUserBase() != null) {
                    mAdapter.getMap().put(anchor.getUserBase().getUid(), anchor);
                }
            }
            mAdapter.setList(list);
        });
    }

    private void followSelected() {
        // Taken from the map's key set, so duplicate uids have already collapsed to one.
        List<Long> uids = new ArrayList<>(mAdapter.getMap().keySet());
        if (uids.isEmpty()) {
            toMain();
            return;
        }
        showDialog();
        mRelationViewModel.followMulti(uids).observe(this, response -> {
            cancelDialog();
            // The outcome is not checked; a failed follow still goes on to the main screen.
            toMain();
        });
    }

    private void toMain() {
        startActivity(MainActivity.newIntent(this));
        // Finished so that back from the main screen does not return here.
        finish();
    }
}
