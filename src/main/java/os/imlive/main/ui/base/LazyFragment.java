/*
 * Base fragment that puts off loading data until its view exists and it is visible, and in the
 * default mode loads only once unless forceLoad asks for more. mVisibleToUser tracks ViewPager
 * hints, hide/show changes and the hint read in onCreateView. loadData is attempted from
 * onCreateView (advanced mode only), from onResume, and each time onVisiableToUser runs. In the
 * default mode lazyLoadValid gates lazyLoad; when isAdvancedLoadData returns true, loadData calls
 * lazyLoad with no checks. Like BaseFragment it restores the hidden flag, binds views, and offers
 * dialogs and a weak handler, but it unbinds and clears the handler in onDestroyView.
 */
package os.imlive.main.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

import os.imlive.main.R;
import os.imlive.main.mvvm.app.ext.LoadingDialogExtKt;

import app.util.LogUtil;

public abstract class LazyFragment extends Fragment {
    public static final String TAG = "LazyFragment";
    private static final String IS_HIDDEN = "is_hidden";
    /**
     * Captured once in onCreate and not updated afterwards.
     */
    public FragmentActivity mActivity;
    public Unbinder mUnbinder;
    public MyHandler commHandler = null;

    public LazyFragment() {
        mVisibleToUser = false;
    }

    /**
     * These three flags are combined by lazyLoadValid; mDataLoaded is never reset here, so in the
     * default mode data loads once per instance unless forceLoad returns true.
     */
    public boolean mVisibleToUser;
    public boolean mDataLoaded;
    public boolean mViewInited;

    public void initHandler() {
        commHandler = new MyHandler(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        LogUtil.logInfoTagged("LifeCycle", "onAttach >>> " + getClass().getSimpleName() + " [" + hashCode() + "]");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logInfoTagged("LifeCycle", "onCreate >>> " + getClass().getSimpleName() + " [" + hashCode() + "]");

        if (null != savedInstanceState) {
            boolean isSupportHidden = savedInstanceState.getBoolean(IS_HIDDEN);
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
        // Taken after the hidden state is re-applied and before initVariables, so subclasses can
        // use mActivity there.
        mActivity = getActivity();
        // 初始化
        initVariables(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        // 绑定到butterknife
        mUnbinder = ButterKnife.bind(this, view);
        // 初始化
        initViews(view);
        mViewInited = true;


        // Picks up a hint set before the view existed; in the default mode nothing loads here,
        // because onResume makes the first attempt.
        mVisibleToUser = getUserVisibleHint();
        // Advanced mode loads as soon as the view exists, whether or not it is visible.
        if (isAdvancedLoadData()) {
            loadData();
        }

        LogUtil.logInfoTagged("LifeCycle", "onCreateView >>> " + getClass().getSimpleName() + " [" + hashCode() + "]");
        return view;
    }


    public void cancelDialog() {
        LoadingDialogExtKt.dismissLoadingExt();
    }

    public void showDialog() {
        showDialogWith(R.string.loading);
    }

    public void showDialogWith(@StringRes int idResource) {
        showDialogWith(idResource, true);
    }

    public void showDialog(boolean cancelable) {
        showDialogWith(R.string.loading, cancelable);
    }

    public void showDialogWith(String text) {
        showDialogWith(text, true);
    }

    public void showDialogWith(@StringRes int idResource, boolean cancelable) {
        showDialogWith(getString(idResource), cancelable);
    }

    public void showDialogWith(String text, boolean cancelable) {
        LoadingDialogExtKt.showLoadingExt(this, text, cancelable);
    }

    public abstract void initVariables(@Nullable Bundle savedInstanceState);

    public abstract void initViews(final View contentView);

    public abstract int getLayoutID();


    /**
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.logInfoTagged("LifeCycle", "setUserVisibleHint >>> isVisibleToUser = " + isVisibleToUser + ", " + getClass().getSimpleName() + " [" + hashCode() + "]");
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is updated before the hook, so the loadData reached through onVisiableToUser
        // sees the new visibility.
        if (this.getUserVisibleHint()) {
            mVisibleToUser = true;
            onVisiableToUser();
        } else {
            mVisibleToUser = false;
            onInvisiableToUser();
        }
    }

    /**
     * 是否是高级的加载数据方式，
     * 如果需要走高级加载数据方式：
     * <p>
     * isAdvancedLoadData 设置为true
     * 并且通过复写forceLoad 修改强制加载的逻辑。必要时候修改loadData的逻辑
     *
     * @return false
     */
    public boolean isAdvancedLoadData() {
        return false;
    }

    public boolean forceLoad() {
        return false;
    }

    /**
     * Overriding this without calling super removes the visibility trigger for loading.
     */
    public void onVisiableToUser() {
        loadData();
    }

    private boolean lazyLoadValid() {
        // For example, mViewInited true, mVisibleToUser true, mDataLoaded true and forceLoad false
        // give true && true && (false || false), which is false, so no reload; on the first pass
        // mDataLoaded is false and the result is true.
        return mViewInited && mVisibleToUser && (!mDataLoaded || forceLoad());
    }

    public void onInvisiableToUser() {

    }

    public void loadData() {
        // The advanced path skips every check, so lazyLoad can run before the view exists or while
        // hidden, and it runs on each trigger.
        if (isAdvancedLoadData()) {
            lazyLoad();
            mDataLoaded = true;
        } else if (lazyLoadValid()) {
            lazyLoad();
            mDataLoaded = true;
        }
    }

    public abstract void lazyLoad();

    public void onDestroy() {
        LogUtil.logInfoTagged("LifeCycle", "onDestroy >>> " + getClass().getSimpleName() + " [" + hashCode() + "]");
        super.onDestroy();
    }

    /**
     * Fragment 切换时 设置所有可见的fragment
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.logInfoTagged("LifeCycle", "onHiddenChanged >>> hidden = " + hidden + ", " + getClass().getSimpleName() + " [" + hashCode() + "]");
        super.onHiddenChanged(hidden);
        // Set before the hooks run, so loadData inside onVisiableToUser passes the visibility
        // check.
        mVisibleToUser = !hidden;
        if (hidden) {
            onInvisiableToUser();
        } else {
            onVisiableToUser();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(IS_HIDDEN, isHidden());
        LogUtil.logInfoTagged("LifeCycle", "onSaveInstanceState >>> " + getClass().getSimpleName() + " [" + hashCode() + "]");
        super.onSaveInstanceState(outState);
    }

    public void onDestroyView() {
        LogUtil.logInfoTagged("LifeCycle", "onDestroyView >>> " + getClass().getSimpleName() + " [" + hashCode() + "]");
        super.onDestroyView();
        // Clearing mViewInited stops lazyLoadValid from passing while no view exists; the flag is
        // set again on the next onCreateView.
        if (null != mUnbinder)
            mUnbinder.unbind();
        mViewInited = false;
        if (null != commHandler)
            commHandler.removeCallbacksAndMessages(null);
    }

    public void onDetach() {
        LogUtil.logInfoTagged("LifeCycle", "onDetach >>> " + getClass().getSimpleName() + " [" + hashCode() + "]");
        super.onDetach();
    }

    @Override
    public void onResume() {
        LogUtil.logInfoTagged("LifeCycle", "onResume >>> " + getClass().getSimpleName() + " [" + hashCode() + "]");
        super.onResume();
        // Covers a fragment that was already visible when its view was created, since the default
        // mode does not load from onCreateView.
        loadData();
    }

    @Override
    public void onPause() {
        LogUtil.logInfoTagged("LifeCycle", "onPause >>> " + getClass().getSimpleName() + " [" + hashCode() + "]");
        super.onPause();
    }

    @Override
    public void onStart() {
        LogUtil.logInfoTagged("LifeCycle", "onStart >>> " + getClass().getSimpleName() + " [" + hashCode() + "]");
        super.onStart();
    }

    @Override
    public void onStop() {
        LogUtil.logInfoTagged("LifeCycle", "onStop >>> " + getClass().getSimpleName() + " [" + hashCode() + "]");
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtil.logInfoTagged("LifeCycle", "onViewCreated >>> " + getClass().getSimpleName() + " [" + hashCode() + "]");
        super.onViewCreated(view, savedInstanceState);
    }

    public static class MyHandler extends Handler {
        public WeakReference<LazyFragment> baseFragmentWeakReference;

        public MyHandler(LazyFragment reference) {
            baseFragmentWeakReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LazyFragment contextWeakReference = baseFragmentWeakReference.get();
            super.handleMessage(msg);
            // A message is dropped when the fragment has been collected, has no activity, or its
            // activity is finishing.
            if (contextWeakReference != null && contextWeakReference.getActivity() != null && !contextWeakReference.getActivity().isFinishing()) {
                contextWeakReference.handleMessageInfo(msg);
            }
        }
    }

    public void handleMessageInfo(Message msg) {
    }
}
