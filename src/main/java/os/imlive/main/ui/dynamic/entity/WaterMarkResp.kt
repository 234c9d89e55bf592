/*
 * Carries a nullable video watermark address taken from a response.
 */
package os.imlive.main.ui.dynamic.entity

data class WaterMarkResp(
    val videoWaterMarkUrl: String? // 视频水印地址
)
