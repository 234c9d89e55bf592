/*
 * Wraps an optional SignSkinX; default() builds one from SignSkinX.default().
 */
package os.imlive.main.data.model

data class SignSkin(
    val signSkin: SignSkinX?
) {
    companion object {
        fun default() = SignSkin(
        signSkin = SignSkinX.default()
        )
    }
}
