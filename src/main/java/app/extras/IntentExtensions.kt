/*
 * Copies key/value pairs into this Intent's extras, picking the putExtra overload that fits each
 * value's runtime type, and returns the same Intent so calls can be chained.
 */
package app.extras

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * 批量添加 Intent 参数
 */
internal fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent {
    // With no pairs, the Intent is returned untouched.
    if (params.isEmpty()) return this
    
    // Branches are tried from top to bottom, so a value that matches several types takes the first
    // one. A Bundle goes through the Bundle overload rather than Parcelable, and a String goes
    // through the String overload rather than CharSequence. A null value, or a value of no listed
    // type, matches no branch and is skipped without error.
    params.forEach { (key, value) ->
        when (value) {
            is Int -> putExtra(key, value)
            is Byte -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is String -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is ByteArray -> putExtra(key, value)
            is CharArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is ShortArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Array<*> -> {
                // 处理对象数组
                when {
                    // isArrayOf tests the element type, so an Array<String> is caught here before
                    // the CharSequence check. Any other object array is stored as Serializable,
                    // which Kotlin arrays are on the JVM.
                    value.isArrayOf<String>() -> {
                        @Suppress("UNCHECKED_CAST")
                        putExtra(key, value as Array<String?>)
                    }
                    value.isArrayOf<Parcelable>() -> {
                        @Suppress("UNCHECKED_CAST")
                        putExtra(key, value as Array<Parcelable?>)
                    }
                    value.isArrayOf<CharSequence>() -> {
                        @Suppress("UNCHECKED_CAST")
                        putExtra(key, value as Array<CharSequence?>)
                    }
                    else -> {
                        // 其他类型的数组，尝试序列化
                        @Suppress("UNCHECKED_CAST")
                        putExtra(key, value as Serializable)
                    }
                }
            }
            is Serializable -> putExtra(key, value)
        }
    }
    return this
}
