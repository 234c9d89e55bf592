/*
 * Logs every entry of a list together with the difference of its b() from the previous entry's,
 * divided by 1000 and labelled seconds.
 */
package os.imlive.main.task;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import app.util.LogUtil;
import w.a.c.b.a;

public final class StatisticsTaskTimeLogger extends Lambda implements Function1 {

  public static final StatisticsTaskTimeLogger INSTANCE = new StatisticsTaskTimeLogger();

  public StatisticsTaskTimeLogger() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    invoke((List) p1);
    return Unit.INSTANCE;
  }

  /**
   * The first entry is compared with itself, so it logs 0.0s; b() values 1000 then 3500 log 2.5s
   * for the second. An empty list fails at get(0).
   */
  public final void invoke(List it) {
    Intrinsics.checkNotNullParameter(it, "it");
    long lastTime = ((a) it.get(0)).b();
    Iterator iterator = it.iterator();
    while (iterator.hasNext()) {
      a item = (a) iterator.next();
      LogUtil.logErrorWithTag("Statistics",
          item + ", time= " + (((float) (item.b() - lastTime)) / 1000) + "s");
      lastTime = item.b();
    }
  }
}
