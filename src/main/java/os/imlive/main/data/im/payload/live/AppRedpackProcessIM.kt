package os.imlive.main.data.im.payload.live

/**
 * How far the red packet rain progress bar is lit.
 */
data class AppRedpackProcessIM(
    var process: Double = 0.0
)
