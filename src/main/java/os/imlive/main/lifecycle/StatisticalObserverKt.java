/*
 * Registers StatisticalObserver.INSTANCE with the process-wide lifecycle, so it receives app
 * foreground and background events.
 */
package os.imlive.main.lifecycle;

import androidx.lifecycle.ProcessLifecycleOwner;

public final class StatisticalObserverKt {
    public static void start(){
        ProcessLifecycleOwner.get().getLifecycle().addObserver(StatisticalObserver.INSTANCE);
    }

}
