/*
 * Shows two guard lists in a pager with swiping turned off, so the only way to switch is through
 * the two header tabs. initViews builds the pager with GuardMeFragment at page 0 and
 * MyGuardFragment at page 1. onViewClick routes tab, back and customer-service clicks.
 * selectMyGuard recolors the tabs, swaps which bottom indicator is visible, records isMyGuard and
 * moves the pager. The static jumpToWebViewActivity opens a URL-decoded rule in WebViewActivity.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.main.ui.me.info.fragment.GuardMeFragment;
import os.imlive.main.ui.me.info.fragment.MyGuardFragment;
import os.imlive.main.ui.widget.NoScrollViewPager;

/**
 * 我的守护
 */
public class MyGuardActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public AppCompatTextView titleTv;
    @BindView(R.id.tv_my_guard)
    public AppCompatTextView tvMyGuard;
    @BindView(R.id.tv_guard_me)
    public AppCompatTextView tvGuardMe;
    @BindView(R.id.props_vpr_pager)
    public NoScrollViewPager propsVprPager;
    public PropsTabAdapter mAdapter;
    public List<Fragment> mFragmentList;
    //视图
    public GuardMeFragment mGuardMeFragment;//守护我的
    public MyGuardFragment mMyGuardFragment;//我的守护
    /**
     * True while page 1 (MyGuardFragment) is current; it starts false because the pager opens on
     * page 0.
     */
    public boolean isMyGuard;
    @BindView(R.id.tv_right_bottom)
    public TextView tvRightBottom;
    @BindView(R.id.tv_left_bottom)
    public TextView tvLeftBottom;

    /**
     * URL-decodes rule as UTF-8 before opening WebViewActivity, so "a%20b" or "a+b" becomes "a b".
     * If decoding throws UnsupportedEncodingException, the trace is printed and no activity
     * starts.
     */
    public static void jumpToWebViewActivity(Context context, String rule) {

        try {
            context.startActivity(WebViewActivity.newIntent(context, URLDecoder.decode(rule, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_guard;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {

        // 空Fragment集合
        mFragmentList = new ArrayList<>();
        //实例化Fragment
        if (mMyGuardFragment == null)
            mMyGuardFragment = new MyGuardFragment();
        // The null checks keep fragments already created on this instance instead of replacing
        // them.
        if (mGuardMeFragment == null)
            mGuardMeFragment = new GuardMeFragment();
        //添加到集合
        mFragmentList.add(mGuardMeFragment);
        // The add order fixes the page indexes used by onViewClick: GuardMeFragment is 0 and
        // MyGuardFragment is 1.
        mFragmentList.add(mMyGuardFragment);
        //初始化适配器
        mAdapter = new PropsTabAdapter(getSupportFragmentManager(), mFragmentList);
        propsVprPager.setAdapter(mAdapter);
        // 禁止滑动切换页面
        propsVprPager.setNoScroll(true);
    }

    @Override
    public void loadData() {
        titleTv.setText(R.string.guard);
    }

    @OnClick({R.id.tv_my_guard, R.id.tv_guard_me, R.id.back_img, R.id.bt_service})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.bt_service:
                CustomerExtKt.goCustomer(this);
                break;
            case R.id.tv_my_guard:
                // Acts only when the other tab is current, so tapping the already selected tab
                // does nothing.
                if (!isMyGuard) {
                    selectMyGuard(tvMyGuard, tvGuardMe, true, 1);
                }
                break;
            case R.id.tv_guard_me:
                if (isMyGuard) {
                    selectMyGuard(tvGuardMe, tvMyGuard, false, 0);
                }
                break;
            default:
                break;
        }
    }


    /**
     * tokenView is the tab being selected and gets the darker color, developView gets the lighter
     * one, and position is the page to show. For example, tapping tv_my_guard passes true and 1,
     * which shows tvRightBottom, hides tvLeftBottom and moves to MyGuardFragment.
     */
    private void selectMyGuard(AppCompatTextView tokenView, AppCompatTextView developView, boolean isMyGuard, int position) {
        tokenView.setTextColor(
                getResources().getColor(R.color.color_3E3E43));
        if (isMyGuard) {
            tvRightBottom.setVisibility(View.VISIBLE);
            tvLeftBottom.setVisibility(View.GONE);
        } else {
            tvLeftBottom.setVisibility(View.VISIBLE);
            tvRightBottom.setVisibility(View.GONE);
        }
        developView.setTextColor(
                getResources().getColor(R.color.color_8B8B8E));
        this.isMyGuard = isMyGuard;
        // Skips setCurrentItem when position is past the end of the fragment list.
        if (mFragmentList.size() > position) {
            propsVprPager.setCurrentItem(position);
        }
    }
}
