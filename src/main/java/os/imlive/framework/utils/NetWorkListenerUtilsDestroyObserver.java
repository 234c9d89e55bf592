/*
 * Runs the task stored in the public listener field when the observed lifecycle owner is
 * destroyed, so listener must be assigned before that event.
 */
package os.imlive.framework.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util.BaseTask;

public class NetWorkListenerUtilsDestroyObserver implements DefaultLifecycleObserver {
    public BaseTask listener;

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        this.listener.run();
    }
}
