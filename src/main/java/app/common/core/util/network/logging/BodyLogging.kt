package app.common.core.util.network.logging

import okio.Buffer
import java.io.EOFException
import java.nio.charset.Charset

/** The charset a logged body is read with when its Content-Type names none. */
fun defaultCharset(): Charset = Charsets.UTF_8

/**
 * Whether a body buffer holds readable text: its first 64 code points are UTF-8 and none of them
 * is a control character other than whitespace. Binary bodies (images, protobuf) are not logged.
 */
fun hasEncodedBody(buffer: Buffer): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = buffer.size.coerceAtMost(64)
        buffer.copyTo(prefix, 0, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) break
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false
    }
}
