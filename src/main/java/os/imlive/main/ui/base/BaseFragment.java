/*
 * Base fragment whose onCreate re-applies the saved hidden flag and then calls initVariables. In
 * onCreateView it inflates the subclass layout, binds it with ButterKnife, and runs initViews and
 * then loadData, in that order. Hide/show changes and ViewPager visibility hints both end in the
 * onVisiableToUser/onInvisiableToUser hooks. Loading dialogs go through a shared extension helper.
 * An optional weakly-referencing handler forwards messages to handleMessageInfo while the host
 * activity is alive.
 */
package os.imlive.main.ui.base;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.mvvm.app.ext.LoadingDialogExtKt;

import app.util.LogUtil;

public abstract class BaseFragment extends Fragment {
    public static final String TAG = "BaseFragment";
    public static final String IS_HIDDEN = "is_hidden";
    /**
     * Null until initHandler is called; onDestroy clears its queued messages only if it was
     * created.
     */
    public MyHandler commHandler = null;
    /**
     * Set true once the view is built and never reset in this class.
     */
    public boolean mViewInited;
    public Unbinder mUnbinder;

    public BaseFragment() {
    }


    public void initHandler() {
        commHandler = new MyHandler(this);
    }

    public FragmentActivity getInstance() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the hidden flag saved under IS_HIDDEN is applied again;
        // commitAllowingStateLoss lets the commit proceed even if the manager has already saved
        // its state.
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

        // Runs after the hidden state is restored but before any view exists, so subclasses must
        // not touch views here.
        initVariables(savedInstanceState);
        LogUtil.logInfoTagged("LifeCycle", getClass().getName() + "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutID(), container, false);
        // 绑定到butterknife
        mUnbinder = ButterKnife.bind(this, view);
        // 初始化
        initViews(view);
        // loadData is called on every onCreateView, so it runs again each time the view is
        // rebuilt.
        mViewInited = true;
        loadData();
        LogUtil.logInfoTagged("LifeCycle", getClass().getName() + "onCreateView");
        return view;
    }

    // 初始化变量
    public abstract void initVariables(@Nullable Bundle savedInstanceState);

    public abstract void initViews(final View contentView);

    public abstract int getLayoutID();

    public abstract void loadData();

    public void onDestroy() {
        super.onDestroy();
        LogUtil.logInfoTagged("LifeCycle", getClass().getName() + "onDestroy");
        // Bindings are released in onDestroy, not onDestroyView, so they stay in place until the
        // fragment itself is destroyed; passing null removes every pending callback and message on
        // the handler.
        if (null != mUnbinder)
            mUnbinder.unbind();
        if (null != commHandler)
            commHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Fragment 切换时 设置所有可见的fragment
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.logInfoTagged("LifeCycle", "onHiddenChanged >>> hidden = " + hidden + ", " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisiableToUser();
        } else {
            onVisiableToUser();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored before super so the flag travels with the framework state and is read back in
        // onCreate.
        outState.putBoolean(IS_HIDDEN, isHidden());
        super.onSaveInstanceState(outState);
    }

    public void onVisiableToUser() {

    }

    public void onInvisiableToUser() {

    }

    public void cancelDialog() {
        LoadingDialogExtKt.dismissLoadingExt();
    }


    public void showDialog() {
        // Every dialog overload ends in showDialogWith(String, boolean), defaulting to the
        // R.string.loading text and cancelable true.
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
        // getString resolves through the fragment's context, so this throws if the fragment is not
        // attached.
        showDialogWith(getString(idResource), cancelable);
    }

    public void showDialogWith(String text, boolean cancelable) {
        LoadingDialogExtKt.showLoadingExt(this, text, cancelable);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.logInfoTagged("LifeCycle", "setUserVisibleHint >>> isVisibleToUser = " + isVisibleToUser + ", " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super rather than trusting the argument, then maps true to the
        // visible hook and false to the invisible one.
        if (getUserVisibleHint()) {
            onVisiableToUser();
        } else {
            onInvisiableToUser();
        }
    }

    /**
     * Holds the fragment only weakly, so queued messages do not keep it alive.
     */
    public static class MyHandler extends Handler {
        public WeakReference<BaseFragment> baseFragmentWeakReference;

        public MyHandler(BaseFragment reference) {
            baseFragmentWeakReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragment contextWeakReference = baseFragmentWeakReference.get();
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

    /**
     * Nothing here registers with EventBus, so events arrive only if a subclass registers the
     * instance; the default body ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

    }
}
