// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGAParser): reads an SVGA 2.x file (zlib
// compressed MovieEntity protobuf) from the assets or a URL on a worker thread and hands the movie header
// to the callback on the main thread.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.protobuf.CodedInputStream
import com.google.protobuf.WireFormat
import com.opensource.svgaplayer.utils.SVGARect
import java.io.InputStream
import java.net.URL
import java.util.concurrent.Executors
import java.util.zip.InflaterInputStream

class SVGAParser(context: Context?) {

    private val context: Context? = context?.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    interface PlayCallback {
        fun onPlay(file: List<java.io.File>)
    }

    /**
     * init does nothing in this stub, so the parser from shareParser keeps a null context and
     * decodeFromAssets on it returns without any callback; in SVGAPlayer-Android, init stores the
     * application context so the shared parser can read assets.
     */
    fun init(context: Context) {}

    @JvmOverloads
    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        val ctx = context ?: return
        decode(callback) { ctx.assets.open(name) }
    }

    @JvmOverloads
    fun decodeFromURL(url: URL, callback: ParseCompletion?, playCallback: PlayCallback? = null): (() -> Unit)? {
        var cancelled = false
        decode(object : ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!cancelled) callback?.onComplete(videoItem)
            }

            override fun onError() {
                if (!cancelled) callback?.onError()
            }
        }) { url.openStream() }
        return { cancelled = true }
    }

    @JvmOverloads
    fun decodeFromInputStream(
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCompletion?,
        closeInputStream: Boolean = false,
        playCallback: PlayCallback? = null
    ) {
        // cacheKey, closeInputStream and playCallback are ignored here, and decode always closes
        // the stream after reading; SVGAPlayer-Android closes it only when closeInputStream is
        // true.
        decode(callback) { inputStream }
    }

    @Deprecated("use decodeFromAssets")
    fun parse(assetsName: String, callback: ParseCompletion?) = decodeFromAssets(assetsName, callback)

    @Deprecated("use decodeFromURL")
    fun parse(url: URL, callback: ParseCompletion?) {
        decodeFromURL(url, callback)
    }

    private fun decode(callback: ParseCompletion?, open: () -> InputStream) {
        threadPool.execute {
            val entity = try {
                open().use { read(it) }
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                if (entity != null) callback?.onComplete(entity) else callback?.onError()
            }
        }
    }

    companion object {
        private val threadPool = Executors.newCachedThreadPool()
        private var shared: SVGAParser? = null

        @JvmStatic
        fun shareParser(): SVGAParser = shared ?: SVGAParser(null).also { shared = it }

        /** Reads version and MovieParams (view box, fps, frames) of a zlib-compressed MovieEntity. */
        internal fun read(input: InputStream): SVGAVideoEntity {
            // Only the zlib-compressed protobuf of SVGA 2.x is read, so an SVGA 1.x zip file ends
            // in onError, while SVGAPlayer-Android parses both formats.
            val coded = CodedInputStream.newInstance(InflaterInputStream(input))
            var version = ""
            var width = 0.0
            var height = 0.0
            var fps = 20
            var frames = 0
            var sawParams = false
            while (true) {
                val tag = coded.readTag()
                if (tag == 0) break
                when (WireFormat.getTagFieldNumber(tag)) {
                    1 -> version = coded.readString()
                    2 -> {
                        sawParams = true
                        val limit = coded.pushLimit(coded.readRawVarint32())
                        while (true) {
                            val inner = coded.readTag()
                            if (inner == 0) break
                            when (WireFormat.getTagFieldNumber(inner)) {
                                1 -> width = coded.readFloat().toDouble()
                                2 -> height = coded.readFloat().toDouble()
                                3 -> fps = coded.readInt32()
                                4 -> frames = coded.readInt32()
                                else -> coded.skipField(inner)
                            }
                        }
                        coded.popLimit(limit)
                    }
                    else -> coded.skipField(tag)
                }
            }
            if (!sawParams) throw IllegalArgumentException("not an SVGA 2.x movie")
            return SVGAVideoEntity(version, SVGARect(0.0, 0.0, width, height), fps, frames)
        }
    }
}
