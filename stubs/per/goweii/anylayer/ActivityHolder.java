// Stand-in for per.goweii.anylayer.ActivityHolder (AnyLayer): keeps the app's live activities so a layer can be
// shown on the current one.
package per.goweii.anylayer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    private static ActivityHolder sInstance;
    private final Application mApplication;
    private final LinkedList<Activity> mActivities = new LinkedList<>();

    private ActivityHolder(Application application) {
        mApplication = application;
    }

    /** Once an application; a host that creates the application anew (a test) gets a new holder. */
    public static synchronized void init(Application application) {
        if (sInstance != null && sInstance.mApplication == application) return;
        sInstance = new ActivityHolder(application);
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    /** The most recently created or resumed activity that is still alive, or null. */
    public static Activity getCurrentActivity() {
        if (sInstance == null || sInstance.mActivities.isEmpty()) return null;
        return sInstance.mActivities.getLast();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
