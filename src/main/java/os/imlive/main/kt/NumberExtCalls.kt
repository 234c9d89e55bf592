/*
 * Each function adds no logic and returns whatever the matching static helper returns, with any
 * receiver passed as that helper's first argument.
 */
package os.imlive.main.kt

import android.content.Context

import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.AnchorSlide

/*
 * Kotlin call forms of the helpers in NumberExtKt and MobTrackExtKt.
 */

fun <T> T.notIn(list: Collection<T>): Boolean = NumberExtKt.notIn(this, list)

/**
 * The JVM name keeps this from clashing with the extension above, which compiles to the same
 * notIn(Object, Collection) signature.
 */
@JvmName("notInList")
fun <T> notIn(value: T, list: Collection<T>): Boolean = NumberExtKt.notIn(value, list)

fun <T> Collection<T>?.sizeIn(index: Int): Boolean = NumberExtKt.sizeIn(this, index)

fun List<AnchorSlide>?.slidePosition(anchor: Anchor?): Int = NumberExtKt.slidePosition(this, anchor)

fun chargeResultTrack(context: Context, code: ResponseCode, payType: String) =
    MobTrackExtKt.chargeResultTrack(context, code, payType)
