/*
 * Ties an activity's EventBus subscription to its lifecycle: the observer registers the activity
 * in onCreate and unregisters it in onDestroy.
 */
package os.imlive.main.kt;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class EventExtKt {

    public static final void registerEvent(final AppCompatActivity appCompatActivity) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
        // An observer added after creation still gets onCreate, because the lifecycle brings new
        // observers up to the current state. Each call adds another observer.
        appCompatActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner lifecycleOwner) {
                Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
                // The isRegistered check prevents a second registration of the same subscriber.
                if (!EventBus.getDefault().isRegistered(appCompatActivity)) {
                    EventBus.getDefault().register(appCompatActivity);
                }
                DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
            }

            @Override
            public void onDestroy(LifecycleOwner lifecycleOwner) {
                Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
                EventBus.getDefault().unregister(appCompatActivity);
                DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
            }
        });
    }

}
