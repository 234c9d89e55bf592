package os.imlive.main.mvvm.app.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import os.imlive.main.mvvm.app.ext.LoadingDialogExtKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * 项目中基类BaseActivity,加入各项定制内容(若有)
 */
public abstract class BaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseVmDbActivity<VM, DB> {
    /**
     * Loading show and dismiss go through the same extension helpers as BaseViewBindingFragment. Every
     * subclass must supply initView, while createObserver defaults to doing nothing.
     */
    public BaseActivity(){}

    @Override
    public void dismissLoading() {
        LoadingDialogExtKt.dismissLoadingExt();
    }

    @Override
    public void showLoading(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        LoadingDialogExtKt.showLoadingExt(this,message);
    }

    @Override
    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void createObserver() {

    }
}
