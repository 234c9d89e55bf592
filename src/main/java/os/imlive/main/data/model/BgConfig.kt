package os.imlive.main.data.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The background of a styled barrage or public-screen message: an image, or a color gradient
 * (bgColor, a JSON array of colors) with a border; the inner paddings and the size in dp.
 */
data class BgConfig(
    val bgUrl: String,
    val high: Int,
    val width: Int,
    val bgColor: String,
    val uprightInner: Int,
    val broadInner: Int,
    val borderSize: Int,
    val borderColor: String
) {
    /** The gradient colors of bgColor; none when it is not a JSON array. */
    val listBgColor: List<String>
        get() = runCatching { Gson().fromJson<List<String>>(bgColor, object : TypeToken<List<String>>() {}.type) }
            .getOrNull() ?: emptyList()
}
