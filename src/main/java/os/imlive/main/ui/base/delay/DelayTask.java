/*
 * Holds Runnables per Activity class until that activity is available. addTask runs the Runnable
 * at once if FloatingApplication already reports an instance of the class, and otherwise queues
 * it. runTask runs a class's queue in insertion order and then drops it, so it must be called once
 * that activity exists.
 */
package os.imlive.main.ui.base.delay;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import os.imlive.main.FloatingApplication;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import app.util.LogUtil;

public final class DelayTask {

  public static final DelayTask INSTANCE = new DelayTask();

  /**
   * Shared statically across all callers, and the Kotlin lists stored here are replaced, never
   * mutated in place.
   */
  public static final Map<Class<?>, List<Runnable>> tasks = new LinkedHashMap<>();

  public final <T extends Activity> void addTask(Class<T> clazz, Runnable runnable) {
    if (FloatingApplication.getInstance().getActivity(clazz) != null) {
      LogUtil.logErrorWithTag("DelayTask", "runTask: " + clazz.getSimpleName());
      runnable.run();
      return;
    }
    
    if (tasks.containsKey(clazz)) {
      List<Runnable> run = tasks.get(clazz);
      // plus returns a new list with the runnable appended, so two adds for one class give [r1,
      // r2], which runTask runs in that order.
      tasks.put(clazz, CollectionsKt.plus(run, runnable));
    } else {
      tasks.put(clazz, CollectionsKt.listOf(runnable));
    }
    LogUtil.logErrorWithTag("DelayTask", "addTask: " + clazz.getSimpleName());
  }

  public final void runTask(Class<?> clazz) {
    if (tasks.containsKey(clazz)) {
      List<Runnable> run = tasks.get(clazz);
      if (run != null) {
        for (Runnable runnable : run) {
          LogUtil.logErrorWithTag("DelayTask", "runTask: " + clazz.getSimpleName());
          runnable.run();
        }
      }
      // Removing the entry after running means each queued runnable runs once.
      tasks.remove(clazz);
    }
  }
}
