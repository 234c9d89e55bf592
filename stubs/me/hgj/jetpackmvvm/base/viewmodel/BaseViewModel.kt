// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel): a ViewModel whose
// loadingChange events make the owning activity or fragment show and hide its loading dialog.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    inner class UiLoadingChange {
        /** Message of the loading dialog to show. */
        val showDialog by lazy { EventLiveData<String>() }

        /** Any value hides the loading dialog. */
        val dismissDialog by lazy { EventLiveData<Boolean>() }
    }
}
