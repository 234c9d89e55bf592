/*
 * Once registered with an Application, writes one debug log line for each activity lifecycle event
 * under the "LifeCycle" tag. Every line has the form "event : localClassName [ hashCode ]", so
 * that separate instances of the same activity class can usually be told apart by their hash.
 * Nothing is stored between calls, so a single instance can serve every activity.
 */
package os.imlive.main.kt;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * @des: 生命周期相关回调
 */
public final class KtxLifeCycleCallBack implements Application.ActivityLifecycleCallbacks {

    /**
     * Tag passed to LogExtKt.logd for every line.
     */
    public static final String TAG = "LifeCycle";
    /**
     * Holder for an empty Companion class that adds no behavior.
     */
    public static final Companion Companion = new Companion();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Each callback rejects a null activity with an exception before logging.
        Intrinsics.checkNotNullParameter(activity, "activity");
        LogExtKt.logd("onActivityCreated : " + activity.getLocalClassName() + " [ " + activity.hashCode() + " ]", TAG);
    }

    @Override
    public void onActivityStarted(Activity activity) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        LogExtKt.logd("onActivityStarted : " + activity.getLocalClassName() + " [ " + activity.hashCode() + " ]", TAG);
    }

    @Override
    public void onActivityResumed(Activity activity) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        LogExtKt.logd("onActivityResumed : " + activity.getLocalClassName() + " [ " + activity.hashCode() + " ]", TAG);
    }

    @Override
    public void onActivityPaused(Activity activity) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        LogExtKt.logd("onActivityPaused : " + activity.getLocalClassName() + " [ " + activity.hashCode() + " ]", TAG);

    }

    @Override
    public void onActivityStopped(Activity activity) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        LogExtKt.logd("onActivityStopped : " + activity.getLocalClassName() + " [ " + activity.hashCode() + " ]", TAG);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        // outState must be non-null as well, or this throws before logging.
        Intrinsics.checkNotNullParameter(outState, "outState");
        LogExtKt.logd("onActivitySaveInstanceState : " + activity.getLocalClassName() + " [ " + activity.hashCode() + " ]", TAG);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        LogExtKt.logd("onActivityDestroyed : " + activity.getLocalClassName() + " [ " + activity.hashCode() + " ]", TAG);
    }

    public static final class Companion {
    }

}
