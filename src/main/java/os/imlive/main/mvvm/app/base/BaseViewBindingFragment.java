/*
 * Logs each lifecycle callback under the "LifeCycle" tag with the fragment's simple class name and
 * hash code. It also sends loading show and dismiss through the shared loading extension helpers.
 * onHiddenChanged and setUserVisibleHint are turned into onVisibleToUser and onInvisibleToUser
 * calls, but only once onViewCreated has cleared isFirst. Before that, visibility changes are only
 * logged and passed to super. Subclasses must implement initView; initData, createObserver,
 * lazyLoadData and both visibility hooks default to empty. onPause hides the host activity's soft
 * keyboard.
 */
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

import app.util.LogUtil;

/**
 * 项目中的Fragment基类(使用 ViewBinding)
 */

public abstract class BaseViewBindingFragment<VM extends BaseViewModel, VB extends ViewBinding> extends BaseVmVbFragment<VM, VB>{

    /**
     * Stays true until onViewCreated runs, and while it is true neither visibility hook fires; it
     * is public, so subclasses can read or reset it.
     */
    public boolean isFirst = true;

    public BaseViewBindingFragment(){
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
        // The fragment itself is passed as the owner of the loading dialog; a null message makes
        // the check above throw before any dialog work happens.
        LoadingDialogExtKt.showLoadingExt(this,message);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The hash code in each log line tells apart several live instances of the same fragment
        // class.
        LogUtil.logInfoTagged("LifeCycle","onAttach >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.logInfoTagged("LifeCycle","onCreate >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LogUtil.logInfoTagged("LifeCycle","onCreateView >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LogUtil.logInfoTagged("LifeCycle","onDestroy >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtil.logInfoTagged("LifeCycle","onDestroyView >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        LogUtil.logInfoTagged("LifeCycle","onDetach >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.logInfoTagged("LifeCycle","onHiddenChanged >>> hidden = " + hidden + ", " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onHiddenChanged(hidden);
        // Example: hidden toggled before the view exists does nothing here; after onViewCreated,
        // hidden = true calls onInvisibleToUser and hidden = false calls onVisibleToUser.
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
        LogUtil.logInfoTagged("LifeCycle", "onPause >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onPause();
        // Runs after super.onPause, so a keyboard opened from this fragment does not stay up once
        // it leaves the foreground.
        CustomViewExtKt.hideSoftKeyboard(getActivity());//隐藏键盘
    }

    @Override
    public void onResume() {
        LogUtil.logInfoTagged("LifeCycle", "onResume >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onResume();
    }

    @Override
    public void onStart() {
        LogUtil.logInfoTagged("LifeCycle", "onStart >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onStart();
    }

    @Override
    public void onStop() {
        LogUtil.logInfoTagged("LifeCycle", "onStop >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // It is cleared before the super call, so from here on onHiddenChanged and
        // setUserVisibleHint forward to the visibility hooks.
        isFirst = false;
        LogUtil.logInfoTagged("LifeCycle","onViewCreated >>> " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.logInfoTagged("LifeCycle", "setUserVisibleHint >>> isVisibleToUser = " + isVisibleToUser + ", " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirst) {
            // The hint is read back after super stores it, rather than taken from the parameter,
            // so the hook matches the stored state.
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
        // Subclasses override this to change the value the base class reads for its lazy-load
        // timing; here it is 300.
        return 300L;
    }

    //可见/不可见回调：视图创建后由 onHiddenChanged 和 setUserVisibleHint 触发

    public void onVisibleToUser() {
    }

    /**
     * Called when the fragment becomes hidden or its user-visible hint turns false, but only after
     * its view has been created.
     */
    public void onInvisibleToUser() {
    }

}
