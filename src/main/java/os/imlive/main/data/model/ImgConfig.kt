package os.imlive.main.data.model

/** An image of a styled message and its size in dp; a missing size is filled in by the view. */
data class ImgConfig(val bgUrl: String, var high: Int, var width: Int)
