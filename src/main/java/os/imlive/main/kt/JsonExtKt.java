/*
 * Converts JSON into objects with Gson, reporting failures as null rather than throwing.
 */
package os.imlive.main.kt;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class JsonExtKt {
    // 泛型类型只能在内联时确定，这里调用总是返回null
    public static final <T> T toBean(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            Intrinsics.needClassReification();
        } catch (Throwable th) {
            return null;
        }
        throw null;
    }

    public static final <T> T toBean(JsonObject jsonObject, Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "clazz");
        // A null object and a Gson error both return null, so callers cannot tell the two cases
        // apart.
        if (jsonObject == null) {
            return null;
        }
        try {
            return new Gson().fromJson(jsonObject, cls);
        } catch (Throwable th) {
            return null;
        }
    }

}
