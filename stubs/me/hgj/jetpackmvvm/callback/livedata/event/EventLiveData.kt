// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData): a LiveData for
// one-shot events; an observer added later does not receive a value sent before it was added.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val since = version
        super.observe(owner, VersionObserver(since, observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(VersionObserver(version, observer))
    }

    fun observeInActivity(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    fun observeInFragment(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    private inner class VersionObserver(private val since: Int, private val target: Observer<in T>) : Observer<T> {
        override fun onChanged(value: T) {
            if (version > since) target.onChanged(value)
        }
    }
}
