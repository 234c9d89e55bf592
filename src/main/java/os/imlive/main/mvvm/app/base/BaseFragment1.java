package os.imlive.main.mvvm.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.main.mvvm.app.ext.CustomViewExtKt;
import os.imlive.main.mvvm.app.ext.LoadingDialogExtKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.m_2;

/**
 * 项目中的Fragment基类(使用 ViewBinding)
 */

public abstract class BaseFragment1<VM extends BaseViewModel, VB extends ViewBinding> extends BaseVmVbFragment<VM, VB>{

    /**
     * Stays true until the first onViewCreated. While true, hidden and hint changes fire no
     * visibility callbacks, so they never run before a view exists. It is never set back to true.
     */
    public boolean isFirst = true;

    public BaseFragment1(){
    }

    @Override
    public void dismissLoading() {
        LoadingDialogExtKt.dismissLoadingExt();
    }

    @Override
    public void initData() {
    }

    @Override
    public void createObserver() {
    }

    @Override
    public void showLoading(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        LoadingDialogExtKt.showLoadingExt(this,message);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each lifecycle log line carries the class name and hashCode to tell apart several
        // instances of one fragment class.
        m_2.b("LifeCycle","onAttach >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        m_2.b("LifeCycle","onCreate >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        m_2.b("LifeCycle","onCreateView >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        m_2.b("LifeCycle","onDestroy >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        m_2.b("LifeCycle","onDestroyView >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        m_2.b("LifeCycle","onDetach >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        m_2.b("LifeCycle","onHiddenChanged >>> hidden = " + hidden + ", " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onHiddenChanged(hidden);
        // hidden=true maps to onInvisibleToUser and false to onVisibleToUser, and only after the
        // view has been created once.
        if (!isFirst) {
            if (hidden) {
                onInvisibleToUser();
            } else {
                onVisibleToUser();
            }
        }
    }

    @Override
    public void onPause() {
        m_2.b("LifeCycle", "onPause >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onPause();
        // Runs on every pause, after super.onPause, so a keyboard opened from this fragment is
        // closed whenever it leaves the foreground.
        CustomViewExtKt.hideSoftKeyboard(getActivity());//隐藏键盘
    }

    @Override
    public void onResume() {
        m_2.b("LifeCycle", "onResume >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onResume();
    }

    @Override
    public void onStart() {
        m_2.b("LifeCycle", "onStart >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onStart();
    }

    @Override
    public void onStop() {
        m_2.b("LifeCycle", "onStop >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Set before super.onViewCreated, so hidden or hint changes made during that call already
        // reach the visibility callbacks.
        isFirst = false;
        m_2.b("LifeCycle","onViewCreated >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        m_2.b("LifeCycle", "setUserVisibleHint >>> isVisibleToUser = " + isVisibleToUser + ", " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirst) {
            // Reads the hint back after super has stored it, rather than using the argument
            // directly.
            if (getUserVisibleHint()) {
                onVisibleToUser();
            } else {
                onInvisibleToUser();
            }
        }
    }

    @Override
    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void lazyLoadData() {
    }

    @Override
    public long lazyLoadTime() {
        // The base lazyLoadData is empty, so this delay only matters when a subclass overrides
        // lazyLoadData.
        return 300L;
    }

    //可见/不可见回调：视图创建后由 onHiddenChanged 和 setUserVisibleHint 触发

    public void onVisibleToUser() {
    }

    public void onInvisibleToUser() {
    }

}
