// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity): a BaseVmActivity whose
// content is the data binding named by its type argument.
package me.hgj.jetpackmvvm.base.activity

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVbClazz

abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    override fun layoutId(): Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun initDataBind(): View? {
        val type = getVbClazz<DB>(this)
        mDatabind = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as DB
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }
}
