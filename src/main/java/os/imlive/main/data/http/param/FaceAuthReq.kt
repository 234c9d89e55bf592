/*
 * Bundles an ID number, a user name and a scene type as plain strings.
 */
package os.imlive.main.data.http.param

data class FaceAuthReq(
    val idNo: String,
    val userName: String,
    val sceneType: String
)
