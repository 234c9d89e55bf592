/*
 * Posts each payload in a list to the IM service as its own JSON message, paired with the name of
 * the given action type.
 */
package os.imlive.main.util;

import com.google.gson.Gson;
import com.lorbevia.im.api.IMService;

import java.util.List;

import os.imlive.main.data.im.parser.ActionType;
import os.imlive.main.data.im.payload.PayloadWrapper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MergeHandleUtil {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void handle(ActionType type, List<? extends PayloadWrapper<Object>> list) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(list, "list");

            for (PayloadWrapper<Object> item : list) {
                // Every item is paired with the same enum constant name.
                PayloadJSON json = new PayloadJSON(type.name(), item);
                // A new Gson instance is built for each item.
                String mapStr = (new Gson()).toJson(json);
                // One post per item, in list order; an empty list posts nothing.
                IMService.getInstance().postInstantMessage(mapStr);
            }
        }
    }
}
