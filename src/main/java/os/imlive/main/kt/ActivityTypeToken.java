/*
 * Empty, raw subclass of Gson's TypeToken, declared without any type argument.
 */
package os.imlive.main.kt;

import com.google.gson.reflect.TypeToken;

public final class ActivityTypeToken extends TypeToken {
}
