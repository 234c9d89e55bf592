/*
 * Sends a heartbeat topic for the current user every ten seconds until the main activity is
 * destroyed. startHeartBeatIM hooks this object to the main activity's lifecycle, disposes any
 * running timer and starts a new one. release runs on ON_DESTROY, disposes the timer and clears
 * the field.
 */
package os.imlive.main.data.im.topic.beloved;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.MainActivity;

public final class BelovedVoiceHeartBeat implements LifecycleObserver {

    public Disposable disposable;

    public final Disposable getDisposable() {
        return this.disposable;
    }

    /**
     * Clearing the field after disposing lets a later start skip disposing a subscription that has
     * already ended.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void release() {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = null;
    }

    public final void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public final void startHeartBeatIM() {
        Disposable disposable;
        // Release the heartbeat when the main activity is destroyed
        MainActivity mainActivity = FloatingApplication.getInstance().getActivity(MainActivity.class);
        if (mainActivity != null) {
            Lifecycle lifecycle = mainActivity.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        }
        // Disposing the old subscription first keeps repeated calls from leaving two timers
        // sending at once.
        if (this.disposable != null) {
            disposable = this.disposable;
            disposable.dispose();
        }
        // The first tick comes ten seconds after subscribing, not at once, and each send runs on
        // the Android main thread.
        this.disposable = Observable.interval(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // The uid is read on every tick, so each heartbeat uses the value current at
                    // that moment.
                    Topic task = new BelovedVoiceHeartBeatTopic(UserManager.getInstance().getMyUid());
                    IMClient.send(task, task.getLiteral());
                });
    }

}
