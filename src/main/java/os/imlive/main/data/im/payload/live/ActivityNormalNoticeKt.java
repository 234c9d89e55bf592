/*
 * Parses a JSON object with Gson into one of two notice types, chosen by an integer code. Any
 * Throwable thrown while parsing is caught here, so a malformed payload never escapes the call.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kotlin.ResultKt;

public final class ActivityNormalNoticeKt {
    /**
     * Type 1 selects ActivityNormalNotice, and every other value, including 0 and negatives,
     * selects ActivityNormalNoticeDel. A null jsonObject skips parsing in both cases.
     */
    public static final void test(int type, JsonObject jsonObject) {
        Object notice;
        Object noticeDel;
        if (type == 1) {
            if (jsonObject != null) {
                try {
                    notice = new Gson().fromJson(jsonObject, ActivityNormalNotice.class);
                    /* Result.constructor-impl(notice) is the identity */;
                } catch (Throwable th) {
                    // The caught exception becomes a failure value instead of being rethrown, so
                    // bad JSON ends quietly inside the method.
                    notice = ResultKt.createFailure(th);
                    /* Result.constructor-impl(notice) is the identity */;
                }
                /* Result.isSuccess-impl(notice), value unused */;
                return;
            }
            return;
        }
        if (jsonObject != null) {
            try {
                noticeDel = new Gson().fromJson(jsonObject, ActivityNormalNoticeDel.class);
                /* Result.constructor-impl(noticeDel) is the identity */;
            } catch (Throwable th) {
                noticeDel = ResultKt.createFailure(th);
                /* Result.constructor-impl(noticeDel) is the identity */;
            }
            /* Result.isSuccess-impl(noticeDel), value unused */;
        }
    }
}
