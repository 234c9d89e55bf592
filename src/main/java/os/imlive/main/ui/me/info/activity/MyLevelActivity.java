/*
 * Shows the user's rich and glamour level details as two tabbed LevelDetailFragment pages, under a
 * header image that follows the current page. start passes the initial page index through the
 * "tab" extra. initViews builds the pager, picks that page and its header, links the sliding tab
 * strip, and then requests level info from UserViewModel. The one fetched UserLevelDetailInfo is
 * handed to both fragments. A failed response shows its message as a toast instead.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.UserLevelDetailInfo;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.LevelTabAdapter;
import os.imlive.main.ui.me.info.fragment.LevelDetailFragment;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.UserViewModel;

public class MyLevelActivity extends BaseActivity {
    //布局
    @BindView(R.id.level_type_img)
    public AppCompatImageView levelTypeImg;
    @BindView(R.id.level_sl_tab)
    public SlidingScaleTabLayout levelSlTab;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Both fragments must exist before getLevelInfo's callback runs, because it calls into each of
     * them; initViews creates them before making the request.
     */
    public LevelDetailFragment richLevelDetailFragment, glamourLevelDetailFragment;
    public String[] mTabTitles;
    public UserViewModel userViewModel;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Scoping the view model to this activity keeps it alive across configuration changes.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mTabTitles = new String[]{getString(R.string.rich_level), getString(R.string.glamour_level)};
    }

    @Override
    public void initViews() {
        // A missing extra defaults to 0, the rich level page.
        int currentItem = getIntent().getIntExtra("tab", 0);
        // Each argument matches the fragment's position in the list and in mTabTitles.
        richLevelDetailFragment = LevelDetailFragment.newInstance(0);
        glamourLevelDetailFragment = LevelDetailFragment.newInstance(1);

        List<LevelDetailFragment> fragments = new ArrayList<>();
        fragments.add(richLevelDetailFragment);
        fragments.add(glamourLevelDetailFragment);
        LevelTabAdapter adapter = new LevelTabAdapter(getSupportFragmentManager(), mTabTitles, fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count, 2 here, keeps both pages attached while the other is
        // shown.
        viewPager.setOffscreenPageLimit(mTabTitles.length);

        // Any value other than 0 or 1 leaves the pager on its default first page without this code
        // setting the header image.
        if (currentItem == 0) {
            viewPager.setCurrentItem(0);
            levelTypeImg.setImageResource(R.mipmap.riches_level_head_bg);
        }else if(currentItem == 1){
            viewPager.setCurrentItem(1);
            levelTypeImg.setImageResource(R.mipmap.glamour_level_head_bg);
        }
        //监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Keeps the header in step on swipes and tab taps. It does not fire for the
            // setCurrentItem call above, because the listener is added after it.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    levelTypeImg.setImageResource(R.mipmap.riches_level_head_bg);

                } else if (position == 1) {
                    levelTypeImg.setImageResource(R.mipmap.glamour_level_head_bg);

                }
            }
        });
        // Linked after the adapter is set, so the strip can read page titles from it.
        levelSlTab.setViewPager(viewPager);
        getLevelInfo();
    }

    private void getLevelInfo() {
        // The observer is tied to this activity's lifecycle, so a response arriving after the
        // activity is destroyed is not delivered.
        userViewModel.fetchLevelInfo().observe(this, response -> {
            if (response.succeed()) {
                //等级详情
                UserLevelDetailInfo userLevelDetailInfoModel = response.getData();

                glamourLevelDetailFragment.setUserLevelDetailInfo(userLevelDetailInfoModel);
                richLevelDetailFragment.setUserLevelDetailInfo(userLevelDetailInfoModel);

            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * tab picks the opening page: 0 for rich, 1 for glamour.
     */
    public static void start(Context context, int tab) {
        context.startActivity(new Intent(context,MyLevelActivity.class).putExtra("tab",tab));
    }


    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setStatusBar(int color, boolean dark) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_level;
    }

    @Override
    public void loadData() {
    }
}
