package os.imlive.main.data.model

/** An icon of a styled message and its size in dp. */
data class IconConfig(val url: String, val high: Int, val width: Int)
