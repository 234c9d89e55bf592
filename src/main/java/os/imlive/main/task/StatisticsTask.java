/*
 * run calls a.a.d(2), then passes the singleton StatisticsTaskTimeLogger logger to a.a.c.
 * Companion.init starts the RTC engine via AgoraAgentDelegate; Companion.add forwards a key and
 * value to a.a.a.
 */
package os.imlive.main.task;

import com.optimize.performance.launchstarter.task.MainTask;

import os.imlive.main.pusher.agora.AgoraAgentDelegate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import w.a.c.a;

public final class StatisticsTask extends MainTask {

  public static final Companion Companion = new Companion(null);

  public void run() {
    a.a.d(2);
    a.a.c(StatisticsTaskTimeLogger.INSTANCE);
  }

  public static final class Companion {
    public Companion() {
    }

    public final void init() {
      AgoraAgentDelegate.INSTANCE.initRtcEngine();
    }

    public final void add(String key, Object value) {
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(value, "value");
      a.a.a(key, value);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public static void add(String key, Object value) {
    Companion.add(key, value);
  }
}
