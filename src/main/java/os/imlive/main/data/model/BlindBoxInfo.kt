package os.imlive.main.data.model

import java.io.Serializable

/**
 * @description: 盲盒
 */
data class BlindBoxInfo(
    val actUrl: String,
    val actIconUrl: String?,
    val bodyUrl: String?,
    val giftBoxUrl: String?,
    val heardUrl: String?,
    val bagInfos: List<BagInfos>,
    val fontColor: String?
) : Serializable
