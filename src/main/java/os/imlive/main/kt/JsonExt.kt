@file:JvmName("JsonParseExtKt")

package os.imlive.main.kt

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 把 json 字符串解析成对象
 */
inline fun <reified T> String?.parseTo(): T = Gson().fromJson(this, object : TypeToken<T>() {}.type)
