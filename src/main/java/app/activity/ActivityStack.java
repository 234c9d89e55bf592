/*
 * Keeps one shared list of activities plus a separately set current activity, which wins when
 * asking for the top one. Each method locks on the shared instance, and a null argument does
 * nothing.
 */
package app.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    public List<Activity> activities = new ArrayList<>();

    public ActivityStack() {
    }

    public static class StackHolder {
        /**
         * This is created eagerly when the holder class loads, so every getInstance call returns
         * this same object.
         */
        public static ActivityStack instance = new ActivityStack();

        public static ActivityStack getInstance() {
            return instance;
        }

    }

    public static ActivityStack getInstance() {
        return StackHolder.getInstance();
    }

    public Activity currentActivity;

    public synchronized void addActivity(Activity activity) {
        if (activity != null) {
            activities.add(activity);
        }
    }

    public synchronized Activity getTopActivity() {

        // If the current activity has been destroyed, it is skipped and the most recently added
        // list entry is returned instead.
        if (currentActivity != null && !currentActivity.isDestroyed()) {
            return currentActivity;
        }

        if (activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;

    }

    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    public synchronized void setCurrentActivity(Activity activity) {
        if (activity != null) {
            currentActivity = activity;
        }
    }

}
