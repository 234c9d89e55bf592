package os.imlive.main.data.model

import os.imlive.main.util.BarrageStyleUtils

/**
 * The six corner and edge icons around a styled message, each given as the JSON of an icon
 * config.
 */
data class BorderConfig(
    val topLeft: String,
    val topMidden: String,
    val topRight: String,
    val bottomLeft: String,
    val bottomMidden: String,
    val bottomRight: String
) {
    val topLeftConfig: IconConfig = parse(topLeft)
    val topMiddenConfig: IconConfig = parse(topMidden)
    val topRightConfig: IconConfig = parse(topRight)
    val bottomLeftConfig: IconConfig = parse(bottomLeft)
    val bottomMiddenConfig: IconConfig = parse(bottomMidden)
    val bottomRightConfig: IconConfig = parse(bottomRight)

    private fun parse(json: String): IconConfig = BarrageStyleUtils.getInstance().resoleBgImgConfig(json)
}
